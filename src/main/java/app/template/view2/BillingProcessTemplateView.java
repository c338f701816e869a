/*
 * Shows a read-only billing-process row: a title, the current value in red, and a blue detail
 * link. The link opens the billing process page through the theme's page interface, passing this
 * view's request code. The value comes from templateViewInfo.attrValue. The view contributes an
 * empty string when data is saved.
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
import com.framework.template.model.value.ShowValue;

/**
 * Purpose:计费过程展示
 */

public class BillingProcessTemplateView extends BaseTemplateView {

    public BillingProcessTemplateView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        super(context, theme, templateViewInfo);

    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        final int templateAlignNormal = LinearLayout.LayoutParams.WRAP_CONTENT;

        createTitleView();
        int textColor = context.getResources().getColor(ColorRes2.red);
        // String values are shown as they are and ShowValue values through showContent; null shows
        // an empty red text, while any other type adds no value text at all.
        if (templateViewInfo.attrValue != null) {
            if (templateViewInfo.attrValue instanceof String) {
                createStyledTextView(this, theme.getContentWidth(), 1, 0.0F, "", (String) templateViewInfo.attrValue, 0, textColor);
            } else if (templateViewInfo.attrValue instanceof ShowValue) {
                createStyledTextView(this, theme.getContentWidth(), 1, 0.0F, "", ((ShowValue) templateViewInfo.attrValue).showContent(), 0, textColor);
            }
        } else {
            createStyledTextView(this, theme.getContentWidth(), 1, 0.0F, "", "", 0, textColor);
        }

        // Detail link: blue text with an arrow drawable on its right, centered in the row and
        // sized with the theme's text size in pixels.
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(templateAlignNormal, templateAlignNormal);
        tl.gravity = Gravity.CENTER;
        textView.setLayoutParams(tl);
        textView.setText(StringRes2.template_detail);
        textView.setTextColor(context.getResources().getColor(ColorRes2.blue));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getTextSize());
        Drawable nav_up = ContextCompat.getDrawable(getContext(), DrawableRes2.btn_tab_arrow_blue);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; with empty bounds the arrow would not appear.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        textView.setCompoundDrawables(null, null, nav_up, null);
        textView.setCompoundDrawablePadding((int) (context.getResources().getDimension(DimenRes2.x12)));
        addView(textView);

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a theme or page interface the tap does nothing; navigation casts the
                // context to Activity, so the view must live in one.
                if (getTheme() != null && getTheme().getPageInterface() != null)
                    getTheme().getPageInterface().goIntoBillingProcessActivity((Activity) context, getRequestCode());
            }
        });
    }

    /**
     * Display only: nothing is saved, and formatting likewise yields an empty string.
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
