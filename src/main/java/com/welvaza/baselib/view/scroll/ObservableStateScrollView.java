/*
 * A ScrollView that reports scroll position changes and works out the list-style scroll states
 * idle, touch-scroll and fling. Finger-down seen in onInterceptTouchEvent marks the view as
 * touched, and up or cancel seen in dispatchTouchEvent or onTouchEvent clears that mark. Each
 * scroll change while touched means touch-scroll; a scroll change with no touch means fling. A
 * main-thread handler polls getScrollY every 80 ms after release or fling movement and reports
 * idle once the position stops changing and no finger is down. The listener hears about a state
 * only when the state differs from the last one.
 */
package com.welvaza.baselib.view.scroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ScrollView;

// 可观察滚动状态ScollView.
public class ObservableStateScrollView extends ScrollView {

    /**
     * Set only by finger-down and cleared only by up or cancel; onScrollChanged and the poller
     * both read it.
     */
    private boolean isTouched = false;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private ScrollStateListener scrollStateListener;

    public interface ScrollStateListener {
        /**
         * Callback method to be invoked on every scroll change, together with whether the view is being touched.
         */
        void onScrollChanged(ObservableStateScrollView view, boolean touched, int l, int t, int oldl, int oldt);

        /**
         * Callback method to be invoked when the scroll state changes.
         *
         * @param view        The ScrollView whose scroll state is being reported
         * @param scrollState The current scroll state. One of {@link OnScrollListener#SCROLL_STATE_IDLE},
         *                    {@link OnScrollListener#SCROLL_STATE_TOUCH_SCROLL} or {@link OnScrollListener#SCROLL_STATE_FLING}.
         */
        void onScrollStateChanged(ObservableStateScrollView view, int scrollState);
    }

    private void setScrollState(int state) {
        // Repeated calls with the same state are ignored, so the listener sees each transition
        // only once.
        if (scrollState != state) {
            Log.e("ScrollView: ", String.format("---- onScrollStateChanged, state: %d --> %d", scrollState, state));
            scrollState = state;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(this, scrollState);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A ViewGroup runs onInterceptTouchEvent for every finger-down, even when a child later
        // takes the gesture.
        handleTouchDown(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public ObservableStateScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.e("ScrollView: ", String.format("onScrollChanged, isTouched = %s, l: %d --> %d, t: %d --> %d", isTouched, oldl, l, oldt, t));
        if (isTouched) {
            // A scroll change while a finger is down is always treated as touch-scroll.
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else {
            setScrollState(OnScrollListener.SCROLL_STATE_FLING);
            // Each movement without a finger down restarts the 80 ms poll, so idle can only be
            // reported after movement has stopped.
            scheduleScrollCheck();
        }
        if (scrollStateListener != null) {
            scrollStateListener.onScrollChanged(this, isTouched, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An up event often reaches both this method and dispatchTouchEvent; the second
        // scheduleScrollCheck just replaces the pending message.
        handleTouchUp(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // UP and CANCEL pass through here even when a child consumes the touch.
        handleTouchUp(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnScrollListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    private void handleTouchUp(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.e("ScrollView: ", "handleEvent, action = " + ev.getAction());
                isTouched = false;
                scheduleScrollCheck();
                break;
            default:
                break;
        }
    }

    private void scheduleScrollCheck() {
        // Removing the pending message first means at most one check is waiting at any time.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 80);
    }

    public ObservableStateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void handleTouchDown(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.e("ScrollView: ", "handleEvent, action = " + ev.getAction());
                isTouched = true;
                break;
            default:
                break;
        }
    }

    public ObservableStateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // The sentinel makes the first check after scheduling always record a position and poll
        // again. For example, after release at y 500, the check at 80 ms stores 500 and
        // reschedules, and the check at 160 ms still sees 500 and reports idle.
        private int lastY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                final int y = getScrollY();
                Log.e("ScrollView ", "handleMessage, lastY = " + lastY + ", y = " + y);
                // Polling continues while a finger is down or the position has moved since the
                // last check.
                if (isTouched || lastY != y) {
                    lastY = y;
                    scheduleScrollCheck();
                } else {
                    // The sentinel is restored, so the next round of polling again needs two
                    // matching reads before it reports idle.
                    lastY = Integer.MIN_VALUE;
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
                return true;
            }
            // Returning false lets the Handler's own handleMessage process any message other than
            // 1.
            return false;
        }
    });
}
