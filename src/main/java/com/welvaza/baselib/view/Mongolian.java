/*
 * LinearLayout that paints a translucent black layer over its whole area and consumes every touch,
 * reporting each one to an optional listener.
 */
package com.welvaza.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class Mongolian extends LinearLayout {

    private MongoClickListener clickListener;

    public Mongolian(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Mongolian(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#88000000"));
        // The layer is drawn before super.dispatchDraw so the children appear on top of it.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null) {
            clickListener.onTouch();
        }
        // Returning true claims every event, so views behind get no touches, and the listener
        // fires for each event of a gesture, not once per tap.
        return true;
    }

    public void setMongoClickListener(MongoClickListener listener) {
        this.clickListener = listener;
    }

    public interface MongoClickListener {
        void onTouch();
    }
}
