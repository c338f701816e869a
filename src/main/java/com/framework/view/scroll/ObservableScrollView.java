/*
 * Extends ScrollView to pass each scroll-position change to one listener, adding the vertical
 * change since the previous position.
 */
package com.framework.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    /**
     * 滚动监听：onScrollChanged(l, t, oldl, oldt, dy)，或 onScroll(scrollY, l, t, oldl, oldt)
     */
    public interface OnScrollListener {

        /**
         * Forwards to onScroll with t as scrollY, so a listener can implement only onScroll.
         * Overriding this method without calling onScroll stops that forwarding.
         */
        default void onScrollChanged(int l, int t, int oldl, int oldt, int dy) {
            onScroll(t, l, t, oldl, oldt);
        }

        default void onScroll(int scrollY, int l, int t, int oldl, int oldt) {
        }
    }

    private OnScrollListener onScrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this for chaining. Only one listener is kept at a time, and null removes it.
     */
    public ObservableScrollView setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
        return this;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // dy is the new top minus the old top: scrolling from 100 to 140 gives 40, and
            // scrolling back gives -40.
            onScrollListener.onScrollChanged(l, t, oldl, oldt, t - oldt);
        }
    }
}
