/*
 * Lists received express items in a pull-to-refresh list. Tapping an item opens
 * ExpressReceiveDetailActivity with that item's id. initViews sets up the list and adapter and
 * requests the first list, then wires pull-up to load the next page and starts an automatic
 * refresh. Presenter results return through the ExpressView overrides. These replace the list
 * data, stop the refresh indicators, attach the empty view, and in some cases request a reload or
 * a removal.
 */
package com.welvaza.view.services.module.express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.owner.resource.ColorIds;
import app.res5.DrawableRes2;
import app.res5.IdRes2;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;
import app.express.adapter.ExpressListAdapter;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.common.SelectableItem;
import com.welvaza.mp.services.express.contract.ExpressIPresenter;
import com.welvaza.mp.services.express.contract.ExpressView;
import com.welvaza.mp.services.express.model.ExpressInfo;
import com.welvaza.mp.services.express.presenter.ExpressPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExpressReceiveListFragment extends BaseFragment<ExpressIPresenter> implements AdapterView.OnItemClickListener {

	private PullToRefreshListView refreshList;
	private ListView listView;
	private ExpressListAdapter adapter;
	/**
	 * Backs item clicks. showExpressList replaces it with the presenter's list and hands that same
	 * list to the adapter, so click positions line up with the rows shown.
	 */
	private List<ExpressInfo> expressInfos;

	@Override
	protected void loadData() {

	}

	private void initRefresh() {
		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks the presenter for the next page. The results arrive in
				// showPaginator and showExpressList.
				presenter.loadExpressPage();
			}
		});

		refreshList.autoRefresh(true, 300L);
	}

	public void initListView() {
		expressInfos = new ArrayList<ExpressInfo>();
		refreshList = (PullToRefreshListView) findView(IdRes2.refresh_list);
		// More items load by pulling up, not by scrolling to the end.
		refreshList.setPullLoadEnabled(true);
		refreshList.setScrollLoadEnabled(false);

		listView = refreshList.getRefreshableView();
		listView.setSelector(DrawableRes2.transparent);
		listView.setDivider(getResources().getDrawable(ColorIds.divider_color_l));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(this);
		listView.setVerticalScrollBarEnabled(false);
		adapter = new ExpressListAdapter(getActivity(), expressInfos, 1);
		listView.setAdapter(adapter);

		createLoadingDialogRes(true, StringRes2.loading);
		presenter.loadExpressList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ExpressReceiveDetailActivity.class);

		// The tapped position indexes expressInfos directly, which relies on it holding the same
		// list the adapter displays.
		intent.putExtra("extra_data1", expressInfos.get(position).id);
		startActivity(intent);
	}

	@Override
	protected void initViews(Bundle view) {
		super.initViews(view);
		// initListView must run before initRefresh, because initRefresh uses refreshList, which is
		// assigned in initListView.
		initListView();
		initRefresh();
	}

	@Override
	protected ExpressIPresenter createPresenter() {
		return new ExpressPresenter(new ExpressView(this) {
			@Override
			public void showExpressList(List<ExpressInfo> expresses) {
				super.showExpressList(expresses);
				expressInfos = expresses;
				adapter.setExpresses(expressInfos);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showPaginator(SelectableItem item) {
				super.showPaginator(item);
				// The empty view is attached only after the first response, so the empty
				// placeholder does not appear before any data arrives.
				if (listView.getEmptyView() == null) {
					listView.setEmptyView(findView(IdRes2.refresh_empty));
				}

				refreshList.finishLoadMore();
				// A non-null value asks the presenter to remove those items. Otherwise, if the
				// item is selected, the whole list is reloaded. If neither holds, nothing more
				// happens.
				if(item.value != null){
					presenter.removeExpresses(item.value);
				} else if(item.selected){
					presenter.loadExpressList();
				}
			}

			@Override
			public void showExpress(Object value) {
				super.showExpress(value);
				// The value must be an Integer or the cast throws. A status of 0 triggers a full
				// reload.
				int status = (Integer) value;
				if (status == 0) {
					presenter.loadExpressList();
				}
			}

			@Override
			public void showStatus(int status) {
				super.showStatus(status);
				refreshList.finishRefresh();
				refreshList.finishLoadMore();
				if (listView.getEmptyView() == null) {
					listView.setEmptyView(findView(IdRes2.refresh_empty));
				}
				// Status 1 clears the adapter's items. Any other status only stops the indicators
				// and attaches the empty view.
				if (status == 1) {
					adapter.setExpresses(null);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.common_refreshlistview;
	}
}
