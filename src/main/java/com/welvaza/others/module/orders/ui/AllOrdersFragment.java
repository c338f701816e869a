/*
 * Shows every order in a pull-to-refresh list inside the MyOrdersActivity pager and loads it in
 * pages through OrdersProcessor. A refresh sends a LIST_ALL request that replaces the adapter's
 * groups, while pulling up sends a LIST_PLAIN request that appends to them. Both results arrive in
 * onFailure, which applies the data when the result code is 0 and otherwise shows the response
 * text. onResume starts a refresh on every resume.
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

public class AllOrdersFragment extends BaseFragment {
	private View rootView;
	private PullToRefreshListView listView;
	private OrderListAdapter adapter;

	private void setupRefresh() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
				// The paging cursor is read from RefreshTimeCache's all-orders scroll time, and
				// the status filter is sent empty.
				Map paramsMap = new HashMap();
				paramsMap.put("moreTime", RefreshTimeCache.getInstance().getAllOrdersScrollTime());
				paramsMap.put("queryStatusType", "");
				createRequest(OrdersProcessor.getInstance(), OrderRequest.LIST_PLAIN, paramsMap);
			}

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadFirstPage();
			}
		});
	}

	private void initViews() {
		listView = (PullToRefreshListView) rootView.findViewById(ResIds.refresh_list);
		listView.setPullLoadEnabled(true);
		listView.setScrollLoadEnabled(false);
		listView.setBackgroundResource(ColorIds.more_light_gray);

		ListView list = listView.getRefreshableView();
		// Casting the host to MyOrdersActivity requires this fragment to live in that activity,
		// whose public handler is given to the adapter so it can post loading and reload messages
		// back.
		adapter = new OrderListAdapter(getActivity(), ((MyOrdersActivity) getActivity()).handler, 1);
		list.setDivider(getResources().getDrawable(DrawableRes2.line));
		list.setVerticalScrollBarEnabled(false);
		list.setAdapter(adapter);

		setupRefresh();
	}

	@Override
	public void onSuccess2(IRequest request, IResponse response) {
		super.onSuccess2(request, response);
		// The empty view is attached only once a response has arrived, so no empty placeholder
		// shows before the first request completes; the null check keeps later responses from
		// attaching it again.
		if (listView.getRefreshableView().getEmptyView() == null) {
			listView.getRefreshableView().setEmptyView(rootView.findViewById(ResIds.refresh_empty));
		}
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		if (listView.getRefreshableView().getEmptyView() == null) {
			listView.getRefreshableView().setEmptyView(rootView.findViewById(ResIds.refresh_empty));
		}
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
		// Result code 0 marks data to apply: LIST_ALL replaces the groups, LIST_PLAIN appends to
		// the existing list, and a null result leaves the list unchanged.
		if (response.getResultCode() == 0) {
			int actionId = request.getActionId();
			if (actionId == OrderRequest.LIST_ALL) {
				@SuppressWarnings("unchecked")
				List groups = (List) response.getResultData();
				if (groups != null) {
					adapter.setOrderGroups(groups);
					adapter.notifyDataSetChanged();
				}
			} else if (actionId == OrderRequest.LIST_PLAIN) {
				@SuppressWarnings("unchecked")
				List response_groups = (List) response.getResultData();
				// Appending needs an existing group list, so a page that arrives before any first
				// page has loaded is dropped.
				if (adapter != null && adapter.getOrderGroups() != null && response_groups != null) {
					adapter.getOrderGroups().addAll(response_groups);
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			showToast(response.getResultDesc());
		}
	}

	public void loadFirstPage() {
		createRequest(OrdersProcessor.getInstance(), OrderRequest.LIST_ALL, "");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes.common_refreshlistview, container, false);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		listView.startRefreshing(false, 300L);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}
}
