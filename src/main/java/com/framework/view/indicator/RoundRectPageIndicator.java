/*
 * Draws each page as a rounded bar dp(3) tall with dp(4) between bars. The current page's bar is
 * twice as long as the others, so each item's width depends on its page index.
 */
package com.framework.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆角条页码指示器：选中页的条更长
 */
public class RoundRectPageIndicator extends BasePageIndicator {

    /**
     * Reused by every drawItem call instead of allocating a new rectangle on each draw.
     */
    private final RectF rect = new RectF();

    public RoundRectPageIndicator(Context context) {
        super(context);
    }

    public RoundRectPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getItemWidth(int page) {
        // With three pages and currentPage 1, the widths are dp(6), dp(12) and dp(6).
        return page == currentPage ? dp(12) : dp(6);
    }

    @Override
    protected float getItemHeight() {
        return dp(3);
    }

    @Override
    protected float getItemSpacing() {
        return dp(4);
    }

    @Override
    protected void drawItem(Canvas canvas, int page, float left, float top, boolean selected) {
        rect.set(left, top, left + getItemWidth(page), top + getItemHeight());
        // A corner radius of half the height rounds each short end into a full semicircle.
        float r = getItemHeight() / 2f;
        canvas.drawRoundRect(rect, r, r, selected ? fillPaint : pagePaint);
    }
}
