/*
 * Looks up a car's monthly parking card by its plate number and prices a renewal, then hands the
 * result to a payment screen. The first carInfo request uses an empty place id; its reply fills
 * parkingInfo, the on-screen fields and, once only, the list of parking places. Choosing another
 * place resends carInfo for that place. Choosing a number of cycles sends paymentCharge, and the
 * CalculateFeeInfo it returns is kept as the tag of totalPriceView. Submit builds a ConfirmFeeInfo
 * only from parkingInfo, the shown cycle count and that tag, so all three must exist first.
 */
package com.welvaza.pay.moudle.mooncard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.R;

import app.parking.api.ParkingApiRequest;
import app.parking.mooncard.MoonCardParkingManager;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.pay.ConfirmFeeInfo;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.pay.moudle.mooncard.model.CalculateFeeInfo;
import com.welvaza.pay.moudle.mooncard.model.ParkingInfo;
import com.welvaza.pay.moudle.mooncard.model.ParkingPlace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *月卡信息详细页面
 *并提供去缴费处理跳转处理
 */
public class MoonCardDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the chosen number of cycles from 1 to 12; 0 means none has been chosen yet, so no row
     * is checked in ChooseNumsActivity.
     */
    int payCycles = 0;

    private TextView carNumberView, payNumsView, totalPriceView, validityView, placeView, typeView, priceView, hasJoinActView;

    private String carNo;

    /**
     * This stays null until a carInfo reply succeeds, and becomes null again when one fails;
     * submit refuses to proceed while it is null.
     */
    private ParkingInfo parkingInfo;

    /**
     * Filled only from the first successful carInfo reply; the place picker opens only when this
     * list holds more than one entry.
     */
    private ArrayList<ParkingPlace> parkingPlaces = new ArrayList<ParkingPlace>();

    /**
     * 重置相応的字段展示界面
     */
    private void resetFields() {
        validityView.setText("");
        placeView.setText("");
        typeView.setText("");
        priceView.setText("");
        payNumsView.setText("");
        hasJoinActView.setText(getString(R.string.has_dis_bill_fee, "0"));
        totalPriceView.setText(this.getString(R.string.payment_record_count, "0"));
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button btn = (Button) findViewById(R.id.LButton);
        Button submit = (Button) findViewById(R.id.submit);
        carNumberView = (TextView) findViewById(R.id.car_number);
        payNumsView = (TextView) findViewById(R.id.pay_nums);
        totalPriceView = (TextView) findViewById(R.id.total_price);
        validityView = (TextView) findViewById(R.id.validity);
        placeView = (TextView) findViewById(R.id.place);
        typeView = (TextView) findViewById(R.id.type);
        priceView = (TextView) findViewById(R.id.price);
        hasJoinActView = (TextView) findViewById(R.id.has_join_act);
        btn.setText(R.string.mooncard);
        btn.setOnClickListener(this);
        submit.setText(R.string.pay2);
        placeView.setOnClickListener(this);
        submit.setOnClickListener(this);
        payNumsView.setOnClickListener(this);
        // Without extras, carNo stays null and no query is sent.
        if (getIntent().getExtras() != null) {
            showLoadingRes(true, R.string.loading);
            displayLoadingDialog();
            // 获取传入的车牌号码
            carNo = getIntent().getExtras().getString("extra_data1");
            queryParkingInfo(carNo, "");
        }
    }

    /**
     * An empty carNo sends nothing. The place id is empty on the first lookup and is a
     * communityParkingSeq afterwards.
     */
    private void queryParkingInfo(String carNo, String placeId) {
        if (!TextUtils.isEmpty(carNo)) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("communityParkingSeq", placeId);
            param.put("carNo", carNo);
            createRequest(MoonCardParkingManager.getInstance(), ParkingApiRequest.carInfo, param);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mooncard_detail;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes back from ChooseNumsActivity; the request code is not checked on this
        // branch.
        if (resultCode == RESULT_OK) {
            payCycles = data.getExtras().getInt("extra_data1");
            // A fee is requested only when card details are known. For example, picking 3 sends
            // cycleLength "3" and shows "3".
            if (parkingInfo != null) {
                calculateFee(parkingInfo.cardtype, String.valueOf(payCycles), parkingInfo.parkingPayField);
            }
            payNumsView.setText(Integer.toString(payCycles));
        }
        // Handles the place picker's reply, using the code pair shared with ChooseParkingActivity.
        if (resultCode == 6279 && requestCode == 6278) {
            final ParkingPlace place = data.getParcelableExtra("extra_data1");
            if (place != null) {
                resetFields();
                final TextView pv = (TextView) findViewById(R.id.place);
                // The chosen place is kept as the tag of the place view, so the next picker launch
                // marks it as selected.
                pv.setTag(place);
                queryParkingInfo(carNo, place.communityParkingSeq);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.place) {
            // With one place or none, there is nothing to choose, so a toast is shown instead.
            if (parkingPlaces.size() > 1) {
                Object obj = v.getTag();
                Intent intent = new Intent(this, ChooseParkingActivity.class);
                if (obj != null && obj instanceof ParkingPlace) {
                    intent.putExtra("extra_data2", (ParkingPlace) obj);
                }
                intent.putParcelableArrayListExtra("extra_data1", parkingPlaces);
                startActivityForResult(intent, 6278);
            } else {
                showToast6("没有更多车场数据");
            }
        } else if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.submit) {
            // The checks run in this order: card details, then card type, then the cycle count
            // text, then a priced fee on the total view's tag.
            if (parkingInfo != null) {
                ConfirmFeeInfo info = new ConfirmFeeInfo();
                String cycleLength = payNumsView.getText().toString();
                if (TextUtils.isEmpty(parkingInfo.cardtype)) {
                    showToast6("月卡类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(cycleLength)) {
                    showToast6("缴费周期不能为空");
                    return;
                }
                // The tag is the CalculateFeeInfo from the latest successful paymentCharge reply;
                // it is cleared whenever pricing fails.
                Object obj = totalPriceView.getTag();
                if (obj != null && obj instanceof CalculateFeeInfo) {
                    CalculateFeeInfo fee = (CalculateFeeInfo) obj;
                    info.paymentFee = fee.paymentFee;
                    info.newExpDate = fee.newExpDate;
                    info.cardtype = parkingInfo.cardtype;
                    info.cycleLength = cycleLength;
                    info.parkingPayField = parkingInfo.parkingPayField;
                } else {
                    showToast6("缴费金额不能为空");
                    return;
                }
                // The payment screen is opened by an implicit action string, with the MOONCARD
                // business value and the filled ConfirmFeeInfo.
                Intent intent = new Intent("com.ganglian.uhome.action.PAY_METHOD_A");
                intent.putExtra("extra_data1", PayForModels.MOONCARD.getValue());
                intent.putExtra("extra_data2", info);
                startActivity(intent);
            } else {
                showToastRes(R.string.please_select_mooncard_parking);
            }
        } else if (id == R.id.pay_nums) {
            Intent intent = new Intent(this, ChooseNumsActivity.class);
            intent.putExtra("extra_data1", getString(R.string.fee_cycle));
            // The picker offers 12 cycles and checks the current payCycles.
            intent.putExtra("extra_data2", 12);
            intent.putExtra("extra_data3", payCycles);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * 计算车辆月卡的费用
     *
     * @param cardType:月卡类型
     * @param months:缴费周期
     * @param feeType:停车缴费字段
     */
    private void calculateFee(String cardType, String months, String feeType) {
        // The price depends only on the card type, the cycle count and the parking pay field; the
        // plate and place are not sent.
        Map<String, String> param = new HashMap<String, String>();
        param.put("cardtype", cardType);
        param.put("cycleLength", months);
        param.put("parkingPayField", feeType);
        createRequest(MoonCardParkingManager.getInstance(), ParkingApiRequest.paymentCharge, param);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        final int aid = request.getActionId();
        // For carInfo, a result code of 0 whose data is not a ParkingInfo changes nothing on
        // screen.
        if (aid == ParkingApiRequest.carInfo) {
            if (response.getResultCode() == 0) {
                Object obj = response.getResultData();
                if (obj != null && obj instanceof ParkingInfo) {
                    parkingInfo = (ParkingInfo) obj;
                    carNumberView.setText(parkingInfo.carNo);
                    validityView.setText(parkingInfo.expiredate);
                    placeView.setText(parkingInfo.parkingName);
                    typeView.setText(parkingInfo.cardname);
                    priceView.setText(parkingInfo.monthlyfee + "元");
                    // Places are added only while the list is empty, so later lookups for another
                    // place do not duplicate them.
                    if (parkingPlaces.size() == 0) {
                        parkingPlaces.addAll(parkingInfo.parkPlaceList);
                    }
                }
            } else {
                // A failed lookup drops the card details, so submit will then ask the user to
                // choose a card.
                parkingInfo = null;
                resetFields();
                showToast6(response.getResultDesc());
            }
        } else if (aid == ParkingApiRequest.paymentCharge) {
            if (response.getResultCode() == 0) {
                Object obj = response.getResultData();
                if (obj != null && obj instanceof CalculateFeeInfo) {
                    CalculateFeeInfo fee = (CalculateFeeInfo) obj;
                    totalPriceView.setText(this.getString(R.string.payment_record_count, fee.paymentFee));
                    // The tag keeps the full fee record for submit; the text shows only
                    // paymentFee.
                    totalPriceView.setTag(fee);
                    // disFee is parsed as a float: a value such as "5.00" shows the discount line,
                    // while "0" hides it.
                    if (Float.valueOf(fee.disFee) > 0) {
                        hasJoinActView.setVisibility(View.VISIBLE);
                        hasJoinActView.setText(getString(R.string.bill_has_dis_bill_fee02, fee.disFee));
                    } else {
                        hasJoinActView.setVisibility(View.GONE);
                    }
                } else {
                    // A reply without a CalculateFeeInfo clears the tag, so submit reports a
                    // missing amount.
                    totalPriceView.setText(this.getString(R.string.payment_record_count, "0"));
                    totalPriceView.setTag(null);
                    hasJoinActView.setVisibility(View.GONE);
                    showToast6(response.getResultDesc());
                }
            } else {
                // A non-zero result code also resets the total to 0 and clears the tag, the same
                // as the branch above.
                totalPriceView.setText(this.getString(R.string.payment_record_count, "0"));
                totalPriceView.setTag(null);
                hasJoinActView.setVisibility(View.GONE);
                showToast6(response.getResultDesc());
            }
        }
    }

}
