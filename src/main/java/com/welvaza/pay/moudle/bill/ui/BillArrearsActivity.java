/*
 * Runs the arrears bill screen on top of the shared bill-pay flow. It takes the house from the
 * launching intent's "house_tag" extra, or from refreshHouse when that extra is absent, and starts
 * the config query with that house id. When the base class later calls requestPayInfo, it posts an
 * owesBill request. A house passed in through the intent is fixed: the change control is hidden
 * and taps on the address row do nothing.
 */
package com.welvaza.pay.moudle.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.userdata.UserDataStore;
import app.lib.pay.module.R;
import app.bill.api.PaymentApiRequest;
import app.bill.response.BillResponseParser;

import com.welvaza.baselib.mp.house.model.HouseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠费账单明细
 *
 */
public class BillArrearsActivity extends BillPayBaseActivity {

	/**
	 * House passed in by the caller; while it is set, the user cannot pick another house on this
	 * screen.
	 */
	private HouseInfo arrearsHouse;

    /**
     * 请求欠费账单信息
     */
    @Override
	protected void requestPayInfo(HouseInfo info) {
		// Builds the JSON body from the house's ids plus the current user's community id, and
		// sends it under owesBill so the base class's reply handler fills the bill list. If a put
		// throws, the stack trace is printed and no request is sent.
		displayLoadingDialog();
        try {
            JSONObject obj = new JSONObject();
            obj.put("houseId", info.houseId);
            obj.put("custId", info.custId);
            obj.put("custType", info.custType);
            obj.put("communityId", UserDataStore.getInstance().getUser().communityId);
            createRequest(BillResponseParser.getInstance(), PaymentApiRequest.owesBill, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // super must run first, because it binds leftButton, titleView and houseView, which are
        // used below.
        super.initContentView(savedInstanceState);

        Intent intent = getIntent();
		if (null != intent) {
			this.arrearsHouse = (HouseInfo) intent
					.getSerializableExtra("house_tag");
		}

        // The left button shows city, or the default payment label when city is empty.
        leftButton.setText(TextUtils.isEmpty(city) ? getResources().getString(R.string.payment) : city);
        titleView.setText(R.string.bill_arrears_fee_name);

        findViewById(R.id.address_layout).setOnClickListener(this);

		if (null != this.arrearsHouse) {
			this.houseView.setTag(this.arrearsHouse);
			this.houseView.setText(this.arrearsHouse.houseInfo);
			findViewById(R.id.change).setVisibility(View.GONE);
			this.queryBillConfig(this.arrearsHouse.houseId);
		} else {
            // 获取房号信息
            refreshHouse();
            // Config is queried only if refreshHouse left a HouseInfo tag on houseView; otherwise
            // nothing is loaded here.
            if (null != this.houseView && null != this.houseView.getTag() && this.houseView.getTag() instanceof HouseInfo) {
                queryBillConfig(((HouseInfo) this.houseView.getTag()).houseId);
            }
		}
    }

    @Override
    public void onClick(View view) {
        // The address row opens the chooser only when no house came with the intent; all other
        // clicks go to the base handler.
        if (R.id.address_layout == view.getId()) {
			if (null == arrearsHouse) {
				chooseHouse();
			}
        } else {
            super.onClick(view);
        }
    }

}
