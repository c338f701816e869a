/*
 * View wrapper for a paged record list: showEmpty, showList, finishRefresh and finishLoadMore each
 * forward to a hook of their own that does nothing unless the screen overrides it, while showToast
 * goes to the inherited showToast5.
 */
package com.welvaza.mp.activities.record.task.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class TaskWinningRecordListView extends BaseViewWrapper {

    public TaskWinningRecordListView(@NonNull BaseView view) {
        super(view);
    }


    public void showEmpty() {
        showEmptyView();
    }

    public void showList() {
        showListView();
    }

    public void finishRefresh() {
        onRefreshComplete();
    }

    public void finishLoadMore() {
        onLoadMoreComplete();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    // Screen hooks, empty unless the screen overrides them.

    public void onRefreshComplete() {
    }

    public void onLoadMoreComplete() {
    }

    public void showEmptyView() {
    }

    public void showListView() {
    }
}
