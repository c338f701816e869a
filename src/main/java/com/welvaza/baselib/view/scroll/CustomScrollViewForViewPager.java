/*
 * A vertical ScrollView meant to sit among horizontally swiped views. It takes over a drag only
 * when the ScrollView's own logic wants it and the motion is mostly vertical. It also stops a
 * running fling when a new touch starts and when scrolling reaches the top or bottom edge. It does
 * this by reading the platform's private scroller field through reflection, which is looked up
 * once and then cached in scrollerField.
 */
package com.welvaza.baselib.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.OverScroller;

import app.core.crash.Logger;

import java.lang.reflect.Field;

/**
 * 滚动容器
 **/
public class CustomScrollViewForViewPager  extends ScrollView {
    /**
     * The last value returned by computeVerticalScrollRange, meaning the content height the
     * framework reported.
     */
    private int scrollRange = 0;
    /**
     * Height of this view as of its last changed layout pass; together with scrollRange it locates
     * the bottom edge.
     */
    private int viewHeight = 0;
    private GestureDetector gestureDetector;
    protected Field scrollerField;

    public CustomScrollViewForViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
        setFadingEdgeLength(0);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Returns true only when the vertical step is larger than the horizontal one, so a
            // diagonal move of dx 12 and dy 5 returns false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    private void abortScroller() {
        try {
            if(scrollerField == null) {
                // When the field cannot be found, findField returns null and the get call below
                // throws; the catch block logs this and the lookup is retried on the next call.
                scrollerField = findField(this, "mScroller");
            }
            Object scroller = scrollerField.get(this);
            if(scroller == null) {
                return;
            }
            // The method is looked up by name, so this works whatever class the scroller field
            // holds.
            scroller.getClass().getMethod("abortAnimation").invoke(scroller);
        } catch (Exception e) {
            Logger.print("CustomScrollView", e.getMessage());
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        scrollRange = super.computeVerticalScrollRange();
        return scrollRange;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            // A new finger-down stops any fling that is still running before the intercept
            // decision is made.
            abortScroller();
        }
        // Both are evaluated so the gesture detector sees every event.
        boolean intercepted = super.onInterceptTouchEvent(e);
        boolean verticalScroll = gestureDetector.onTouchEvent(e);
        // Returns true only when both tests pass, so horizontal drags stay with the children.
        return intercepted && verticalScroll;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            viewHeight = b - t;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bottom is reached when t equals range minus height; for example, with a range of
        // 2000 and a height of 800, this happens at t = 1200.
        boolean isScrollBottom = (scrollRange - viewHeight) == t;
        if(t == 0 || isScrollBottom == true) {
            try {
                if(scrollerField == null) {
                    scrollerField = findField(this, "mScroller");
                }
                Object scroller = scrollerField.get(this);
                if(scroller == null || !(scroller instanceof OverScroller)) {
                    return;
                }
                ((OverScroller)scroller).abortAnimation();
            } catch (Exception e) {
                Logger.print("CustomScrollView", e.getMessage());
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public static Field findField(Object instance, String name) {
        Class clazz = instance.getClass();
        // Walks from the runtime class up through each superclass, so a private field declared in
        // ScrollView is found from a subclass; it returns null if no class defines the field.
        while (clazz != Object.class) {
            try {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (Exception e) {}
            clazz = (Class<?>)clazz.getSuperclass();
        }
        return null;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Skipping the super call means the ScrollView does not scroll to bring a newly focused
        // WebView into view.
        if (focused != null && focused instanceof WebView) {
            return ;
        }
        super.requestChildFocus(child, focused);
    }
}
