/*
 * Wraps whatever adapter is set in an inner adapter. The header views sit at positions 0 to n-1
 * and the real items follow, with every position shifted by the header count in both directions.
 * Header cells get view types counted up from a large negative base, so onCreateViewHolder can
 * tell them from the inner adapter's types and find each view by index. Changes reported by the
 * inner adapter are forwarded with the same shift, and headers take the full width in a
 * GridLayoutManager or a StaggeredGridLayoutManager.
 */
package com.welvaza.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部视图的 RecyclerView：addHeaderView 加入的视图排在数据项之前（网格里占满整行）。
 * The adapter given to setAdapter is wrapped, so adapter positions count the headers first.
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * Header i gets the type TYPE_HEADER_BASE + i. An inner adapter's view types clash with
     * headers only if they fall in that deeply negative range.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;

    /**
     * The list order is the display order: the header at index i sits at adapter position i.
     */
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Null until an adapter is set, and replaced on every setAdapter call.
     */
    private HeaderAdapter wrapper;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        // Null views and views already in the list are ignored, so each view appears once. A
        // header added after setAdapter triggers a full refresh; one added before is read when the
        // wrapper counts items.
        if (view == null || headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    /** The first header, or null when there is none. */
    public View getHeadersView() {
        return headerViews.isEmpty() ? null : headerViews.get(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        // Detaches the old wrapper's observer, so the previous adapter stops pushing changes into
        // a wrapper that is no longer shown.
        if (wrapper != null) {
            wrapper.inner.unregisterAdapterDataObserver(wrapper.observer);
        }
        // A null adapter clears the wrapper, so later addHeaderView calls notify nothing.
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        // RecyclerView holds only the wrapper, so getAdapter returns the wrapper and not the
        // adapter passed in.
        super.setAdapter(wrapper);
    }

    /** Puts the header views before the wrapped adapter's items and passes data changes on. */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;
        /**
         * The observer is kept so that setAdapter can unregister it later.
         */
        private AdapterDataObserver observer;

        HeaderAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // With 2 headers, a change reported at inner positions 0 to 2 is forwarded as
                    // positions 2 to 4.
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Moves are not mapped one by one; the whole list is refreshed.
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isHeader(int position) {
            // Positions below the header count are headers.
            return position < headerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                // The second header, at position 1, gets TYPE_HEADER_BASE + 1.
                return TYPE_HEADER_BASE + position;
            }
            // With 2 headers, position 5 maps to inner item 3.
            return inner.getItemViewType(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reverses the type encoding. A type from base to base + header count is a header
            // index, and any other type goes to the inner adapter.
            int headerIndex = viewType - TYPE_HEADER_BASE;
            if (headerIndex >= 0 && headerIndex < headerViews.size()) {
                View header = headerViews.get(headerIndex);
                // A view can have only one parent, so a header still attached from an earlier
                // holder is detached before it is reused.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // ViewHolder is abstract, so an empty anonymous subclass is made to wrap the
                // header.
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isHeader(position)) {
                // Headers bind nothing. Only a staggered grid gets its full-span flag here,
                // because GridLayoutManager is handled by the span lookup in
                // onAttachedToRecyclerView.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            // The holder came from the inner adapter, which receives the position with the headers
            // removed.
            inner.onBindViewHolder(holder, position - headerViews.size());
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Forwards the attach first, so the inner adapter's own setup still runs.
            inner.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                // The previous lookup is kept and asked with a position that excludes the headers,
                // so the inner adapter's span sizes still apply. With span count 3, each header
                // gets all 3 columns.
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isHeader(position)) {
                            return grid.getSpanCount();
                        }
                        return old != null ? old.getSpanSize(position - headerViews.size()) : 1;
                    }
                });
            }
        }
    }
}
