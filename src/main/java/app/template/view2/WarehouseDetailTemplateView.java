/*
 * Read-only row that opens the warehouse application detail page. It shows a title, an empty text
 * slot and an arrow. A click anywhere on the view passes the initial InitDataT data and the
 * request code to the page interface. It contributes nothing when saved.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.res5.DrawableRes2;
import app.template.view.TemplateTheme;

import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataT;

/**
 * Purpose:仓库申请详情查看
 */

public class WarehouseDetailTemplateView extends BaseTemplateView {

    public WarehouseDetailTemplateView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        super(context, theme, templateViewInfo);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        final int templateAlignNormal = LinearLayout.LayoutParams.WRAP_CONTENT;

        createTitleView();
        // The text slot is always empty; this view shows nothing from attrValue.
        createStyledTextView(this, theme.getContentWidth(), 1, 0.0F, "", "", 0, 0);

        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), DrawableRes2.arrow_btn));
        LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(templateAlignNormal, templateAlignNormal);
        il.gravity = Gravity.CENTER;
        imageView.setLayoutParams(il);
        addView(imageView);

        // initData is read and cast to InitDataT once at setup; the click uses that captured
        // object even if templateViewInfo.initData is reassigned later.
        final InitDataT initData = (InitDataT) templateViewInfo.initData;
        // The listener is set on the whole view, so the full row responds to taps, not just the
        // arrow.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a theme or page interface the tap does nothing; navigation casts the
                // context to Activity.
                if (getTheme() != null && getTheme().getPageInterface() != null)
                    getTheme().getPageInterface().goIntoWarehouseApplyDetailActivity((Activity) getContext(), initData, getRequestCode());
            }
        });

    }

    /**
     * Display only: saving and formatting both yield an empty string.
     */
    @Override
    public String getInputDataForSave() {
        return "";
    }

    @Override
    protected String formatInputData(String inputData) {
        return "";
    }
}
