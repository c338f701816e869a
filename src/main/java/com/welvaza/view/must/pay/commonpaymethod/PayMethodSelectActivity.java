/*
 * Lists the available payment methods, lets the user pick one and opens the matching success
 * screen. initContentView builds the list and its adapter from the presenter's method list, shows
 * the empty page, then calls presenter.init() to load. The presenter reports back through the
 * anonymous PayMethodView: showPayMethods refreshes the adapter, showEmptyView and hideEmptyView
 * toggle the empty page, and showPayResult starts the success screen for the payment type. A
 * tapped row is handed to the presenter by index.
 */
package com.welvaza.view.must.pay.commonpaymethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import pay.method.adapter.PaymentMethodAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.pay.BillPayFeeVoV2;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.baselib.mp.pay.model.PaymentMethodInfo;
import com.welvaza.mp.must.pay.contract.IPayMethodPresenter;
import com.welvaza.mp.must.pay.contract.PayMethodView;
import com.welvaza.mp.must.pay.presenter.PayMethodPresenterImpl;

import java.util.List;

/**
 * 支付方式选择界面
 * 
 */
public class PayMethodSelectActivity extends BaseActivity<IPayMethodPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * The empty page is shown or hidden only by the presenter's callbacks.
	 */
	private View emptyView;

	/**
	 * Refreshed through notifyDataSetChanged when the presenter calls showPayMethods.
	 */
	private BaseAdapter adapter;


	@Override
	protected int getLayoutId() {
		return LayoutRes.common_page_with_lv;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The title button doubles as the back button.
		if (id == ResourceIds.LButton) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<PaymentMethodInfo> methods = ((IPayMethodPresenter)presenter).getPaymentMethods();
		// A click is passed on only if the index is inside the current list. For example, with 3
		// methods, position 3 is ignored, and so is any click while the list is null.
		if(methods != null && methods.size() > position){
			presenter.selectPayMethod(position);
		}

	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		findViewById(ResourceIds.bg).setBackgroundResource(ColorRes2.common_bg);
		showLoadingDialog(true, (CharSequence) getResources().getString(StringResources.loading));

		/**************************** 初始化标题栏 ******************************/
		Button title = (Button) findViewById(ResourceIds.LButton);
		title.setText(StringResources.pay_method);
		title.setOnClickListener(this);

		emptyView = findViewById(ResourceIds.refresh_empty);
		// The empty page is prepared before loading starts, and the presenter decides when it is
		// visible.
		showEmptyPage(DrawableIds.unhappy_image, StringResources.empty_paymethod_msg);

		ListView listView = (ListView) findViewById(ResourceIds.list);
		listView.setDivider(this.getResources().getDrawable(DrawableIds.line));
		listView.setOnItemClickListener(this);
		// The adapter exists before presenter.init() runs, so the showPayMethods callback can
		// refresh it.
		adapter = new PaymentMethodAdapter(this, ((IPayMethodPresenter)presenter).getPaymentMethods());
		listView.setAdapter(adapter);


		displayLoadingDialog();
		presenter.init();


	}

	@Override
	protected IPayMethodPresenter createPresenter() {
		return new PayMethodPresenterImpl(new PayMethodView(this) {
			@Override
			public void showPayMethods() {
				adapter.notifyDataSetChanged();

			}

			@Override
			public void showPayResult(int type, Object model) {


				try {
					// The meaning of model depends on type: a String order id for ORDERS, a
					// BillPayFeeVoV2 for BILLS, and unused for MOONCARD. A model of the wrong
					// class fails the cast and lands in the catch below.
					if (PayForModels.ORDERS.getValue() == type) {
						Intent s = new Intent(
								"com.ganglian.uhome.action.ORDER_PAY_SUCCESS");
						String orderID = (String) model;
						s.putExtra("orderID", orderID);
						PayMethodSelectActivity.this.startActivity(s);
					} else if (PayForModels.MOONCARD.getValue() == type) {
						Intent intent = new Intent("com.ganglian.uhome.action.MONTH_CARD_PAY_SUCCESS");
						intent.putExtra("form", PayForModels.MOONCARD.getValue());
						PayMethodSelectActivity.this.startActivity(intent);
					} else if (PayForModels.BILLS.getValue() == type) {
						BillPayFeeVoV2 billModel = (BillPayFeeVoV2)model;
						HouseInfo houseInfo = new HouseInfo();
						// houseId arrives as a String; a non-numeric value throws
						// NumberFormatException, which is caught below, so no success screen
						// opens.
						houseInfo.houseId = Integer.parseInt(billModel.houseId);
						houseInfo.custType = billModel.custType;
						houseInfo.custId = billModel.custId;
						Intent i = new Intent("com.ganglian.uhome.action.BILLS_PAY_SUCCESS");
						i.putExtra("extra_data1",houseInfo);
						i.putExtra("form",PayForModels.BILLS.getValue());
						PayMethodSelectActivity.this.startActivity(i);
					}
				} catch(Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void showEmptyView() {
				emptyView.setVisibility(View.VISIBLE);
			}

			@Override
			public void hideEmptyView() {
				emptyView.setVisibility(View.GONE);
			}

		});
	}

}
