/*
 * Form that creates a visitor grant from a name, phone, car plate, number of uses, doors and room.
 * Server work goes through a VisitorPresenter whose VisitorView callbacks, overridden in
 * createPresenter, build the door and count popups, show errors and open the result screen.
 * Neither popup exists until its callback first runs, so the first tap on a field asks the
 * presenter to load items and the callback creates and shows the popup; later taps only show it.
 * The room field starts HouseChoseActivity for a result and gives the chosen house to the
 * presenter.
 */
package com.welvaza.view.services.module.visitor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.PairCallback;
import app.core.services.view.ColorRes;
import app.module.feature.integral.IdRes;
import app.res3.LayoutRes;
import app.resources.StringRes;

import com.framework.lib.util.StringUtil;
import com.welvaza.baselib.adapter.MultiSelectPopup;
import com.welvaza.baselib.adapter.ItemSelectPopup;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.mp.services.visitor.contract.VisitorIPresenter;
import com.welvaza.mp.services.visitor.contract.VisitorView;
import com.welvaza.mp.services.visitor.model.VisitorAccessInfo;
import com.welvaza.mp.services.visitor.presenter.VisitorPresenter;

import java.util.ArrayList;

/**
 * 访客权限管理
 * 
 */
public class VisitorAccessActivity extends BaseActivity<VisitorIPresenter> implements View.OnClickListener{
	/**姓名*/
	private EditText nameEdit;
	/**手机号码*/
	private EditText telEdit;
	/**车牌号*/
	private EditText carNumberEdit; 
	/**次数*/
	private TextView numText;
	/**门禁*/
	private TextView doorText;
	/**创建*/
	private Button createButton;
	/**房号*/
	private TextView roomNumberText;
	/**门禁列表*/
	private MultiSelectPopup doorPopup;
	/**次数列表*/
	private ItemSelectPopup numPopup;
	
	/**
	 * 隐藏输入法
	 */
	private void hideKeyboard(){
		// The keyboard is hidden only when a view has focus and still has a window token to hide
		// it from.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	/**
	 * 门禁选择
	 */
	private void showDoorPopup(){
		hideKeyboard();
		// The 100 ms delay lets the keyboard start closing before the popup is anchored below
		// head_line.
		doorText.postDelayed(new Runnable() {
			@Override
			public void run() {
				doorPopup.showAsDropDown(VisitorAccessActivity.this.findViewById(IdRes.head_line));
			}
		}, 100);
	}

	/**
	 * 次数选择
	 */
	private void showNumPopup(){
		hideKeyboard();
		numText.postDelayed(new Runnable() {
			@Override
			public void run() {
				numPopup.showAsDropDown(VisitorAccessActivity.this.findViewById(IdRes.head_line));
			}
		}, 100);
	}
	
	/**
	 * 获取布局
	 */
	@Override
	protected int getLayoutId() {
		return LayoutRes.visitor_access;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 4727 must match the request code passed to startActivityForResult for HouseChoseActivity
		// below.
		if(requestCode == 4727){//房间选择
			if(resultCode == RESULT_OK){//房屋选择
				// HouseChoseActivity sets a result intent only when a row is tapped, so data is
				// read only on RESULT_OK.
				HouseInfo house = (HouseInfo) data.getSerializableExtra("extra_data1");
				if(house != null){
					//选中房间信息
					presenter.selectHouse(house);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.LButton) {
			finish();
		} else if (id == IdRes.door) {
			// doorPopup stays null until showViewItems first runs, so this tap loads doors and
			// that callback then builds and shows the popup.
			if(doorPopup == null){
				presenter.loadDefaultDoors();
			}else{
				showDoorPopup();
			}
		} else if (id == IdRes.num) {
			if(numPopup == null){
				presenter.loadVisitorRecords();
			}else{
				showNumPopup();
			}
		} else if (id == IdRes.create) {
			//姓名
			if(TextUtils.isEmpty(nameEdit.getText().toString().trim())){
				showToastRes(StringRes.visitor_name_input);
				return;
			}
			//手机
			if(StringUtil.isInvalidPhone(telEdit.getText().toString())){
				showToastRes(StringRes.visitor_tel_input);
				return;
			}
			if(telEdit.getText().length() != 11) {
				showToastRes(StringRes.input_num_tip);
				return;
			}
			// The name is trimmed only for the emptiness check; the raw text is sent. Only the
			// three text fields are passed here; the count and door choices reach the presenter
			// separately through the popup callbacks.
			presenter.createVisitorAccess(nameEdit.getText().toString(), telEdit.getText().toString(), carNumberEdit.getText().toString());
		} else if (id == IdRes.RButton) {
			startActivity(new Intent(this,VisitorAccessHistoryActivity.class));
		} else if (id == IdRes.room_number) {
        	Intent intent = new Intent(this, HouseChoseActivity.class);
			if(presenter.getSelectedHouse() != null){
				// The current house id goes as a string so HouseChoseActivity can mark it as
				// selected.
				intent.putExtra("extra_data1", String.valueOf(presenter.getSelectedHouse().houseId));
			}
			startActivityForResult(intent, 4727);
		}
	}
	
	@Override
	protected void initListeners() {
		//加载门禁列表
		presenter.loadDoorList();
	}
	
	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button titleL = (Button) this.findViewById(IdRes.LButton);
		Button titleR = (Button) this.findViewById(IdRes.RButton);
		titleR.setText(StringRes.visitor_history);
		titleR.setVisibility(View.VISIBLE);
		titleR.setTextColor(getResources().getColor(ColorRes.color_theme));
		 
		// When the inherited title is empty the visitor_title string is used instead.
		titleL.setText(TextUtils.isEmpty(title) ? getResources().getString(StringRes.visitor_title):title);
		titleL.setOnClickListener(VisitorAccessActivity.this);
		titleR.setOnClickListener(VisitorAccessActivity.this);
		//姓名
		nameEdit = (EditText) findViewById(IdRes.name);
		//手机号码
		telEdit = (EditText) findViewById(IdRes.tel);
		//车牌号
		carNumberEdit = (EditText) findViewById(IdRes.car_number);
		//次数
		numText = (TextView) findViewById(IdRes.num);
		// showDoorItems compares each item's name with this text, so the default only gets
		// isChecked set if an item's name is exactly "1次".
		numText.setText("1次");
		//门禁
		doorText = (TextView) findViewById(IdRes.door);
		//创建
		createButton = (Button) findViewById(IdRes.create);
		//房号
		roomNumberText = (TextView) findViewById(IdRes.room_number);
		
		roomNumberText.setOnClickListener(this);
		doorText.setOnClickListener(this);
		numText.setOnClickListener(this);
		createButton.setOnClickListener(this);
		
		this.showLoadingDialog(true, getResources().getString(StringRes.loading));
	}
	
	@Override
	protected void loadData() {
	}
	
	@Override
	protected VisitorIPresenter createPresenter() {
		return new VisitorPresenter(new VisitorView(this){

			@Override
			public void showViewItems(ArrayList<ViewDataInfo> list) {
				super.showViewItems(list);
				// The popup is built once from the first list received; later lists are not used
				// and the existing popup is shown again.
				if(doorPopup == null){//门禁选择弹层为空时创建初始化
					doorPopup = new MultiSelectPopup(VisitorAccessActivity.this, new PairCallback() {
						
						@Override
						public void accept(Object key, Object value) {
							// key is cast to CharSequence for display, and value is converted to a
							// string for the presenter.
							doorText.setText((CharSequence) key);
							presenter.loadVisitorHistory(String.valueOf(value));
						}
					}, list, getResources().getString(StringRes.visitor_door));
				}
				
				showDoorPopup();
			}
			
			@Override
			public void showDoorItems(ArrayList<ViewDataInfo> list) {
				super.showDoorItems(list);
				for(int i = 0; i < list.size(); i++){
					if(numText.getText().toString().equals(list.get(i).name)){
						// Only the item whose name equals the current count text gets isChecked 0;
						// the others keep their values.
						list.get(i).isChecked = 0;
					}
				}
				if(numPopup == null){// 次数选择弹层为空时创建初始化
					numPopup = new ItemSelectPopup(VisitorAccessActivity.this, new PairCallback() {
						@Override
						public void accept(Object key, Object value) {
							numText.setText((CharSequence) key);
							presenter.queryVisitorAccess(String.valueOf(value));
						}
					}, list);
				}
				showNumPopup();
			}

			@Override
			public void showErrorMessage(String message) {
				super.showErrorMessage(message);
				// Error text is written into the room-number field rather than shown as a toast.
				roomNumberText.setText(message);
			}

			@Override
			public void showVisitorAccess(VisitorAccessInfo visitorInfo) {
				super.showVisitorAccess(visitorInfo);
				Intent i = new Intent(VisitorAccessActivity.this, VisitorAccessResultActivity.class);
				i.putExtra("extra_data1", visitorInfo);
				startActivity(i);
			}

			@Override
			public void showVisitorCount(int tipCode) {
				super.showVisitorCount(tipCode);
				// A tipCode of 0 awards growth points for the VISITOR type; the util from the
				// router is checked for null before use.
				if(0 == tipCode){
					UpdateGrowthIntegralUtil growthIntegralUtil = ModuleRouter.getGrowthIntegralUtil();
					if(growthIntegralUtil != null){
						growthIntegralUtil.updateGrowthIntegral(VisitorAccessActivity.this, IntegralBussEnums.VISITOR.value());
					}
				}
			}
		});
	}
}
