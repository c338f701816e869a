/*
 * Draws a two-state switch as a track with a white square or round knob that sits at the left when
 * off and at the right when on. Each click flips the state, redraws, and calls open or close on
 * the listener, while setState changes the state silently. The shape code sets the corner radius
 * of both the track and the knob.
 */
package com.framework.view.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击在开/关之间切换并通知 SlideListener。形状 SHAPE_RECT 为方角，SHAPE_CIRCLE 为圆角。
 */
public class SlideSwitch extends View implements View.OnClickListener {

    public static final int SHAPE_RECT = 1;

    public static final int SHAPE_CIRCLE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    /**
     * The track color while open; a closed track is light gray.
     */
    private int colorTheme = Color.parseColor("#33A8EE");

    private int shapeType = SHAPE_RECT;

    private boolean isOpen;

    private SlideListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public interface SlideListener {
        void open();

        void close();
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setColorTheme(int color) {
        this.colorTheme = color;
        invalidate();
    }

    /**
     * 设置开关状态（不通知监听）
     */
    public void setState(boolean isOpen) {
        // Only redraws; the listener is left untouched, which avoids feedback loops when the state
        // is restored from code.
        this.isOpen = isOpen;
        invalidate();
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void onClick(View v) {
        // The state flips before the listener runs, so isOpen() already returns the new value
        // inside open and close.
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            if (isOpen) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before the view has a size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Any shapeType other than SHAPE_CIRCLE draws square corners.
        float radius = shapeType == SHAPE_CIRCLE ? height / 2f : 0f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOpen ? colorTheme : Color.parseColor("#DDDDDD"));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The knob is a square inset by a tenth of the height on each side. Example: height 50
        // gives inset 5 and knob 40; at width 100 an open knob spans x 55 to 95.
        float inset = height / 10f;
        float knob = height - inset * 2;
        float left = isOpen ? width - inset - knob : inset;
        paint.setColor(Color.WHITE);
        rect.set(left, inset, left + knob, inset + knob);
        // Half the knob's side turns the round shape's knob into a circle.
        float knobRadius = shapeType == SHAPE_CIRCLE ? knob / 2f : 0f;
        canvas.drawRoundRect(rect, knobRadius, knobRadius, paint);
    }
}
