/*
 * A ScrollView that reports every scroll position change to a single optional listener. It also
 * gives up a drag as soon as the drag has moved more horizontally than vertically, counted from
 * finger-down, so horizontal gestures stay with its children.
 */
package com.welvaza.baselib.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

// 可观察滚动ScollView.
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * At most one listener is kept; setting a new one replaces the old one, and null turns
     * reporting off.
     */
    private OnScrollChangedListener scrollListener = null;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Resets the totals and records a start point, so each gesture is measured from
                // its own finger-down.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                // Adds up absolute steps, so back-and-forth motion still counts. For example,
                // moves of (10,3) and then (8,4) give totalDx 18 and totalDy 7, and the drag is
                // not intercepted.
                totalDx = totalDx + Math.abs(x - lastX);
                totalDy = totalDy + Math.abs(y - lastY);
                lastX = x;
                lastY = y;

                // Returning false here bypasses the ScrollView's own intercept logic for this
                // event.
                if (totalDx > totalDy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the listener already sees the new scroll position.
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * 设置滚动事件监听.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }
}
