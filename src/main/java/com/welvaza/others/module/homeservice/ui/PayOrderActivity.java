/*
 * Shows a home-service order awaiting payment and lets the user pay it. The order id from the
 * intent drives an order-detail request; its response fills the first good, the price breakdown
 * and, for a payable order, starts a one-second countdown and requests the payment methods. The
 * methods list keeps exactly one entry checked, whether chosen by row or by radio button, and the
 * chosen id is sent with the pay request. A pay response either hands off to WeChat through
 * PayUtil, whose result comes back as an EventBus event and is acted on in onResume, or opens the
 * result screen directly.
 */
package com.welvaza.others.module.homeservice.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.result.WeChatPayResult;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import app.homeservice.order.HomeServiceOrderHelper;
import app.pay.util.PayUtil;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.third.service.tencent.wx.bean.WXPayRespInfo;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.pay.model.PaymentMethodInfo;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.others.module.homeservice.enums.HomeServiceStatusEnums;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderDetail;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderGood;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付订单
 *
 */
@SuppressLint("HandlerLeak")
public class PayOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, WeakHandler.MessageCallback {
    private TextView timeLeftView;
    private ImageView serviceImageView;
    private TextView serviceNameView;
    private TextView appointmentTimeView;
    private TextView orderPriceView;
    private TextView bargainPriceView;
    private TextView couponPriceView;
    private TextView cashPriceView;
    private TextView payableView;
    private NoScrollListView payMethodList;
    private Button submitButton;

    /**
     * Created only when the payment methods arrive, so it stays null until then.
     */
    private PaymentMethodAdapter payMethodAdapter;//支付方式
    /**
     * Null until the detail response; submit and the countdown both depend on it.
     */
    private HomeServiceOrderDetail orderDetail;

    /**
     * Id of the chosen payment method; the pay request is only sent while it and orderDetail are
     * both set.
     */
    private String selectedPayMethod;
    private ArrayList<PaymentMethodInfo> payMethods;
    /**
     * Set by the WeChat result event and consumed once in onResume.
     */
    private boolean payReturned = false;
    /**
     * Built with this activity as its callback; what=0 messages drive the countdown in onMessage.
     */
    Handler handler = new WeakHandler<>(this);

    /**
     * Without an extra_data1 entry no request is sent, and the screen stays unfilled.
     */
    private void loadOrder() {
        if (null == getIntent().getExtras() || !getIntent().getExtras().containsKey("extra_data1"))
            return;

        String orderSid = getIntent().getExtras().getString("extra_data1");
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("orderSid", orderSid);
        sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_DETAIL, params);
    }

    /**
     * Finishes this screen, so Back from the result screen skips the payment page.
     */
    private void openPayResult() {
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.putExtra("extra_data1", orderDetail.orderSid);
        startActivity(intent);
        finish();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (orderDetail.endPayTime > 0) {
                    int day = (int) (orderDetail.endPayTime / (24 * 60 * 60));
                    int hour = (int) (orderDetail.endPayTime - day * (24 * 60 * 60)) / (60 * 60);
                    int minute = (int) (orderDetail.endPayTime - day * (24 * 60 * 60) - hour * (60 * 60)) / (60);
                    int second = (int) (orderDetail.endPayTime - day * (24 * 60 * 60) - hour * (60 * 60) - minute * (60));
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("支付剩余时间：");
                    if (day > 0) {
                        stringBuilder.append(day).append("天");
                    }
                    if (hour > 0) {
                        stringBuilder.append(hour).append("时");
                    }
                    if (minute > 0) {
                        stringBuilder.append(minute).append("分");
                    }
                    if (second > 0) {
                        stringBuilder.append(second).append("秒");
                    }

                    timeLeftView.setText(stringBuilder.toString());
                    orderDetail.endPayTime--;
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    dismissLoadingDialog();
                    timeLeftView.setText(HomeServiceStatusEnums.STATUS_0.plainTagDesc());
                    submitButton.setVisibility(View.GONE);
                    payMethodList.setVisibility(View.GONE);
                    findViewById(ResIds.line1).setVisibility(View.GONE);
                    findViewById(ResIds.line2).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        // Result code 0 counts as success; any other code for any action closes the loading dialog
        // and shows the server's description.
        if (response.getResultCode() == 0) {
            int actionId = request.getActionId();
            if (actionId == OrderApi.ORDER_DETAIL) {
                if (null != response.getResultData()) {
                    orderDetail = (HomeServiceOrderDetail) response.getResultData();
                    if (null != orderDetail.mHomeServiceOrderGoodList && orderDetail.mHomeServiceOrderGoodList.size() > 0) {
                        HomeServiceOrderGood good = orderDetail.mHomeServiceOrderGoodList.get(0);
                        // Only the first good is shown; its small picture path is appended to the
                        // fixed image host prefix.
                        ImageLoaderFacade.loadWithPlaceholderSized(PayOrderActivity.this, serviceImageView, "https://pic.homeservice.example/small" + good.smallPic, DrawableRes2.pic_default_170x120);
                        serviceNameView.setText(good.serviceName);
                        // The formatted time is stored back into orderDetail, replacing the server
                        // value.
                        orderDetail.serviceTime = DateUtils2.formatDate(orderDetail.serviceTime);
                        appointmentTimeView.setText("预约时间：" + orderDetail.serviceTime);
                        // Amounts are in fen and formatted as yuan; each discount row stays hidden
                        // when zero and is shown negated otherwise.
                        if (orderDetail.couponAmount != 0) {
                            findViewById(ResIds.couponPrice_layout).setVisibility(View.VISIBLE);
                            couponPriceView.setText(HomeServiceOrderHelper.formatFenAsYuan(-orderDetail.couponAmount) + "元");
                        }
                        if (orderDetail.purseDisAmount != 0) {
                            findViewById(ResIds.cash_layout).setVisibility(View.VISIBLE);
                            cashPriceView.setText(HomeServiceOrderHelper.formatFenAsYuan(-orderDetail.purseDisAmount) + "元");
                        }
                        if (orderDetail.saleDisAmount != 0) {
                            findViewById(ResIds.barginPrice_layout).setVisibility(View.VISIBLE);
                            bargainPriceView.setText(HomeServiceOrderHelper.formatFenAsYuan(-orderDetail.saleDisAmount) + "元");
                        }
                        orderPriceView.setText(HomeServiceOrderHelper.formatFenAsYuan(good.salePrice) + "元");
                        payableView.setText(HomeServiceOrderHelper.formatFenAsYuan(orderDetail.totalAmount) + "元");

                        HomeServiceStatusEnums status = HomeServiceStatusEnums.toEnum(orderDetail.orderStatus);
                        // Only a STATUS_1 order gets the countdown and, if time is left, the
                        // method list; other statuses show their tag text and stop loading.
                        if (status.equals(HomeServiceStatusEnums.STATUS_1)) {
                            if (orderDetail.endPayTime > 0) {
                                sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.PAY_METHOD_LIST, null);
                            }
                            // Sent even when endPayTime is 0, so onMessage immediately switches to
                            // the expired layout and closes the loading dialog.
                            handler.sendEmptyMessage(0);
                        } else {
                            dismissLoadingDialog();
                            timeLeftView.setText(status.tagDesc());
                            findViewById(ResIds.line1).setVisibility(View.GONE);
                            findViewById(ResIds.line2).setVisibility(View.GONE);
                        }
                    } else {
                        dismissLoadingDialog();
                    }
                }else {
                    dismissLoadingDialog();
                }
            } else if (actionId == OrderApi.PAY_METHOD_LIST) {
                dismissLoadingDialog();
                // With time left the loading dialog opened in loadOrder stays up until this
                // response arrives.
                if (orderDetail.endPayTime > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                }
                if (null != response.getResultData()) {
                    payMethods = (ArrayList<PaymentMethodInfo>) response.getResultData();
                    // The first entry the server marks as checked becomes the default selection;
                    // if none is marked, submit stays inert until the user picks one.
                    for (PaymentMethodInfo paymentMethodInfo : payMethods) {
                        if (paymentMethodInfo.isChecked) {
                            selectedPayMethod = paymentMethodInfo.id;
                            break;
                        }
                    }
                    payMethodAdapter = new PaymentMethodAdapter(this, payMethods, LayoutRes.hs_pay_method_item);
                    payMethodList.setAdapter(payMethodAdapter);
                }
            } else if (actionId == OrderApi.ORDER_PAY) {
                dismissLoadingDialog();
                // For id "3" the response must carry a WXPayRespInfo; a null body shows the
                // pay-failure text. Id "4" goes straight to the result page.
                if ("3".equals(selectedPayMethod)) {
                    if (null != response.getResultData()) {
                        WXPayRespInfo respInfo = (WXPayRespInfo) response.getResultData();
                        PayUtil.wxPay(respInfo);
                    } else {
                        showToastRes(ResString.hs_pay_fail);
                    }
                } else if ("4".equals(selectedPayMethod)) {
                    openPayResult();
                } else {
                    showToast(response.getResultDesc());
                }
            }
        } else {
            dismissLoadingDialog();
            showToast(response.getResultDesc());
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.hs_pay_order;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResIds.LButton) {
            finish();
        } else if (view.getId() == ResIds.submit) {
            // Guards against taps before the detail or the payment methods have loaded.
            if (null != selectedPayMethod && null != orderDetail) {
                // Switches the loading dialog's text to the creating message before the pay
                // request.
                initLoadingDialog(false, getResources().getString(ResString.creating));
                showLoadingDialog();
                Map<String, String> params = new HashMap<>();
                params.put("orderSid", orderDetail.orderSid);
                params.put("payMethod", selectedPayMethod);
                sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_PAY, params);
            }
        } else if (view.getId() == ResIds.choose) {
            if (null != view.getTag()) {
                // The radio button's tag holds the method id, set in PaymentMethodAdapter.convert.
                selectedPayMethod = (String) view.getTag();
                if (null != payMethods) {
                    for (int i = 0; i < payMethods.size(); i++) {
                        PaymentMethodInfo info = payMethods.get(i);
                        // Marks only the matching id as checked, so the list shows a single
                        // selection.
                        if (info.id.equals(selectedPayMethod)) {
                            info.isChecked = true;
                        } else {
                            info.isChecked = false;
                        }
                    }
                    payMethodAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hs_pay_order);
        timeLeftView = findViewById(ResIds.timeLeft);
        serviceImageView = findViewById(ResIds.serviceImg);
        serviceNameView = findViewById(ResIds.serviceName);
        appointmentTimeView = findViewById(ResIds.appointmentTime);
        orderPriceView = findViewById(ResIds.orderPrice);
        bargainPriceView = findViewById(ResIds.barginPrice);
        couponPriceView = findViewById(ResIds.couponPrice);
        cashPriceView = findViewById(ResIds.cashPrice);
        payableView = findViewById(ResIds.payable);
        payMethodList = findViewById(ResIds.payMethodList);
        submitButton = findViewById(ResIds.submit);

        Button backButton = findViewById(ResIds.LButton);
        backButton.setText(ResString.hs_pay_order);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        payMethodList.setOnItemClickListener(this);
        // Loading dialog for the initial detail request; it is closed in the detail or method-list
        // branch of onFailure.
        initLoadingDialogWithRes(true, ResString.loading);
        loadOrder();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here and clearing the handler stop events and pending countdown ticks from
        // reaching a destroyed screen.
        EventBus.getDefault().unregister(PayOrderActivity.this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatPayResult result) {
        if ((Integer) result.getData() == 0) {
            payReturned = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside the loaded list; otherwise the row at the position becomes the
        // only checked method.
        if (null != payMethods && payMethods.size() > position) {
            for (int i = 0; i < payMethods.size(); i++) {
                PaymentMethodInfo info = payMethods.get(i);
                if (i == position) {
                    selectedPayMethod = info.id;
                    info.isChecked = true;
                } else {
                    info.isChecked = false;
                }
            }
            payMethodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before navigating so a later resume doesn't open the result page
        // again; only method "3" uses this path.
        if (payReturned) {
            payReturned = false;
            if (null!=selectedPayMethod && selectedPayMethod.equals("3")) {
                openPayResult();
            }
        }
    }

    class PaymentMethodAdapter extends BaseListAdapter<PaymentMethodInfo> {
        public PaymentMethodAdapter(Context context, List<PaymentMethodInfo> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, PaymentMethodInfo object) {
            holder.setText3(ResIds.name, object.name);
            RadioButton chooseView = (RadioButton) holder.findView(ResIds.choose);
            chooseView.setTag(object.id);
            chooseView.setChecked(object.isChecked);
            chooseView.setOnClickListener(PayOrderActivity.this);
        }
    }
}
