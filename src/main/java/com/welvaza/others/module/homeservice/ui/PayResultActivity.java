/*
 * Shows the outcome page for a paid home-service order. onCreate wires the title buttons and two
 * action views, then requests the order detail for the order sid passed as the "extra_data1"
 * extra. Responses arrive in onFailure, which acts only on result code 0; it fills the text views
 * and stores providerSid, serviceSid and goodsSid. onClick later reads those fields to open a
 * conversation screen, so until a detail with at least one goods item has arrived, the contact
 * action only shows a data-error toast.
 */
package com.welvaza.others.module.homeservice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import app.userdata.UserDataStore;
import app.homeservice.order.HomeServiceOrderHelper;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.TimeGroup;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderDetail;

import java.util.HashMap;
import java.util.Map;

public class PayResultActivity extends BaseActivity implements View.OnClickListener{

	//预约详情判断聊天会话的id
	private String serviceSid;
	/**
	 * Taken from the detail response; the contact action requires it to be non-empty.
	 */
	private String providerSid;
	/**
	 * Taken from the first goods item and appended to the conversation key. It is not checked
	 * before use.
	 */
	private String goodsSid;
	
	/**查看订单按钮*/
	private Button rightButton;
	
	@Override
	protected int getLayoutId() {
		return LayoutRes.hs_pay_result;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Button leftButton = (Button) findViewById(ResIds.LButton);
		leftButton.setText(ResString.hs_pay_result);
		rightButton = (Button) findViewById(ResIds.RButton);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setTextColor(getResources().getColor(ColorIds.color_theme));
		rightButton.setText(ResString.hs_look_order);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		findViewById(ResIds.contact).setOnClickListener(this);
		findViewById(ResIds.main_act).setOnClickListener(this);
		
		// The loading indicator stays up until onFailure calls hideLoading.
		showLoadingRes(true, ResString.loading);
		requestOrderDetail();
	}
	
	/**
	 * 请求预约详情
	 */
	private void requestOrderDetail() {
		Bundle bundle = getIntent().getExtras();
		// With no non-null "extra_data1" extra, no request is sent, and the sid fields stay null.
		if(bundle != null && bundle.containsKey("extra_data1") && bundle.get("extra_data1") != null){
			String orderSid = (String) bundle.get("extra_data1");
			showLoading();
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderSid", orderSid);
			// The response comes back through onFailure, tagged with the ORDER_DETAIL action id.
			sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_DETAIL,params );
		}
	}
	
	/**
	 * 显示订单信息
	 */
	private void showOrderDetail(HomeServiceOrderDetail data) {
		// A null detail leaves both the views and the fields unchanged.
		if(data != null){
			providerSid = data.providerSid;
			if(data.mHomeServiceOrderGoodList != null && data.mHomeServiceOrderGoodList.size() > 0){
				// Only the first goods item is used. An empty list leaves serviceSid null, which
				// blocks the contact action.
				serviceSid = data.mHomeServiceOrderGoodList.get(0).serviceSid;
				goodsSid = data.mHomeServiceOrderGoodList.get(0).goodsSid;
				((TextView)findViewById(ResIds.serviceName)).setText(data.brandName + "-" + data.mHomeServiceOrderGoodList.get(0).serviceName);
			}
			
			((TextView)findViewById(ResIds.name)).setText("预约人：" + data.name);
			((TextView)findViewById(ResIds.tel)).setText("联系电话：" + data.tel);
			data.serviceTime = DateUtils2.normalizeDateTime(data.serviceTime);
			//显示日期 星期
			TimeGroup group = new TimeGroup();
			group.groupId = data.serviceTime;
			DateUtils2.fillDayInfo(group);
			// fillDayInfo fills group.remark from groupId. The remark is then inserted after the
			// first space, so "<date> <time>" becomes "<date> (<remark>) <time>". A value with no
			// space is left unchanged.
			data.serviceTime = data.serviceTime.replaceFirst(" ", " (" + group.remark + ") ");
			((TextView)findViewById(ResIds.time)).setText("服务时间：" + data.serviceTime);
			((TextView)findViewById(ResIds.address)).setText(data.address);
			((TextView)findViewById(ResIds.price)).setText("支付金额：" + HomeServiceOrderHelper.formatFenAsYuan(data.totalAmount) + "元");
			((TextView)findViewById(ResIds.businessName)).setText("服务商：" +data.brandName);
		}
	}
	
	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		hideLoading();
		int actionId = request.getActionId();
		
		// Non-zero result codes only dismiss the loading indicator.
		if(response.getResultCode() == 0){
			if(actionId == OrderApi.ORDER_DETAIL){
				if(response.getResultData() != null){
					HomeServiceOrderDetail data = (HomeServiceOrderDetail) response.getResultData();
					showOrderDetail(data);
					rightButton.setTag(data.orderSid);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == ResIds.LButton){//回退
			finish();
		}else if(id == ResIds.RButton){//查看订单
			//进入订单列表
			HomeServiceOrderHelper.startOrderListActivity(this);
			finish();
		}else if(id == ResIds.main_act){//返回
			HomeServiceOrderHelper.startHomeService(this);
			finish();
		}else if(id == ResIds.contact){//在线交流
			// Both sids come only from a successful detail response.
			if(TextUtils.isEmpty(providerSid) || TextUtils.isEmpty(serviceSid)){
				showToastRes(ResString.data_error);
			}else{
				StringBuffer stringBuffer = new StringBuffer();
				// Builds a pipe-separated key of five parts: a fixed leading token, providerSid,
				// serviceSid, goodsSid and the current user's id. It is passed to the conversation
				// screen as "extra_data1".
				stringBuffer.append("100888").append("|").append(providerSid).append("|").append(serviceSid).append("|").append(goodsSid).append("|").append(UserDataStore.getInstance().getUser().userId);
				Intent intent = new Intent(this, HomeServiceConversationActivity.class);
				intent.putExtra("extra_data1", stringBuffer.toString());
				startActivity(intent);
				
				// This screen is closed after each navigation, so Back does not return to the
				// payment result.
				finish();
			}
		}
	}
}
