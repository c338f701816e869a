/*
 * A ScrollView that intercepts touches only while SlideButton.defaultSlideMode is -1; otherwise
 * every touch goes through to its children.
 */
package com.welvaza.baselib.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.welvaza.baselib.view.slide.SlideButton;

public class CustomScrollView extends ScrollView {
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when the mode is not -1 the parent intercept logic is skipped
        // for this event entirely.
        return SlideButton.defaultSlideMode==-1 && super.onInterceptTouchEvent(ev);
    }
}
