/*
 * Lists the ParkingPlace items passed in extra_data1 and marks the one whose placeId matches the
 * current selection in extra_data2. The adapter stores each row's ParkingPlace as the tag of its
 * name view. The click handler reads that tag back and returns the place with result code 6279.
 * The spacer header has no name view, so a tap on it returns nothing and leaves the screen open.
 */
package com.welvaza.pay.moudle.mooncard.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import app.R;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.pay.moudle.mooncard.model.ParkingPlace;

import java.util.ArrayList;
import java.util.List;

public class ChooseParkingActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * This is null when the caller passed no current place, and in that case no row gets a check
	 * mark.
	 */
	private ParkingPlace selectedPlace;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button btn = (Button)findViewById(R.id.LButton);
		btn.setOnClickListener(this);
		ListView listview = (ListView)findViewById(R.id.list);
		listview.setBackgroundResource(R.color.white);
		// 以下这部分用于listview顶部的向屏幕向下延伸
		View head = new View(this);
		AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.x32));
		head.setLayoutParams(p);
		head.setBackgroundResource(R.color.common_bg_new);
		listview.addHeaderView(head);
		btn.setText(R.string.select_parking);
		// 获取传入的车场列表和当前选中的车场
		if (getIntent().getExtras() != null) {
			// The current place is optional; the list itself is what the adapter shows.
			selectedPlace = getIntent().getParcelableExtra("extra_data2");
			ArrayList<ParkingPlace> carNumberInfo = getIntent().getParcelableArrayListExtra("extra_data1");
			ParkingPlaceAdapter adapter =  new ParkingPlaceAdapter( this, carNumberInfo, R.layout.view_multiple_item);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		listview.setOnItemClickListener(this);
	}

    @Override
    protected void initListeners() {

    }

    @Override
	protected int getLayoutId() {
		return R.layout.common_page_with_lv;
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onFailure(IRequest request, IResponse response) {

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * 点击了车场置处理事件 并携带相応的车场信息回调到详细结果界面 并且更新页面显示的信息
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The ParkingPlace is recovered from the tag that convert stored, rather than by looking
		// up the position.
		final View textView = view.findViewById(R.id.name);
		// 顶部边距条目没有车场名称控件
		final ParkingPlace place = textView != null ? (ParkingPlace) textView.getTag() : null;
		if (place != null) {
			Intent intent = new Intent(this, MoonCardDetailActivity.class);
			intent.putExtra("extra_data1", place);
			// MoonCardDetailActivity acts on a place only when the result code is 6279 and the
			// request code is 6278, the code it uses to start this screen.
			setResult(6279, intent);
			finish();
		}
	}

	/**
	 * 车场列表适配器
	 */
	class ParkingPlaceAdapter extends BaseListAdapter<ParkingPlace> {

		public ParkingPlaceAdapter(Context context, List<ParkingPlace> listData, int layoutId) {
			super(context, listData, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, ParkingPlace t) {
			// The tag is set on each bind, so a recycled row always carries the place it currently
			// shows.
			holder.findView(R.id.name).setTag(t);
			holder.setText3(R.id.name, t.placeName);
			final ImageView iv = (ImageView) holder.findView(R.id.checked);
			// 当前车场的置处于选中则现实在面的check图标
			if (selectedPlace != null && selectedPlace.placeId.equals(t.placeId)) {
				iv.setVisibility(View.VISIBLE);
			} else {
				iv.setVisibility(View.GONE);
			}
		}

	}
}
