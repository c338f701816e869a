/*
 * Scales and fades ViewPager pages by their distance from the current slot. computeOffset turns a
 * page's left edge into a fraction of the pager's content width, and transformPage maps that
 * fraction linearly to a scale of 0.8 to 1 and an alpha of 0.5 to 1. Pages more than one width
 * away get the minimums.
 */
package com.welvaza.view.services.module.telsara.manager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class EmployeePageTransformer implements ViewPager.PageTransformer{

    private ViewPager viewPager;

    /**
     * 初始化
     *
     * @param viewPager
     */
    public EmployeePageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float MIN_SCALE = 0.8f;
        float MIN_AlPHA = 0.5f;
        float scalePage;
        float alphaPage;
        float offset = computeOffset(viewPager, page);

        //移动范围是-1到1，如果超过这个范围就设置固定值
        if (!(offset >= -1 && offset <= 1)) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_AlPHA);
        } else {
            //计算缩放倍数和透明度
            scalePage = MIN_SCALE + (1 - Math.abs(offset)) * (1 - MIN_SCALE);
            // Example: offset -0.5 gives scale 0.8 + 0.5 × 0.2 = 0.9 and alpha 0.5 + 0.5 × 0.5 =
            // 0.75. Offset 0 gives full size and opacity.
            alphaPage = MIN_AlPHA + (1 - Math.abs(offset)) * (1 - MIN_AlPHA);

            page.setScaleX(scalePage);
            page.setScaleY(scalePage);
            page.setAlpha(alphaPage);
        }

    }

    private float computeOffset(ViewPager viewPager, View page) {
        float totalWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        // Padding is taken off both the width and the left edge. A page aligned with the left
        // padding yields 0, and one a full content width to the right yields 1.
        return (page.getLeft() - viewPager.getScrollX() - viewPager.getPaddingLeft()) / totalWidth;
    }
}
