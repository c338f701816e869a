/*
 * Draws RecyclerView dividers in one of three modes fixed in the constructor from the Builder: a
 * per-position Paint, a per-position color drawn as a line whose width comes from a size provider
 * (2 pixels by default), or a per-position Drawable that defaults to the theme's listDivider.
 * getItemOffsets reserves space through the subclass's setItemOffsets. onDraw draws at the
 * rectangles returned by the subclass's getDividerBounds for each visible child. Both skip the
 * last item unless mShowLastDivider is set, and both skip positions the visibility provider hides.
 */
package com.framework.lib.adapter.recycler.divider;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可定制的 RecyclerView 分割线基类：由画笔、颜色或图片绘制，各位置的大小与是否隐藏由 provider 决定。
 * 子类给出每个条目分割线的位置（getDividerBounds）与预留的间隙（setItemOffsets）。
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Line width in pixels for COLOR mode when no size provider was given.
     */
    private static final int DEFAULT_SIZE = 2;

    /**
     * Theme attribute read in DRAWABLE mode when no drawable provider was supplied.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    protected DividerType mDividerType = DividerType.DRAWABLE;

    protected VisibilityProvider mVisibilityProvider;

    protected PaintProvider mPaintProvider;

    protected ColorProvider mColorProvider;

    protected DrawableProvider mDrawableProvider;

    protected SizeProvider mSizeProvider;

    protected boolean mShowLastDivider;

    /**
     * Copied from the Builder; nothing in this class reads it.
     */
    protected boolean mPositionInsideItem;

    /**
     * Created only in COLOR mode; the other modes leave it null and never use it.
     */
    private Paint mPaint;

    protected FlexibleDividerDecoration(Builder builder) {
        // Paint takes priority over color, and color over drawable; PAINT mode keeps no size
        // provider, since the paint carries the line width.
        if (builder.mPaintProvider != null) {
            mDividerType = DividerType.PAINT;
            mPaintProvider = builder.mPaintProvider;
        } else if (builder.mColorProvider != null) {
            mDividerType = DividerType.COLOR;
            mColorProvider = builder.mColorProvider;
            mPaint = new Paint();
            mSizeProvider = builder.mSizeProvider;
            // Fallback so COLOR mode always has a width, here 2 pixels at every position.
            if (mSizeProvider == null) {
                mSizeProvider = new SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        return DEFAULT_SIZE;
                    }
                };
            }
        } else {
            mDividerType = DividerType.DRAWABLE;
            if (builder.mDrawableProvider == null) {
                // 默认用主题的 listDivider
                TypedArray a = builder.mContext.obtainStyledAttributes(ATTRS);
                // Read once, and the same instance is returned for every position; it is null when
                // the theme lacks the attribute, and onDraw then draws nothing.
                final Drawable divider = a.getDrawable(0);
                // The TypedArray must be recycled after reading; the drawable taken from it stays
                // usable.
                a.recycle();
                mDrawableProvider = new DrawableProvider() {
                    @Override
                    public Drawable drawableProvider(int position, RecyclerView parent) {
                        return divider;
                    }
                };
            } else {
                mDrawableProvider = builder.mDrawableProvider;
            }
            // In DRAWABLE mode the size provider may remain null.
            mSizeProvider = builder.mSizeProvider;
        }
        // The Builder starts this as a never-hide provider, and onDraw and getItemOffsets call it
        // without a null check.
        mVisibilityProvider = builder.mVisibilityProvider;
        mShowLastDivider = builder.mShowLastDivider;
        mPositionInsideItem = builder.mPositionInsideItem;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // Holds the highest position drawn so far; starting at -1 lets the first valid child pass.
        int lastChildPosition = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position < lastChildPosition) {
                // 动画中的残留条目
                continue;
            }
            lastChildPosition = position;
            // With 5 items, position 4 (itemCount - 1) gets no divider unless mShowLastDivider is
            // set.
            if (!mShowLastDivider && position >= itemCount - 1) {
                continue;
            }
            if (mVisibilityProvider.shouldHideDivider(position, parent)) {
                continue;
            }
            // Every rectangle returned for a child is drawn in the same per-position style.
            for (Rect bounds : getDividerBounds(position, parent, child)) {
                switch (mDividerType) {
                    case DRAWABLE:
                        Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
                        if (drawable != null) {
                            // Drawable mode fills the whole rectangle, while the paint and color
                            // modes draw a line from its top-left to its bottom-right corner, so a
                            // horizontal divider's bounds need equal top and bottom.
                            drawable.setBounds(bounds);
                            drawable.draw(c);
                        }
                        break;
                    case PAINT:
                        Paint paint = mPaintProvider.dividerPaint(position, parent);
                        c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                        break;
                    case COLOR:
                        // The shared paint is reset for each position, so color and width can
                        // differ from item to item.
                        mPaint.setColor(mColorProvider.dividerColor(position, parent));
                        mPaint.setStrokeWidth(mSizeProvider.dividerSize(position, parent));
                        c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, mPaint);
                        break;
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(v);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A view with no adapter position gets no offset.
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        // Applies the same last-item and visibility rules as onDraw, so space is reserved exactly
        // where a divider is drawn.
        if (!mShowLastDivider && position >= adapter.getItemCount() - 1) {
            return;
        }
        if (mVisibilityProvider.shouldHideDivider(position, parent)) {
            return;
        }
        setItemOffsets(rect, position, parent);
    }

    protected boolean isReverseLayout(RecyclerView parent) {
        // Any layout manager that is not linear, including a null one, counts as not reversed.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    /**
     * 条目 position 的分割线位置（可以有多条）
     */
    protected abstract Rect[] getDividerBounds(int position, RecyclerView parent, View child);

    /**
     * 条目 position 需要预留的间隙
     */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    /**
     * Returning true removes both the gap and the drawing for that position.
     */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * In PAINT mode the returned paint supplies the line's color and stroke width and is used as
     * it is.
     */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    /**
     * Returning null for a position skips drawing there.
     */
    public interface DrawableProvider {
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    /**
     * Pixel width; in COLOR mode it becomes the paint's stroke width.
     */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {

        private final Context mContext;

        /**
         * Used to resolve dimension resources in sizeResId.
         */
        protected Resources mResources;

        private PaintProvider mPaintProvider;

        private ColorProvider mColorProvider;

        private DrawableProvider mDrawableProvider;

        private SizeProvider mSizeProvider;

        private VisibilityProvider mVisibilityProvider = new VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        };

        private boolean mShowLastDivider;

        private boolean mPositionInsideItem;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        public T color(final int color) {
            // Wraps a fixed color in a provider that returns it for every position; a later call
            // replaces the earlier one.
            mColorProvider = new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            };
            return (T) this;
        }

        public T colorResId(@ColorRes int colorId) {
            // The resource is resolved at once with the builder's context, and the resulting value
            // is stored.
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public T size(final int size) {
            // Fixed pixel size returned for every position.
            mSizeProvider = new SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return size;
                }
            };
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeId) {
            // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero
            // dimension.
            return size(mResources.getDimensionPixelSize(sizeId));
        }

        /**
         * 画笔方式时线色与线宽来自画笔，不能再给颜色或大小
         */
        protected void checkBuilderParams() {
            // Only paint mode is restricted; a color or drawable combined with a size is allowed.
            if (mPaintProvider != null) {
                if (mColorProvider != null) {
                    throw new IllegalArgumentException("Do not set a color provider together with a paint provider.");
                }
                if (mSizeProvider != null) {
                    throw new IllegalArgumentException("Do not set a size provider together with a paint provider.");
                }
            }
        }
    }
}
