/*
 * System notification list with a back button. loadMessages makes the presenter call showMessages,
 * which sets a new adapter and shows the empty view when there are no messages. A tap opens the
 * message's list only when its type is set.
 */
package com.welvaza.view.must.message.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.mp.must.message.contract.SystemMessageListPresenterApi;
import com.welvaza.mp.must.message.contract.SystemMessageListView;
import com.welvaza.mp.must.message.presenter.SystemMessageListPresenter;
import com.welvaza.view.must.message.adapter.PublicServiceMessageAdapter;

/**
 * 系统通知消息列表页
 */

public class SystemMessageListActivity extends BaseActivity<SystemMessageListPresenterApi> implements
		View.OnClickListener {

	private ListView listView;
	/**
	 * Null until the first showMessages; the click listener reads it.
	 */
	private PublicServiceMessageAdapter adapter;

	@Override
	protected int getLayoutId() {
		return LayoutRes.common_page_with_lv;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.LButton) {
			finish();
		}
	}

	@Override
	protected void initListeners() {
		presenter.loadMessages();
	}

	@Override
	protected void loadData() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The item is cast from the adapter; null or empty type makes the tap do nothing.
				MessageInfo messageInfo = (MessageInfo) adapter.getItem(position);
				if (!TextUtils.isEmpty(messageInfo.type)) {
					JumpUtils.openMessageList(SystemMessageListActivity.this, messageInfo);
				}

			}
		});
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {

		((Button) findViewById(ResourceIds.LButton)).setText(getString(StringResources.system_message));
		// The title button also closes the page through onClick.
		findViewById(ResourceIds.LButton).setOnClickListener(this);

		listView = (ListView) findViewById(ResourceIds.list);
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(DrawableIds.transparent));

        // Hands the list to the base class once it is configured.
        onContentViewCreated(listView);
	}

	@Override
	protected SystemMessageListPresenterApi createPresenter() {
		return new SystemMessageListPresenter(new SystemMessageListView(this) {
			@Override
			public void showMessages() {
				// A new adapter is created on every call instead of notifying the old one.
				adapter = new PublicServiceMessageAdapter(SystemMessageListActivity.this, presenter.getMessages());
				listView.setAdapter(adapter);
				// The empty view is toggled by hand from the list size; 0 messages shows it.
				if (presenter.getMessages().size() > 0){
					findViewById(ResourceIds.refresh_empty).setVisibility(View.GONE);
				}else{
					findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
