/*
 * Month-card lookup screen where the user enters or picks a plate number, then opens the card
 * detail or the payment history. On creation it asks MoonCardParkingManager for the user's plate
 * numbers, using the stored user's carQueryKey. The response is read in onFailure and kept in
 * carNumbers, which is handed to ChooseCarNumberActivity. The plate chosen there comes back
 * through onActivityResult and fills the input.
 */
package com.welvaza.pay.moudle.mooncard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.userdata.UserDataStore;
import app.modules.pay.core.PayIds;
import app.modules.pay.core.PayLayouts;
import app.modules.pay.core.PayStrings;
import app.parking.api.ParkingApiRequest;
import app.parking.mooncard.MoonCardParkingManager;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;

import java.util.ArrayList;

/**
 * 月卡查询界面
 */
public class MoonCardMainActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Stays null until a carNumbers response with code 0 and non-null data arrives. Until then,
	 * the chooser is started with a null extra.
	 */
	ArrayList<String> carNumbers ; 
	EditText carNumberInput;
	@Override
	protected int getLayoutId() {
		return PayLayouts.mooncard_main;
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		carNumberInput = (EditText) findViewById(PayIds.carNumber);
		Button backButton = (Button) findViewById(PayIds.LButton);
		Button rightButton = (Button) findViewById(PayIds.RButton);
		Button submit = (Button) findViewById(PayIds.submit);
		rightButton.setVisibility(View.VISIBLE);
     	// Uses the inherited title when it is non-empty, otherwise the month-card string resource.
     	backButton.setText(TextUtils.isEmpty(title)?this.getResources().getString(PayStrings.mooncard):title);
		rightButton.setText(PayStrings.mooncard_history);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		findViewById(PayIds.choose_car_list_iv).setOnClickListener(this);
		submit.setOnClickListener(this);
		// Asynchronous lookup of the user's plates. The reply is handled in onFailure under the
		// carNumbers action id.
		createRequest(MoonCardParkingManager.getInstance(), ParkingApiRequest.carNumbers, UserDataStore.getInstance().getUser().carQueryKey);
	}

	

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 is the request code used when starting the chooser below. The chosen plate is read
		// from the extra "extra_data1" into the input box.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			String carNumber = data.getExtras().getString("extra_data1");
			carNumberInput.setText(carNumber);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == PayIds.LButton) {
			finish();
		} else if (id == PayIds.RButton) {
			Intent intent1 = new Intent(MoonCardMainActivity.this, MoonCardHistoryActivity.class);
			startActivity(intent1);
		} else if (id == PayIds.submit) {
			// Input is trimmed, so whitespace alone counts as empty and only shows a prompt toast.
			// Otherwise the plate is passed to MoonCardDetailActivity as "extra_data1".
			String carNum = carNumberInput.getText().toString().trim();
			if (TextUtils.isEmpty(carNum)) {
				this.showToastRes(PayStrings.please_input_mooncard_carnum);
			} else {
				Intent intent2 = new Intent(MoonCardMainActivity.this, MoonCardDetailActivity.class);
				intent2.putExtra("extra_data1", carNum);
				startActivity(intent2);
			}
		} else if (id == PayIds.choose_car_list_iv) {
			Intent intent = new Intent(MoonCardMainActivity.this, ChooseCarNumberActivity.class);
			intent.putExtra("extra_data1", carNumbers);
			startActivityForResult(intent, 1000);
		}

	}

	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		// Code 0 with non-null data replaces carNumbers with a fresh copy of the returned plates.
		// Any non-zero code only shows the server description as a toast.
		if (response.getResultCode() == 0) {
			if (request.getActionId() == ParkingApiRequest.carNumbers) {
				if (response.getResultData() != null) {
					carNumbers = new ArrayList<>();
					carNumbers.addAll((ArrayList<String>) response.getResultData());
				}
			}
		} else {
			this.showToast((CharSequence) response.getResultDesc());
		}

	}
}
