/*
 * Shows one sent express item. Its id comes in the "extra_data1" extra, the presenter is called
 * with it through modifyExpress, and showUpdatedExpress stores the returned record and fills the
 * views. When the record has no express company, the order number and company rows and their
 * divider lines are hidden instead of filled. Only the left button is given the click listener,
 * and any click closes the screen.
 */
package com.welvaza.view.services.module.express.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res5.IdRes2;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.mp.services.express.contract.ExpressIPresenter;
import com.welvaza.mp.services.express.contract.ExpressView;
import com.welvaza.mp.services.express.model.ExpressInfo;
import com.welvaza.mp.services.express.presenter.ExpressPresenter;

public class ExpressSendDetailActivity extends BaseActivity<ExpressIPresenter> implements View.OnClickListener {
	private TextView statusText;
	private TextView senderText;

	private TextView orderNumberText;
	private TextView companyText;
	private TextView receiverText;

	private TextView timeText;

	/**
	 * Holds only the id until showUpdatedExpress replaces it with the returned record.
	 */
	private ExpressInfo expressInfo;

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		expressInfo = new ExpressInfo();
		expressInfo.id = bundle.getInt("extra_data1");

		Button btnLeft = (Button) findViewById(IdRes2.LButton);
		statusText = (TextView) findViewById(IdRes2.status);
		orderNumberText = (TextView) findViewById(IdRes2.orderNumber);
		companyText = (TextView) findViewById(IdRes2.companyName);
		receiverText = (TextView) findViewById(IdRes2.receiverName);
		senderText = (TextView) findViewById(IdRes2.senderName);
		timeText = (TextView) findViewById(IdRes2.time);

		btnLeft.setText(StringRes2.detail);
		btnLeft.setOnClickListener(this);

		showLoadingRes(true, StringRes2.loading);
		// This call is what loads the record. The result comes back through showUpdatedExpress,
		// which calls updateViews.
		presenter.modifyExpress(expressInfo.id);
	}

	private void updateViews() {
		statusText.setText(expressInfo.status);
		// Whether the company is empty decides both rows. With a company set, the order number row
		// stays visible even when the number itself is empty.
		if (TextUtils.isEmpty(expressInfo.expressCompany)) {
			findViewById(IdRes2.orderNumber_layout).setVisibility(View.GONE);
			findViewById(IdRes2.orderNumber_line).setVisibility(View.GONE);
			findViewById(IdRes2.companyName_layout).setVisibility(View.GONE);
			findViewById(IdRes2.companyName_line).setVisibility(View.GONE);
		} else {
			companyText.setText(expressInfo.expressCompany);
			orderNumberText.setText(expressInfo.expressNumber);
		}

		receiverText.setText(expressInfo.receiver);
		senderText.setText(expressInfo.sender);
		timeText.setText(DateUtils2.firstSixteenChars(expressInfo.issueTime));
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.express_send_detail;
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected ExpressIPresenter createPresenter() {
		return new ExpressPresenter(new ExpressView(this) {
			@Override
			public void showUpdatedExpress(ExpressInfo expressInfo) {
				super.showUpdatedExpress(expressInfo);
				// The outer class name is needed because the parameter shadows the field. A plain
				// assignment would only reassign the parameter, and updateViews would still show
				// the placeholder.
				ExpressSendDetailActivity.this.expressInfo = expressInfo;
				updateViews();
			}
		});
	}
}
