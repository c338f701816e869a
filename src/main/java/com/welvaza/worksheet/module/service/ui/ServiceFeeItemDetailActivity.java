/*
 * Shows the fee breakdown of a service order and leads on to payment. initListeners reads the
 * order id, organ id and track id from extras 1 to 3 and requests the pay detail. The response
 * reaches onFailure, which stores a ServiceOrderFeeInfoV2 and calls showFeeDetail to fill the
 * service list, the material list and the total. The submit button then passes the same three ids
 * plus the formatted total to a pay-method screen started by intent action.
 */
package com.welvaza.worksheet.module.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.order.adapter.MaterielsInfoAdapter;
import app.order.adapter.PayServicesAdapter;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;
import app.worksheet.R;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NumberUtils;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.worksheet.module.service.model.MaterielsInfoV2;
import com.welvaza.worksheet.module.service.model.PayServicesInfoV2;
import com.welvaza.worksheet.module.service.model.ServiceOrderFeeInfoV2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:费用明细
 */
public class ServiceFeeItemDetailActivity extends BaseActivity  implements View.OnClickListener{
	// 项目列表
	private NoScrollListView serviceListView;
	// 材料列表
	private NoScrollListView materialListView;
	private LinearLayout orderDetailLayout;
	private LinearLayout serviceDetailLayout;
	private LinearLayout materialDetailLayout;
	private TextView submitButton;

	private String serviceOrderId;
	private String organId;
	private String trackId;

	/**
	 * Null until a matching pay-detail response arrives, and while it is null the submit button
	 * does nothing.
	 */
	private ServiceOrderFeeInfoV2 feeInfo; //费用明细


	@Override
	protected void initContentView(Bundle savedInstanceState) {

		// 标题
		Button backButton = (Button) findViewById(R.id.LButton);
		backButton.setOnClickListener(this);
		backButton.setText(R.string.order_title);

		//详情表单
		orderDetailLayout = (LinearLayout)findViewById(R.id.order_detail_layout);
		//服务项目
		serviceDetailLayout = (LinearLayout)findViewById(R.id.service_detail_layout);
		serviceListView = (NoScrollListView) findViewById(R.id.service_lv);
		// Both lists use a dotted divider with no header or footer dividers.
		serviceListView.setDivider(getResources().getDrawable(R.drawable.img_dotted_line));
		serviceListView.setHeaderDividersEnabled(false);
		serviceListView.setFooterDividersEnabled(false);
		//材料费用
		materialDetailLayout = (LinearLayout)findViewById(R.id.material_detail_layout);
		materialListView = (NoScrollListView) findViewById(R.id.material_lv);
		materialListView.setDivider(getResources().getDrawable(R.drawable.img_dotted_line));
		materialListView.setHeaderDividersEnabled(false);
		materialListView.setFooterDividersEnabled(false);

		submitButton = (TextView) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		// 费用明细页面
		return R.layout.service_fee_detail;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.LButton) {
			finish();
		} else if(id == R.id.submit_btn) {
			//去缴纳服务费用
			if(feeInfo != null) {
				// totalFee is in hundredths: 12345 becomes "123.45" and 5 becomes "0.05". An empty
				// formatted result falls back to "0.00".
				String totalFee = NumberUtils.formatFloatWithPattern((float)feeInfo.totalFee/100, "0.00");
				if(TextUtils.isEmpty(totalFee)) {
					totalFee = "0.00";
				}
				//选择支付方式
				Intent feePayIntent = new Intent("com.ganglian.uhome.action.SERVICE_ORDER_PAY_METHOD");
				feePayIntent.putExtra("extra_data1",serviceOrderId);
				feePayIntent.putExtra("extra_data2", organId);
				feePayIntent.putExtra("extra_data3", trackId);
				feePayIntent.putExtra("extra_data4", totalFee);
				startActivity(feePayIntent);
			}
		}
	}

	private void showFeeDetail() {
		// Each section depends on its content: a null or empty service or material list hides that
		// section.
		if(feeInfo != null) {
			orderDetailLayout.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			//显示服务项目
			List<PayServicesInfoV2> servicesInfos =  feeInfo.payServicesInfoV2;
			if (servicesInfos != null && servicesInfos.size() > 0){
				serviceDetailLayout.setVisibility(View.VISIBLE);
				BaseAdapter adapter = new PayServicesAdapter(
						this, servicesInfos, R.layout.service_order_detail_item);
				serviceListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				serviceDetailLayout.setVisibility(View.GONE);
			}

			//显示材料费用
			List<MaterielsInfoV2> materialInfos = feeInfo.materielsInfoV2;
			if(materialInfos!=null && materialInfos.size() > 0){
				materialDetailLayout.setVisibility(View.VISIBLE);
				BaseAdapter adapter = new MaterielsInfoAdapter(
						this, materialInfos, R.layout.service_order_detail_item);
				materialListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				materialDetailLayout.setVisibility(View.GONE);
			}

			//费用总额
			TextView priceTV = (TextView)findViewById(R.id.total_price_tv);
			// Same conversion as onClick: the value in hundredths is divided by 100 and shown with
			// two decimals.
			String priceTotal = NumberUtils.formatFloatWithPattern((float)feeInfo.totalFee/100, "0.00");
			if (!TextUtils.isEmpty(priceTotal)) {
				priceTV.setText(String.format(getString(R.string.order_price_total),priceTotal));
			} else {
				priceTV.setText(String.format(getString(R.string.order_price_total), "0.00"));
			}
		} else {
			orderDetailLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		}
	}

	//请求费用明细
	private void requestFeeDetail(String orderId) {
		// 获取工单
		showLoadingDialog(true, getResources().getString(R.string.loading));
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		// The order id comes from the parameter while organId comes from the field, so
		// initListeners sets organId before calling.
		params.put("serviceOrderId", orderId);
		params.put("organId", organId);
		createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.payDetailRequest, params);
	}

	@Override
	protected void initListeners() {
		//service order id
		serviceOrderId = getIntent().getStringExtra("extra_data1");
		organId = getIntent().getStringExtra("extra_data2");
		trackId = getIntent().getStringExtra("extra_data3");

		requestFeeDetail(serviceOrderId);
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		dismissLoadingDialog();

		// Only pay-detail responses are handled, and any other action id just dismisses the
		// dialog.
		if(request.getActionId() == OrderApiRequest.payDetailRequest) {
			if(response.getResultCode() == 0) {
				if(request.getActionId() == OrderApiRequest.payDetailRequest) {
					//费用缴纳详情
					Object param =  response.getResultData();
					// A null or differently typed result counts as no fee breakdown, and the
					// layouts keep their current state.
					if(param != null && param instanceof ServiceOrderFeeInfoV2) {
						feeInfo = (ServiceOrderFeeInfoV2)param;
						showFeeDetail();
					} else {
						//暂无费用明细
						showToast6("暂无费用明细");
					}
				}
			} else {
				showToast6(response.getResultDesc());
			}
		}
	}
}
