/*
 * Shows the month-card payment-success screen. The presenter parses the launching intent before
 * from() is read, and for month-card payments the record button gets its own label. The left
 * button returns to the month-card page and closes this screen; the record button opens the
 * month-card history on top of it.
 */
package com.welvaza.view.must.pay.monthcardpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.mp.must.pay.contract.IMonthCardPaySuccessPresenter;
import com.welvaza.mp.must.pay.presenter.MonthCardPaySuccessPresenterImpl;
import com.welvaza.pay.moudle.mooncard.ui.MoonCardHistoryActivity;

/**
 * 月卡缴费成功界面
 */
public class NewPayOkActivity extends BaseActivity<IMonthCardPaySuccessPresenter> implements View.OnClickListener {


	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button left_button = (Button) findViewById(ResourceIds.LButton);
		left_button.setOnClickListener(this);
		Button check_record = (Button) findViewById(ResourceIds.check_record);
		check_record.setOnClickListener(this);
		// The left button shows a success label, but clicking it leads back to the month-card
		// page.
		left_button.setText(StringResources.orders_sucess);
		presenter.parseIntent(getIntent());
		// parseIntent above must come first, or from() has nothing to compare.
		if(PayForModels.MOONCARD.getValue() == presenter.from()){
			check_record.setText(StringResources.look_pay_recoed);
		}
	}

	@Override
	protected int getLayoutId() {
		return LayoutRes.mooncard_pay_ok;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.LButton) {
			openMonthCardPage();
		} else if (id == ResourceIds.check_record) {
			// Opened by explicit class, and this screen stays underneath.
			startActivity(new Intent(this, MoonCardHistoryActivity.class));
		}
	}

	/**
	 * 打开月卡
	 */
	private void openMonthCardPage() {
		try {
			Intent i = new Intent();
			i.setAction("com.ganglian.uhome.action.MOONCARD");
			// CLEAR_TOP with SINGLE_TOP brings an existing month-card screen to the front with the
			// new intent, instead of creating it again.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This screen closes even if starting the month-card page failed.
		this.finish();
	}

	@Override
	protected IMonthCardPaySuccessPresenter createPresenter() {
		// An empty view wrapper, so this presenter has no callbacks into the screen.
		return new MonthCardPaySuccessPresenterImpl(new BaseViewWrapper(this) {
		});
	}

}
