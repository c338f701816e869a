/*
 * Draws each page as a circle of radius dp(3), so every item is a 2r square, with dp(6) between
 * items; the selected page is painted with fillPaint and the others with pagePaint.
 */
package com.framework.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 圆点页码指示器
 */
public class CirclePageIndicator extends BasePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float radius() {
        return dp(3);
    }

    @Override
    protected float getItemWidth(int page) {
        return radius() * 2;
    }

    @Override
    protected float getItemHeight() {
        return radius() * 2;
    }

    @Override
    protected float getItemSpacing() {
        return dp(6);
    }

    @Override
    protected void drawItem(Canvas canvas, int page, float left, float top, boolean selected) {
        float r = radius();
        // The center sits r to the right of and r below the item's top-left corner, so the circle
        // fills exactly the square that getItemWidth and getItemHeight report.
        canvas.drawCircle(left + r, top + r, r, selected ? fillPaint : pagePaint);
    }
}
