/*
 * Shows one visitor grant passed in the "visitor_item" extra and lets the user request its share
 * info. initContentView reads the extra and finds the views, initListeners fills them from
 * historyItem and stores vistLogid as the name view's tag, and loadData wires the create button.
 * The button sends that tag and the current user id to loadVisitorCode; the showShareInfo callback
 * opens VisitorAccessResultActivity only when isValid is "0".
 */
package com.welvaza.view.services.module.visitor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.core.services.view.ColorRes;
import app.module.feature.integral.IdRes;
import app.res3.LayoutRes;
import app.resources.StringRes;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.mp.services.visitor.contract.VisitorIPresenter;
import com.welvaza.mp.services.visitor.contract.VisitorView;
import com.welvaza.mp.services.visitor.model.DoorInfo;
import com.welvaza.mp.services.visitor.model.VisitorAccessInfo;
import com.welvaza.mp.services.visitor.model.VisitorHistoryItemInfo;
import com.welvaza.mp.services.visitor.presenter.VisitorPresenter;

import java.util.List;

/**
 * 访客详情
 * 
 */
public class VisitorAccessDetailActivity extends BaseActivity<VisitorIPresenter> implements View.OnClickListener{
	/**姓名*/
	private TextView nameText;
	/**手机号码*/
	private TextView telText;
	/**车牌号*/
	private TextView carNumberText; 
	/**次数*/
	private TextView numText;
	/**门禁*/
	private TextView doorText;
	/**创建*/
	private Button createButton;
	/**房号*/
	private TextView roomNumberText;
	
	private VisitorHistoryItemInfo historyItem = null;
	
	/**
	 * 显示房间号
	 */
	protected void showRoomNumber() {
		if(roomNumberText != null){
			List<HouseInfo> list = UserDataStore.getInstance().getOwnerHouseList();

			if(list != null && list.size()>0){
				for(HouseInfo item : list){
					// Needs historyItem to be non-null, which initListeners checks before calling
					// this. Ids are compared as strings; if several houses match the last one
					// wins, and if none match the field keeps its layout text.
					if(String.valueOf(item.houseId).equals(historyItem.houseId)){
						roomNumberText.setText(item.houseName);
					}
				}
			}

		}
	}
	
	/**
	 * 获取布局
	 */
	@Override
	protected int getLayoutId() {
		return LayoutRes.visitor_detail;
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.LButton) {
			finish();
		} else if (id == IdRes.create) {
			// The tag holds vistLogid from initListeners; a missing tag or "0" means there is no
			// usable visitor id, so nothing is requested.
			if(nameText.getTag() == null || "0".equals(nameText.getTag().toString())){
				showToastRes(StringRes.visitor_no_id);
				return;
			}
			// The tag is converted to a string, and the user id comes from UserDataStore.
			presenter.loadVisitorCode(String.valueOf(nameText.getTag()), UserDataStore.getInstance().getUser().userId);
		}
	}
	
	@Override
	protected void initListeners() {
		if(historyItem == null){
			// With no extra, every field keeps its layout text and the tag stays unset, so create
			// shows visitor_no_id.
			return;
		}
		//房号
		showRoomNumber();
		//车牌号
		if(TextUtils.isEmpty(historyItem.visitorCarNumber) || "null".equals(historyItem.visitorCarNumber)){
			carNumberText.setText("未填写");
			carNumberText.setTextColor(getResources().getColor(ColorRes.gray3));
		}else{
			carNumberText.setText(historyItem.visitorCarNumber);
		}
		//次数
		 numText.setText(historyItem.allowableNum + "次");
		 //访问地址
		 List<DoorInfo> doorList = historyItem.doorList;
		 if(doorList != null && doorList.size() > 0){
			StringBuffer strDoor = new StringBuffer();
			for(int i = 0; i < doorList.size(); i++){
				DoorInfo item = doorList.get(i);
				// The last name gets no comma after it, so doors A, B and C become "A,B,C".
				if( i == doorList.size() - 1 ){
					strDoor.append(item.doorName);
				}else{
					strDoor.append(item.doorName);
					strDoor.append(",");
				}
			}
			 doorText.setText(strDoor.toString());
		 }else{
			 doorText.setText("未填写");
			 doorText.setTextColor(getResources().getColor(ColorRes.gray3));
		 }
		 //姓名
		 nameText.setText(historyItem.visitorName);
		 //联系电话
		 telText.setText(historyItem.visitorTel);
		 //访客标识
		 nameText.setTag(historyItem.vistLogid);
		 
	}
	
	@Override
	protected void loadData() {
		// The create listener is set here, not in initContentView, so the button does nothing
		// until loadData has run.
		createButton.setOnClickListener(this);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button titleL = (Button) this.findViewById(IdRes.LButton);
		titleL.setText(StringRes.visitor_detail);
		titleL.setOnClickListener(this);
		historyItem = (VisitorHistoryItemInfo) this.getIntent().getSerializableExtra("visitor_item");
		//姓名
		nameText = (TextView) findViewById(IdRes.name);
		//手机号码
		telText = (TextView) findViewById(IdRes.tel);
		//车牌号
		carNumberText = (TextView) findViewById(IdRes.car_number);
		//次数
		numText = (TextView) findViewById(IdRes.num);
		//门禁
		doorText = (TextView) findViewById(IdRes.door);
		//创建
		createButton = (Button) findViewById(IdRes.create);
		
		//房号
		roomNumberText = (TextView) findViewById(IdRes.visitor_history_room_number);
		
		this.showLoadingRes(true, StringRes.loading);
	}
	
	@Override
	protected VisitorIPresenter createPresenter() {
		return new VisitorPresenter(new VisitorView(this) {
			@Override
			public void showShareInfo(VisitorAccessInfo visitorInfo) {
				super.showShareInfo(visitorInfo);
				// isValid must be exactly "0"; an empty value or any other value shows
				// visitor_share_tip and stays on this screen.
				if(TextUtils.isEmpty(visitorInfo.isValid) || !"0".equals(visitorInfo.isValid)){
					VisitorAccessDetailActivity.this.showToastRes(StringRes.visitor_share_tip);
					return;
				 }
				 Intent i = new Intent(VisitorAccessDetailActivity.this, VisitorAccessResultActivity.class);
				 i.putExtra("extra_data1",visitorInfo);
				 VisitorAccessDetailActivity.this.startActivity(i);
			}
		});
	}

}
