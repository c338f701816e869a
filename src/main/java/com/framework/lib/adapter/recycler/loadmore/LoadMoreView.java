/*
 * Base class for a load-more footer. Callers set one of four status values, and convert then
 * switches the loading, failure and end child views so that at most one is marked visible.
 * Subclasses supply the layout and the three child view ids; an id of 0 means that view is absent.
 */
package com.framework.lib.adapter.recycler.loadmore;

import com.framework.lib.adapter.recycler.BaseViewHolder;

/**
 * 加载更多的底部视图：加载中、失败、没有更多三种状态
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * Starts at STATUS_DEFAULT, which convert treats like any unknown value: all three views get
     * visibleId 0.
     */
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                show(holder, getLoadingViewId());
                break;
            case STATUS_FAIL:
                show(holder, getLoadFailViewId());
                break;
            case STATUS_END:
                // With loadMoreEndGone true, STATUS_END passes 0, so even the end view is not
                // marked visible.
                show(holder, loadMoreEndGone ? 0 : getLoadEndViewId());
                break;
            default:
                show(holder, 0);
                break;
        }
    }

    private void show(BaseViewHolder holder, int visibleId) {
        int[] ids = {getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId()};
        for (int id : ids) {
            // Ids of 0 and ids missing from the holder are skipped, so a subclass may leave out
            // any of the three views. Each remaining view gets setGone with whether it equals
            // visibleId.
            if (id != 0 && holder.getView(id) != null) {
                holder.setGone(id, id == visibleId);
            }
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return loadMoreEndGone;
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
