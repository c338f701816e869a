/*
 * Hosts a CustomRecyclerView with a vertical LinearLayoutManager inside PullToRefreshBase and
 * tells the base when the list is at its top or bottom. Pull-up loading starts disabled. Loading
 * more is started by the list's own scroll listener: when scrolling settles at the bottom, scroll
 * or pull loading is enabled, and no load is already running. A caller's scroll listener is
 * forwarded after that check. Callers end each phase with finishRefresh or finishLoadMore.
 */
package com.welvaza.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.framework.view.refresh.PullToRefreshBase;

/**
 * 可下拉刷新、滚动到底自动加载的 RecyclerView（内部为支持头部视图的 CustomRecyclerView）
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<CustomRecyclerView> {
    /**
     * Assigned in createRefreshableView; both readiness checks dereference it, so they depend on
     * that method having run.
     */
    private CustomRecyclerView mRecyclerView;
    /**
     * Only one caller listener is kept; setOnScrollListener replaces it, and null stops
     * forwarding.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * When false, startLoading still runs the load but hides the footer right after the base call.
     */
    private boolean scrollLoadFooter = true;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With pull-up dragging off, loading more comes only from the idle-scroll check in
        // createRefreshableView, and only if scroll loading is enabled.
        setPullLoadEnabled(false);
    }

    @Override
    protected CustomRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        mRecyclerView = new CustomRecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The isPullLoading guard stops a second startLoading when the list settles at the
                // bottom again while a load is still running.
                if ((isScrollLoadEnabled() || isPullLoadEnabled()) && newState == RecyclerView.SCROLL_STATE_IDLE
                        && isReadyForPullUp() && !isPullLoading()) {
                    startLoading();
                }
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mScrollListener != null) {
                    mScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        return mRecyclerView;
    }

    /**
     * 监听器按列表类型写成 OnRefreshListener&lt;ListView&gt; / &lt;GridView&gt; 的调用方也可直接传入
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        // Only the accepted type is widened to the raw listener; the behaviour is the base
        // class's.
        super.setOnRefreshListener(refreshListener);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 滚动加载时是否显示底部
     */
    public void setScrollLoadFooter(boolean show) {
        scrollLoadFooter = show;
        if (!show) {
            getFooterLoadingLayout().show(false);
        }
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // The footer is hidden after super.startLoading(), so the load itself is unaffected.
        if (!scrollLoadFooter) {
            getFooterLoadingLayout().show(false);
        }
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefresh() {
        onPullDownRefreshComplete();
    }

    /**
     * 结束加载更多
     */
    public void finishLoadMore() {
        onPullUpRefreshComplete();
    }

    @Override
    protected boolean isReadyForPullDown() {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        // An empty or adapter-less list counts as being at the top, so pull-down refresh still
        // works on an empty screen.
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        return !mRecyclerView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        // In a vertical LinearLayoutManager, the last attached child is the lowest row that is
        // laid out.
        View last = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
        // ViewGroup.getChildAt returns null for index -1, which happens before any row is laid
        // out.
        if (last == null) {
            return true;
        }
        // Both parts must hold. With 20 items, the last child must be at position 19 and the list
        // must be unable to scroll further down, so that row's bottom is fully shown.
        return mRecyclerView.getChildAdapterPosition(last) >= adapter.getItemCount() - 1
                && !mRecyclerView.canScrollVertically(1);
    }
}
