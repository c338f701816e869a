/*
 * Lists the owner's houses from UserDataStore and returns the tapped one to the caller.
 * initContentView binds the title button, which only finishes, and puts a HouseAdapter over
 * houseList on the list view. initListeners fills houseList and passes the house id from the
 * "extra_data1" extra to the adapter. Tapping a row returns that HouseInfo under "extra_data1"
 * with RESULT_OK and finishes.
 */
package com.welvaza.view.services.module.visitor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.module.feature.integral.IdRes;
import app.res3.LayoutRes;
import app.resources.StringRes;
import app.house.adapter.HouseAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import app.userdata.UserDataStore;

import java.util.ArrayList;

/**
 * 房屋选择列表
 * 
 */
public class HouseChoseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/* 房间列表 */
	private ArrayList<HouseInfo> houseList = new ArrayList<HouseInfo>();
	/* 房间列表适配器 */
	private HouseAdapter houseAdapter;
	
	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button title = (Button) this.findViewById(IdRes.LButton);
		title.setText(StringRes.choose_room_number_new);
		title.setOnClickListener(this);
		ListView list = (ListView) this.findViewById(IdRes.list);
		list.setOnItemClickListener(this);
		houseAdapter = new HouseAdapter(this,houseList,LayoutRes.house_chose_item);
		list.setAdapter(houseAdapter);
		houseAdapter.notifyDataSetChanged();
	}

	/**
	 * 读取房间信息
	 * @return void
	 */
	private void loadHouses() {
		// Appends rather than replaces, so running this twice would list every house twice.
		houseList.addAll(UserDataStore.getInstance().getOwnerHouseList());
		//房间列表
		if(houseList != null && houseList.size()>0){
			// The caller's currently chosen house id arrives as a string and may be absent, in
			// which case null is handed to the adapter.
			String houseid = this.getIntent().getStringExtra("extra_data1");
			if(houseAdapter != null){
				houseAdapter.setSelectedHouseId(houseid);
			}
		}else{
			// With no houses the list stays empty and only a tip is shown; the screen stays open.
			this.showToastRes(StringRes.bill_no_house_tips);
		}
	}
	
	/**
	 * 获取布局
	 */
	@Override
	protected int getLayoutId() {
		return LayoutRes.common_page_with_lv;
	}
	
	@Override
	protected void loadData() {
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == IdRes.LButton) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(houseAdapter != null){
			houseAdapter.setSelectedHouseId(String.valueOf(houseList.get(position).houseId));
		}
		Intent intent = new Intent();
		// VisitorAccessActivity reads this back with getSerializableExtra under the same key.
		intent.putExtra("extra_data1", houseList.get(position));
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void initListeners() {
		loadHouses();
	}

}
