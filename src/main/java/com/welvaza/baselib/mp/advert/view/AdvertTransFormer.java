/*
 * Page transformer that shrinks pages as they move away from the centre of a ViewPager, computing
 * each page's offset from its own position and the pager's scroll rather than the position
 * argument.
 */
package com.welvaza.baselib.mp.advert.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class AdvertTransFormer implements ViewPager.PageTransformer {

    private ViewPager pager;

    public AdvertTransFormer(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float ratio = getPageOffset(pager, page);
        if (ratio >= -1 && ratio <= 1) {
            float scaleDeltaX = 1.0f - 0.94f;
            float scaleDeltaY = 1.0f - 0.89f;
            float alphaDelta = 0;
            // Scale falls linearly from 1 at the centre to 0.94 wide and 0.89 tall one page away:
            // an offset of 0.5 gives 0.97 and 0.945. alphaDelta is 0, so alpha stays 1.
            float scaleX = 1.0f - scaleDeltaX + (1 - Math.abs(ratio)) * scaleDeltaX;
            float scaleY = 1.0f - scaleDeltaY + (1 - Math.abs(ratio)) * scaleDeltaY;
            float alpha = 1 - alphaDelta + (1 - Math.abs(ratio)) * alphaDelta;
            page.setScaleX(scaleX);
            page.setScaleY(scaleY);
            page.setAlpha(alpha);
        } else {
            // Pages more than one width away keep the smallest scale.
            float scaleDeltaX = 1.0f - 0.94f;
            float scaleDeltaY = 1.0f - 0.89f;
            page.setScaleX(1.0f - scaleDeltaX);
            page.setScaleY(1.0f - scaleDeltaY);
            page.setAlpha(1.0f);
        }
    }

    private float getPageOffset(ViewPager pager, View page) {
        // Offset in page widths: with 1000 px of content width, page left 1000, scrollX 500 and no
        // padding, (1000 - 500 - 0) / 1000 = 0.5.
        int absoluteWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        return (page.getLeft() - pager.getScrollX() - pager.getPaddingLeft()) / (float) absoluteWidth;
    }
}
