/*
 * Lists the plate numbers passed in as the string list extra_data1 and returns the tapped one to
 * its caller. The result uses RESULT_OK with the plate in extra_data1. A blank header view sits
 * above the rows, so every list position is one higher than the index into carNumbers. When no
 * list is passed, no adapter is set and the empty view is shown.
 */
package com.welvaza.pay.moudle.mooncard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import app.R;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;

import java.util.ArrayList;

public class ChooseCarNumberActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	ArrayList<String> carNumbers;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button btn = (Button) findViewById(R.id.LButton);
        btn.setOnClickListener(this);
		ListView listview = (ListView) findViewById(R.id.list);
		listview.setBackgroundResource(R.color.white);
		// 以下这部分用于listview顶部的向屏幕向下延伸
		View head = new View(this);
		AbsListView.LayoutParams p = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.x32));
		head.setLayoutParams(p);
		head.setBackgroundResource(R.color.common_bg_new);
		listview.addHeaderView(head);
		btn.setText(R.string.mooncard_number_choose);
		// 获取传入的车牌号码
		if (getIntent().getExtras() != null) {
			carNumbers = getIntent().getExtras().getStringArrayList(
					"extra_data1");
			if (carNumbers != null) {
				listview.setAdapter(new ArrayAdapter<String>(this,
						R.layout.view_expand_tab_item, R.id.txt_item,
						carNumbers));
			}
		}
		listview.setEmptyView(findViewById(R.id.list_empty));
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 第一个条目是listview的顶部边距
		if (position > 0) {
			Intent intent = new Intent(this, MoonCardMainActivity.class);
			intent.putExtra("extra_data1", carNumbers.get(position - 1));
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
