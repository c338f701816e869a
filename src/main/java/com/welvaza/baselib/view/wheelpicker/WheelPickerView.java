/*
 * Draws up to seven rows around the vertical center, itemHeight() apart, and the row nearest the
 * middle is the selection. Drags change totalScrollY directly, clamped to the list ends unless
 * looping. A fling schedules a FlingRunnable, and releasing a drag calls smoothScroll to snap to
 * the nearest row. Both use a single-thread scheduled executor that is shut down on detach and
 * rebuilt on attach; smoothScroll does nothing while it is shut down. setItems and setInitPosition
 * both reset the offset to zero, so positions are always counted from initPosition.
 */
package com.welvaza.baselib.view.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择器：竖直排列的文字项，拖动/惯性滚动后停在某一项上，并通过 OnWheelSelectListener 通知选中的下标。
 * Scrolling state lives in totalScrollY (pixels from initPosition); FlingRunnable and WheelScrollTask
 * move it on a timer and WheelHandler redraws and reports on the main thread.
 */
public class WheelPickerView extends View {

    public enum ACTION {
        // 点击、惯性滑动、拖动
        CLICK, FLING, DAGGLE
    }

    public interface OnWheelSelectListener {
        void onSelected(int index);
    }

    /** 可见的项数（奇数，中间一项为选中项） */
    private static final int VISIBLE_COUNT = 5;

    /**
     * Created in the constructor with this view.
     */
    final WheelHandler handler;
    OnWheelSelectListener listener;
    List<String> items = new ArrayList<>();
    boolean isLoop;
    /**
     * The row height is this multiple of the measured text height, so 2.0 with text 30 px tall
     * gives rows of 60 px.
     */
    float spacingMultiplier = 2.0f;
    int textHeight;
    int initPosition;
    int totalScrollY;
    private int selectedItem;

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Rect textBounds = new Rect();
    private float lastY;

    public WheelPickerView(Context context) {
        this(context, null);
    }

    public WheelPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new WheelHandler(this);
        float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setColor(0xFFAFAFAF);
        outerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextSize(textSize);
        linePaint.setColor(0xFFDDDDDD);
        // Measures a two-character sample once to get the text height used for all row spacing.
        centerPaint.getTextBounds("星期", 0, 2, textBounds);
        textHeight = textBounds.height();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Returning true makes onTouchEvent return early, so the snap for a released drag
                // is skipped and the fling task takes over.
                startFling(velocityY);
                return true;
            }
        });
    }

    public void setListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        // null becomes an empty list. An out-of-range initPosition falls back to 0, and unlike
        // setInitPosition no listener is called.
        this.items = items != null ? items : new ArrayList<String>();
        totalScrollY = 0;
        if (initPosition >= this.items.size()) {
            initPosition = 0;
        }
        selectedItem = initPosition;
        invalidate();
    }

    /** 设置初始选中项，滚动偏移归零，并通知选中（不滚动直接确认时即为此项） */
    public void setInitPosition(int initPosition) {
        // Negative values become 0. Larger values are kept, but the listener is called only when
        // the index exists in items.
        this.initPosition = initPosition < 0 ? 0 : initPosition;
        this.selectedItem = this.initPosition;
        totalScrollY = 0;
        invalidate();
        if (listener != null && selectedItem < items.size()) {
            listener.onSelected(selectedItem);
        }
    }

    public void setLoop(boolean loop) {
        this.isLoop = loop;
    }

    public final int getSelectedItem() {
        return selectedItem;
    }

    private int itemHeight() {
        return (int) (spacingMultiplier * textHeight);
    }

    /** 当前偏移下位于中间的项 */
    private int currentIndex() {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        int h = Math.max(itemHeight(), 1);
        // Rounding picks the nearest row. With h 60, an offset of 100 moves 2 rows and 80 moves 1.
        int change = Math.round((float) totalScrollY / h);
        int index = initPosition + change;
        if (isLoop) {
            // Double modulo wraps negatives too. With size 5, index -1 becomes ((-1 % 5) + 5) % 5
            // = 4.
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    void cancelScroll() {
        // cancel(true) may interrupt a running task; the reference is then dropped so a new scroll
        // can be scheduled.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    void stopScroll() {
        cancelScroll();
    }

    /** 吸附到最近的一项，结束后通知选中 */
    void smoothScroll(ACTION action) {
        cancelScroll();
        // Scheduling on a shut-down executor would be rejected, so snapping is skipped while the
        // view is detached.
        if (executor.isShutdown()) {
            return;
        }
        int h = Math.max(itemHeight(), 1);
        // Java's remainder keeps the sign of totalScrollY, so the offset lies in (-h, h).
        int offset = totalScrollY % h;
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            // This picks the nearer row. With h 60 and offset 50, the offset becomes -10, and
            // scrolling +10 lands on the next row. With offset 10 it scrolls -10 back. CLICK
            // always goes back by the remainder.
            if (Math.abs(offset) > h / 2) {
                offset = offset > 0 ? offset - h : offset + h;
            }
        }
        future = executor.scheduleWithFixedDelay(new WheelScrollTask(this, -offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    private void startFling(float velocityY) {
        cancelScroll();
        // Any running scroll is cancelled first, so only one task moves totalScrollY at a time.
        future = executor.scheduleWithFixedDelay(new FlingRunnable(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** 在主线程通知当前选中项 */
    void notifyItemSelected() {
        // selectedItem is updated at once; the listener is reached 200 ms later through the view's
        // message queue.
        selectedItem = currentIndex();
        if (listener != null) {
            postDelayed(new SelectRunnable(this), 200L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops any fling or snap, so the wheel stays under the finger.
                cancelScroll();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy and raises totalScrollY, which brings
                // later items to the center.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop && !items.isEmpty()) {
                    int h = itemHeight();
                    int top = -initPosition * h;
                    int bottom = (items.size() - 1 - initPosition) * h;
                    // For example, size 10, initPosition 3 and h 60 limit the offset to -180..360,
                    // so the first and last items can reach the center but not go past it.
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Any other action, such as UP or CANCEL, snaps to the nearest row.
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height the view is five rows tall; the width always takes the spec's
        // size.
        int height = itemHeight() * VISIBLE_COUNT;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0) {
            return;
        }
        int h = Math.max(itemHeight(), 1);
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        // Floor keeps offset in [0, h) for negative scrolls too. With totalScrollY -70 and h 60,
        // change is -2 and offset is 50.
        int change = (int) Math.floor((float) totalScrollY / h);
        int offset = totalScrollY - change * h;
        // Rows from -3 to +3 are drawn, one more than VISIBLE_COUNT shows on each side, so rows
        // scrolling in are already painted.
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            String text = items.get(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * h - offset;
            // A row is painted in the center color when it lies within half a row of the middle.
            // In the -70 example, the row at i = 1 sits 10 px below the center and gets that
            // color.
            boolean center = Math.abs(y - centerY) < h / 2f;
            Paint paint = center ? centerPaint : outerPaint;
            float x = (getWidth() - paint.measureText(text)) / 2f;
            // Adding half the text height to the baseline centers the glyphs vertically on y.
            canvas.drawText(text, x, y + textHeight / 2f, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            // onDetachedFromWindow shuts the executor down, so a view attached again gets a new
            // one and can scroll.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending work is cancelled before the executor is shut down, so no task keeps running
        // after detach.
        cancelScroll();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
