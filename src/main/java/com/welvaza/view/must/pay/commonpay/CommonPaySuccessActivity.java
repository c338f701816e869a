/*
 * Shows the payment-success screen and sends the user on from it according to where the payment
 * came from. initContentView has the presenter parse the launching intent, and later calls read
 * presenter.from() and the stored extras. The anonymous CommonPaySuccessView lets the presenter
 * set the tip text and relabel the detail button. The two buttons and the back key each compare
 * from() with PayForModels.SERVICEORDER and BILLS to choose between the main page, the appointment
 * detail and the bill record.
 */
package com.welvaza.view.must.pay.commonpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.mp.must.pay.contract.ICommonPaySuccessPresenter;
import com.welvaza.mp.must.pay.contract.CommonPaySuccessView;
import com.welvaza.mp.must.pay.presenter.CommonPaySuccessPresenterImpl;

/**
 * 支付成功
 *
 */
public class CommonPaySuccessActivity extends BaseActivity<ICommonPaySuccessPresenter> implements View.OnClickListener {

	
	@Override
	protected void loadData() {
		// Both buttons are bound here because initListeners is left empty.
		findViewById(ResourceIds.return_base).setOnClickListener(this);
		findViewById(ResourceIds.return_detail).setOnClickListener(this);
	}

	private void returnByType(){
		// Both known sources lead to the main page; any other from() value makes the button do
		// nothing.
		if(PayForModels.SERVICEORDER.getValue() == presenter.from()){
			openMainPage();
		}else if(PayForModels.BILLS.getValue() == presenter.from()){
			openMainPage();
		}
	}

	private void openBillRecord(){
		try {
			// The target is found by action string; if nothing handles it, the exception is caught
			// and only printed, and this screen stays open.
			Intent i = new Intent("com.ganglian.uhome.action.BILL.RECORD");
			i.putExtra("house_tag",presenter.getHouseInfo());
			i.putExtra("form",presenter.from());
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openDetailByType(){
		// Service-order payments open the appointment detail and bill payments open the bill
		// record; other sources are ignored.
		if(PayForModels.SERVICEORDER.getValue() == presenter.from()){
			openAppointmentDetail();
		}else if(PayForModels.BILLS.getValue() == presenter.from()){
			openBillRecord();
		}
	}

	private void openAppointmentDetail(){
		try {
			Intent l = new Intent(
					"com.ganglian.uhome.action.APPOINTMENT_DETAIL");
			l.putExtra("extra_data1",presenter.getExtraData1());
			l.putExtra("extra_data3",presenter.getExtraData2());
			// CLEAR_TOP reuses an appointment detail screen already in the task and closes the
			// screens above it, instead of stacking a new copy.
			l.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(l);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开首页
	 */
	public void openMainPage(){
		Intent intent = new Intent(
				"com.ganglian.uhome.action.MAIN");
		// With CLEAR_TOP, an existing main screen in the task is brought back and the payment
		// screens above it are closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		// This must run before any click or back press, because they all branch on
		// presenter.from().
		presenter.parseIntent(getIntent());
	}

	@Override
	protected int getLayoutId() {
		return LayoutRes.common_pay_success_activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.return_base) {
			returnByType();
		} else if (id == ResourceIds.return_detail) {
			openDetailByType();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back differs from the return button: service orders go to the appointment detail, not
		// the main page. The press is consumed for every source, so for an unknown source back
		// does nothing and the screen stays.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if(PayForModels.SERVICEORDER.getValue() == presenter.from()){
				openAppointmentDetail();
			}else if(PayForModels.BILLS.getValue() == presenter.from()){
				openMainPage();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected ICommonPaySuccessPresenter createPresenter() {
		// The presenter writes the headline into pay_success_tips, as a string or a resource id,
		// and relabels the return_detail button.
		return new CommonPaySuccessPresenterImpl(new CommonPaySuccessView(this) {
			@Override
			public void showTitle(@NonNull String title) {
				((TextView)CommonPaySuccessActivity.this.findViewById(ResourceIds.pay_success_tips)).setText(title);
			}

			@Override
			public void showTitleRes(@NonNull int title) {
				((TextView)CommonPaySuccessActivity.this.findViewById(ResourceIds.pay_success_tips)).setText(title);
			}

			@Override
			public void showSecondaryTip(int resId) {
				((TextView)CommonPaySuccessActivity.this.findViewById(ResourceIds.return_detail)).setText(resId);
			}
		});
	}

}
