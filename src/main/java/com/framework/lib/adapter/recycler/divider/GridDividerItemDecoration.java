package com.framework.lib.adapter.recycler.divider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridView 分割线
 */
@Deprecated
public class GridDividerItemDecoration extends FlexibleDividerDecoration {

    private MarginProvider mMarginProvider;

    protected GridDividerItemDecoration(Builder builder) {
        super(builder);
        // The provider reference is taken at construction, so a later marginProvider call on the
        // builder does not reach this instance.
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected Rect[] getDividerBounds(final int position, final RecyclerView parent,
                                      final View child) {
        final Rect bounds = new Rect(0, 0, 0, 0);
        final int translationX = (int) child.getTranslationX();
        final int translationY = (int) child.getTranslationY();

        final RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) child.getLayoutParams());
        final int dividerSize = getDividerSize(position, parent);

        boolean reverseLayout = isReverseLayout(parent);

        // horizontal divider below (or above, when reversed) the item
        bounds.left = parent.getPaddingLeft() +
                mMarginProvider.dividerLeftMargin(position, parent) + translationX;

        bounds.right = parent.getWidth() - parent.getPaddingRight()
                - mMarginProvider.dividerRightMargin(position, parent) + translationX;

        if (mDividerType == DividerType.DRAWABLE) {
            if (reverseLayout) {
                bounds.bottom = child.getTop() - params.topMargin + translationY;
                bounds.top = bounds.bottom - dividerSize;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + dividerSize;
            }
        } else {
            // Without a drawable, the rect collapses to a zero-thickness line at the stroke's
            // centre. Size 5 gives halfSize 2 by integer division, so the line sits 2 px past the
            // item edge.
            final int halfSize = dividerSize / 2;
            if (reverseLayout) {
                bounds.top = child.getTop() - params.topMargin - halfSize + translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + halfSize + translationY;
            }
            bounds.bottom = bounds.top;
        }

        // Inside-item placement moves the divider back by its full size, over the item instead of
        // the reserved gap.
        if (mPositionInsideItem) {
            if (reverseLayout) {
                bounds.top += dividerSize;
                bounds.bottom += dividerSize;
            } else {
                bounds.top -= dividerSize;
                bounds.bottom -= dividerSize;
            }
        }

        // vertical divider to the right (or left, when reversed) of the item
        final Rect bounds2 = new Rect(0, 0, 0, 0);

        bounds2.top = parent.getPaddingTop() +
                mMarginProvider.dividerTopMargin(position, parent) + translationY;

        bounds2.bottom = parent.getHeight() - parent.getPaddingBottom()
                - mMarginProvider.dividerBottomMargin(position, parent) + translationY;

        if (mDividerType == DividerType.DRAWABLE) {
            if (reverseLayout) {
                bounds2.right = child.getLeft() - params.leftMargin + translationX;
                bounds2.left = bounds2.right - dividerSize;
            } else {
                bounds2.left = child.getRight() + params.rightMargin + translationX;
                bounds2.right = bounds2.left + dividerSize;
            }
        } else {
            final int halfSize = dividerSize / 2;
            if (reverseLayout) {
                bounds2.left = child.getLeft() - params.leftMargin - halfSize + translationX;
            } else {
                bounds2.left = child.getRight() + params.rightMargin + halfSize + translationX;
            }
            bounds2.right = bounds2.left;
        }

        if (mPositionInsideItem) {
            if (reverseLayout) {
                bounds2.left += dividerSize;
                bounds2.right += dividerSize;
            } else {
                bounds2.left -= dividerSize;
                bounds2.right -= dividerSize;
            }
        }

        // Index 0 is the horizontal divider below the item (above it when reversed). Index 1 is
        // the vertical divider to its right (left when reversed).
        return new Rect[]{bounds, bounds2};
    }

    @Override
    protected void setItemOffsets(final Rect outRect, final int position, final RecyclerView parent) {
        // Only a horizontal gap is reserved, on the right or on the left when reversed. No space
        // is added below items, and none at all when dividers sit inside items.
        if (mPositionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (isReverseLayout(parent)) {
                outRect.set(getDividerSize(position, parent), 0, 0, 0);
            } else {
                outRect.set(0, 0, getDividerSize(position, parent), 0);
            }
        }
    }

    /**
     * The size source is chosen in a fixed order: the paint's stroke width, then the size
     * provider, then the drawable's intrinsic width. With none of these set, this throws.
     */
    private int getDividerSize(final int position, final RecyclerView parent) {
        if (mPaintProvider != null) {
            return (int) mPaintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (mSizeProvider != null) {
            return mSizeProvider.dividerSize(position, parent);
        } else if (mDrawableProvider != null) {
            return mDrawableProvider.drawableProvider(position, parent).getIntrinsicWidth();
        } else {
            throw new RuntimeException("failed to get size");
        }
    }


    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        /**
         * The default provider gives zero margin on every side.
         */
        private MarginProvider mMarginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(final int position, final RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(final int position, final RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerTopMargin(final int position, final RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerBottomMargin(final int position, final RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public GridDividerItemDecoration build() {
            // Builder parameters are checked before the decoration is created.
            checkBuilderParams();
            return new GridDividerItemDecoration(this);
        }

        /**
         * @param topMargin    top margin provider
         * @param bottomMargin bottom margin provider
         * @param leftMargin   left margin provider
         * @param rightMargin  right margin provider
         * @return builder
         */
        public GridDividerItemDecoration.Builder margin(final int topMargin, final int bottomMargin, final int leftMargin,
                                                        final int rightMargin) {

            // The argument order is top, bottom, left, right, and every position gets the same
            // fixed values.
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerTopMargin(final int position, final RecyclerView parent) {
                    return topMargin;
                }

                @Override
                public int dividerBottomMargin(final int position, final RecyclerView parent) {
                    return bottomMargin;
                }

                @Override
                public int dividerLeftMargin(final int position, final RecyclerView parent) {
                    return leftMargin;
                }

                @Override
                public int dividerRightMargin(final int position, final RecyclerView parent) {
                    return rightMargin;
                }
            });
        }


        /**
         * Set {@link MarginProvider} to determine the margin of divider.
         *
         * @param provider {@link MarginProvider}
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder marginProvider(MarginProvider provider) {
            // This replaces any earlier margin setting, including one made through margin or
            // marginResId.
            mMarginProvider = provider;
            return this;
        }


        /**
         * @param topMargin_res    top margin resId
         * @param bottomMargin_res bottom margin resId
         * @param leftMargin_res   left margin resId
         * @param rightMargin_res  right margin resId
         * @return builder
         */
        public Builder marginResId(@DimenRes int topMargin_res, @DimenRes int bottomMargin_res,
                                   @DimenRes int leftMargin_res, @DimenRes int rightMargin_res) {

            // The resources are resolved to whole pixels at build-setup time, so later
            // configuration changes are not picked up.
            return margin(
                    mResources.getDimensionPixelSize(topMargin_res),
                    mResources.getDimensionPixelSize(bottomMargin_res),
                    mResources.getDimensionPixelSize(leftMargin_res),
                    mResources.getDimensionPixelSize(rightMargin_res));
        }


        /**
         * @param margin The margin value of left & top & right & bottom side of divider.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder margin(int margin) {
            // The same value is applied to all four sides.
            return margin(margin, margin, margin, margin);
        }

        /**
         * @param margin_res_id The margin resId of top & left & bottom & right side of divider.
         * @return This Builder object to allow for chaining of calls to set methods.
         */
        public Builder marginResId(@DimenRes int margin_res_id) {
            return marginResId(margin_res_id, margin_res_id, margin_res_id, margin_res_id);
        }
    }

    /**
     * The item margin provider is used to determine the margin of divider
     */
    public interface MarginProvider {

        /**
         * @param position   item position
         * @param parent     RecyclerView
         * @return left margin in pixel
         */
        int dividerLeftMargin(final int position, final RecyclerView parent);

        /**
         * @param position   item position
         * @param parent     RecyclerView
         * @return right margin in pixel
         */
        int dividerRightMargin(final int position, final RecyclerView parent);

        /**
         * @param position   item position
         * @param parent     RecyclerView
         * @return top margin in pixel
         */
        int dividerTopMargin(final int position, final RecyclerView parent);

        /**
         * @param position   item position
         * @param parent     RecyclerView
         * @return bottom margin in pixel
         */
        int dividerBottomMargin(final int position, final RecyclerView parent);
    }
}
