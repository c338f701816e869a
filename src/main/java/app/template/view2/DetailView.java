/*
 * Read-only field that shows its value as text, plus a link that opens a detail page. The text
 * comes from a String value or from a ShowValue's showContent(). The link passes the view data's
 * initData and this view's request code to the theme's page interface. The field adds nothing to
 * saved data, because both save and format return an empty string.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.res5.StringRes2;
import app.template.view.TemplateTheme;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataT;
import com.framework.template.model.value.ShowValue;

/**
 * 详情查看视图
 */
public class DetailView extends BaseTemplateView {
    public DetailView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        createTitleView();
        Object attrValue = data.attrValue;
        // A non-null value of any other type adds no text view at all, while a null value adds an
        // empty one.
        if (attrValue != null) {
            if (attrValue instanceof String) {
                createStyledTextView(this, theme.getContentWidth(), 1, 0, "", (String) data.attrValue, 0, 0);
            } else if (attrValue instanceof ShowValue) {
                createStyledTextView(this, theme.getContentWidth(), 1, 0, "", ((ShowValue) data.attrValue).showContent(), 0, 0);
            }
        } else {
            createStyledTextView(this, theme.getContentWidth(), 1, 0, "", "", 0, 0);
        }
        // Link text with a blue arrow on its right; the arrow gets bounds at its minimum size
        // because setCompoundDrawables draws with the drawable's own bounds.
        TextView linker = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        linker.setLayoutParams(params);
        linker.setText(StringRes2.template_detail);
        linker.setTextColor(context.getResources().getColor(ColorRes2.blue));
        linker.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getTextSize());
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), DrawableRes2.btn_tab_arrow_blue);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        linker.setCompoundDrawables(null, null, rightDrawable, null);
        linker.setCompoundDrawablePadding((int) context.getResources().getDimension(DimenRes2.x12));
        addView(linker);

        // Cast once at setup; a null initData passes through and is handed on as null.
        final InitDataT initData = (InitDataT) data.initData;
        linker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the theme or its page interface is missing; the context must
                // be an Activity for the cast to succeed.
                if (getTheme() != null && getTheme().getPageInterface() != null) {
                    getTheme().getPageInterface().goIntoDetailActivity((Activity) getContext(), initData, getRequestCode());
                }
            }
        });
    }

    @Override
    public String getInputDataForSave() {
        return "";
    }

    @Override
    protected String formatInputData(String data) {
        // Any input is replaced by an empty string.
        return "";
    }
}
