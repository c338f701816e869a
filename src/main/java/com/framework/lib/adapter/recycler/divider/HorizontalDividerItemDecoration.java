/*
 * Computes divider rectangles and item offsets for a vertical list, so each divider sits below its
 * item, or above it when the layout is reversed. The left and right insets come from the nested
 * MarginProvider, which returns zero by default. Thickness comes from the paint, size or drawable
 * provider, in that order. Drawables get a full rectangle, while lines get a zero-height centre
 * line.
 */
package com.framework.lib.adapter.recycler.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表条目之间的横向分割线，左右边距由 MarginProvider 决定
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final MarginProvider mMarginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    /**
     * Horizontal edges are the parent padding plus the margin, shifted by the child's translationX
     * so the divider follows animated items. Vertical edges are measured from the child's outer
     * margin edge plus translationY.
     */
    @Override
    protected Rect[] getDividerBounds(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        int translationX = (int) child.getTranslationX();
        int translationY = (int) child.getTranslationY();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.left = parent.getPaddingLeft() + mMarginProvider.dividerLeftMargin(position, parent) + translationX;
        bounds.right = parent.getWidth() - parent.getPaddingRight()
                - mMarginProvider.dividerRightMargin(position, parent) + translationX;

        int dividerSize = getDividerSize(position, parent);
        boolean reverseLayout = isReverseLayout(parent);
        // Drawable example: child bottom 100, bottomMargin 4 and size 6 give top 104 and bottom
        // 110. In reverse layout the rectangle ends at the child's top minus topMargin.
        if (mDividerType == DividerType.DRAWABLE) {
            if (reverseLayout) {
                bounds.bottom = child.getTop() - params.topMargin + translationY;
                bounds.top = bounds.bottom - dividerSize;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + dividerSize;
            }
        } else {
            // 画线时 bounds 是线的中心线
            int halfSize = dividerSize / 2;
            // In line mode, size 6 gives a halfSize of 3, so top and bottom both sit at 107, the
            // middle of the gap. Odd sizes round down, so 7 also gives 3.
            if (reverseLayout) {
                bounds.top = child.getTop() - params.topMargin - halfSize + translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + halfSize + translationY;
            }
            bounds.bottom = bounds.top;
        }

        // Inside-item mode moves the divider back by one full size onto the item itself, so the
        // drawable example becomes 98 to 104. Reverse layout moves it down instead.
        if (mPositionInsideItem) {
            if (reverseLayout) {
                bounds.top += dividerSize;
                bounds.bottom += dividerSize;
            } else {
                bounds.top -= dividerSize;
                bounds.bottom -= dividerSize;
            }
        }
        return new Rect[]{bounds};
    }

    /**
     * Reserves space on the side where the bounds are drawn: the bottom normally, the top when
     * reversed, and none when the divider is drawn inside the item.
     */
    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (mPositionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else if (isReverseLayout(parent)) {
            outRect.set(0, getDividerSize(position, parent), 0, 0);
        } else {
            outRect.set(0, 0, 0, getDividerSize(position, parent));
        }
    }

    /**
     * Paint takes priority over the size and drawable providers. The stroke width is truncated, so
     * 2.5 becomes 2. With no provider set this throws.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (mPaintProvider != null) {
            return (int) mPaintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (mSizeProvider != null) {
            return mSizeProvider.dividerSize(position, parent);
        } else if (mDrawableProvider != null) {
            return mDrawableProvider.drawableProvider(position, parent).getIntrinsicHeight();
        }
        throw new RuntimeException("failed to get size");
    }

    /**
     * 分割线左右边距（像素）
     */
    public interface MarginProvider {

        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        /**
         * Zero margins by default, so the divider spans the parent's padded width.
         */
        private MarginProvider mMarginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            checkBuilderParams();
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
