/*
 * Draws one circle per adapter page, the current one larger and darker. attachToPager registers a
 * data-set observer and a page-change listener that update dotCount and selected, then request a
 * layout and redraw. Sizes are converted from dp to pixels once, in the constructor. The adapter
 * must be set on the pager before attaching.
 */
package com.welvaza.baselib.view.scrolling_indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的圆点指示器：每页一个点，当前页的点用选中色并放大；attachToPager(pager) 绑定 ViewPager
 */
public class ScrollingPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotColor = 0xFFCCCCCC;
    private int selectedDotColor = 0xFF666666;
    /**
     * Pixel values of 6 dp, 8 dp and 8 dp. At density 2 they are 12, 16 and 16 px.
     */
    private final int dotSize;
    private final int selectedDotSize;
    private final int spacing;
    private int dotCount;
    private int selected;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        selectedDotSize = (int) (8 * density);
        spacing = (int) (8 * density);
    }

    /**
     * 绑定 ViewPager：点数随适配器变化，选中点随翻页移动
     */
    public void attachToPager(final ViewPager pager) {
        final PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            // Attaching without an adapter fails at once, because the observer needs the adapter.
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setDotCount(adapter.getCount());
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        // The initial page and count are read after the listeners are registered, and setDotCount
        // applies them.
        selected = pager.getCurrentItem();
        setDotCount(adapter.getCount());
    }

    private void setDotCount(int count) {
        dotCount = count;
        // The selection is clamped to the new count. Selected 4 with count 3 becomes 2, and count
        // 0 gives 0.
        if (selected >= count) {
            selected = Math.max(0, count - 1);
        }
        // A layout is requested because the measured width depends on dotCount.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with 3 dots: 2 × (12 + 16) + 16 = 72 px, plus padding. The height fits the
        // larger, selected dot.
        int width = dotCount == 0 ? 0 : (dotCount - 1) * (dotSize + spacing) + selectedDotSize;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(selectedDotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With zero or one page nothing is drawn, but onMeasure still reserves the width of one
        // selected dot.
        if (dotCount <= 1) {
            return;
        }
        int total = (dotCount - 1) * (dotSize + spacing) + selectedDotSize;
        // The centering start is the left edge of the dot row plus half a selected dot. With width
        // 100 and a total of 72, the first center is at 22.
        float x = (getWidth() - total) / 2f + selectedDotSize / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dotCount; i++) {
            boolean isSelected = i == selected;
            paint.setColor(isSelected ? selectedDotColor : dotColor);
            canvas.drawCircle(x, cy, (isSelected ? selectedDotSize : dotSize) / 2f, paint);
            // Dots are always spaced by dotSize + spacing, even next to the larger selected dot.
            x += dotSize + spacing;
        }
    }
}
