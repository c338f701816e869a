/*
 * Draws one marker per ViewPager page and highlights the current one. setViewPager registers this
 * view as the pager's page-change listener. onPageSelected updates currentPage and redraws, and
 * all three page callbacks are forwarded to the listener set with setOnPageChangeListener.
 * onMeasure and onDraw size the row from the subclass's item width, height and spacing. onDraw
 * then calls drawItem for each page from left to right, centred vertically and optionally centred
 * horizontally.
 */
package com.framework.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 页码指示器基类：绑定 ViewPager 后跟随翻页重绘，并把翻页事件转给 setOnPageChangeListener 设的监听。
 * 子类画每一页的标记（未选中用 pageColor，选中用 fillColor）。
 */
public abstract class BasePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Paints for unselected and selected markers, configured here for subclasses to use in
     * drawItem.
     */
    protected final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected ViewPager viewPager;

    /**
     * Index of the highlighted page; onDraw clamps it to the last page when the adapter shrinks.
     */
    protected int currentPage;

    protected boolean centered = true;

    private ViewPager.OnPageChangeListener listener;

    public BasePageIndicator(Context context) {
        this(context, null);
    }

    public BasePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x80FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        // Binding the same pager again does nothing, so this view is never registered twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            // The old pager is detached first so it stops driving this indicator.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            currentPage = pager.getCurrentItem();
        }
        // The page count may differ, so both size and drawing are refreshed.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Also set directly, so the highlight moves even when no pager is attached.
        currentPage = item;
        invalidate();
    }

    protected int getPageCount() {
        // No pager or no adapter counts as zero pages, so nothing is drawn and the measured width
        // is padding only.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * 每个标记的宽、高与间距（像素）
     */
    protected abstract float getItemWidth(int page);

    protected abstract float getItemHeight();

    protected abstract float getItemSpacing();

    /**
     * 在 (left, top) 处画第 page 个标记
     */
    protected abstract void drawItem(Canvas canvas, int page, float left, float top, boolean selected);

    private float getContentWidth(int count) {
        float width = 0;
        for (int i = 0; i < count; i++) {
            width += getItemWidth(i);
        }
        // Example: 3 markers 8px wide with 6px spacing give 24 + 12 = 36px. Zero pages give 0,
        // because the gap count never goes negative.
        return width + Math.max(0, count - 1) * getItemSpacing();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        if (currentPage >= count) {
            currentPage = count - 1;
        }
        float contentWidth = getContentWidth(count);
        float left = getPaddingLeft();
        if (centered) {
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Centring example: 200px available and 36px of markers shift the start by 82px. When
            // the markers overflow, they start at the left padding.
            left += Math.max(0, (available - contentWidth) / 2f);
        }
        // Markers are centred vertically within the padded height, or sit at the top padding when
        // they are taller than it.
        float top = getPaddingTop() + Math.max(0,
                (getHeight() - getPaddingTop() - getPaddingBottom() - getItemHeight()) / 2f);
        for (int i = 0; i < count; i++) {
            drawItem(canvas, i, left, top, i == currentPage);
            // Spacing is added after every marker, including the last one, where it is never
            // drawn.
            left += getItemWidth(i) + getItemSpacing();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the marker row plus padding, rounded up.
        int width = measureSide(widthMeasureSpec, (int) Math.ceil(getContentWidth(getPageCount()))
                + getPaddingLeft() + getPaddingRight());
        int height = measureSide(heightMeasureSpec, (int) Math.ceil(getItemHeight())
                + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, height);
    }

    private static int measureSide(int spec, int desired) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        // EXACTLY uses the parent's size, AT_MOST caps the desired size at that size, and
        // UNSPECIFIED takes the desired size.
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        return mode == MeasureSpec.AT_MOST ? Math.min(desired, size) : desired;
    }

    protected float dp(float value) {
        // Converts dp to pixels for subclasses' item sizes.
        return value * getResources().getDisplayMetrics().density;
    }
}
