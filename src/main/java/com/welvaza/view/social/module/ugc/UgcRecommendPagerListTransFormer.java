/*
 * Scales and fades ViewPager pages by how far each one sits from the pager's scrolled content
 * start. It measures that distance from the page's layout position and ignores the position
 * argument that the pager passes in. Pages more than one page-width away rest at 84% height and
 * half opacity. Nearer pages grow linearly toward full height and opacity at the centre.
 */
package com.welvaza.view.social.module.ugc;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class UgcRecommendPagerListTransFormer implements ViewPager.PageTransformer{
    
    /**
     * The pager whose scroll and padding define the reference point for every page; it must be
     * measured before transformPage runs.
     */
    private ViewPager viewPager;
    
    public UgcRecommendPagerListTransFormer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    
    /**
     * Returns the page's offset in units of the content width. For example, a width of 1000 with
     * padding of 100 on each side gives childWidth 800; with scrollX 800, targetX is 900, so a
     * page at left 1200 gets (1200 - 900) / 800 = 0.375.
     */
    private float computePosition(ViewPager viewPager, View page) {
        int childWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        float targetX = viewPager.getScrollX() + viewPager.getPaddingLeft();
        float pageX = page.getLeft();
        return (pageX - targetX) / childWidth;
    }
    
    
    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = computePosition(viewPager, page);
        // The negated range test also sends a NaN offset to this branch, because NaN fails both
        // comparisons. NaN arises when childWidth is 0 and the page sits exactly at targetX.
        if (!(offset >= -1.0f && offset <= 1.0f)) {
            page.setScaleX(1.0f);
            page.setScaleY(0.84f);
            page.setAlpha(0.5f);
        } else {
            // The effect shrinks linearly with distance: at offset 0.5, scaleY is 0.92 and
            // alpha is 0.75.
            float scaleX = 0.98f + (1 - 0.98f) * (1 - Math.abs(offset));
            float scaleY = 0.84f + (1 - 0.84f) * (1 - Math.abs(offset));
            float alpha = 0.5f + 0.5f * (1 - Math.abs(offset));
            page.setScaleX(1f);
            page.setScaleY(scaleY);
            page.setAlpha(alpha);
            Log.e("scale", "scaleX "+scaleX+"   scaleY = " + scaleY+"   alpha = "+alpha+" position = "+offset);
        }
    }
    
    
}
