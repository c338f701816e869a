/*
 * Abstract style provider for template views. Subclasses supply sizes, colors, texts and mode. The
 * base class holds the Context used to resolve color and dimension resources, and the
 * page-navigation interface that views use to open other screens. Views in this document read
 * values such as getContentWidth and getTextSize from it. They check getPageInterface for null
 * before navigating.
 */
package app.template.view;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import app.core.http.BaseRequest2;
import app.res3.DimenRes2;

import com.framework.template.model.page.GoPageInterface;

public abstract class TemplateTheme {
    /**
     * When null, getColorById and getDimensionById return 0 instead of reading resources.
     */
    private Context context;
    // 页面跳转通用接口
    private GoPageInterface pageInterface;

    public TemplateTheme(Context context, GoPageInterface pageInterface) {
        this.context = context;
        this.pageInterface = pageInterface;
    }

    public abstract int getContentWidth();

    public abstract int getLabelWidth();

    public abstract int getRowMinHeight();

    public abstract int getBackgroundRes();

    public abstract int getValueTextColor();

    public abstract int getGroupBackgroundRes();

    public abstract int getMarginBottom();

    public abstract int getTextColor();

    /**
     * 模板样式：1 详情展示，2 填写
     */
    public abstract int getTemplateMode();

    public abstract float getTextSize();

    public abstract String getEmptyDataMessage();

    public abstract float getVerticalPadding();

    public abstract float getLabelTextSize();

    public abstract int getLabelTextColor();

    public abstract int getGravity();

    public abstract String getHint();

    public abstract int getGroupDividerRes();

    public abstract int getDividerRes();

    /**
     * 默认占位颜色
     */
    public int getPlaceholderColor() {
        return Color.parseColor("#999999");
    }

    /**
     * Widens the integer pixel size of DimenRes2.x26 to float; this is 0 when there is no context.
     */
    public float getPlaceholderTextSize() {
        return getDimensionById(DimenRes2.x26);
    }

    public abstract int getDrawableRes();

    public abstract float getSpacing();

    // 错误状态文字高亮
    public int getErrorColor() {
        return Color.RED;
    }

    public abstract int getLineColor();

    public abstract int getBackgroundColor();

    public abstract String getSuffix();

    public abstract float getHorizontalPadding();

    public abstract float getDividerThickness();

    /**
     * 圆角半径
     */
    public abstract float getCornerRadius();

    public abstract int getHintTextColor();

    public int getColorById(@ColorRes int id) {
        if (context == null) return 0;
        return context.getResources().getColor(id);
    }

    /**
     * getDimensionPixelSize converts the dimension to a whole number of pixels, so callers get an
     * int even for fractional values.
     */
    public int getDimensionById(@DimenRes int id) {
        if (context == null) return 0;
        return context.getResources().getDimensionPixelSize(id);
    }

    public GoPageInterface getPageInterface() {
        return pageInterface;
    }

    /**
     * 文件（图片、录音）地址前缀：接口的根地址，未设置时为空
     */
    public String getBaseUrl() {
        // Reads the shared static base URL at call time, so a later change to BaseRequest2.baseUrl
        // is seen by the next call.
        return BaseRequest2.baseUrl == null ? "" : BaseRequest2.baseUrl;
    }
}
