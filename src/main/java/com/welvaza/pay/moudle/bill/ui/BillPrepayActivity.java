/*
 * Prepay screen that reads a ready-made JSON request body ("param") and a HouseInfo ("house") from
 * the intent, shows the house and queries its bill config. When the base class then calls
 * requestPayInfo, the stored body is re-serialised and sent as a futureBill request. The house
 * cannot be changed on this screen.
 */
package com.welvaza.pay.moudle.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.lib.pay.module.R;
import app.bill.api.PaymentApiRequest;
import app.bill.response.BillResponseParser;

import com.welvaza.baselib.mp.house.model.HouseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预付缴费页面
 *
 */
public class BillPrepayActivity extends BillPayBaseActivity {

    /**
     * 请求参数
     */
	private String requestParam;

    @Override
	protected void requestPayInfo(HouseInfo houseInfo) {
		// The house argument is not used; the body comes from requestParam. If that body is not
		// valid JSON, the trace is printed and no request is sent.
		displayLoadingDialog();
        try {
            JSONObject obj = new JSONObject(requestParam);
            createRequest(BillResponseParser.getInstance(), PaymentApiRequest.futureBill, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        leftButton.setText(R.string.bill_prepay_title);
        titleView.setText(R.string.prepay_payment);
        findViewById(R.id.bill_payment_line).setVisibility(View.VISIBLE);
        findViewById(R.id.bill_payment_tips).setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (null != intent) {
            requestParam = intent.getStringExtra("param");
            HouseInfo house = (HouseInfo) intent.getSerializableExtra("house");
            // house must be present whenever the intent is, because its fields are read without a
            // null check. The label is communityName followed by houseName.
            houseView.setText(String.valueOf(house.communityName + house.houseName));
            findViewById(R.id.change).setVisibility(View.GONE);
            houseView.setTag(house);
            queryBillConfig(house.houseId);
        }
    }

}
