package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * Screen side of the discount list: the presenter's calls hand on to the hooks the fragment overrides.
 */
public class DiscountBusinessListViewCallback extends DiscountBusinessListView {

    public DiscountBusinessListViewCallback(@NonNull BaseView baseView) {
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
