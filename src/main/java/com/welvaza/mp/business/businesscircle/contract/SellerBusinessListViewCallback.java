package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * Screen side of the seller list: the presenter's calls hand on to the hooks the fragment overrides.
 */
public class SellerBusinessListViewCallback extends SellerBusinessListView {

    public SellerBusinessListViewCallback(@NonNull BaseView baseView) {
        super(baseView);
    }

    @Override
    public void refresh() {
        onDataChanged();
    }

    @Override
    public void finishRefresh() {
        onRefreshComplete();
    }

    @Override
    public void finishLoadMore() {
        onLoadMoreComplete();
    }

    @Override
    public void showContent() {
        hideEmptyView();
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    /** The list data changed: redraw it. */
    public void onDataChanged() {
    }

    /** The pull-down refresh ended. */
    public void onRefreshComplete() {
    }

    /** The load-more ended. */
    public void onLoadMoreComplete() {
    }

    public void showEmptyView() {
    }

    public void hideEmptyView() {
    }
}
