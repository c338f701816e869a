/*
 * Shows a simple payment-success page with no presenter and three buttons. Back closes the page.
 * The check_bill button forwards all extras of the launching intent to the order-detail action, so
 * that screen gets whatever this one was started with. The continue_buy button opens the group-buy
 * action with no extras.
 */
package com.welvaza.view.must.pay.oderspay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.BaseActivity;

/**
 * 支付成功页面
 * 
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		TextView title = (TextView) findViewById(ResourceIds.title);
		Button back = (Button) findViewById(ResourceIds.LButton);
		Button check_bill = (Button) findViewById(ResourceIds.check_bill);
		Button continue_buy = (Button) findViewById(ResourceIds.continue_buy);
		title.setText(StringResources.pay_success);
		back.setOnClickListener(this);
		check_bill.setOnClickListener(this);
		continue_buy.setOnClickListener(this);

	}

	@Override
	protected int getLayoutId() {
		return LayoutRes.pay_result;
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == ResourceIds.LButton) {
			finish();
		} else if (id == ResourceIds.check_bill) {
			try {
				Intent intent = new Intent();
				intent.setAction("com.ganglian.uhome.action.COMMUNITYBUSS_ORDERS_DETAIL");

				// With no extras, nothing is started and the click does nothing.
				if (getIntent().getExtras() != null) {
					intent.putExtras(getIntent().getExtras());
					startActivity(intent);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (id == ResourceIds.continue_buy) {
			// A missing handler for the action is caught and only printed, so the page stays open.
			try {
				Intent intent = new Intent();
				intent.setAction("com.ganglian.uhome.action.GROUP_BUY");
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
