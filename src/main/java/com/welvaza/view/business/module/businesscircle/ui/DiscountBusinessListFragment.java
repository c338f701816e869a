/*
 * Shows discounts in a pull-to-refresh list and opens DiscountDetailActivity for a tapped row. The
 * adapter is given the list from presenter.getDiscounts(), and the presenter's view callback
 * notifies it, ends the pull indicators and toggles the refresh_empty view. A pull down asks the
 * presenter for data with an empty string, and a pull up asks with the cached discount scroll
 * time. PreferredBusinessActivity calls filterByType to reload the list for another business type.
 */
package com.welvaza.view.business.module.businesscircle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.localstore.RefreshTimeCache;
import app.view.ids.BusinessDrawableRes;
import app.owner.resource.ColorIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;
import app.business.discount.BusinessDiscountAdapter;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.mp.business.businesscircle.contract.DiscountBusinessListViewCallback;
import com.welvaza.mp.business.businesscircle.contract.DiscountBusinessListViewPresenterApi;
import com.welvaza.mp.business.businesscircle.presenter.DiscountBusinessListPresenter;

public class DiscountBusinessListFragment extends
        BaseFragment<DiscountBusinessListViewPresenterApi> implements AdapterView.OnItemClickListener {
    private PullToRefreshListView refreshList;
    private BusinessDiscountAdapter adapter;
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // More is loaded only while the paginator's month is above 1. At 1 or below no request
            // is sent, and the pull-up state is ended at once so the footer does not stay
            // spinning.
            if (presenter.getPaginator().month > 1) {
                presenter.loadDiscounts(RefreshTimeCache.getInstance().getDiscountScrollTime());
            } else {
                refreshList.onPullUpRefreshComplete();
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // An empty string asks for a fresh load, unlike the pull-up path, which passes the
            // cached scroll time.
            presenter.loadDiscounts("");
        }
    };
    @Override
    protected void initDatas() {
        super.initDatas();
        // Both cached times are cleared before the first refresh starts, so this list does not
        // begin from values left by an earlier visit.
        RefreshTimeCache.getInstance().setDiscountRefreshTime("");
        RefreshTimeCache.getInstance().setDiscountScrollTime("");
        refreshList.doPullRefreshing(true, 300);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DiscountDetailActivity.class);
        // Position indexes presenter.getDiscounts(), the list handed to the adapter in initViews.
        // The sid goes out as the "discount_id" extra that DiscountDetailActivity reads.
        intent.putExtra("discount_id", String.valueOf(presenter.getDiscounts().get(position).sid));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.common_refreshlistview;
    }

    public void filterByType(String typeId) {
        // Choosing the type already held as the keyword does nothing, so reselecting the current
        // type sends no request.
        if (!presenter.getKeyword().equals(typeId)) {
            presenter.loadPage(typeId);
            refreshList.doPullRefreshing(true, 300);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected DiscountBusinessListViewPresenterApi createPresenter() {
        // Each override calls super first and then updates this fragment's views. They use
        // refreshList and adapter, so no callback may arrive before initViews has set them.
        return new DiscountBusinessListPresenter(new DiscountBusinessListViewCallback(this) {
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
        // The adapter is built from presenter.getDiscounts(), so the presenter must already exist
        // when initViews runs.
        adapter = new BusinessDiscountAdapter(
                getActivity(), presenter.getDiscounts(), LayoutIds.business_seller_item);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(this);
        onContentViewCreated(myListView);
        showEmptyPage(0, StringIds.data_null);
        refreshList.setOnRefreshListener(refreshListener);
    }
}
