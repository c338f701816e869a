/*
 * Builds one equal-width TextView tab per page of a ViewPager's adapter inside a horizontal scroll
 * container, and keeps the tabs in step through its own page-change listener. That listener
 * records the current page and scroll fraction, restyles the tabs and centres the selected one on
 * selection, and passes every event to an optional delegate. onDraw paints the indicator under the
 * current tab and slides it toward the next tab by the scroll fraction. setViewPager must come
 * before notifyDataSetChanged, which reads the pager.
 */
package com.welvaza.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res3.ColorRes2;

/**
 * 与 ViewPager 联动的标签栏：每页一个标题（adapter.getPageTitle），点击切页，选中页标题变色并在下方画指示线。
 * 页面切换事件经 setOnPageChangeListener 转给调用方。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * This is the only child of the scroll view, and the tab at child index i belongs to page i.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Receives each pager event after the strip has updated itself.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    private int currentPosition;
    /**
     * The fraction, from 0 up to 1, scrolled from currentPosition toward the next page, as
     * reported by onPageScrolled.
     */
    private float currentPositionOffset;
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectTitleColor;
    private int indicatorColor;
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // fillViewport stretches the container to the strip's width, so the weighted tabs split
        // that width.
        setFillViewport(true);
        // Views that do not draw themselves skip onDraw; turning this off lets the indicator be
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        // 14 sp is converted to pixels now, so a scale of 3 gives 42 px; updateTabStyles later
        // applies this value as raw pixels.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = (int) (2 * density);
        // The theme colour serves both the selected title and the indicator until a setter changes
        // one of them.
        selectTitleColor = getResources().getColor(ColorRes2.color_theme);
        indicatorColor = selectTitleColor;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The tabs are built from the adapter, so a pager without one is rejected here instead of
        // failing in notifyDataSetChanged.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab; call this again after the adapter's pages or titles change.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes empty text, so the page still gets its tab slot.
            addTab(i, title == null ? "" : title);
        }
        // Takes the pager's current page, which need not be 0.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only switches the pager; the styling follows from the pager's
                // onPageSelected callback.
                pager.setCurrentItem(position);
            }
        });
        // A width of 0 with weight 1 gives every tab the same width, so 4 tabs on a 1080 px strip
        // get 270 px each.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Uses COMPLEX_UNIT_PX because textSize is already in pixels.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectTitleColor : textColor);
        }
        // Redraws so the indicator follows the new position.
        invalidate();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectTitleColor(int color) {
        this.selectTitleColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        // Only the indicator uses this colour, so a redraw is enough.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or when there are no tabs.
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        // After the data changes, currentPosition may point past the last tab; in that case
        // getChildAt returns null and nothing is drawn.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // The indicator moves only toward a next tab that exists; on the last tab it stays where
        // it is.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend: an offset of 0.25 between tabs whose left edges are 0 and 270 gives a
            // left edge of 67.5.
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        indicatorPaint.setColor(indicatorColor);
        int height = getHeight();
        // The bar runs along the bottom edge and is indicatorHeight tall.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private void scrollToChild(int position) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // Centres the tab: on a 1080 px strip, a 270 px tab at left 810 scrolls to 405, and
            // the scroll view clamps the result to its range.
            smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The position is the left page of the pair on screen, so the indicator moves from it
            // toward position + 1.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Only the indicator is redrawn here; the text colours change in onPageSelected.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Resetting the offset snaps the indicator onto the selected tab.
            currentPositionOffset = 0f;
            updateTabStyles();
            scrollToChild(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
