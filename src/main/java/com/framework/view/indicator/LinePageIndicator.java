/*
 * Draws each page as a flat bar dp(12) wide and dp(2) tall, with dp(2) between bars. The selected
 * bar is painted with fillPaint and the others with pagePaint, using two colors that both
 * constructors set.
 */
package com.framework.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 短线页码指示器
 */
public class LinePageIndicator extends BasePageIndicator {

    public LinePageIndicator(Context context) {
        super(context);
        // These colors are applied after the base constructor has run, and both constructors use
        // the same two values.
        setPageColor(0xFFDDDDDD);
        setFillColor(0xFF33A8EE);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageColor(0xFFDDDDDD);
        setFillColor(0xFF33A8EE);
    }

    @Override
    protected float getItemWidth(int page) {
        return dp(12);
    }

    @Override
    protected float getItemHeight() {
        return dp(2);
    }

    @Override
    protected float getItemSpacing() {
        return dp(2);
    }

    @Override
    protected void drawItem(Canvas canvas, int page, float left, float top, boolean selected) {
        // The rectangle is built from getItemWidth(page) and getItemHeight(), so the drawn bar
        // matches the size those methods report.
        canvas.drawRect(left, top, left + getItemWidth(page), top + getItemHeight(), selected ? fillPaint : pagePaint);
    }
}
