/*
 * The standard TemplateTheme for template forms. It uses x32 text for labels and values, x22
 * vertical padding, x188 labels, an x88 minimum row height and template mode 2. It also draws
 * dividers: more_light_gray between groups and divider_color_l between rows, x1 thick with x20
 * spacing. Colors and sizes are resolved from resources through the base class helpers. The
 * background and divider getters return resource ids directly.
 */
package com.welvaza.worksheet.module.service.base;

import android.content.Context;

import app.module.R;
import app.template.view.TemplateTheme;

import com.framework.template.model.page.GoPageInterface;

public class DefaultTemplateStyle extends TemplateTheme {
    public DefaultTemplateStyle(Context context, GoPageInterface goPage) {
        super(context, goPage);
    }

    @Override
    public int getContentWidth() {
        return -1;
    }

    @Override
    public int getLabelTextColor() {
        // Labels and values share gray1 here; CompactTemplateStyle uses gray2 for labels.
        return getColorById(R.color.gray1);
    }

    @Override
    public float getLabelTextSize() {
        return getDimensionById(R.dimen.x32);
    }

    @Override
    public float getVerticalPadding() {
        // x22 vertical padding together with the x88 minimum height gives roomier rows than
        // CompactTemplateStyle's x9 and 0.
        return getDimensionById(R.dimen.x22);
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
        return getDimensionById(R.dimen.x32);
    }

    @Override
    public int getBackgroundColor() {
        return getColorById(R.color.color_theme);
    }

    @Override
    public int getHintTextColor() {
        // Hints use gray4, where CompactTemplateStyle uses grayC.
        return getColorById(R.color.gray4);
    }

    @Override
    public float getHorizontalPadding() {
        return getDimensionById(R.dimen.x30);
    }

    @Override
    public int getLabelWidth() {
        // Labels get x188 of width, 20 units more than the compact theme's x168.
        return getDimensionById(R.dimen.x188);
    }

    @Override
    public int getRowMinHeight() {
        return getDimensionById(R.dimen.x88);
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
        // Mode 2 marks this theme; CompactTemplateStyle returns 1.
        return 2;
    }

    @Override
    public float getCornerRadius() {
        return getDimensionById(R.dimen.x20);
    }

    @Override
    public int getGroupDividerRes() {
        // The group divider is a color resource id, not a resolved color, matching the other
        // resource getters here.
        return R.color.more_light_gray;
    }

    @Override
    public int getDividerRes() {
        return R.color.divider_color_l;
    }

    @Override
    public float getSpacing() {
        return getDimensionById(R.dimen.x20);
    }

    @Override
    public float getDividerThickness() {
        // An x1 line, which is the only line thickness either theme sets above zero.
        return getDimensionById(R.dimen.x1);
    }

    @Override
    public int getDrawableRes() {
        return getColorById(R.color.color_s2);
    }

    @Override
    public String getSuffix() {
        // The same host strings as CompactTemplateStyle, so images resolve identically under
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
