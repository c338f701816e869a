/*
 * Shows sellers in a pull-to-refresh list and opens SellerDetailActivity with the tapped seller's
 * sid as "seller_id". Gestures go to presenter.setCategoryId: a pull down passes an empty string,
 * and a pull up passes the cached seller scroll time. The adapter is given presenter.getSellers(),
 * and the view callback ends the pull indicators, toggles refresh_empty and notifies the adapter.
 * PreferredBusinessActivity calls filterByType to reload the list for a new business type.
 */
package com.welvaza.view.business.module.businesscircle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.localstore.RefreshTimeCache;
import app.view.ids.BusinessDrawableRes;
import app.owner.resource.ColorIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;
import app.business.discount.BusinessSellerAdapter;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.mp.business.businesscircle.contract.SellerBusinessListViewCallback;
import com.welvaza.mp.business.businesscircle.contract.SellerBusinessListViewPresenterApi;
import com.welvaza.mp.business.businesscircle.presenter.SellerBusinessListPresenter;

public class SellerBusinessListFragment extends
        BaseFragment<SellerBusinessListViewPresenterApi> implements AdapterView.OnItemClickListener {
    private PullToRefreshListView refreshList;
    private BusinessSellerAdapter adapter;
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override  public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // More is requested only while the paginator's month is above 1. Otherwise the pull-up
            // state is ended right away, so the footer does not stay open.
            if (presenter.getPaginator().month > 1) {
                presenter.setCategoryId(RefreshTimeCache.getInstance().getSellerScrollTime());
            } else {
                refreshList.onPullUpRefreshComplete();
            }
        }
        @Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            presenter.setCategoryId("");
        }
    };
    @Override
    protected void initDatas() {
        super.initDatas();
        // Clearing the seller times first makes the initial refresh start without values from an
        // earlier visit.
        RefreshTimeCache.getInstance().setSellerRefreshTime("");
        RefreshTimeCache.getInstance().setSellerScrollTime("");
        refreshList.doPullRefreshing(true,300);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SellerDetailActivity.class);
        // Position maps straight into presenter.getSellers(), the list handed to the adapter in
        // initViews.
        intent.putExtra("seller_id", String.valueOf(presenter.getSellers().get(position).sid));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.common_refreshlistview;
    }

    public void filterByType(String typeId) {
        // Nothing is reloaded when typeId equals the presenter's keyword, so picking the current
        // type again does nothing. Otherwise the page is loaded for the type, a refresh is started
        // and the adapter is told the data changed.
        if (!presenter.getKeyword().equals(typeId)) {
            presenter.loadPage(typeId);
            refreshList.doPullRefreshing(true, 300);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected SellerBusinessListViewPresenterApi createPresenter() {
        // The overrides touch refreshList and adapter, which initViews sets, so the presenter must
        // not call back before initViews has run.
        return new SellerBusinessListPresenter(new SellerBusinessListViewCallback(this) {
            @Override
            public void hideEmptyView() {
                super.hideEmptyView();
                findView(ViewIds.refresh_empty).setVisibility(View.GONE);
            }

            @Override
            public void onRefreshComplete() {
                super.onRefreshComplete();
                refreshList.onPullDownRefreshComplete();
            }

            @Override
            public void onLoadMoreComplete() {
                super.onLoadMoreComplete();
                refreshList.onPullUpRefreshComplete();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                findView(ViewIds.refresh_empty).setVisibility(View.VISIBLE);
            }

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        refreshList = (PullToRefreshListView) findView(ViewIds.refresh_list);
        refreshList.setPullRefreshEnabled(true);
        refreshList.setPullLoadEnabled(false);
        refreshList.setScrollLoadFooter(false);
        refreshList.setScrollLoadEnabled(true);
        ListView myListView = refreshList.getRefreshableView();
        myListView.setSelector(BusinessDrawableRes.transparent);
        myListView.setDivider(getResources().getDrawable(ColorIds.divider_color_l));
        myListView.setDividerHeight(1);
        myListView.setOnItemClickListener(this);
        myListView.setVerticalScrollBarEnabled(false);
        adapter = new BusinessSellerAdapter(
                getActivity(), presenter.getSellers(), LayoutIds.business_seller_item);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(this);
        onContentViewCreated(myListView);
        // The empty text is set directly on the emptytxt view to the data_null string.
        TextView emptyTextView = (TextView) findView(ViewIds.emptytxt);
        emptyTextView.setText(StringIds.data_null);
        refreshList.setOnRefreshListener(refreshListener);
    }
}
