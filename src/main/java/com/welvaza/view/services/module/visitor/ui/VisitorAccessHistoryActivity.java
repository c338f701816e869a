/*
 * Paged list of past visitor grants with pull-down refresh and pull-up load-more. Each pull calls
 * loadPage, and showVisitorHistory stores the returned pageNo and totalPage in the refresh view's
 * tag, clears the items on page 1 and appends the new rows. That tag is the only paging state, and
 * pull-up reads it to decide whether another page exists. Tapping a row opens
 * VisitorAccessDetailActivity with the row's VisitorHistoryItemInfo under "visitor_item".
 */
package com.welvaza.view.services.module.visitor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.house.adapter.VisitorHistoryAdapter;
import app.core.services.view.ColorRes;
import app.task.DrawableRes;
import app.module.feature.integral.IdRes;
import app.res3.LayoutRes;
import app.resources.StringRes;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.services.visitor.contract.VisitorIPresenter;
import com.welvaza.mp.services.visitor.contract.VisitorView;
import com.welvaza.mp.services.visitor.model.VisitorHistoryInfo;
import com.welvaza.mp.services.visitor.model.VisitorHistoryItemInfo;
import com.welvaza.mp.services.visitor.model.VisitorHistoryPageInfo;
import com.welvaza.mp.services.visitor.presenter.VisitorPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客历史记录
 * 
 */
public class VisitorAccessHistoryActivity extends BaseActivity<VisitorIPresenter> implements View.OnClickListener{
	/**历史记录列表*/
	private PullToRefreshListView refreshListView;
	/** 访客权限列表 */
	private List<VisitorHistoryItemInfo> historyItems = new ArrayList<VisitorHistoryItemInfo>();
	/** 访客权限列表适配器 */
	private VisitorHistoryAdapter historyAdapter;
	/** ListView组件 */
	private ListView listView;
	
	/**
	 * 加载指定页的数据
	 * 
	 * @param pageIndex
	 * @return void
	 */
	private void loadPage(int pageIndex) {
		// The page number goes to the presenter as a string through submitVisitorPhone.
		presenter.submitVisitorPhone(String.valueOf(pageIndex));
	}
	/**
	 * 上拉下拉刷新监听器
	 */
	private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 上拉
			Object tag = refreshListView.getTag();
			// Before any page has arrived the tag is null, so a pull-up does nothing, not even
			// closing its indicator.
			if(tag != null ){
				VisitorHistoryPageInfo pageInfo = (VisitorHistoryPageInfo) tag;
				// For example, pageNo 2 of totalPage 3 loads page 3; at pageNo 3 the pull-up
				// indicator is closed with no request.
				if(pageInfo.pageNo < pageInfo.totalPage){
					loadPage(pageInfo.pageNo+1);
				}else{
					refreshListView.finishPullUpRefresh();
				}
			}
		}
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 下拉，刷新

			loadPage(1);
		}
	};
	/**
	 * 滚动列表的监听器
	 * @see AbsListView.OnScrollListener
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};
	/**
	 * 点击条目的监听器
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item comes from the history_name child's tag, not from historyItems by position;
			// a row whose tag is not a VisitorHistoryItemInfo opens nothing.
			View child = view.findViewById(IdRes.history_name);
			Object tag = child.getTag();
			if(tag != null && tag instanceof VisitorHistoryItemInfo){
				VisitorHistoryItemInfo item = (VisitorHistoryItemInfo) tag;
				 Intent i = new Intent(VisitorAccessHistoryActivity.this,VisitorAccessDetailActivity.class);
				 i.putExtra("visitor_item", item);
				 VisitorAccessHistoryActivity.this.startActivity(i);
			}
			
		}
	};
	@Override
	protected int getLayoutId() {
		return LayoutRes.visitor_history;
	}

	@Override
	public void onClick(View view) {
		// Every click closes the screen whatever the view; here only the title button gets this
		// listener.
		switch (view.getId()) {

		default:
			finish();
			break;
		}
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		// The title button is looked up inside the visitor_list_title container.
		Button titleL = (Button) this.findViewById(IdRes.visitor_list_title).findViewById(IdRes.LButton);
		titleL.setText(StringRes.visitor_history);
		titleL.setOnClickListener(this);
		refreshListView = (PullToRefreshListView)findViewById(IdRes.visitor_list);
		// Pull-up loading is on and scroll loading is off, so more pages load only through
		// onPullUpToRefresh.
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setScrollLoadEnabled(false);
		listView = refreshListView.getRefreshableView();
		listView.setCacheColorHint(getResources().getColor(ColorRes.transparent));
		listView.setVerticalScrollBarEnabled(false);
		listView.setSelector(DrawableRes.selector_listview_item);
		
		historyAdapter = new VisitorHistoryAdapter(this, historyItems, LayoutRes.visitor_item);
		listView.setAdapter(historyAdapter);
		listView.setDivider(getResources().getDrawable(DrawableRes.line));
		listView.setOnItemClickListener(itemClickListener);
		historyAdapter.notifyDataSetChanged();
		
		refreshListView.setOnRefreshListener(refreshListener);
		refreshListView.setOnScrollListener(scrollListener);
		refreshListView.startRefreshing(false, 300L);
		
		showLoadingRes(true, StringRes.loading);
	}

	@Override
	protected VisitorIPresenter createPresenter() {
		return new VisitorPresenter(new VisitorView(this){

			@Override
			public void showVisitorHistory(VisitorHistoryInfo visitorHistoryInfo) {
				super.showVisitorHistory(visitorHistoryInfo);
				List<VisitorHistoryItemInfo> infos = visitorHistoryInfo.infos;
				if(refreshListView != null){
					VisitorHistoryPageInfo pageInfo = new VisitorHistoryPageInfo();
					pageInfo.pageNo = visitorHistoryInfo.pageNo;
					pageInfo.totalPage = visitorHistoryInfo.totalPage;
					refreshListView.setTag(pageInfo);
					// Page 1 replaces the list, so pulling down does not duplicate rows. For
					// example, pages 1 and 2 of 10 rows each give 20 items, and pulling down again
					// leaves 10.
					if(1 == visitorHistoryInfo.pageNo){
						historyItems.clear();
					}
					// Both indicators are closed whichever pull started the request.
					refreshListView.finishPullDownRefresh();
					refreshListView.finishPullUpRefresh();
					historyItems.addAll(infos);
					// The empty view replaces the list only when no items are held at all, not
					// when a later page comes back empty.
					if(historyItems.size() == 0){
						refreshListView.setVisibility(View.GONE);
						findViewById(IdRes.refresh_empty).setVisibility(View.VISIBLE);
					}else{
						refreshListView.setVisibility(View.VISIBLE);
						findViewById(IdRes.refresh_empty).setVisibility(View.GONE);
					}
					historyAdapter.notifyDataSetChanged();
				}	
			}

			@Override
			public void showVisitorCount(int tipCode) {
				super.showVisitorCount(tipCode);
				 // tipCode 1 closes both indicators and updates the empty view without touching
				 // historyItems or the paging tag.
				 if(1 == tipCode)
		         {
					 refreshListView.finishPullDownRefresh();
					 refreshListView.finishPullUpRefresh();
					 if(historyItems.size() == 0){
							refreshListView.setVisibility(View.GONE);
							findViewById(IdRes.refresh_empty).setVisibility(View.VISIBLE);
						}else{
							refreshListView.setVisibility(View.VISIBLE);
							findViewById(IdRes.refresh_empty).setVisibility(View.GONE);
						}
		         }
			}
		});
	}
	
}
