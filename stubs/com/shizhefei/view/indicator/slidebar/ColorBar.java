// Stand-in for com.shizhefei.view.indicator.slidebar.ColorBar (ViewPagerIndicator library, not served):
// a coloured line of the given height drawn under the selected tab; c(width) sets its width
// (the name the project calls).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** Width of the bar in pixels; 0 spans the whole tab. */
    public void c(int width) {
        this.width = width;
    }

    public void draw(Canvas canvas, int left, int right, int bottom) {
        int w = width > 0 ? Math.min(width, right - left) : right - left;
        int start = left + (right - left - w) / 2;
        canvas.drawRect(start, bottom - height, start + w, bottom, paint);
    }
}
