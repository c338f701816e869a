/*
 * Wraps a ListView in the refresh container and uses the list's own scroll callbacks to start a
 * load-more when scrolling stops or flings with the last rows visible. A hasMoreData flag stops
 * automatic loads and switches the footer to a no-more-data state. scrollLoadFooter decides
 * whether the footer is shown during loads. Scroll events are passed on to an optional outside
 * listener after this class handles them.
 */
package com.framework.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 可下拉刷新、滚动到底自动加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    /**
     * Assigned in createRefreshableView during the superclass constructor. It has no initializer,
     * so it is not reset when this class's field initializers run; an initializer such as = null
     * would overwrite it.
     */
    private ListView mListView;
    private AbsListView.OnScrollListener mScrollListener;
    private boolean hasMoreData = true;
    private boolean scrollLoadFooter = true;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        mListView = new ListView(context);
        // The list's scroll listener is this view; outside code registers through this class's
        // setOnScrollListener to receive forwarded events.
        mListView.setOnScrollListener(this);
        return mListView;
    }

    /**
     * 是否还有更多数据；没有时底部显示“没有更多”，不再自动加载
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // The footer is visible only when no more data remains and scrollLoadFooter is on.
        // setHasMoreData(false) with the default flag shows it in NO_MORE_DATA, while true hides
        // it in RESET.
        getFooterLoadingLayout().show(!hasMoreData && scrollLoadFooter);
        getFooterLoadingLayout().setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
    }

    /**
     * 加载更多结束且没有更多数据
     */
    public void onLoadMoreEnd() {
        // Order matters: completing first resets and hides the footer, then setHasMoreData(false)
        // shows it again in the no-more-data state. The reverse order would let the completion
        // hide it.
        onPullUpRefreshComplete();
        setHasMoreData(false);
    }

    public void showNoMoreData() {
        onLoadMoreEnd();
    }

    /**
     * 结束加载更多并恢复为还有更多数据
     */
    public void resetLoadState() {
        // Completes the load and leaves the footer hidden in RESET, so scroll loads can start
        // again.
        onPullUpRefreshComplete();
        setHasMoreData(true);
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

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // The footer is hidden again when scrollLoadFooter is off, but the pull-up state stays
        // REFRESHING and the listener has already been called.
        if (!scrollLoadFooter) {
            getFooterLoadingLayout().show(false);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isLastItemVisible();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only when scroll or pull loading is enabled, more data remains, the scroll
        // is idle or flinging, the last row is visible and no load is running. With both enable
        // flags false, as the constructor and field default leave them, nothing loads.
        if ((isScrollLoadEnabled() || isPullLoadEnabled()) && hasMoreData
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullUp() && !isPullLoading()) {
            startLoading();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private boolean isFirstItemVisible() {
        Adapter adapter = mListView.getAdapter();
        // An empty list, or one with no adapter, counts as ready at both ends.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // With no children the top counts as 0. The list is at the top only at position 0 with the
        // first child not scrolled up: a top of -20 returns false.
        int mostTop = mListView.getChildCount() > 0 ? mListView.getChildAt(0).getTop() : 0;
        return mListView.getFirstVisiblePosition() == 0 && mostTop >= 0;
    }

    private boolean isLastItemVisible() {
        Adapter adapter = mListView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Accepts the last or second-to-last position: with 10 items, lastItemPosition is 9, and
        // positions 8 or 9 pass. The child index is clamped to the last child, and that child's
        // bottom must not pass the list's bottom.
        int lastItemPosition = adapter.getCount() - 1;
        int lastVisiblePosition = mListView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            int childIndex = lastVisiblePosition - mListView.getFirstVisiblePosition();
            int index = Math.min(childIndex, mListView.getChildCount() - 1);
            View lastVisibleChild = mListView.getChildAt(index);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= mListView.getBottom();
            }
        }
        return false;
    }
}
