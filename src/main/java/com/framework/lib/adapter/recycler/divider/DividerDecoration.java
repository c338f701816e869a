/*
 * Base for RecyclerView dividers whose color or drawable, size, margins and visibility are decided
 * per adapter position by provider objects collected in a Builder. The constructor copies the
 * providers and derives mDividerType: DRAWABLE when a drawable provider exists, otherwise COLOR
 * when a color provider exists, otherwise null. getOrientation stores the list direction in
 * mOrientation and reports whether there is nothing to handle. isReverseLayout reports a reversed
 * linear layout. The Builder's generic self type lets subclass builders chain these setters and
 * still get their own type back.
 */
package com.framework.lib.adapter.recycler.divider;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.framework.lib.adapter.recycler.divider.provider.ColorProvider;
import com.framework.lib.adapter.recycler.divider.provider.DrawableProvider;
import com.framework.lib.adapter.recycler.divider.provider.MarginProvider;
import com.framework.lib.adapter.recycler.divider.provider.SimpleMarginProvider;
import com.framework.lib.adapter.recycler.divider.provider.SizeProvider;
import com.framework.lib.adapter.recycler.divider.provider.VisibilityProvider;

/**
 * RecyclerView 分割线基类：颜色或图片、大小、边距、是否隐藏都由各位置的 provider 决定。
 * 方向与是否反向取自 LinearLayoutManager（含 GridLayoutManager）。
 */
public abstract class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分割线绘制方式，未设置颜色与图片时为 null（只留间隙不绘制）
     */
    public enum DividerType {
        COLOR,
        DRAWABLE
    }

    protected DividerType mDividerType;

    protected ColorProvider mColorProvider;

    protected DrawableProvider mDrawableProvider;

    protected SizeProvider mSizeProvider;

    protected MarginProvider mMarginProvider;

    protected VisibilityProvider mVisibilityProvider;

    protected boolean mShowLastDivider;

    /**
     * RecyclerView.HORIZONTAL(0) 或 RecyclerView.VERTICAL(1)，由 getOrientation 取得
     */
    protected int mOrientation = RecyclerView.VERTICAL;

    /**
     * One anti-aliased paint per decoration, switched to fill style in the constructor.
     */
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected final Rect mBounds = new Rect();

    /**
     * A drawable wins over a color when both are set; the Builder's checkSettings rejects that
     * combination when it is called.
     */
    protected DividerDecoration(Builder builder) {
        mColorProvider = builder.colorProvider;
        mDrawableProvider = builder.drawableProvider;
        if (mDrawableProvider != null) {
            mDividerType = DividerType.DRAWABLE;
        } else if (mColorProvider != null) {
            mDividerType = DividerType.COLOR;
        }
        mSizeProvider = builder.sizeProvider;
        mMarginProvider = builder.marginProvider;
        mVisibilityProvider = builder.visibilityProvider;
        mShowLastDivider = builder.showLastDivider;
        // FILL style makes shapes drawn with this paint solid rather than outlined.
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 取列表方向存入 mOrientation；没有 LinearLayoutManager（或适配器）时返回 true，表示不处理
     */
    protected boolean getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager passes the instanceof check because it extends LinearLayoutManager;
        // any other layout manager, a null one or a missing adapter returns true and leaves
        // mOrientation at its previous value.
        if (!(layoutManager instanceof LinearLayoutManager) || parent.getAdapter() == null) {
            return true;
        }
        // Overwritten on every call, so a decoration moved to a list with another orientation
        // picks up the new value.
        mOrientation = ((LinearLayoutManager) layoutManager).getOrientation();
        return false;
    }

    protected boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager that is not linear, including a null one, counts as not reversed.
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    /**
     * 建造者
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {

        /**
         * Each provider stays null until its setter runs; the decoration's constructor copies them
         * as they are.
         */
        protected ColorProvider colorProvider;

        protected DrawableProvider drawableProvider;

        protected SizeProvider sizeProvider;

        protected MarginProvider marginProvider;

        protected VisibilityProvider visibilityProvider;

        protected boolean showLastDivider;

        /**
         * Each setter casts this to T, so a subclass builder declared as Builder<Sub> keeps its
         * own type through the chain.
         */
        public T colorProvider(ColorProvider provider) {
            colorProvider = provider;
            return (T) this;
        }

        public T drawableProvider(DrawableProvider provider) {
            drawableProvider = provider;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            sizeProvider = provider;
            return (T) this;
        }

        public T marginProvider(MarginProvider provider) {
            marginProvider = provider;
            return (T) this;
        }

        /**
         * 四边用同一个边距
         */
        public T marginProvider(final SimpleMarginProvider provider) {
            // Passing null clears any margin provider set earlier.
            if (provider == null) {
                marginProvider = null;
                return (T) this;
            }
            // Adapts the single value to all four sides: a provider returning 16 for a position
            // yields 16 for left, top, right and bottom, calling the simple provider once per
            // side.
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return provider.dividerMargin(position, parent);
                }

                @Override
                public int dividerTopMargin(int position, RecyclerView parent) {
                    return provider.dividerMargin(position, parent);
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return provider.dividerMargin(position, parent);
                }

                @Override
                public int dividerBottomMargin(int position, RecyclerView parent) {
                    return provider.dividerMargin(position, parent);
                }
            });
        }

        public T showLastDivider(boolean show) {
            // Defaults to false when never called.
            showLastDivider = show;
            return (T) this;
        }

        /**
         * 颜色与图片只能设一种
         */
        protected void checkSettings() {
            // Throws only when both are set; setting neither is allowed and leaves the divider
            // type null.
            if (colorProvider != null && drawableProvider != null) {
                throw new IllegalArgumentException("set either a color or a drawable provider, not both");
            }
        }
    }
}
