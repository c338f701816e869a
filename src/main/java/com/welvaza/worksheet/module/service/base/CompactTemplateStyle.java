/*
 * A dense TemplateTheme for template forms. It uses x30 labels and text, x9 vertical padding, x168
 * labels, no minimum row height, no divider resources, zero spacing and thickness, and template
 * mode 1. Colors and sizes are resolved from resources through the base class helpers getColorById
 * and getDimensionById. The background getters return resource ids directly instead.
 */
package com.welvaza.worksheet.module.service.base;

import android.content.Context;

import app.module.R;
import app.template.view.TemplateTheme;

import com.framework.template.model.page.GoPageInterface;

public class CompactTemplateStyle extends TemplateTheme {
    public CompactTemplateStyle(Context context, GoPageInterface goPage) {
        super(context, goPage);
    }

    @Override
    public int getContentWidth() {
        return -1;
    }

    @Override
    public int getLabelTextColor() {
        // Labels use gray2 while values use gray1, whereas DefaultTemplateStyle uses gray1 for
        // both.
        return getColorById(R.color.gray2);
    }

    @Override
    public float getLabelTextSize() {
        // x30 here against x32 in DefaultTemplateStyle, for both label and value text.
        return getDimensionById(R.dimen.x30);
    }

    @Override
    public float getVerticalPadding() {
        // Vertical padding is x9, well under the default theme's x22, which keeps rows compact.
        return getDimensionById(R.dimen.x9);
    }

    @Override
    public int getBackgroundRes() {
        return R.color.white;
    }

    @Override
    public int getValueTextColor() {
        return getColorById(R.color.gray1);
    }

    @Override
    public float getTextSize() {
        return getDimensionById(R.dimen.x30);
    }

    @Override
    public int getBackgroundColor() {
        return getColorById(R.color.color_theme);
    }

    @Override
    public int getHintTextColor() {
        return getColorById(R.color.grayC);
    }

    @Override
    public float getHorizontalPadding() {
        return getDimensionById(R.dimen.x30);
    }

    @Override
    public int getLabelWidth() {
        return getDimensionById(R.dimen.x168);
    }

    @Override
    public int getRowMinHeight() {
        // Zero here, where DefaultTemplateStyle sets an x88 minimum, so rows take only the height
        // of their content and padding.
        return 0;
    }

    @Override
    public int getGroupBackgroundRes() {
        return R.color.white;
    }

    @Override
    public int getMarginBottom() {
        return getDimensionById(R.dimen.x20);
    }

    @Override
    public int getGravity() {
        return getColorById(R.color.color_theme);
    }

    @Override
    public int getTextColor() {
        return 0x33;
    }

    @Override
    public int getLineColor() {
        return getColorById(R.color.color_s3);
    }

    @Override
    public int getTemplateMode() {
        // Mode 1 marks this compact theme; DefaultTemplateStyle returns 2.
        return 1;
    }

    @Override
    public float getCornerRadius() {
        return getDimensionById(R.dimen.x20);
    }

    @Override
    public int getGroupDividerRes() {
        // Both divider resources are 0 here, and spacing and thickness below are 0 too.
        // DefaultTemplateStyle supplies divider colors, x20 spacing and an x1 line instead.
        return 0;
    }

    @Override
    public int getDividerRes() {
        return 0;
    }

    @Override
    public float getSpacing() {
        return 0;
    }

    @Override
    public float getDividerThickness() {
        return 0;
    }

    @Override
    public int getDrawableRes() {
        return getColorById(R.color.color_s2);
    }

    @Override
    public String getSuffix() {
        // The same host strings as DefaultTemplateStyle, so images resolve identically under
        // either theme.
        return "https://pic.sample.example/small";
    }

    @Override
    public String getEmptyDataMessage() {
        return "初始化数据为空";
    }

    @Override
    public String getHint() {
        return "https://pic.sample.example";
    }
}
