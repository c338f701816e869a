/*
 * Shows an order-category menu and sends each tapped button to a screen: back closes this
 * activity, one button opens the home-service order list, and the other opens MyOrdersActivity.
 * onCreate registers this activity as the one click listener for all three buttons, so onClick
 * tells them apart by view id.
 */
package com.welvaza.others.module.orders.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderListActivity;

public class AllOrdersActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected int getLayoutId() {
		return LayoutRes.order_all;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResIds.LButton) {
			this.finish();
		} else if (id == ResIds.btn_home_service_order) {
			Intent intent = new Intent(this, HomeServiceOrderListActivity.class);
			this.startActivity(intent);
		} else if (id == ResIds.btn_groupbuy_order) {
			Intent intent = new Intent(this, MyOrdersActivity.class);
			this.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button btnLeft = (Button) findViewById(ResIds.LButton);
		// An empty or null inherited title falls back to the all-orders string.
		btnLeft.setText(TextUtils.isEmpty(title) ? getResources().getString(ResString.all_order) : title);
		findViewById(ResIds.LButton).setOnClickListener(this);
		findViewById(ResIds.btn_home_service_order).setOnClickListener(this);
		findViewById(ResIds.btn_groupbuy_order).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		findViewById(ResIds.groupbuy_dotImage);
	}

}
