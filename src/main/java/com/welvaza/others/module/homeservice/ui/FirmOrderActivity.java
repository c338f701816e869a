/*
 * Builds the order confirmation screen for one home-service item. It loads the item detail and the
 * user's address list, and lets the user pick a service time, an address and a coupon through
 * other activities. It keeps the price rows in step and submits the order. Replies handled here
 * arrive in onFailure, which acts per action id only when the result code is 0. A goods-detail
 * reply fills orderInfo and only then sends the coupon balance request, so coupon handling runs
 * with orderInfo set. Picker results return through onActivityResult, keyed by request code, and
 * write into orderInfo and orderParams, which onClick validates and turns into JSON on submit.
 */
package com.welvaza.others.module.homeservice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.TimeInfo;
import com.welvaza.baselib.mp.account.model.AddressInfo;
import com.welvaza.baselib.mp.assets.CouponBalanceRequest;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.baselib.mp.assets.CouponRepository;
import com.welvaza.baselib.utils.DateUtils2;
import app.user.auth.UserApi;
import app.account.response.AccountResponseHandler;
import com.welvaza.others.R;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;
import app.homeservice.order.HomeServiceOrderHelper;
import com.welvaza.others.module.homeservice.model.FirmOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmOrderActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Id of the chosen address. 0 means none is chosen, which blocks submission; it is set back to
     * 0 when the address picker returns no address.
     */
    private int addressId;
    private TextView orderPriceText;// 订单总价
    private TextView barginPriceText;// 优惠价格
    private TextView couponPriceText;// 优惠券价格
    private EditText remarkEdit;// 备注
    private TextView cashPriceText;// 现金券金额
    private TextView totalPriceText;// 订单应付
    private TextView payableText;// 订单应付
    private TextView submitButton;// 提交订单
    private ImageView businessImage;// 服务图片
    private TextView businessNameText;// 服务名称
    private TextView serviceTimeText;// 服务时间
    private TextView useCouponText;// 使用优惠券
    private TextView chooseAddressText;// 请选择收货地址
    private LinearLayout addressInfoLayout;// 收货地址信息布局
    private TextView addressText;// 收货地址
    private TextView consigneeName;// 收货人名字
    private TextView consigneePhone;// 收货人电话
    private TextView defaultAddressText;
    private LinearLayout deliverInfoLayout;

    /**
     * Filled by the goods-detail reply and null until then, so the click handlers that need it do
     * nothing before it arrives; calcPayable and applyCoupon read it without a null check.
     */
    private FirmOrderInfo orderInfo;
    private ArrayList<AddressInfo> addressList = new ArrayList<AddressInfo>();
    /**
     * Request fields gathered over the screen's life: ids from the launching intent, time fields
     * from the time picker, and contact, remark and description fields at submit; the whole map
     * becomes the submit JSON.
     */
    private HashMap<String, String> orderParams = new HashMap<String, String>();

    /**
     * 计算应付
     */
    private int calcPayable() {
        // Subtracts every discount from the sale price and clamps at zero, e.g. 5000 - 1000 - 3000
        // - 2000 = -1000, which is returned as 0.
        int calcPrice = orderInfo.salePrice - orderInfo.barginPrice
                - orderInfo.couponPrice - orderInfo.cashPrice;

        return calcPrice < 0 ? 0 : calcPrice;
    }

    /**
     * 刷新价格信息
     */
    private void refreshPrices() {
        // The payable row and the bottom total show the same clamped value; this must run after
        // any change to the discount fields, since applyCoupon does not call it.
        int payable = calcPayable();
        payableText.setText(HomeServiceOrderHelper.formatFenAsYuan(payable)
                + "元");
        totalPriceText.setText(HomeServiceOrderHelper.formatFenAsYuan(payable)
                + "元");
    }

    /**
     * 显示地址信息
     */
    private void showAddress(AddressInfo addressInfo) {
        addressId = addressInfo.id;
        chooseAddressText.setVisibility(View.GONE);
        addressInfoLayout.setVisibility(View.VISIBLE);
        String name;
        // Names longer than four characters are cut for display, e.g. ABCDEFG becomes ABCD...; the
        // full name goes into the view tag, which submit reads instead of the shown text.
        if (addressInfo.consignee.length() > 4) {
            name = addressInfo.consignee.substring(0, 4) + "...";
        } else {
            name = addressInfo.consignee;
        }
        consigneeName.setText(name);
        consigneeName.setTag(addressInfo.consignee);
        consigneePhone.setText(addressInfo.consigneePhone);
        addressText.setText(addressInfo.addressInfo);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        // Any result code other than 0 only shows the server's description.
        if (response.getResultCode() == 0) {
            if (request.getActionId() == OrderApi.GOODS_DETAIL) {
                if (response.getResultData() != null) {
                    orderInfo = (FirmOrderInfo) response.getResultData();
                    // The image address is a fixed image path with servicePic appended.
                    ImageLoaderFacade.loadWithPlaceholderSized(this, businessImage,
                            "https://images.example/small" + orderInfo.servicePic,
                            R.drawable.pic_default_170x120);
                    businessNameText.setText(orderInfo.serviceName);
                    orderPriceText.setText(HomeServiceOrderHelper
                            .formatFenAsYuan(orderInfo.salePrice) + "元");
                    // The bargain row stays hidden unless there is a discount; the amount is
                    // negated before formatting so it reads as a deduction.
                    if (orderInfo.barginPrice > 0) {
                        findViewById(R.id.barginPrice_layout).setVisibility(
                                View.VISIBLE);
                        barginPriceText.setText(HomeServiceOrderHelper
                                .formatFenAsYuan(-orderInfo.barginPrice)
                                + "元");
                    }

                    refreshPrices();
                    if (orderInfo.isFundsGuarantee == 1) {
                        findViewById(R.id.guarantee).setVisibility(View.VISIBLE);
                    }

                    // 获取优惠卷和现金券
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The coupon balance request is sent only here, after orderInfo is set,
                    // because applying a coupon from its reply reads orderInfo.
                    params.put("serviceProvider", orderInfo.providerSid);
                    params.put("categorySid", orderInfo.categorySid);
                    params.put("serviceSid", orderInfo.serviceSid);
                    params.put("goodsSid", orderInfo.goodsSid);
                    sendRequest(CouponRepository.getInstance(), CouponBalanceRequest.balanceAction,
                            params);
                }
            } else if (request.getActionId() == CouponBalanceRequest.balanceAction) {
                int couponCount = 0;
                if (response.getResultData() != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<CouponInfo> couponList = (ArrayList<CouponInfo>) response
                            .getResultData();
                    // Coupons of balanceType 3 are applied at once and not counted; every other
                    // type only adds to the count on the coupon row, e.g. types 1, 2 and 3 give a
                    // count of 2 and the type 3 one sets the cash deduction.
                    for (CouponInfo couponInfo : couponList) {
                        if (couponInfo.balanceType != 3) {

                            couponCount++;
                        } else {
                            applyCoupon(couponInfo);
                        }
                    }

                    refreshPrices();
                }

                // The count label is set even when the reply has no data, and then shows 0.
                useCouponText.setText(String.format(
                        getString(R.string.hs_use_coupon_count),
                        String.valueOf(couponCount)));
            } else if (request.getActionId() == OrderApi.SUBMIT_ORDER) {
                if (response.getResultData() != null) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> resultData = (HashMap<String, Object>) response
                            .getResultData();

                    // Missing keys fall back to an empty order sid and a pay flag of 0, which
                    // takes the no-payment branch.
                    String orderSid = "";
                    if (resultData.containsKey("orderSid")) {
                        orderSid = (String) resultData.get("orderSid");
                    }

                    int isPayFlag = 0;
                    if (resultData.containsKey("isPayFlag")) {
                        isPayFlag = (Integer) resultData.get("isPayFlag");
                    }

                    // A flag of 1 opens the payment screen; anything else shows the message and
                    // opens the result page. Both paths close this screen.
                    if (isPayFlag == 1) {
                        // 订单未支付：转跳到付款界面
                        Intent intent = new Intent(FirmOrderActivity.this,
                                PayOrderActivity.class);
                        intent.putExtra("extra_data1", orderSid);
                        startActivity(intent);
                    } else {
                        // 订单无需支付，直接转跳到支付结果页面
                        showMessage(response.getResultDesc());
                        Intent intent = new Intent(FirmOrderActivity.this,
                                PayResultActivity.class);
                        intent.putExtra("extra_data1", orderSid);
                        startActivity(intent);
                    }
                    finish();
                }
            } else if (request.getActionId() == UserApi.GET_ADDRESS) {
                if (response.getResultData() != null) {
                    addressList = (ArrayList<AddressInfo>) response
                            .getResultData();
                    // Every address flagged default is shown in turn, so if several are flagged
                    // the last one wins. This request goes out together with the goods-detail
                    // request, so the two replies may arrive in either order.
                    if (addressList != null && addressList.size() > 0) {
                        for (AddressInfo addressInfo : addressList) {
                            if (addressInfo.isDefault == 1) {
                                defaultAddressText.setVisibility(View.VISIBLE);
                                showAddress(addressInfo);
                            }
                        }
                    }
                }
            }
        } else {
            showMessage(response.getResultDesc());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_firm_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK leave all state unchanged; data is read without a null check.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 30868 is the request code onClick uses for the time picker.
            if (requestCode == 30868) {
                if (bundle != null && bundle.containsKey("extra_data1")) {
                    TimeInfo timeInfo = (TimeInfo) bundle.get("extra_data1");
                    String serviceDay = bundle.getString("extra_data2");
                    String serviceWeek = bundle.getString("extra_data3");
                    String YMD = DateUtils2.normalizeDate(serviceDay);
                    serviceTimeText.setText(serviceDay + " (" + serviceWeek
                            + ")  " + timeInfo.serviceHour);
                    // timesSid is stored as a string and parsed back with Integer.valueOf when the
                    // picker is reopened, e.g. id 12 becomes "12"; serviceTime joins the
                    // normalized date and the hour with a space.
                    orderParams.put("timesSid", Integer.toString(timeInfo.id));
                    orderParams.put("serviceTime", YMD
                            + " "
                            + timeInfo.serviceHour
                    );
                }
            } else if (requestCode == 12820) {
                // 选择地址
                AddressInfo addressInfo = null;
                if (data.getExtras() != null) {
                    addressInfo = (AddressInfo) data.getExtras().get(
                            "extra_data1");
                }

                // The default label follows the returned address; a null address clears the
                // selection, so submit will ask for an address again.
                if (addressInfo != null) {
                    if (addressInfo.isDefault == 1) {
                        defaultAddressText.setVisibility(View.VISIBLE);
                    } else {
                        defaultAddressText.setVisibility(View.GONE);
                    }

                    showAddress(addressInfo);
                } else {
                    addressId = 0;
                    addressInfoLayout.setVisibility(View.GONE);
                    chooseAddressText.setVisibility(View.VISIBLE);
                }

            } else if (requestCode == 38214
                    && bundle != null && bundle.containsKey("card_info")) {
                //优惠卷重新计算
                CouponInfo cardInfo = (CouponInfo) bundle.get("card_info");
                // Coupons of balanceType 3 returned by the picker are ignored here; that type is
                // applied only from the coupon balance reply.
                if (cardInfo.balanceType == 3) {
                    return;
                }
                applyCoupon(cardInfo);
                refreshPrices();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.serviceTime) {
            // 选择服务时间
            if (orderInfo != null) {
                Intent intent = new Intent(this, SelectDateTimeActivity.class);
                intent.putExtra("extra_data1", orderInfo);
                // The current slot id is passed, or 0 when none is chosen, so the picker can mark
                // it.
                if (orderParams.containsKey("timesSid")) {
                    intent.putExtra("extra_data2",
                            Integer.valueOf(orderParams.get("timesSid")));
                } else {
                    intent.putExtra("extra_data2", 0);
                }
                startActivityForResult(intent, 30868);
            }
        } else if (id == R.id.useCoupon) {
            // The coupon screen opens only when getFoodPrice is positive; otherwise a toast says
            // no coupon is needed.
            if (orderInfo != null && orderInfo.getFoodPrice() > 0) {
                // 有服务可用，转跳到优惠卷界面
                try {

                    Intent intent = new Intent();
                    intent.setAction("com.ganglian.uhome.action.COUPON");
                    intent.putExtra("serviceProvider",
                            orderInfo.providerSid);
                    intent.putExtra("serviceSid", orderInfo.serviceSid);
                    intent.putExtra("categorySid", orderInfo.categorySid);
                    intent.putExtra("goodsSid", orderInfo.goodsSid);
                    // The chosen coupon id is passed only while a coupon discount is applied.
                    if (orderInfo.couponPrice > 0
                            && orderInfo.couponInfo != null) {
                        intent.putExtra("has_choosed_cardid",
                                orderInfo.couponInfo.id);
                    }
                    startActivityForResult(intent, 38214);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToastRes(R.string.hs_use_coupon_not_need);
            }
        } else if (id == R.id.address || id == R.id.deliver_info) {
            //跳转地址列表 |初始化地址id
            Intent intent = new Intent("com.ganglian.uhome.action.ADDRESS_LIST");
            // The request code itself goes as the first extra, and the current address id is added
            // only when one is chosen.
            intent.putExtra("extra_data1",
                    12820);
            if (addressId != 0) {
                intent.putExtra("extra_data2", addressId);
            }
            startActivityForResult(intent, 12820);
        } else if (id == R.id.submit) {
            // 提交订单信息
            if (orderInfo != null) {
                // 地址信息
                if (addressId == 0) {
                    // Checks run in a fixed order and stop at the first failure with its own
                    // toast: address id, address text, name, phone, then both time fields.
                    showToastRes(R.string.choose_address);
                    return;
                }
                if (TextUtils.isEmpty(addressText.getText())) {
                    showToastRes(R.string.input_address_tip);
                    return;
                }
                if (TextUtils.isEmpty(consigneeName.getText())) {
                    showToastRes(R.string.input_address_user_tip);
                    return;
                }

                if (TextUtils.isEmpty(consigneePhone.getText())) {
                    showToastRes(R.string.input_address_phone_tip);
                    return;
                }
                // 服务时间
                if (TextUtils.isEmpty(orderParams.get("timesSid"))
                        || TextUtils.isEmpty(orderParams.get("serviceTime"))) {
                    showToastRes(R.string.hs_service_time_hint);
                    return;
                }
                // 备注
                String remark = remarkEdit.getText().toString();

                // The name comes from the tag set in showAddress, so the full name is sent, not
                // the truncated one.
                orderParams.put("name", consigneeName.getTag().toString());
                orderParams.put("address", addressText.getText().toString());
                orderParams.put("tel", consigneePhone.getText().toString());
                orderParams.put("remark", remark);
                orderParams.put("balanceExp", orderInfo.brandName
                        + orderInfo.serviceName);

                // The JSON is built from the map, then the coupon array is added as disList; if
                // that throws JSONException the trace is printed and the order is still sent
                // without it.
                JSONObject json = new JSONObject(orderParams);
                try {
                    json.put("disList", orderInfo.getCouponJsonArrData());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateLoadingMessage(getString(R.string.submit));
                showLoading();
                sendRequest(HomeServiceResponseParser.getInstance(),
                        OrderApi.SUBMIT_ORDER, json.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initListeners runs, because the replies to its requests fill
        // these views.
        deliverInfoLayout = (LinearLayout) findViewById(R.id.deliver_info);
        deliverInfoLayout.setOnClickListener(this);
        chooseAddressText = (TextView) findViewById(R.id.choose_address);
        addressInfoLayout = (LinearLayout) findViewById(R.id.info);
        addressText = (TextView) findViewById(R.id.address);
        consigneeName = (TextView) findViewById(R.id.name);
        consigneePhone = (TextView) findViewById(R.id.tel);
        defaultAddressText = (TextView) findViewById(R.id.default_address);
        businessImage = (ImageView) findViewById(R.id.businessImg);
        businessNameText = (TextView) findViewById(R.id.businessName);
        serviceTimeText = (TextView) findViewById(R.id.serviceTime);
        remarkEdit = (EditText) findViewById(R.id.remark);
        useCouponText = (TextView) findViewById(R.id.useCoupon);
        orderPriceText = (TextView) findViewById(R.id.orderPrice);
        barginPriceText = (TextView) findViewById(R.id.barginPrice);
        couponPriceText = (TextView) findViewById(R.id.couponPrice);
        cashPriceText = (TextView) findViewById(R.id.cashPrice);
        payableText = (TextView) findViewById(R.id.payable);
        totalPriceText = (TextView) findViewById(R.id.totalPrice);
        submitButton = (TextView) findViewById(R.id.submit);

        Button titleTextView = (Button) findViewById(R.id.LButton);
        titleTextView.setText(R.string.firm_order_title);
        titleTextView.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        serviceTimeText.setOnClickListener(this);
        useCouponText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        showLoadingRes(true, R.string.loading);
        // 初始化数据
        initListeners();
    }

    @Override
    public void initListeners() {
        // 获取商品信息
        showLoading();
        // Without extras no request is sent and a message is shown. With extras, the provider,
        // service and goods ids are stored for submit and also sent for the goods detail.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String providerId = bundle.getString("extra_data1");
            String serviceId = bundle.getString("extra_data2");
            String goodsId = bundle.getString("extra_data3");

            orderParams.put("providerSid", providerId);
            orderParams.put("serviceSid", serviceId);
            // The submit map uses the key goodsSids, while the detail request uses goodsSid.
            orderParams.put("goodsSids", goodsId);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("providerSid", providerId);
            params.put("serviceSid", serviceId);
            params.put("goodsSid", goodsId);
            sendRequest(HomeServiceResponseParser.getInstance(),
                    OrderApi.GOODS_DETAIL, params);
            // 获取地址列表
            sendRequest(AccountResponseHandler.getInstance(),
                    UserApi.GET_ADDRESS, null);
        } else {
            showMessage("没有该服务");
        }

    }

    /**
     * 使用优惠卷
     */
    public void applyCoupon(CouponInfo couponInfo) {
        // Nothing changes when getFoodPrice is 0 or less. Callers must call refreshPrices
        // afterwards, since this only sets fields and the coupon and cash rows.
        int foodPrice = orderInfo.getFoodPrice();
        if (foodPrice > 0) {
            // For type 1 the discount comes from getCouponPrice. A cash deduction from getBalance
            // is shown only when the coupon balance is below the food price, e.g. a balance of
            // 2000 against 3000 shows the cash row, while 3000 hides it.
            if (couponInfo.balanceType == 1) {
                // 余额券

                orderInfo.couponInfo = couponInfo;
                orderInfo.couponPrice = orderInfo.getCouponPrice();

                if (couponInfo.balance >= foodPrice) {
                    // 获取余额大于服务价格
                    orderInfo.cashPrice = 0;
                    findViewById(R.id.cash_layout).setVisibility(View.GONE);
                } else {
                    // 获取余额小于服务价格
                    orderInfo.cashPrice = orderInfo.getBalance();
                    findViewById(R.id.cash_layout).setVisibility(View.VISIBLE);
                    cashPriceText.setText("-"
                            + HomeServiceOrderHelper
                            .formatFenAsYuan(orderInfo.cashPrice)
                            + "元");
                }

                String couponPrice = "-"
                        + HomeServiceOrderHelper
                        .formatFenAsYuan(orderInfo.couponPrice)
                        + "元";
                useCouponText.setText(couponPrice);
                couponPriceText.setText(couponPrice);

                findViewById(R.id.couponPrice_layout).setVisibility(
                        View.VISIBLE);

            } else if (couponInfo.balanceType == 2) {
                // 优惠券

                orderInfo.couponInfo = couponInfo;
                // Type 2 covers the whole food price and clears any cash deduction, e.g. a food
                // price of 3000 gives a coupon discount of 3000.
                orderInfo.couponPrice = foodPrice;
                orderInfo.cashPrice = 0;
                findViewById(R.id.cash_layout).setVisibility(View.GONE);

                String couponPrice = "-"
                        + HomeServiceOrderHelper
                        .formatFenAsYuan(orderInfo.couponPrice)
                        + "元";

                useCouponText.setText(couponPrice);
                couponPriceText.setText(couponPrice);
                findViewById(R.id.couponPrice_layout).setVisibility(
                        View.VISIBLE);
            } else if (couponInfo.balanceType == 3) {
                // 现金券

                orderInfo.balanceInfo = couponInfo;
                // Type 3 is stored as balanceInfo rather than couponInfo and only sets the cash
                // deduction, leaving any coupon discount in place.
                orderInfo.cashPrice = orderInfo.getBalance();
                findViewById(R.id.cash_layout).setVisibility(View.VISIBLE);
                cashPriceText.setText("-"
                        + HomeServiceOrderHelper
                        .formatFenAsYuan(orderInfo.cashPrice)
                        + "元");
            }
        }
    }
}
