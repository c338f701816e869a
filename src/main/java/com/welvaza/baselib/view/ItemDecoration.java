/*
 * Sets the gaps around RecyclerView items, with a different method per layout manager: linear
 * lists get a gap after each item, grids split the gap across columns, and staggered grids set
 * edge and side gaps per span. getItemOffsets reads the item's adapter position and the adapter's
 * item count, then hands them to one of three private helpers that write into outRect.
 */
package com.welvaza.baselib.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap between neighbouring items; the grid helper splits it across both sides so each pair of
     * neighbours adds up to about this amount.
     */
    private int spacing;
    /**
     * 第一个和最后一个之间的间距  0 不显示
     */
    private int edgeSpacing;

    public ItemDecoration(int spacing, int edgeSpacing, Context context) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    /**
     * Without headers the first spanCount adapter positions get edgeSpacing on top; with headers
     * the positions from headerCount up to spanCount get it, and header positions get no offsets
     * at all.
     */
    private void applyStaggeredOffsets(View view, StaggeredGridLayoutManager layoutManager, Rect outRect, CustomRecyclerView parent) {
        int spanCount = layoutManager.getSpanCount();
        if (parent.getHeadersView() != null) {
            int headerCount = parent.getHeadersCount();
            if (parent.getChildAdapterPosition(view) < headerCount) {
                return;
            } else if (parent.getChildAdapterPosition(view) <= spanCount) {
                outRect.top = edgeSpacing;
            }

        } else {
            if (parent.getChildAdapterPosition(view) < spanCount) {
                outRect.top = edgeSpacing;
            }

        }
        // Side offsets are set only for vertical staggered grids; a horizontal one keeps just the
        // top offset chosen above.
        int orientation = layoutManager.getOrientation();
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Span 0 gets edgeSpacing on its left and the last span on its right. Any other span splits
            // spacing evenly.
            if (lp.getSpanIndex() % spanCount == 0) {
                outRect.left = edgeSpacing;
                outRect.right = spacing / 2;
            } else if (lp.getSpanIndex() % spanCount == spanCount - 1) {
                outRect.left = spacing / 2;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The parent must be a CustomRecyclerView, since the cast fails for any other
        // RecyclerView.
        CustomRecyclerView customRecyclerView = (CustomRecyclerView) parent;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view); // item position
        int itemCount = parent.getAdapter().getItemCount();  // item number
        if (layoutManager == null) {
            return;
        }
        // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first or
        // grids would fall into the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int orientation = gridLayoutManager.getOrientation();  // orientation
            int spanCount = gridLayoutManager.getSpanCount();  // span count
            applyGridOffsets(orientation, spanCount, outRect, position, itemCount);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int orientation = linearLayoutManager.getOrientation();  // orientation
            applyLinearOffsets(orientation, outRect, position, itemCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            applyStaggeredOffsets(view, staggeredGridLayoutManager, outRect, customRecyclerView);
        }

    }

    /**
     * Each item gets spacing after it; the first also gets edgeSpacing before it, and the last
     * gets edgeSpacing after it instead. A single item takes the first-item branch, so its
     * trailing gap is spacing.
     */
    private void applyLinearOffsets(int orientation, Rect outRect, int position, int itemCount) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (position == 0) {
                outRect.set(edgeSpacing, 0, spacing, 0);
            } else if (position == itemCount - 1) {
                outRect.set(0, 0, edgeSpacing, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        } else {
            if (position == 0) {
                outRect.set(0, edgeSpacing, 0, spacing);
            } else if (position == itemCount - 1) {
                outRect.set(0, 0, 0, edgeSpacing);
            } else {
                outRect.set(0, 0, 0, spacing);
            }

        }
    }

    // outRect is set as (totalEdgeZ, totalEdgeRight, totalEdgeLeft, totalEdgeS) = (left, top, right, bottom)
    private void applyGridOffsets(int orientation, int spanCount, Rect outRect, int position, int itemCount) {
        float totalEdgeRight = 0;
        float totalEdgeLeft = 0;
        float totalEdgeZ = 0;
        float totalEdgeS = 0;
        // Each row holds spanCount - 1 inner gaps plus two edges, shared equally so every column
        // ends up the same width; spacing 10, edgeSpacing 0 and 3 columns give 20 and about 6.67
        // per item.
        float spacingWidth = spacing * (spanCount - 1) + edgeSpacing * 2;
        float itemWidth = spacingWidth / spanCount;  // total offset per item
        int mycolumn = position % spanCount;
        int lineCount = position / spanCount;
        if (orientation == LinearLayoutManager.VERTICAL) {
            totalEdgeS = spacing;
            if (edgeSpacing == 0) {
                // With those numbers column 0 gets 0 and 6.67, column 1 gets 3.33 and 3.33, column
                // 2 gets 6.67 and 0, so neighbours sum to 10.
                totalEdgeZ = itemWidth * mycolumn / (spanCount - 1);
                totalEdgeLeft = itemWidth - totalEdgeZ;
                // This matches the last row, whose index equals (itemCount - 1) / spanCount. For example, with 7
                // items in 3 columns only position 6 matches.
                if ((itemCount - 1) / spanCount == lineCount) {
                    totalEdgeRight = totalEdgeS = 0;
                }
            } else {
                // A single row matches only the first test, so it keeps spacing below it.
                if (position < spanCount) {
                    totalEdgeRight = edgeSpacing;
                } else if ((itemCount - 1) / spanCount == lineCount) {
                    totalEdgeS = edgeSpacing;
                }
                // With spacing 10, edgeSpacing 5 and 3 columns, itemWidth is 10 and every column
                // gets 5 on each side.
                totalEdgeZ = edgeSpacing + mycolumn * (itemWidth - edgeSpacing * 2) / (spanCount - 1);
                totalEdgeLeft = itemWidth - totalEdgeZ;
            }
        } else {

            // Same split with the axes swapped: the column share goes to top and bottom, and the
            // gap along the scroll direction goes on the right.
            totalEdgeLeft = spacing;
            if (edgeSpacing == 0) {
                totalEdgeRight = itemWidth * mycolumn / (spanCount - 1);
                totalEdgeS = itemWidth - totalEdgeRight;
                if ((itemCount - 1) / spanCount == lineCount) {
                    totalEdgeLeft = 0;
                }
            } else {
                if (position < spanCount) {
                    totalEdgeZ = edgeSpacing;
                } else if ((itemCount - 1) / spanCount == lineCount) {
                    totalEdgeLeft = edgeSpacing;
                }
                totalEdgeRight = edgeSpacing + mycolumn * (itemWidth - edgeSpacing * 2) / (spanCount - 1);
                totalEdgeS = itemWidth - totalEdgeRight;
            }
        }
        // Truncation to int rounds shares down, so 6.67 and 3.33 become 6 and 3, a gap of 9
        // instead of 10.
        outRect.set((int) totalEdgeZ, (int) totalEdgeRight, (int) totalEdgeLeft, (int) totalEdgeS);

    }
}
