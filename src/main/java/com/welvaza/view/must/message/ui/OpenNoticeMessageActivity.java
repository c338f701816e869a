/*
 * Lists notice messages from a ShoppingMessagePresenter in a pull-to-refresh list with every pull
 * mode switched off. The adapter is built once over the presenter's list and only notified when
 * onMessagesChanged fires. Tapping a row opens that message's list, rapid repeat taps are ignored,
 * and the title button closes the page.
 */
package com.welvaza.view.must.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.mp.must.message.contract.ShoppingMessagePresenterApi;
import com.welvaza.mp.must.message.contract.ShoppingMessageView;
import com.welvaza.mp.must.message.presenter.ShoppingMessagePresenter;
import com.welvaza.view.must.message.adapter.ShoppingMessageAdapter;

public class OpenNoticeMessageActivity extends BaseActivity<ShoppingMessagePresenterApi> implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Used only as a list container; no refresh is triggered from it.
	 */
	private PullToRefreshListView refreshList;

	private ShoppingMessageAdapter adapter;
	
	@Override
	protected int getLayoutId() {
		return LayoutRes.common_page_with_refreshlv;
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		
		Button titleView = (Button)findViewById(ResourceIds.LButton);
		titleView.setText(getResources().getString(StringResources.open_notice_group_name));
		View emptyView = findViewById(ResourceIds.refresh_empty);

		refreshList = (PullToRefreshListView) findViewById(ResourceIds.refresh_list);
		refreshList.setScrollLoadEnabled(false);
		refreshList.setPullLoadEnabled(false);
		refreshList.setPullRefreshEnabled(false);

		ListView listView = refreshList.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(getResources().getColor(
				ColorRes2.transparent));
		// ListView shows emptyView by itself whenever the adapter has no items.
		listView.setEmptyView(emptyView);
		listView.setSelector(ColorRes2.transparent);

		// Needs presenter to be set already, since its list is handed to the adapter here.
		adapter = new ShoppingMessageAdapter(this, presenter.getMessages(), LayoutRes.message_shopping_item);
		listView.setAdapter(adapter);
		titleView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		// Results arrive only through onMessagesChanged, which refreshes the adapter built in
		// initContentView.
		presenter.loadMessages();
	}


    @Override
	protected ShoppingMessagePresenterApi createPresenter() {
		return new ShoppingMessagePresenter(new ShoppingMessageView(this) {
			@Override
			public void onMessagesChanged() {
				// Notifies only; the adapter keeps the list it was given at creation.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.LButton) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap too soon after the last one is dropped, so only one message screen opens.
		if(ClickThrottle.isRapidClick())return;
		MessageInfo item =adapter.getItem(position);
		JumpUtils.openMessageList(this, item);
	}
}
