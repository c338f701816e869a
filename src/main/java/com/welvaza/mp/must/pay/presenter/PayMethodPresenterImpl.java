/*
 * Drives the pay-method screen from trade number to payment result. init reads the pay type and
 * pay parameter from the activity extras, and loadPayInfo requests a trade number. payInfoCallback
 * uses that number to fetch the method list into paymentMethods, which the view shows.
 * selectPayMethod submits an order built from payParam. For orders and month cards, the returned
 * trade number is polled through pollCallback, which starts wxPay or opens the pay URL. Retries
 * post to one handler at one-second steps and share retryCount, and onDestroy cancels them. A
 * WeChat result event followed by onResume ends the flow.
 */
package com.welvaza.mp.must.pay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.home.worksheet.Strings;
import app.result.WeChatPayResult;
import app.pay.util.PayUtil;
import app.userdata.UserDataStore;
import app.order.presenter.OrderPresenter;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.third.service.tencent.wx.bean.WXPayRespInfo;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.bean.pay.BillPayFeeVoV2;
import com.welvaza.baselib.bean.pay.ConfirmFeeInfo;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.baselib.mp.pay.model.PaymentMethodInfo;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.mp.must.pay.contract.IPayMethodPresenter;
import com.welvaza.mp.must.pay.contract.PayMethodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayMethodPresenterImpl extends BasePresenter<OrderPresenter, PayMethodView>
        implements IPayMethodPresenter, WeakHandler.MessageCallback {

    /**
     * Id of the method chosen in selectPayMethod. "3" selects the wxPay paths in pollCallback,
     * onEvent and onResume, and "4" ends an order submit early.
     */
    private String payMethodId;
    /**
     * Built in selectPayMethod as "<method payUrl>?payMethod=<id>". pollCallback appends the token
     * and the response data before opening it.
     */
    private String payUrl;
    /**
     * Comes first from payInfoCallback, then is replaced by the number an order submit or create
     * returns, which the poll reads.
     */
    private String tradeNo; // 订单编号
    /**
     * Set only by a zero-code WeChat result while method "3" is chosen; onResume consumes it once.
     */
    private boolean payPending = false; // 等待微信支付结果
    /**
     * Shared by the method-list retries and the result polling. It is reset to 0 after each new
     * trade number, and each path stops once it reaches 20.
     */
    private int retryCount;

    /**
     * Filled by payStatusCallback; selectPayMethod's index points into this list.
     */
    private List<PaymentMethodInfo> paymentMethods = new ArrayList<>(2); // 支付方式
    //当前支付类别，取值见PayForModels
    private int payType = 0;
    //当前支付的请求参数
    private Object payParam;

    /**
     * Runs both delayed runnables; onDestroy removes everything posted to it.
     */
    private Handler handler = new WeakHandler<>(this);

    /**
     * Callback for requestOrderList. onSuccess2 only hides loading and shows the network error
     * text; result codes are handled in onFailure.
     */
    private ResponseCallback pollCallback = new ResponseCallback() {
        @Override
        public void onSuccess2(IRequest request, IResponse response) {
            view.hideLoading();
            view.showMessageRes(Strings.net_error_str);
        }

        /**
         * 支付方式为"3"时结果为WXPayRespInfo，其余拼接到支付地址后打开
         */
        @Override
        public void onFailure(IRequest request, IResponse response) {
            // Code 0 with data and under 20 retries starts payment. Code -1 means the result is
            // not ready yet. Any other code ends with the server's description.
            if (response.getResultCode() == 0) {
                if (response.getResultData() != null && retryCount < 20) {
                    // payMethodId is set by selectPayMethod before any poll starts, which this
                    // switch needs because it cannot take null.
                    switch (payMethodId) {
                        case "3":
                            PayUtil.wxPay((WXPayRespInfo) response.getResultData());
                            break;

                        default:
                            // For example, with id 2, token T and data D, the URL becomes
                            // "<payUrl>?payMethod=2&token=T&D". The activity then finishes.
                            payUrl += "&token=" +
                                    UserDataStore.getInstance().getUser().token + "&" + response.getResultData();
                            PayUtil.openWebView(view.getActivity(), payUrl);
                            view.getActivity().finish();
                    }
                }
            } else if (response.getResultCode() == -1) { // 轮询支付结果时
                // Trace: retryCount starts at 0 after the submit. Failures 1 through 19 each
                // repost pollRunnable one second later, and the 20th shows the message, which
                // gives about 19 seconds of polling.
                retryCount += 1;
                if (retryCount < 20) {
                    handler.postDelayed(pollRunnable, 1000L);
                } else {
                    view.hideLoading();
                    view.showToast(response.getResultDesc());
                }
            } else {
                view.hideLoading();
                view.showToast(response.getResultDesc());
            }
        }
    };

    /**
     * Reads tradeNo only when it runs, so the latest trade number is polled.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            model.requestOrderList(tradeNo, pollCallback);
        }
    };

    /**
     * Refetches the method list for the current tradeNo; posted by scheduleRetry.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            queryPayResult();
        }
    };

    /**
     * Receives the trade number requested by loadPayInfo.
     */
    private ResponseCallback payInfoCallback = new ResponseCallback() {
        @Override
        public void onSuccess2(IRequest request, IResponse response) {
            view.hideLoading();
            view.showMessageRes(Strings.net_error_str);
        }

        @Override
        public void onFailure(IRequest request, IResponse response) {
            if (response.getResultCode() == 0) {
                // The result data must be a String trade number.
                tradeNo = (String) response.getResultData();
                queryPayResult();
                // Starts the method-list retry count from 0 for this trade number.
                retryCount = 0;
            } else {
                view.hideLoading();
                view.showToast(response.getResultDesc());
            }
        }
    };

    /**
     * Handles the method list that queryPayResult requests.
     */
    private ResponseCallback payStatusCallback = new ResponseCallback() {
        @Override
        public void onSuccess2(IRequest request, IResponse response) {
            view.hideLoading();
            view.showMessageRes(Strings.net_error_str);
        }

        /**
         * 处理支付方式列表
         * @param request
         * @param response
         */
        @Override
        public void onFailure(IRequest request, IResponse response) {
            if (response.getResultCode() == 0) {
                view.hideLoading();
                if (response.getResultData() != null) {
                    // The data must be an ArrayList of PaymentMethodInfo. addAll appends, so
                    // entries from an earlier response stay in the list.
                    paymentMethods.addAll((ArrayList<PaymentMethodInfo>) response.getResultData());
                    if (paymentMethods != null && paymentMethods.size() > 0) {
                        // A non-empty list calls showPayMethods and then onViewCreated, which in
                        // PayMethodView hides the empty view. An empty list or missing data calls
                        // onViewDestroy, which shows it.
                        view.showPayMethods();
                        view.onViewCreated();
                    } else {
                        view.onViewDestroy();
                    }
                } else {
                    view.onViewDestroy();
                }
            } else {
                // A non-zero code retries the list fetch every second. At the 20th failure the
                // message is shown and the activity closes.
                retryCount += 1;
                if (retryCount < 20) {
                    scheduleRetry();
                } else {
                    view.hideLoading();
                    view.showToast(response.getResultDesc());
                    view.getActivity().finish();
                }
            }
        }
    };

    public PayMethodPresenterImpl(PayMethodView view) {
        super(view);
        // Registration lets onEvent receive WeChatPayResult on the main thread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * 轮询支付结果
     *
     * @param tradeNo 支付订单
     */
    private void pollPayStatus(String tradeNo) {
        model.requestOrderList(tradeNo, pollCallback);
    }

    /**
     * 查询支付方式列表
     */
    private void queryPayResult() {
        // Bills use their own method endpoint, and every other pay type uses requestPayMethods.
        if (payType == PayForModels.BILLS.getValue()) {
            model.requestBillPayMethods(tradeNo, payStatusCallback);
        } else {
            model.requestPayMethods(tradeNo, payStatusCallback);
        }
    }

    private void scheduleRetry() {
        handler.postDelayed(retryRunnable, 1000);
    }


    /**
     * 账单支付信息
     */
    public void loadBillPayInfo() {
        model.requestBillTradeNo(payInfoCallback);
    }

    /**
     * 月卡支付信息
     */
    public void loadMonthCardInfo() {
        // Needs a logged-in user in UserDataStore to supply the user id.
        model.requestMonthCardTradeNo(UserDataStore.getInstance().getUser().userId, payInfoCallback);
    }

    /**
     * 服务订单支付信息
     */
    public void loadOrderInfo() {
        model.requestOrderTradeNo(2, payInfoCallback);
    }

    /**
     * 缴费信息
     */
    public void loadPayInfo() {
        // payType 0, or any value other than these three, matches no branch, so nothing is
        // requested.
        if(payType == PayForModels.BILLS.getValue()) {
            loadBillPayInfo();
        } else if(payType == PayForModels.ORDERS.getValue()) {
            loadOrderInfo();
        } else if(payType == PayForModels.MOONCARD.getValue()) {
            loadMonthCardInfo();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // A null token removes every pending runnable and message, which stops both retry loops.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy(owner);
    }

    /**
     * 微信支付回调
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatPayResult result) {
        // The data is cast to Integer. A value of 0 while method "3" is chosen marks the payment
        // as waiting for onResume.
        if (((Integer) result.getData()) == 0 && payMethodId != null
                && payMethodId.equals("3")) {
            payPending = true;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);

        // The flag is cleared before the result is shown, so a later resume does not show it
        // again.
        if (payMethodId != null && payMethodId.equals("3") && payPending) {
            payPending = false;
            view.showPayResult(payType, payParam);
            view.getActivity().finish();
        }
    }

    @Override
    public List<PaymentMethodInfo> getPaymentMethods() {
        return paymentMethods;
    }

    @Override
    protected OrderPresenter createModel() {
        return new OrderPresenter();
    }
    @Override
    public void selectPayMethod(int index) {
        // index must lie within paymentMethods. payParam must have the type for payType:
        // BillPayFeeVoV2 for bills, a String order id for orders, and ConfirmFeeInfo for month
        // cards.
        payMethodId = paymentMethods.get(index).id;
        payUrl = paymentMethods.get(index).payUrl + "?payMethod=" + paymentMethods.get(index).id;
        // Bills submit and pass the response straight to wxPay, without polling.
        if (PayForModels.BILLS.getValue() == payType) {
            view.setStatus(true, Strings.creating);

            BillPayFeeVoV2 billFee = (BillPayFeeVoV2) payParam;
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("houseId", billFee.houseId);
            paramMap.put("acctItemIds", billFee.acctItemIds);
            paramMap.put("billAmount", billFee.billAmount);
            paramMap.put("payAmount", billFee.payAmount);
            paramMap.put("disAmount", billFee.disAmount);
            paramMap.put("disRuleIdStr", billFee.disRuleIdStr);
            paramMap.put("custId", billFee.custId);
            paramMap.put("custType", billFee.custType);
            paramMap.put("payMethod", paymentMethods.get(index).id); // 支付方式ID
            model.requestOrderSubmit(paramMap, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.hideLoading();
                    view.showMessageRes(Strings.net_error_str);
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    view.hideLoading();
                    if (response.getResultCode() == 0) {
                        if (response.getResultData() != null) {
                            // The response data here must be a WXPayRespInfo.
                            PayUtil.wxPay((WXPayRespInfo) response.getResultData());
                        } else {
                            view.showMessageRes(Strings.hs_pay_fail);
                        }
                    } else {
                        // Falls back to the hs_pay_fail text when the server sends no description.
                        if (response.getResultDesc() != null) {
                            view.showToast(response.getResultDesc());
                        } else {
                            view.showMessageRes(Strings.hs_pay_fail);
                        }
                    }
                }
            });
        } else if (PayForModels.ORDERS.getValue() == payType) {
            view.setStatus(true, Strings.creating);

            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("orderId", (String) payParam); // 订单Id
            paramMap.put("payMethod", paymentMethods.get(index).id); // 支付方式ID
            paramMap.put("payeeId", paymentMethods.get(index).payeeId); // 收款方
            paramMap.put("forwardUrl", paymentMethods.get(index).payUrl);
            model.requestOrderSubmit(paramMap, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.hideLoading();
                    view.showMessageRes(Strings.net_error_str);
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    view.hideLoading();
                    if (response.getResultCode() == 0) {
                        // Method "4" shows the message and closes the activity. Other methods
                        // store the new trade number and poll it.
                        if ("4".equals(payMethodId)) {
                            view.showToast(response.getResultDesc());
                            view.getActivity().finish();
                        } else {
                            tradeNo = (String) response.getResultData();
                            pollPayStatus(tradeNo);
                            retryCount = 0;
                        }
                    } else {
                        view.showToast(
                                TextUtils.isEmpty(response.getResultDesc()) ? "请求失败" : response.getResultDesc());
                    }
                }
            });
        } else if (PayForModels.MOONCARD.getValue() == payType) {
            // Month cards use requestOrderCreate rather than requestOrderSubmit, then poll the
            // same way as orders.
            view.setStatus(true, Strings.creating);

            Map<String, String> paramMap = new HashMap();
            ConfirmFeeInfo confirmFeeInfo = (ConfirmFeeInfo) payParam;
            paramMap.put("cardtype", confirmFeeInfo.cardtype);
            paramMap.put("cycleLength", confirmFeeInfo.cycleLength);
            paramMap.put("newExpDate", confirmFeeInfo.newExpDate);
            paramMap.put("paymentFee", confirmFeeInfo.paymentFee);
            paramMap.put("payMethod", paymentMethods.get(index).id); // 支付方式ID
            paramMap.put("parkingPayField", confirmFeeInfo.parkingPayField);
            model.requestOrderCreate(paramMap, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.hideLoading();
                    view.showMessageRes(Strings.net_error_str);
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    view.hideLoading();
                    if (response.getResultCode() == 0) {
                        tradeNo = (String) response.getResultData();
                        pollPayStatus(tradeNo);
                        retryCount = 0;
                    } else {
                        view.showToast(
                                TextUtils.isEmpty(response.getResultDesc()) ? "请求失败" : response.getResultDesc());
                    }
                }
            });
        }
    }

    @Override
    public void init() {
        // Missing extras leave payType at 0 and payParam null. An absent "extra_data1" key also
        // reads as 0.
        Intent intent = view.getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            payType = bundle.getInt("extra_data1");
            payParam = bundle.get("extra_data2");
        }

        loadPayInfo();
    }

    /**
     * Handler messages are not used; only posted runnables run.
     */
    @Deprecated
    @Override
    public void onMessage(Message msg) {

    }
}
