/*
 * TextView that lowers its text size one pixel at a time until the text's measured width fits the
 * view width minus horizontal padding. onDraw runs the fit on every draw with the current width,
 * and the result is applied in pixels.
 */
package com.welvaza.baselib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * @description: 自适应大小textView
 **/
public class AutoZoomTextView extends TextView {

    private Paint paint;

    private float textSize;

    public AutoZoomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoZoomTextView(Context context) {
        super(context);

    }

    /**
     * Shrinks the text size while the text is wider than the given width
     * minus the horizontal padding, then applies the size in pixels.
     */
    public void fitTextToWidth(String text, int width) {
        // A view not yet laid out has width 0, so nothing is measured.
        if (width <= 0)
            return;
        // A copy of the view's paint takes the trial sizes, so the view changes only when the
        // final size is set.
        paint = new Paint();
        paint.set(this.getPaint());
        int targetWidth = width - this.getPaddingLeft() - this.getPaddingRight();// 文本宽度
        float[] teamWidth = new float[text.length()];

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();// 以像素为单位

        // 文字超出宽度时逐步缩小文字
        textSize = this.getTextSize();
        // Each pass lowers the size by 1 px and measures again; text that already fits keeps its
        // size. For a target of 200 px and text 230 px wide, the size drops until the bounds are
        // 200 px or less.
        while (textWidth > targetWidth) {
            --textSize;
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
            textWidth = bounds.width();
        }

        //setTextSize() 默认的单位是SP
        //setTextSize(int unit, float size) 第一个参数传px
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = this.getText().toString();
        fitTextToWidth(text, this.getWidth());

    }
}
