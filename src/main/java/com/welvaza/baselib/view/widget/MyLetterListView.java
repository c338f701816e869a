/*
 * Draws a vertical column of letters, each in an equal slice of the view's height, and maps
 * touches onto those slices. setZMList replaces the letters and redraws. dispatchTouchEvent turns
 * the touch's y into a slice index and stores it in choose, which onDraw colours blue, then tells
 * the listener; lifting or cancelling clears choose. While there are no letters, drawing is
 * skipped and touches fall back to the default View handling.
 */
package com.welvaza.baselib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表右侧的首字母索引条：setZMList 给出字母，按下或滑过某个字母时回调 onLetterSelected(字母, 序号)，抬手时回调 onTouchFinished。
 */
public class MyLetterListView extends View {

    public interface OnLetterTouchListener {
        void onLetterSelected(String letter, int position);

        void onTouchFinished();
    }

    /**
     * Holds its own copy of the elements given to setZMList, so later changes to the caller's list
     * do not reach the view.
     */
    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterTouchListener listener;
    /**
     * Index of the highlighted letter, or -1 for none; only dispatchTouchEvent changes it.
     */
    private int choose = -1;

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setZMList(List<String> list) {
        letters.clear();
        if (list != null) {
            letters.addAll(list);
        }
        invalidate();
    }

    public void setOnLetterTouchListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int width = getWidth();
        float singleHeight = (float) getHeight() / letters.size();
        // Text is 70% of a slice, capped at 14sp; e.g. 20 letters in 600px give 30px slices and a
        // 21px candidate, which the cap lowers on screens where 14sp is smaller.
        paint.setTextSize(Math.min(singleHeight * 0.7f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            String letter = letters.get(i);
            float x = width / 2f - paint.measureText(letter) / 2f;
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // glyphs' visual middle onto the centre of slice i.
            float y = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return super.dispatchTouchEvent(event);
        }
        // Scales y to a slice; e.g. y=310 in a 600px view with 20 letters gives 10. Out-of-range
        // results are filtered below.
        int index = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Callbacks fire only when the slice changes, so dragging within one letter does
                // not repeat them, and indexes past either end are ignored.
                if (index != choose && index >= 0 && index < letters.size()) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterSelected(letters.get(index), index);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) {
                    listener.onTouchFinished();
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming here.
        return true;
    }
}
