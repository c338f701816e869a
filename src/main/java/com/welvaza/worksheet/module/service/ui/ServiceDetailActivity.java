/*
 * Shows one service work order. On start it reads the order id and organ id from the launching
 * intent and sends three requests: template detail, base info and track list. A template callback
 * later sends a fourth request for the available handling actions. Every response arrives in
 * onFailure, which branches on the action id and result code to fill the header, the status and
 * urgency badges, the track timeline, the template form and the action bar. The cancel and
 * handling screens are started for a result with code 1000, and a result of 2000 repeats the three
 * loads.
 */
package com.welvaza.worksheet.module.service.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.order.adapter.TrackTimelineBuilder;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;
import app.template.callback.TemplateDataCallback;
import app.userdata.UserDataStore;
import app.worksheet.R;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.template.base.GroupLinearLayout;
import com.framework.template.model.TemplateViewInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.worksheet.module.service.base.BaseTemplateActivityV2;
import com.welvaza.worksheet.module.service.base.CompactTemplateStyle;
import com.welvaza.worksheet.module.service.base.DefaultGoPage;
import com.welvaza.worksheet.module.service.model.MaterielsInfoV2;
import com.welvaza.worksheet.module.service.model.OrderBaseInfoV2;
import com.welvaza.worksheet.module.service.model.PayServicesInfoV2;
import com.welvaza.worksheet.module.service.model.Track;
import com.welvaza.worksheet.module.service.model.WarpOrderActionFromInfoV2;
import com.welvaza.worksheet.module.service.view.ActionTypesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:服务工单详情
 */
public class ServiceDetailActivity extends BaseTemplateActivityV2 implements
		TemplateDataCallback, View.OnClickListener, ActionTypesView.OnActionSelectedListener {

	private Button backButton;
	private String serviceOrderId;//服务单号
	private String organId;//机构id
	/**
	 * Id taken from the first track record. Every track-list response clears it and then refills
	 * it, and a non-empty value from an earlier load also decides whether the loading dialog is
	 * dismissed a second time.
	 */
	private String trackId = null; //关联跟踪单号


	/**
	 * Set only by a successful base-info response. onActionSelected reads its resultCode and
	 * trackId, so until that response arrives every chosen action goes to the handling screen.
	 */
	OrderBaseInfoV2 orderInfo = null; //基本信息

	/**
	 * 跟踪列表
	 */
	private LinearLayout trackListLayout;
	private TrackTimelineBuilder trackAdapter;  //跟踪列表构建器

	@Override
	protected int getLayoutId() {
		return 0;
	}

	/**
	 * The screen only displays data, so no input check is asked for and submitData does nothing.
	 */
	@Override
	protected boolean needsInputCheck() {
		return false;
	}

	@Override
	protected void submitData(JSONArray data) {
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.appointment;
	}

	@Override
	protected void initContentViews() {
		templateContainer = (GroupLinearLayout) findViewById(R.id.contain);
		backButton = (Button) findViewById(R.id.LButton);
		backButton.setOnClickListener(this);

	}

	/**
	 * 获取工单详情
	 */
	protected void requestOrderDetail() {
		// Both the dialog and the loading state are cleared when a response reaches onFailure,
		// which calls dismissLoadingDialog first.
		showLoadingDialog(true, getResources().getString(R.string.loading));
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("organId", organId);
		params.put("serviceOrderId", serviceOrderId);
		// The response comes back through onFailure under orderDetailRequest and, with result code
		// 0 and non-null data, is handed to setTemplates.
		createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.orderDetailRequest, params);

	}

	/**
	 * 获取处理动作表单
	 */
	private void requestActionForm() {
		// Parameters go out as a JSON string rather than a map, and custId is read from the user
		// held by UserDataStore.
		try {
			JSONObject data = new JSONObject();
			UserInfo userInfo = UserDataStore.getInstance().getUser();
			data.put("organId",organId);
			data.put("serviceOrderId", serviceOrderId);
			data.put("custId", userInfo.custId);
			createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.actionFormsRequest, data.toString());
		} catch (JSONException e) {
			// A JSON error only prints the trace, so no action-form request is sent and the action
			// bar keeps its current state.
			e.printStackTrace();
		}
	}

	@Override
	public void updateVisibility(boolean flag, TemplateViewInfo info) {
		// Both arguments are ignored: every visibility update from the template callback sends a
		// fresh action-form request.
		requestActionForm();
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {
		// Every response of this screen, successful or not, is handled here, and the result code
		// decides which branch runs.
		super.onFailure(request, response);
        dismissLoadingDialog();

        int actionId = request.getActionId();
		// Base info fills the header. On any nonzero code it shows the server description as a
		// toast, even when that description is empty.
		if(actionId == OrderApiRequest.orderBaseInfoRequest) {

			if(response.getResultCode() == 0) {
				if (response.getResultData() != null) {
					orderInfo = (OrderBaseInfoV2)response.getResultData();
					((TextView)findViewById(R.id.order_type)).setText(orderInfo.templateInstName);
					((TextView)findViewById(R.id.order_id)).setText(orderInfo.serviceOrderId);

					//工单状态
					if(!TextUtils.isEmpty(orderInfo.resultCodeName)){
						TextView orderStatus = (TextView)findViewById(R.id.status);
						orderStatus.setVisibility(View.VISIBLE);
						orderStatus.setText(orderInfo.resultCodeName);

						// These three codes get the grey style, and any other status code gets the
						// normal style.
						if("NODE_DS_OVER".equals(orderInfo.resultCode) || "NODE_DS_CANCEL".equals(orderInfo.resultCode) || "NODE_DS_CLOSE".equals(orderInfo.resultCode)){  //已完成 或取消或关闭
							orderStatus.setBackgroundResource(R.drawable.shape_rectangle_4px_transparent_with_gray5_line);
							orderStatus.setTextColor(getResources().getColor(R.color.gray3));
						} else {
							orderStatus.setBackgroundResource(R.drawable.shape_order_orderstatus_bg_normal);
							orderStatus.setTextColor(getResources().getColor(R.color.order_orderstatus_normal));
						}
					} else {
						findViewById(R.id.status).setVisibility(View.GONE);
					}

					//紧急工单
					if(orderInfo.urgentLevel > 0) {
						findViewById(R.id.urgent).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.urgent).setVisibility(View.GONE);
					}

					//地址
					if(!TextUtils.isEmpty(orderInfo.houseInfo)) {
						findViewById(R.id.addr_layout).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.order_creator_addr)).setText(orderInfo.houseInfo);
					}

					//提交时间
					((TextView)findViewById(R.id.order_create_time)).setText(orderInfo.createDate);
					//机构名称
					((TextView)findViewById(R.id.order_organ_name)).setText(orderInfo.organName);
					//联系人
					TextView contactTv = ((TextView)findViewById(R.id.order_creator_name));

					String chanel = orderInfo.getChanelStr();
					if(!TextUtils.isEmpty(chanel)) {
						// The channel is appended to the name stored in orderInfo itself: a name
						// "N" with channel "C" becomes "N (C)".
						orderInfo.contactName = orderInfo.contactName + " (" + chanel + ")";
					}
					contactTv.setText(orderInfo.contactName);

					//电话
					if(!TextUtils.isEmpty(orderInfo.contactTel) && !"0".equals(orderInfo.contactTel)) {
						ImageView callImg = ((ImageView)findViewById(R.id.call));
						callImg.setVisibility(View.VISIBLE);
						callImg.setTag(orderInfo.contactTel);
						callImg.setOnClickListener(this);
					}

					//取消
					Button cancelBtn = ((Button)findViewById(R.id.cancel));
					// Cancel is shown only when canCancel is exactly "1", but the listener is set
					// either way.
					cancelBtn.setVisibility(!TextUtils.isEmpty(orderInfo.canCancel) && "1".equals(orderInfo.canCancel) ? View.VISIBLE : View.GONE);
					cancelBtn.setOnClickListener(this);

				}
			} else {
				showToast6(response.getResultDesc());
			}
		} else if(actionId == OrderApiRequest.trackListRequest) {
			// A non-empty trackId here means a track list was loaded before, so the dialog is
			// dismissed once more. Clearing it afterwards means an empty list leaves it null.
			if(!TextUtils.isEmpty(trackId))
			{
				dismissLoadingDialog();
			}
			trackId = null;

			//跟踪记录
			if(response.getResultData() != null) {
				ArrayList<Track> trackList = (ArrayList<Track>)response.getResultData();
				if (null != trackList && trackList.size()>0)
				{
					findViewById(R.id.order_detail_layout).setVisibility(View.VISIBLE);
					//取第一条记录的trackId
					trackId = trackList.get(0).trackInfoNew.trackId;
					// 如果有trackId 可以添加跟踪
					if(!TextUtils.isEmpty(trackId))
					{
						findViewById(R.id.add_record_layout).setVisibility(View.VISIBLE);
					}

					// When the first record's type is NODE_DS_OVER, the add-record row is hidden
					// even if a trackId was found.
					if (trackList.get(0).trackType.equals("NODE_DS_OVER")) //处理完成
					{
						findViewById(R.id.add_record_layout).setVisibility(View.GONE); //处理完成将不能再点击进行跟踪
					}
					else
					{
						//是否有紧急工单，整个跟踪过程 紧急只能有一次
						boolean hasUrgent = true;
						for(Track track : trackList) {
							if(track.trackType.equals("ACTION_URGENT")) {
								hasUrgent = false;
								findViewById(R.id.add_urgent).setVisibility(View.GONE); //已有一次紧急 需要隐藏加急工单
							}
						}

						if(hasUrgent) {
							findViewById(R.id.add_urgent).setVisibility(View.VISIBLE); //无紧急需要显示
						}
					}

					//将跟踪记录显示在页面上
					trackAdapter = new TrackTimelineBuilder(this, trackList.size());
					trackAdapter.setListener(trackItemListener); //点击服务项目、材料和图片的监听
					trackListLayout.removeAllViews();
					// insert into main
					for (int index = 0; index < trackList.size(); index++) {
						trackListLayout.addView(trackAdapter.createItemView(
                                trackList.get(index), index));
					}
					// refresh
					trackListLayout.requestLayout();

				}
			}
		}

		// This second pass over the same response handles the template detail and the action
		// forms. The base-info and track ids never match here.
		if (response.getResultCode() == 0) {
			if(actionId==OrderApiRequest.orderDetailRequest) {
				//订单详情
				if (response.getResultData() != null) {
					// This activity is passed as the TemplateDataCallback, which is how
					// updateVisibility later triggers the action-form request.
					setTemplates((ArrayList) response.getResultData(), new CompactTemplateStyle(this, new DefaultGoPage()), ServiceDetailActivity.this);
				}
			} else if(actionId == OrderApiRequest.actionFormsRequest) {
				//处理操作列表
				ArrayList<WarpOrderActionFromInfoV2> actions = (ArrayList<WarpOrderActionFromInfoV2>)response.getResultData();
				ActionTypesView actionView = (ActionTypesView)findViewById(R.id.handler_order_view);
				// A null or empty action list hides the action bar.
				if(actions != null && actions.size() > 0) {
					actionView.setVisibility(View.VISIBLE);
					actionView.setActions(this, actions);
				} else {
					actionView.setVisibility(View.GONE);
				}
			}
		} else {
			if(actionId == OrderApiRequest.orderDetailRequest) {
				//服务单详情请求失败提示
				showToast6(TextUtils.isEmpty(response.getResultDesc())?getString(R.string.submit_fail):response.getResultDesc());
			}
			if(actionId == OrderApiRequest.actionFormsRequest) {
				showToast6(TextUtils.isEmpty(response.getResultDesc())?"获取处理动作表单失败":response.getResultDesc());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Both the cancel screen and the handling screen are started with code 1000. Only result
		// 2000 reloads detail, base info and the track list.
		if(requestCode == 1000 && resultCode == 2000) {
			loadAllData();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id ==  R.id.LButton) {
			finish();
		} else if(id == R.id.cancel) {  //客户取消工单
			Intent cancelIntent = new Intent(this, ServiceCancelOrderActivity.class);
			cancelIntent.putExtra("extra_data1",serviceOrderId);
			cancelIntent.putExtra("extra_data2", organId);
			startActivityForResult(cancelIntent, 1000);
		} else if(id == R.id.call) {  //拨打联系人电话
			// Opens the dialer with the number stored in the view tag, without placing the call.
			Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + v.getTag()));
			startActivity(callIntent);
		}

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		if(getIntent() == null) {
			finish();
		} else {
			Bundle extraData = getIntent().getExtras();
			if (extraData != null) {
				// The organ id is read from extra_data3. A null extras bundle leaves both ids
				// unset and loads nothing.
				serviceOrderId = extraData.getString("extra_data1"); // 接收工单id
				organId = extraData.getString("extra_data3");
				backButton.setText(R.string.order_detail_title);
				loadAllData();
			}
		}
		// The track-list branch of onFailure adds its timeline rows to this container.
		trackListLayout = (LinearLayout)findViewById(R.id.track_list);
	}

	private void loadAllData() {
		//加载数据 订单详情，基本信息，跟踪记录
		if(!TextUtils.isEmpty(serviceOrderId)) {
			requestOrderDetail();
			requestOrderBase();
			requestTrackList();
		}
	}

	//请求工单基础信息
	private void requestOrderBase() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("organId", organId);
		params.put("serviceOrderId", serviceOrderId);
		createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.orderBaseInfoRequest, params);
	}

	//请求工单的跟踪列表
	private void requestTrackList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("serviceOrderId", serviceOrderId);
		params.put("organId", organId);
		createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.trackListRequest, params);
	}

	@Override
	public void onActionSelected(WarpOrderActionFromInfoV2 actionForm) {
		// Orders in NODE_DS_PAID_NEW go to the fee detail screen with the trackId from base info,
		// and the chosen action is not passed on. All other cases, including a missing base info,
		// open the handling screen for a result.
		if(orderInfo != null && "NODE_DS_PAID_NEW".equals(orderInfo.resultCode)) {
			Intent intent = new Intent(this, ServiceFeeItemDetailActivity.class);
			intent.putExtra("extra_data1", serviceOrderId);
			intent.putExtra("extra_data2", organId);
			intent.putExtra("extra_data3", orderInfo.trackId);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, HandlerServiceOrderActivity.class);
			intent.putExtra("extra_data1", actionForm);
			intent.putExtra("extra_data2", serviceOrderId);
			intent.putExtra("extra_data3", organId);
			startActivityForResult(intent, 1000);
		}
	}

	/**
	 * Opens a detail screen for an item tapped in a track row; none of these screens is started
	 * for a result.
	 */
	TrackTimelineBuilder.TrackActionListener trackItemListener = new TrackTimelineBuilder.TrackActionListener() {
		@Override
		public void onPayServicesClick(ArrayList<PayServicesInfoV2> services) {
			//服务项目
			Intent intent = new Intent(ServiceDetailActivity.this, PayServicesListActivity.class);
			intent.putExtra("extra_data1", services);
			startActivity(intent);
		}

		@Override
		public void onMaterielsClick(String trackId, String organId, ArrayList<MaterielsInfoV2> materielsInfos) {
			//使用材料
			Intent intent = new Intent(ServiceDetailActivity.this, UseMaterielActivity.class);
			intent.putExtra("extra_data1", materielsInfos);
			startActivity(intent);
		}

		@Override
		public void onPhotoClick(JSONArray filePaths) {
			//图片
			Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
			ArrayList<String> localList = new ArrayList<String>();
			// Copies the JSON array into a String list, which the image viewer intent takes as an
			// ArrayList extra.
			for (int i = 0; i < filePaths.length(); i++) {
				String path = filePaths.optString(i);
				localList.add(path);
			}
			intent.putExtra("image_list_path",localList);
			intent.putExtra("extra_entry_code", "image_b");
			startActivity(intent);
		}
	};
}
