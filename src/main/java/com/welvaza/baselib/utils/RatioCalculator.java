/*
 * Scales a template size to the screen: the template width's share of the base width is applied to
 * the screen width, and the height keeps the template's aspect ratio.
 */
package com.welvaza.baselib.utils;

import android.content.Context;

/**
 * 根据模板尺寸比例计算图像大小
 *
 */
public class RatioCalculator {

    public static class Ratio {
        public int newWidth;
        public int newHeight;

        @Override
        public String toString() {
            return "Ratio{" +
                    "newWidth=" + newWidth +
                    ", newHeight=" + newHeight +
                    '}';
        }
    }

    /**
     * 模板尺寸比例计算Imageview大小
     *
     * @param width  模板宽
     * @param height 模板高
     * @param base   基准宽(默认750)
     * @param ctx    上下文
     * @return Ratio
     */
    public static Ratio calculateRatio(int width, int height, int base, Context ctx) {

        // A zero width would make the aspect ratio divide by zero, so null is returned, as it is
        // for a null context.
        if (width == 0 || ctx == null) {
            return null;
        }

        Ratio ratio = new Ratio();
        float widthRatio = width / (float) (base == 0 ? 750 : base);

        float tmpRatio = height / (float) width;
        int windowWidth = ctx.getResources().getDisplayMetrics().widthPixels;

        // Example: template 375 × 200, base 750, 1080-pixel screen gives width 540 and height 288;
        // base 0 is treated as 750.
        ratio.newWidth = (int) (windowWidth * widthRatio);
        ratio.newHeight = (int) (tmpRatio * (float) ratio.newWidth);

        return ratio;
    }
}
