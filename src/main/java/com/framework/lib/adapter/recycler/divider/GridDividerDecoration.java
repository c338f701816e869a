/*
 * Reserves divider space around each cell of a RecyclerView grid and paints dividers into that
 * space, using the size, margin, color and drawable providers set through the Builder.
 * getItemOffsets sets each item's insets from the span count, the item's column and its last-row
 * or last-column flag. onDraw then walks the visible children, and drawHorizontal or drawVertical
 * works out the same values again and paints strips inside each child's decorated bounds. Every
 * strip goes through drawDivider. Both drawing passes reuse the inherited mBounds rectangle for
 * each child in turn, so its contents hold only within one loop iteration.
 */
package com.framework.lib.adapter.recycler.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 定制型 GridView 分割线
 *
 * <pre>
 *
 * 当前版本，GridView 仅支持最后一行的上下左右边界线设定
 * 垂直模式时：最后一行 可以设置下边界线
 * 水平模式时：最后一行 可以设置右边界线
 *
 * </pre>
 */
public class GridDividerDecoration extends DividerDecoration {

    /**
     * Reached only through Builder.build, which checks the settings before calling it.
     */
    private GridDividerDecoration(Builder builder) {
        super(builder);
    }

    /**
     * 建造者
     */
    public static class Builder extends DividerDecoration.Builder<Builder> {

        private Builder() {
        }

        /**
         * The only way to get a builder, since its constructor is private.
         */
        public static Builder factory() {

            return new Builder();
        }

        public GridDividerDecoration build() {

            // Settings are checked before the builder is handed to the decoration's constructor.
            checkSettings();

            return new GridDividerDecoration(this);
        }
    }

    /**
     * 创建分割线
     *
     * @param view   父容器
     * @param canvas 画布
     * @param pos    当前位置
     * @param left   左边界
     * @param top    上边界
     * @param right  右边界
     * @param bottom 下边界
     */
    private void drawDivider(RecyclerView view, Canvas canvas, int pos, int left, int top, int right, int bottom) {

        //使用样式绘制
        if (DividerType.DRAWABLE == mDividerType) {

            // The drawable is fetched per position and its bounds are set again on every call, so
            // one drawable returned for many positions is still drawn in the right place each
            // time.
            Drawable divider = mDrawableProvider.drawableProvider(pos, view);
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
            return;
        }

        //使用指定颜色绘制
        mPaint.setColor(mColorProvider.dividerColor(pos, view));
        // Any non-null type other than DRAWABLE is painted as a solid rectangle. mPaint is shared
        // by every strip, so its color is set again for each position.
        canvas.drawRect(left, top, right, bottom, mPaint);
    }

    /**
     * 横向绘制
     *
     * @param canvas 画布
     * @param parent 父容器
     * @param isRtl  是否为反向布局
     */
    @SuppressWarnings("DanglingJavadoc")
    private void drawHorizontal(Canvas canvas, RecyclerView parent, boolean isRtl) {

        //网格布局横向排版列数
        int columnCount = getSpanCount(parent);

        //列表显示数量
        final int childCount = parent.getChildCount();

        //数据源总数
        final int itemCount = parent.getAdapter().getItemCount();

        // Only attached children are visited, so only visible cells get dividers. pos is the
        // adapter position passed to every provider.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            //当前条目相对适配器的位置
            int pos = parent.getChildAdapterPosition(child);

            //可视范围内，会出现负偏移情况
            parent.getDecoratedBoundsWithMargins(child, mBounds);

            //判断是否为最后一行
            boolean isLastRaw = isLastRaw(parent, pos, columnCount, itemCount);
            // The last column gets no vertical strip, matching the zero side inset that
            // getItemOffsets gives it.
            boolean isLastColum = isLastColum(parent, pos, columnCount, itemCount);

            /**
             * 默认值配置
             */
            final int dividerSize = (null != mSizeProvider) ? mSizeProvider.dividerSize(pos, parent) : 0;

            /**
             * 获取分割线边缘间距样式
             * 获取分割线上下、左右边缘间距样式
             */
            int leftMargin = 0, rightMargin = 0, bottomMargin = 0;
            if (null != mMarginProvider) {
                leftMargin = mMarginProvider.dividerLeftMargin(pos, parent);
                rightMargin = mMarginProvider.dividerRightMargin(pos, parent);
                bottomMargin = mMarginProvider.dividerBottomMargin(pos, parent);
            }

            //非最后一列时，绘制右边界分割线
            if (!isLastColum) {

                // The strip normally runs the full decorated height, through the bottom inset. In
                // the last row with mShowLastDivider set, it stops bottomMargin short, level with
                // the lower edge of the row strip.
                final int top = mBounds.top;
                //仅最后一行，bottom 有效
                final int bottom = mBounds.bottom
                        - ((mShowLastDivider && isLastRaw) ? bottomMargin : 0);

                final int left, right;

                // The strip sits inside the side inset from getItemOffsets. With dividerSize 4,
                // leftMargin 2 and rightMargin 3, the inset is 9 and the strip covers the 4 pixels
                // ending 3 pixels before the decorated right edge, leaving 2 beside the child. In
                // reverse layout it starts leftMargin in from the left edge instead.
                if (isRtl) {

                    left = mBounds.left + leftMargin;
                    right = left + dividerSize;
                } else {

                    right = mBounds.right - rightMargin;
                    left = right - dividerSize;
                }

                drawDivider(parent, canvas, pos, left, top, right, bottom);
            }


            //显示最后一行
            //绘制底部的分割线
            if (!isLastRaw || mShowLastDivider) {

                // The row strip spans the whole decorated width, including the side inset. Its
                // lower edge sits bottomMargin above the decorated bottom, so the remaining
                // topMargin of the inset lies between it and the child.
                final int left = mBounds.left;
                final int right = mBounds.right;
                final int bottom = mBounds.bottom - bottomMargin;

                final int top = bottom - dividerSize;

                drawDivider(parent, canvas, pos, left, top, right, bottom);
            }
        }
    }

    /**
     * 纵向绘制
     *
     * @param canvas 画布
     * @param parent 父容器
     * @param isRtl  是否为反向布局
     */
    @SuppressWarnings("DanglingJavadoc")
    private void drawVertical(Canvas canvas, RecyclerView parent, boolean isRtl) {

        //网格布局列数
        final int columnCount = getSpanCount(parent);

        //列表显示数量
        final int childCount = parent.getChildCount();

        //数据源总数
        final int itemCount = parent.getAdapter().getItemCount();

        //上一次绘制右边隙缝时的宽度
        int extVal = 0;
        // extVal holds the right-strip width last computed in this loop. Because it starts at 0,
        // the first left strip begins at the decorated left edge.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            //当前条目相对适配器的位置
            int pos = parent.getChildAdapterPosition(child);

            // The column is one-based, so column 1 gets no left share and the last column gets no
            // right share. The arithmetic treats every item as filling one span.
            int column = pos % columnCount + 1;

            //可视范围内，会出现负偏移情况
            parent.getDecoratedBoundsWithMargins(child, mBounds);

            //判断是否为最后一行
            boolean isLastRaw = isLastRaw(parent, pos, columnCount, itemCount);

            /**
             * 默认值配置
             */
            final int dividerSize = (null != mSizeProvider) ? mSizeProvider.dividerSize(pos, parent) : 0;

            /**
             * 获取分割线上下、左右边缘间距样式
             */
            int leftMargin = 0, rightMargin = 0, topMargin = 0, bottomMargin = 0;
            if (null != mMarginProvider) {

                leftMargin = mMarginProvider.dividerLeftMargin(pos, parent);
                topMargin = mMarginProvider.dividerTopMargin(pos, parent);
                rightMargin = mMarginProvider.dividerRightMargin(pos, parent);
                bottomMargin = mMarginProvider.dividerBottomMargin(pos, parent);
            }

            //总的可分配间隙
            final int extraSpace = leftMargin + dividerSize + rightMargin;

            //左偏移
            final int left = (column - 1) * extraSpace / columnCount;
            //右偏移
            final int right = (columnCount - column) * extraSpace / columnCount;


            /**
             * 绘制左边隙缝
             */
            if (left > 0) {

                // left and right equal the insets that getItemOffsets gives this column, so the
                // gap between two neighbours is split between them and each side paints its share
                // minus a margin. With two columns, dividerSize 4 and both margins 3, the gap is
                // 10. Column 1 paints 5 - 3 = 2 pixels at its right edge and column 2 paints 5 - 3
                // = 2 at its left edge, making one 4-pixel strip with 3 pixels of margin on each
                // side.
                int paintRight = left - rightMargin;

                //判断起点是一个负值
                final int realLeft;
                // A negative extVal means the previous child's right share was smaller than
                // leftMargin. This left strip then starts that many pixels in from the decorated
                // left edge.
                if (extVal >= 0) {

                    realLeft = mBounds.left;
                } else {

                    realLeft = mBounds.left + Math.abs(extVal);
                }

                int realRight = realLeft + paintRight;

                // Widths of zero or less are skipped. For example, the middle of three columns
                // with dividerSize 4 and margins 3 gets 10 / 3 = 3 on each side, so 3 - 3 = 0 and
                // nothing is drawn.
                if (paintRight > 0) {

                    /**
                     * 绘制左边隙缝
                     */
                    if (isRtl) {
                        //反向布局，最后一行上侧留出间距
                        drawDivider(parent, canvas, pos,
                                realLeft,
                                mBounds.top + ((mShowLastDivider && isLastRaw) ? bottomMargin : 0),
                                realRight,
                                mBounds.bottom);
                    } else {
                        //正向布局，最后一行下侧留出间距
                        drawDivider(parent, canvas, pos,
                                realLeft,
                                mBounds.top,
                                realRight,
                                mBounds.bottom - ((mShowLastDivider && isLastRaw) ? bottomMargin : 0));
                    }
                }
            }


            /**
             * 绘制右边隙缝
             */
            if (pos < itemCount - 1 && right > 0) {

                // The adapter's final item gets no right share. The computed width is stored in
                // extVal even when it is zero or negative, so the next child's left strip can
                // shift by it.
                int paintRight = right - leftMargin;
                extVal = paintRight;
                if (paintRight > 0) {
                    // In reverse layout the last-row trim by bottomMargin applies to the strip's
                    // top instead of its bottom.
                    if (isRtl) {
                        //反向布局，最后一行上侧留出间距
                        drawDivider(parent, canvas, pos, mBounds.right - paintRight,
                                mBounds.top + ((mShowLastDivider && isLastRaw) ? bottomMargin : 0),
                                mBounds.right,
                                mBounds.bottom);
                    } else {
                        //正向布局，最后一行下侧留出间距
                        drawDivider(parent, canvas, pos, mBounds.right - paintRight,
                                mBounds.top,
                                mBounds.right,
                                mBounds.bottom - ((mShowLastDivider && isLastRaw) ? bottomMargin : 0));
                    }
                }
            }

            /**
             * 显示最后一行
             * | 绘制底部的分割线
             */
            if (!isLastRaw || mShowLastDivider) {

                // The row strip follows the vertical inset placement in getItemOffsets: at the
                // bottom in normal layout and at the top in reverse layout.
                final int bottomLeft = mBounds.left;
                final int bottomRight = mBounds.right;

                final int top, bottom;
                if (isRtl) {
                    //反向布局
                    top = mBounds.top + topMargin;
                    // The strip starts topMargin below the decorated top, leaving bottomMargin of
                    // the inset between it and the child.
                    bottom = top + dividerSize;
                } else {
                    //正向布局
                    bottom = mBounds.bottom - bottomMargin;
                    // The strip ends bottomMargin above the decorated bottom, leaving topMargin
                    // between the child and the strip.
                    top = bottom - dividerSize;
                }

                drawDivider(parent, canvas, pos, bottomLeft, top, bottomRight, bottom);
            }
        }
    }

    /**
     * 获取网格的列数
     *
     * @param parent View容器
     * @return 列数
     */
    private int getSpanCount(RecyclerView parent) {

        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            return ((GridLayoutManager) layoutManager).getSpanCount();
        }

        // Returns -1 for any other layout manager. The last-row and last-column checks then return
        // false, and callers use the value unchanged in their column arithmetic.
        return -1;
    }

    /**
     * 判断是否为网格布局的最后一列
     *
     * @param parent        RecyclerView容器
     * @param pos           条目位置
     * @param spanCount     列数
     * @param childViewSize 数据源数据
     */
    private boolean isLastColum(
            final RecyclerView parent, int pos, int spanCount, int childViewSize) {

        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {

            return false;
        }

        // With mOrientation 0, positions are grouped spanCount per column, so the last column
        // holds the final (N - 1) % spanCount + 1 positions. For 7 items over 3 spans that count
        // is 1, so only position 6 qualifies.
        if (mOrientation == 0) {
            // 若条目位于数据源的最后一列，则返回真
            return pos >= childViewSize - ((childViewSize - 1) % spanCount + 1);
        } else {

            // Otherwise a position closes a row when pos + 1 is a multiple of spanCount: positions
            // 2, 5 and 8 for three spans.
            return (pos + 1) % spanCount == 0;
        }
    }

    /**
     * 判断是否为最后一行
     *
     * @param parent        RecyclerView容器
     * @param pos           位置
     * @param spanCount     横向数量
     * @param childViewSize 数据源数据
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childViewSize) {

        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {

            return false;
        }

        // With mOrientation 0, the last cell of each group of spanCount counts as the last row.
        // Otherwise the final (N - 1) % spanCount + 1 positions do: 9 items over 3 spans give
        // positions 6 to 8, and 10 items give only position 9.
        if (mOrientation == 0) {

            return (pos + 1) % spanCount == 0;
        } else {

            // 若条目位于数据源的最后一行，则返回真
            return pos >= childViewSize - ((childViewSize - 1) % spanCount + 1);
        }
    }

    /**
     * No insets are set when getOrientation returns true, when the adapter is empty, or when the
     * only item has view type 1365. The row inset is dropped in the last row unless
     * mShowLastDivider is set.
     */
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

        if (getOrientation(parent)) {
            return;
        }

        //条目位置，相对数据源
        int pos = parent.getChildAdapterPosition(view);
        //数据源总数
        final int itemCount = parent.getAdapter().getItemCount();

        /**
         * 当单独占用一行时，尺寸设置为0，避免出现预留分割线区域
         * 包含条目总数为0，以及条目为空布局两种处理方式
         */
        final int itemViewType = parent.getAdapter().getItemViewType(pos);
        if ((1365 == itemViewType && itemCount == 1) || itemCount == 0) {
            return;
        }

        //网格列数
        final int columnCount = getSpanCount(parent);
        //是否为反向布局
        final boolean isRtl = isReverseLayout(parent);

        //自定义尺寸
        final int dividerSize = (null != mSizeProvider) ? mSizeProvider.dividerSize(pos, parent) : 0;

        //是否为最后一行
        final boolean isLastRaw = isLastRaw(parent, pos, columnCount, itemCount);

        /**
         * 获取设置的默认值配置
         */
        int leftMargin = 0, topMargin = 0, bottomMargin = 0, rightMargin = 0;
        if (null != mMarginProvider) {

            leftMargin = mMarginProvider.dividerLeftMargin(pos, parent);
            rightMargin = mMarginProvider.dividerRightMargin(pos, parent);
            topMargin = mMarginProvider.dividerTopMargin(pos, parent);
            bottomMargin = mMarginProvider.dividerBottomMargin(pos, parent);
        }

        /**
         * 实际分割线尺寸
         */
        int horizontalSizeSpace = dividerSize + leftMargin + rightMargin;
        // Each space holds the divider plus both margins. The drawing passes place the painted
        // strip inside it, with a margin on either side.
        int verticalSizeSpace = dividerSize + topMargin + bottomMargin;

        //纵向分割线
        if (1 == mOrientation) {

            //当前所在列
            int column = pos % columnCount + 1;

            /**
             * vertical：
             * 1 计算左右偏移量：由于计算方式的不同，导致总长度一致且依旧分割线尺寸设置不一导致各列大小不一，避免条目间尺寸不一，弥补平均分配左右偏移量。
             */
            //左偏移
            int left = (column - 1) * horizontalSizeSpace / columnCount;
            //右偏移
            int right = (columnCount - column) * horizontalSizeSpace / columnCount;

            // For three columns and horizontalSizeSpace 30, the left/right insets are 0/20, 10/10
            // and 20/0. Every column loses 20 pixels, so cells stay equal in width, and each gap
            // between neighbours adds up to 30.
            if (isRtl) {

                rect.set(left, isLastRaw && !mShowLastDivider ? 0 : verticalSizeSpace, right, 0);
            } else {
                /**
                 * vertical：
                 * 2 偏移量设定
                 */
                rect.set(left, 0, right, isLastRaw && !mShowLastDivider ? 0 : verticalSizeSpace);
            }
        } else {//横向分割线

            boolean isLastColum = isLastColum(parent, pos, columnCount, itemCount);

            // In reverse layout the whole side inset moves to the left, while the row inset stays
            // at the bottom.
            if (isRtl) {

                rect.set(isLastColum ? 0 : horizontalSizeSpace, 0, 0,
                        isLastRaw && !mShowLastDivider ? 0 : verticalSizeSpace);
            } else {

                rect.set(0, 0, isLastColum ? 0 : horizontalSizeSpace,
                        isLastRaw && !mShowLastDivider ? 0 : verticalSizeSpace);
            }
        }
    }

    /**
     * The same getOrientation check as getItemOffsets ends drawing early, so nothing is painted
     * where no space was reserved.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {

        if (getOrientation(parent)) {
            return;
        }

        // Without a divider type there is no way to choose between drawable and color painting, so
        // nothing is drawn.
        if (null == mDividerType) {
            return;
        }

        // Paired with the restore below, so canvas state changes made during the pass do not carry
        // into later drawing.
        canvas.save();
        //是否为反向布局
        final boolean isRtl = isReverseLayout(parent);

        // mOrientation 0 selects drawHorizontal. Every other value goes to drawVertical.
        if (0 == mOrientation) {

            drawHorizontal(canvas, parent, isRtl);
        } else {

            drawVertical(canvas, parent, isRtl);
        }
        canvas.restore();
    }
}
