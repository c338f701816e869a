/*
 * Shows a list of broadcast notices from an AssistanceMessagePresenter and opens a UGC detail
 * screen when a notice is tapped. initContentView binds a PublicServiceAdapter over
 * presenter.getMessages() and sets the left button to close the screen. initListeners asks the
 * presenter to load messages. The view callbacks in createPresenter then either swap the list for
 * the empty view or refresh the adapter. The item click handler is attached in loadData and needs
 * listView to have been assigned in initContentView.
 */
package com.welvaza.view.must.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.mp.must.message.contract.AssistanceMessagePresenterApi;
import com.welvaza.mp.must.message.contract.AssistanceMessageView;
import com.welvaza.mp.must.message.presenter.AssistanceMessagePresenter;
import com.welvaza.view.must.message.adapter.PublicServiceAdapter;

public class BroadCastNoticeActivity extends BaseActivity<AssistanceMessagePresenterApi> implements View.OnClickListener {
	private ListView listView;
	private PublicServiceAdapter adapter;
	
	@Override
	protected int getLayoutId() {
		return LayoutRes.broadcast_list;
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
		listView.setOnItemClickListener(itemClickListener);
	}

    /**
     * 打开所点消息对应的 UGC 详情
     */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
			// The message comes from the tag of the row's content view, not from a lookup by
			// position. A row whose tag is missing or is not a MessageInfo does nothing.
			Object obj = view.findViewById(ResourceIds.public_service_item_content).getTag();
			if(obj != null && obj instanceof MessageInfo){
				MessageInfo messageInfo = (MessageInfo)obj;							
				try {
					Intent intent = new Intent();;
					intent.setAction("com.ganglian.uhome.action.UGC_DETAIL");
					// Both enum values are sent as decimal strings, and the message's objectId
					// picks the item to open.
					intent.putExtra("ugc_type", UGCTypeEnums.HELP.value()+"");
					intent.putExtra("obj_type", BbsBussEnums.QUESTION.value()+"");
					intent.putExtra("obj_id", messageInfo.objectId);					
					// startActivity throws ActivityNotFoundException when no component handles
					// this action, so the catch only prints the trace instead of crashing on the
					// tap.
					startActivity(intent);					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}					
		}
	};

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		
		Button lBtn = (Button) findViewById(ResourceIds.LButton);
		lBtn.setOnClickListener(this);
		lBtn.setText(StringResources.open_broadcast);
		
		adapter = new PublicServiceAdapter(this, presenter.getMessages());
		listView = (ListView) findViewById(ResourceIds.broadcast_list_view);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected AssistanceMessagePresenterApi createPresenter() {
		return new AssistanceMessagePresenter(new AssistanceMessageView(this){

			@Override
			public void showEmpty() {
				// An empty result hides the list and shows the refresh_empty view in its place.
				listView.setVisibility(View.GONE);
				findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
			}

			@Override
			public void showContent() {
				adapter.notifyDataSetChanged();
			}

		});
	}
}
