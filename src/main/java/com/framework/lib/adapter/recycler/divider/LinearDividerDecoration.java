/*
 * Draws dividers between the items of a RecyclerView that uses a linear layout, and reserves space
 * for them. getItemOffsets widens each item's decorated area on its trailing side by the divider
 * size plus the two margins along the layout axis; when the layout is reversed it uses the leading
 * side instead. onDraw then paints into that gap, using drawHorizontal for vertical lists and
 * drawVertical for horizontal ones. Both paths ask the base class's providers, per adapter
 * position, for visibility, size, margins and drawable or color. Both also skip the last item
 * unless mShowLastDivider is set, so the reserved space and the drawing stay aligned. Instances
 * are created through Builder.factory() and then build().
 */
package com.framework.lib.adapter.recycler.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.framework.lib.adapter.recycler.divider.provider.MarginProvider;
import com.framework.lib.adapter.recycler.divider.provider.SimpleMarginProvider;
import com.framework.lib.adapter.recycler.divider.provider.SizeProvider;
import com.framework.lib.adapter.recycler.divider.provider.VisibilityProvider;

/**
 * RecyclerView分割线：线性布局的LayoutManager
 */
public class LinearDividerDecoration extends DividerDecoration {

    /**
     * Private, so the only way to get an instance is Builder.build(), which calls checkSettings()
     * before this constructor runs.
     */
    private LinearDividerDecoration(Builder builder) {
        super(builder);
    }

    /**
     * 水平
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent, boolean isReverseLayout) {
        // Draws one horizontal bar per attached child, spanning the list's width. The save here is
        // paired with the restore at the end, so the padding clip applies only to these dividers.
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding on, the bars run between the left and right padding and the canvas is
        // clipped to the padded area. Otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        // This is an item count, not an index, so the last adapter position is lastPosition - 1.
        // Only attached children are visited.
        final int lastPosition = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            //确定是否隐藏Divider，返回true为隐藏，false为显示
            if (mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(position, parent)) {
                continue;
            }

            //是否是最后一个位置
            boolean isLastPos = position == lastPosition - 1;
            //是否是最后一个位置，并且showLastDivider为false，则不显示
            if (isLastPos && !mShowLastDivider) {
                // Only this child is skipped; children after it in child order still get their
                // dividers.
                continue;
            }

            // Writes the child's bounds, including the offsets set in getItemOffsets, into the
            // shared mBounds rect, which is overwritten for each child.
            parent.getDecoratedBoundsWithMargins(child, mBounds);

            int dSize = 0;
            if (mSizeProvider != null) {
                //获取divider的大小
                dSize = mSizeProvider.dividerSize(position, parent);
            }

            int leftMargin = 0;
            int topMargin = 0;
            int rightMargin = 0;
            int bottomMargin = 0;
            if (mMarginProvider != null) {
                //获取divider的margin值
                leftMargin = mMarginProvider.dividerLeftMargin(position, parent);
                topMargin = mMarginProvider.dividerTopMargin(position, parent);
                rightMargin = mMarginProvider.dividerRightMargin(position, parent);
                bottomMargin = mMarginProvider.dividerBottomMargin(position, parent);
            }

            // Here ltrb holds top, bottom, left and right, in that order. Example, not reversed:
            // bounds bottom 200, translationY 0, bottomMargin 4 and dSize 2 give top 194 and
            // bottom 196. That leaves the 4 px margin below the bar and topMargin as the space
            // above it. Adding the translation keeps the bar with the item while its view is
            // translated.
            int ltrb[] = {0, 0, 0, 0};
            if (isReverseLayout) {   //如果反向布局
                ltrb[0] = mBounds.top + Math.round(child.getTranslationY()) + topMargin;
                ltrb[1] = ltrb[0] + dSize;
            } else {
                ltrb[1] = mBounds.bottom + Math.round(child.getTranslationY()) - bottomMargin;
                ltrb[0] = ltrb[1] - dSize;
            }
            // The bar spans the padded or full width, shrunk by the left and right margins.
            ltrb[2] = left + leftMargin;
            ltrb[3] = right - rightMargin;

            //画divider
            if (mDividerType == DividerType.DRAWABLE) {
                // The DRAWABLE type asks for a drawable per position and stretches it over the
                // computed rect. Any other type, which onDraw guarantees is non-null, fills the
                // rect with the provider's color through the shared mPaint.
                Drawable dr = mDrawableProvider.drawableProvider(position, parent);
                dr.setBounds(ltrb[2], ltrb[0], ltrb[3], ltrb[1]);
                dr.draw(canvas);
            } else {
                mPaint.setColor(mColorProvider.dividerColor(position, parent));
                canvas.drawRect(ltrb[2], ltrb[0], ltrb[3], ltrb[1], mPaint);
            }
        }
        // Removes the padding clip so that later drawing on this canvas is not affected.
        canvas.restore();
    }

    /**
     * 垂直
     */
    private void drawVertical(Canvas canvas, RecyclerView parent, boolean isReverseLayout) {
        // Mirrors drawHorizontal for horizontal lists: vertical bars spanning the height, placed
        // at each child's right edge, or at its left edge when the layout is reversed.
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int lastPosition = parent.getAdapter().getItemCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            //确定是否隐藏Divider，返回true为隐藏，false为显示
            if (mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(position, parent)) {
                continue;
            }

            //是否是最后一个位置
            boolean isLastPos = position == lastPosition - 1;
            //是否是最后一个位置，并且showLastDivider为false，则不显示
            if (isLastPos && !mShowLastDivider) {
                // Only this child is skipped; children after it in child order still get their
                // dividers.
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds);

            int dSize = 0;
            if (mSizeProvider != null) {
                //获取divider的大小
                dSize = mSizeProvider.dividerSize(position, parent);
            }

            int leftMargin = 0;
            int topMargin = 0;
            int rightMargin = 0;
            int bottomMargin = 0;
            if (mMarginProvider != null) {
                //获取divider的margin值
                leftMargin = mMarginProvider.dividerLeftMargin(position, parent);
                topMargin = mMarginProvider.dividerTopMargin(position, parent);
                rightMargin = mMarginProvider.dividerRightMargin(position, parent);
                bottomMargin = mMarginProvider.dividerBottomMargin(position, parent);
            }

            // Here ltrb holds left, right, top and bottom. Example, reversed: bounds left 100,
            // translationX 3, leftMargin 2 and dSize 1 give left 105 and right 106. rightMargin
            // then stays as the space between the bar and the item.
            int ltrb[] = {0, 0, 0, 0};
            if (isReverseLayout) {   //如果反向布局
                ltrb[0] = mBounds.left + Math.round(child.getTranslationX()) + leftMargin;
                ltrb[1] = ltrb[0] + dSize;
            } else {
                ltrb[1] = mBounds.right + Math.round(child.getTranslationX()) - rightMargin;
                ltrb[0] = ltrb[1] - dSize;
            }

            // The bar spans the padded or full height, shrunk by the top and bottom margins.
            ltrb[2] = top + topMargin;
            ltrb[3] = bottom - bottomMargin;

            // setBounds and drawRect take left, top, right, bottom, which is why the indices are
            // passed in the order 0, 2, 1, 3.
            if (mDividerType == DividerType.DRAWABLE) {
                Drawable dr = mDrawableProvider.drawableProvider(position, parent);
                dr.setBounds(ltrb[0], ltrb[2], ltrb[1], ltrb[3]);
                dr.draw(canvas);
            } else {
                mPaint.setColor(mColorProvider.dividerColor(position, parent));
                canvas.drawRect(ltrb[0], ltrb[2], ltrb[1], ltrb[3], mPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 获取分隔线偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When the base class's getOrientation check is true, outRect is left as it was. onDraw
        // makes the same check, so nothing is drawn in that case either.
        if (getOrientation(parent)) {
            return;
        }

        //获取当前位置
        int position = parent.getChildAdapterPosition(view);

        //获取adapter
        RecyclerView.Adapter adapter = parent.getAdapter();
        //获取item的总数量
        int itemCount = adapter.getItemCount();
        //获取item的类型
        int type = adapter.getItemViewType(position);
        //item的总数量等于1，并且类型为1365，则不显示
        if (type == 1365 && itemCount == 1) {
            return;
        }

        //没有数据，则不显示
        if (itemCount == 0) {
            return;
        }

        //是否是最后一个位置
        boolean isLastPos = position == itemCount - 1;

        //是否反向布局
        boolean isReverseLayout = isReverseLayout(parent);

        //是否是最后一个位置，并且showLastDivider为false，则不显示
        if (isLastPos && !mShowLastDivider) {
            return;
        }

        //确定是否隐藏Divider，返回true为隐藏，false为显示
        if (mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(position, parent)) {
            return;
        }

        //设置偏移大小
        int dSize = 0;
        // Size and margins are added only along the layout axis. Example, vertical list not
        // reversed: dSize 2, top margin 0 and bottom margin 4 give a bottom offset of 6.
        // drawHorizontal fills that with the 2 px bar and the 4 px margin below it.
        if (mSizeProvider != null) {
            //获取divider的大小
            dSize = mSizeProvider.dividerSize(position, parent);
        }

        // The indices follow the order of outRect.set: left, top, right, bottom.
        int ltrb[] = {0, 0, 0, 0};

        /**水平方向*/
        if (mOrientation == RecyclerView.HORIZONTAL) {
            // For a horizontal list the gap goes on the item's right, or on its left when
            // reversed; this is the edge where drawVertical places the bar.
            if (mMarginProvider != null) {
                dSize += mMarginProvider.dividerLeftMargin(position, parent) + mMarginProvider.dividerRightMargin(position, parent);
            }
            if (!isReverseLayout) {
                //设置右侧偏移距离
                ltrb[2] += dSize;
            } else {
                //设置左侧偏移距离
                ltrb[0] += dSize;
            }
            /**垂直方向*/
        } else {
            // For a vertical list the gap goes at the item's bottom, or at its top when reversed,
            // matching where drawHorizontal places the bar.
            if (mMarginProvider != null) {
                dSize += mMarginProvider.dividerTopMargin(position, parent) + mMarginProvider.dividerBottomMargin(position, parent);
            }
            if (!isReverseLayout) {
                //设置底部偏移距离
                ltrb[3] += dSize;
            } else {
                //设置顶部偏移距离
                ltrb[1] += dSize;
            }
        }

        //设置分隔偏移
        outRect.set(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
    }

    /**
     * 绘制分隔线
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Same getOrientation guard as in getItemOffsets, so drawing stays in step with the
        // reserved space.
        if (getOrientation(parent)) {
            return;
        }

        // Without a divider type nothing is painted, but getItemOffsets still reserves the gap
        // because it does not check the type.
        if (mDividerType == null) {
            return;
        }

        //是否反向布局
        boolean isReverseLayout = isReverseLayout(parent);

        //设置的显示方向
        if (mOrientation == RecyclerView.HORIZONTAL) {
            //水平
            drawVertical(canvas, parent, isReverseLayout);
        } else {
            //垂直
            drawHorizontal(canvas, parent, isReverseLayout);
        }
    }

    /**
     * The type argument lets the inherited setters, and the overrides below, return this concrete
     * Builder so calls can be chained.
     */
    public static class Builder extends com.framework.lib.adapter.recycler.divider.DividerDecoration.Builder<LinearDividerDecoration.Builder> {

        private Builder() {
        }

        /**
         * 创建LinearDividerDecoration.Builder对象
         */
        public static LinearDividerDecoration.Builder factory() {
            return new LinearDividerDecoration.Builder();
        }

        public LinearDividerDecoration build() {
            // The base builder's checks run before the decoration is created from this builder.
            checkSettings();
            return new LinearDividerDecoration(this);
        }

        /**
         * 设置每个Divider是否隐藏。
         *
         * 返回true为隐藏，false为显示
         */
        public LinearDividerDecoration.Builder visibilityProvider(VisibilityProvider provider) {
            // Writes the inherited field directly. When mVisibilityProvider is null, both the draw
            // and offset paths skip the visibility check, so only the last-position rule can hide
            // a divider.
            visibilityProvider = provider;
            return this;
        }

        /**
         * 设置每个Divider大小。
         */
        @Override
        public LinearDividerDecoration.Builder sizeProvider(SizeProvider provider) {
            // With no size provider the divider size stays 0, so only the margins create a gap and
            // the drawn bar is empty.
            return super.sizeProvider(provider);
        }

        /**
         * 设置每个Divider的Margin值。
         */
        @Override
        public LinearDividerDecoration.Builder marginProvider(MarginProvider provider) {
            // There are two overloads, one for a per-side MarginProvider and one for
            // SimpleMarginProvider, and each passes straight through to the base builder.
            return super.marginProvider(provider);
        }

        /**
         * 简单设置每个Divider的Margin值。
         */
        @Override
        public LinearDividerDecoration.Builder marginProvider(SimpleMarginProvider provider) {
            return super.marginProvider(provider);
        }

    }
}
