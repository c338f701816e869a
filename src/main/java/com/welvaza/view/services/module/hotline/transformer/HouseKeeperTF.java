/*
 * Scales ViewPager pages vertically and fades them by their distance from the current page,
 * measured from layout positions rather than the position argument. Horizontal scale stays at 1.0.
 */
package com.welvaza.view.services.module.hotline.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class HouseKeeperTF implements ViewPager.PageTransformer {

    private ViewPager viewPager;

    /**
     * Offset in page widths, 0 when the page starts at the pager's content edge. Example: width
     * 1000 with padding 50 on each side gives 900; a page at left 950 with scrollX 0 gives 900 /
     * 900 = 1.
     */
    private float calculatePageOffset(ViewPager pager, View page) {
        int measuredWidth = pager.getMeasuredWidth();
        int paddingLeft = pager.getPaddingLeft();
        int paddingRight = pager.getPaddingRight();

        int pageWidth = measuredWidth - paddingLeft - paddingRight;
        int diff = page.getLeft() - pager.getScrollX() - paddingLeft;
        return (float) diff / pageWidth;
    }

    @Override
    public void transformPage(@NonNull View view, float v) {
        viewPager = (ViewPager) view.getParent();
        float offset = calculatePageOffset(viewPager, view);
        float minScale = 0.9f;
        float maxScale = 1.0f;
        float minAlpha = 0.5f;
        float maxAlpha = 1.0f;

        if (!(offset >= -1 && offset <= 1)) {
            // 当前页面不在可视范围内，使用最小缩放和透明度
            view.setScaleX(maxScale);
            view.setScaleY(minScale);
            view.setAlpha(minAlpha);
        } else {
            // 当前页面处于中央或靠近中央，需要进行放大和渐变效果
            float absOffset = Math.abs(offset);
            // Offset 0.5 gives scale (1.0 - 0.5) * 0.1 + 0.9 = 0.95 and alpha 0.5 * 0.5 + 0.5 =
            // 0.75; offset 0 gives 1.0 for both.
            float scaleFactor = (maxScale - absOffset) * (maxScale - minScale) + minScale;
            float alphaFactor = (maxAlpha - absOffset) * (maxAlpha - minAlpha) + minAlpha;

            view.setScaleX(maxScale);
            view.setScaleY(scaleFactor);
            view.setAlpha(alphaFactor);
        }
    }
}
