/*
 * Shows a paged list of orders for query status type "9" inside MyOrdersActivity. onCreateView
 * inflates the shared refresh list layout and builds an OrderListAdapter tied to the host
 * activity's handler. Nothing is fetched until loadFirstPage requests LIST_FINISHED. Pulling up
 * asks for LIST_FINISHED_MORE with the cached scroll time. Both replies return to onFailure: the
 * first page replaces the adapter's groups, and later pages are appended to them.
 */
package com.welvaza.others.module.orders.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.localstore.RefreshTimeCache;
import app.owner.resource.ColorIds;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.orders.adapter.OrderListAdapter;
import app.orders.processor.OrdersProcessor;
import app.orders.request.OrderRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrdersToReceiveFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private View rootView;
    private OrderListAdapter orderAdapter;

    /**
     * The layout is inflated directly in onCreateView rather than through this id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Left empty; fetching starts only from loadFirstPage.
     */
    @Override
    protected void loadData() {
    }

    private void setRefreshListener() {
        // The next page is requested from onRefresh, which onLoadMore calls. moreTime comes
        // from the cache shared by all order tabs. queryStatusType must match the "9" in
        // loadFirstPage.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                Map<String, String> param = new HashMap<String, String>();
                param.put("moreTime", RefreshTimeCache.getInstance().getAllOrdersScrollTime());
                param.put("queryStatusType", "9");
                newCachedRequest(OrdersProcessor.getInstance(), OrderRequest.LIST_FINISHED_MORE, param);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                onRefresh(refreshView);
            }
        });
    }

    /**
     * Only pull-up loading is enabled, so new pages come through onLoadMore. The cast requires the
     * host to be MyOrdersActivity, whose handler the adapter receives.
     */
    private void initListView() {
        listView = (PullToRefreshListView) rootView.findViewById(ResIds.refresh_list);
        listView.setPullRefreshEnabled(false);
        listView.setPullLoadEnabled(true);
        listView.setScrollLoadEnabled(false);
        listView.setBackgroundResource(ColorIds.more_light_gray);
        ListView mListView = listView.getRefreshableView();
        orderAdapter = new OrderListAdapter(getActivity(), ((MyOrdersActivity) getActivity()).handler, 4);
        mListView.setDivider(getResources().getDrawable(DrawableRes2.line));
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setAdapter(orderAdapter);
        View emptyView = rootView.findViewById(ResIds.refresh_empty);
        mListView.setEmptyView(emptyView);
        setRefreshListener();
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        listView.onPullUpRefreshComplete();
        listView.onPullDownRefreshComplete();

        if (response.getResultCode() == 0) {
            int account = request.getActionId();
            if (account == OrderRequest.LIST_FINISHED) {
                List viewGroups = (List) response.getResultData();
                orderAdapter.setOrderGroups(viewGroups);
                orderAdapter.notifyDataSetChanged();
            } else if (account == OrderRequest.LIST_FINISHED_MORE) {
                List tmp = (List) response.getResultData();
                // A later page is appended only when the adapter already holds groups from a first
                // page; otherwise it is dropped.
                if (orderAdapter != null && orderAdapter.getOrderGroups() != null) {
                    List orderGroups = orderAdapter.getOrderGroups();
                    orderGroups.addAll(tmp);
                    orderAdapter.notifyDataSetChanged();
                }
            }
        } else {
            showToast(response.getResultDesc());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.common_refreshlistview, container, false);
        initListView();
        return rootView;
    }


    /**
     * The host must call this to fill the list with its first page.
     */
    public void loadFirstPage() {
        newCachedRequest(OrdersProcessor.getInstance(), OrderRequest.LIST_FINISHED, "9");
    }
}
