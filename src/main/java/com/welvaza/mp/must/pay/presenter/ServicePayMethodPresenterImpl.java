/*
 * Runs the payment screen for a service order. The order, organ and track identifiers come from
 * the launching Intent; the payment model is then asked for the pay methods, and the user's choice
 * goes either to a signature flow or to a created pay order handed to PayUtil.pay2. Results arrive
 * through onActivityResult (request codes 10 and 3333), through EventBus events for WeChat and
 * UnionPay, and through network callbacks, and each success path ends in sendPaySuccessBroadcast.
 * The presenter registers on EventBus in its constructor and unregisters in onDestroy, and
 * parseIntent must run before any request that sends orderId or organId.
 */
package com.welvaza.mp.must.pay.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.resources.StringRes;
import app.pay.util.PayUtil;
import app.result.ApiResult;
import app.result.UnionPayResult;
import app.result.WeChatPayResult;
import app.order.presenter.PaymentPresenter;
import app.core.http.ResponseCallback;
import app.core.crash.Logger;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.mp.must.pay.contract.IServicePayMethodPresenter;
import com.welvaza.mp.must.pay.contract.ServicePayMethodView;
import com.welvaza.mp.must.pay.enums.OrderPayMethodEnums;
import com.welvaza.mp.must.pay.model.OrderPayMethodInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicePayMethodPresenterImpl extends BasePresenter<PaymentPresenter, ServicePayMethodView> implements IServicePayMethodPresenter {

    /**
     * Only loadPayMethods fills this list, and it appends without clearing, so every successful
     * load adds the returned methods again.
     */
    List<OrderPayMethodInfo> payMethods;
    /**
     * Field initializers run after the BasePresenter constructor returns, so this captures the
     * model as the superclass left it.
     */
    private final PaymentPresenter paymentPresenter = model;

    private String orderId;
    private String organId;
    private String trackId;
    /**
     * Set by requestPayByCode and by loadPayMethods to the first method's code; onEvent compares
     * it with the WeChat code before marking success.
     */
    private String payCode;

    /**
     * Path returned by the signature screen; choosePayMethod passes it back as extra_data2 so a
     * repeated signing starts from it, and it is also what gets uploaded.
     */
    private String signature;
    /**
     * Set in onEvent and consumed in onResume, so the WeChat success broadcast and finish wait
     * until this screen is back in the foreground.
     */
    boolean wechatPaySucceeded = false;

    public ServicePayMethodPresenterImpl(ServicePayMethodView view) {
        super(view);
        payMethods = new ArrayList<>();
        // Paired with the unregister in onDestroy; without it, onEvent never receives pay results.
        EventBus.getDefault().register(this);
    }

    @Override
    public void parseIntent(Intent it) {
        // With a null Intent all identifiers stay null. Otherwise showErrorText receives
        // extra_data4 even when that extra is absent.
        if (it != null) {
            orderId = it.getStringExtra("extra_data1");
            organId = it.getStringExtra("extra_data2");
            trackId = it.getStringExtra("extra_data3");
            String errorMsg = it.getStringExtra("extra_data4");
            view.showErrorText(errorMsg);
        }
    }

    @Override
    public List<OrderPayMethodInfo> getPayMethods() {
        return payMethods;
    }

    @Override
    public void requestPayByCode(String code) {
        payCode = code;
    }

    @Override
    public void loadPayMethods() {
        view.setStatus(true, StringRes.loading);
        Map<String, String> data = new HashMap<>();
        data.put("serviceOrderId", orderId);
        data.put("organId", organId);
        data.put("payBzCode", "APP");
        // Results are handled in onFailure, where result code 0 carries the method list in
        // getResultData; onSuccess2 does nothing.
        paymentPresenter.queryPayMethods(data, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest iRequest, IResponse iResponse) {
            }

            @Override
            public void onFailure(IRequest iRequest, IResponse iResponse) {
                view.hideLoading();
                if (iResponse.getResultCode() == 0) {
                    Object object = iResponse.getResultData();
                    if (object != null) {
                        // The raw Collection cast copies whatever list the model returned; result
                        // data that is not a Collection throws ClassCastException here.
                        ArrayList<OrderPayMethodInfo> list = new ArrayList<OrderPayMethodInfo>((Collection) object);
                        if (list.size() > 0) {
                            payMethods.addAll(list);
                            // The first entry becomes the default selection. For a list of
                            // [WeChat, bill], payCode becomes the WeChat code and the title shows
                            // WeChat's payMethod.
                            OrderPayMethodInfo info = list.get(0);
                            payCode = info.code;
                            view.showTitle(info.payMethod);
                            view.showPayMethod(info);
                        }
                    }
                } else {
                    view.showToast5(iResponse.getResultDesc());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10 reads "pay_result" from the data Intent, which may be absent. Only "success" broadcasts.
        // "fail" and "cancel" show a toast, and any other value is just logged.
        if (10 == requestCode) {
            String str = (data != null && data.getExtras() != null) ? data.getExtras().getString("pay_result") : null;
            String msg = "";
            if ("success".equalsIgnoreCase(str)) {//支付成功
                sendPaySuccessBroadcast(view.getActivity().getResources().getString(StringRes.order_wx_pay_success));
                msg = "支付成功";
            } else if ("fail".equalsIgnoreCase(str)) {
                msg = "支付失败！";
                view.showToast5(msg);
            } else if ("cancel".equalsIgnoreCase(str)) {
                msg = "用户取消了支付";
                view.showToast5(msg);
            }
            Logger.log("ServiceOrderPayMethodActivity", "msg == " + msg + ", str == " + str);
        } else if (3333 == requestCode) {
            // -1 is Activity.RESULT_OK. A missing or empty signature returns without uploading
            // anything.
            if (-1 == resultCode) {
                signature = data.getStringExtra("extra_data1");
                if (TextUtils.isEmpty(signature)) {
                    return;
                }
                //开始走保存签名操作
                uploadSignature(signature);
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().unregister(this);
        // Releases the QMF and ICBC pay helpers that PayUtil.pay2 may have set up, before the
        // superclass teardown.
        PayUtil.destroyQmfPay();
        PayUtil.destroyIcbcPay();
        super.onDestroy(owner);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApiResult result) {
        if (result instanceof WeChatPayResult) {
            // The data is unboxed to int, and 0 means success. Only the flag is set here; onResume
            // sends the broadcast and finishes the activity.
            int code = (int) result.getData();
            if (code == 0) {
                if (!TextUtils.isEmpty(payCode)) {
                    if (OrderPayMethodEnums.WETCHAT_PAY.value().equals(payCode)) {
                        wechatPaySucceeded = true;
                    }
                }
            }
        } else if (result instanceof UnionPayResult) {
            // The success check compares the PayDetail orderId field with "0000". Otherwise the
            // amount field is parsed as JSON and its resultMsg is toasted, or the raw text is
            // shown when it is not JSON.
            if (result.getData() instanceof UnionPayResult.PayDetail) {
                UnionPayResult.PayDetail payDetail = (UnionPayResult.PayDetail) result.getData();
                String orderId = payDetail.orderId;
                String payAmount = payDetail.amount;
                //支付结果处理
                Logger.log("ServiceOrderPayMethodActivity", "payResultCode == " + orderId);
                // Equal to "0000" broadcasts success; any other value, including null, goes to the
                // message branch.
                if ("0000".equals(orderId)) {
                    //支付成功
                    Logger.log("ServiceOrderPayMethodActivity", "pay succeed.");
                    sendPaySuccessBroadcast(view.getActivity().getResources().getString(StringRes.order_wx_pay_success));
                } else {
                    JSONObject jsonObject = PayUtil.parseJsonObject(payAmount);
                    if (jsonObject != null) {
                        view.showToast5(jsonObject.optString("resultMsg"));
                    } else {
                        Logger.log("ServiceOrderPayMethodActivity", "pay not succeed.");
                        view.showToast5(payAmount);
                    }
                }
            }
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // The flag is cleared before broadcasting so a later resume does not send a second
        // success.
        if (wechatPaySucceeded) {
            wechatPaySucceeded = false;
            sendPaySuccessBroadcast(view.getActivity().getString(StringRes.order_wx_pay_success));
            view.getActivity().finish();
        }
    }

    @Override
    protected PaymentPresenter createModel() {
        return new PaymentPresenter();
    }

    @Override
    public void choosePayMethod(OrderPayMethodInfo item) {
        // Bill pay opens the signature screen with request 3333, and onActivityResult answers it.
        // WeChat, or any code containing UMSPAY_QMF, goes to startPay; every other code only shows
        // a toast asking for an upgrade.
        if (OrderPayMethodEnums.BILL_PAY.value().equals(item.code)) {
            //签名支付
            Intent intent = new Intent("com.ganglian.uhome.action.SERVICE_PAY_SIGNATURE");
            intent.putExtra("extra_data1", view.getActivity().getString(StringRes.sign));
            if (!TextUtils.isEmpty(signature)) {
                intent.putExtra("extra_data2", signature);
            }
            intent.putExtra("add_tips", view.getActivity().getString(StringRes.order_signature_tip));
            intent.putExtra("is_add_water", true);//need water mark
            view.getActivity().startActivityForResult(intent, 3333);
        } else if (OrderPayMethodEnums.WETCHAT_PAY.value().equals(item.code) || (!TextUtils.isEmpty(item.code) && item.code.contains("UMSPAY_QMF"))) {
            view.setStatus(false, StringRes.creating);
            startPay(item);
        } else {
            view.showToast5("请升级到最新的版本完成支付");
        }
    }

    /**
     * Builds the pay-order request, with tradeType taken from the method code and alaisName passed
     * through unchanged. Only the JSONObject.put calls can raise the caught JSONException.
     */
    public void startPay(OrderPayMethodInfo item) {
        try {
            JSONObject params = new JSONObject();
            params.put("organId", organId);
            params.put("serviceOrderId", orderId);
            params.put("payMethod", item.payMethod);
            params.put("payChannel", "1");
            params.put("tradeType", item.code);
            params.put("appId", "YOUR_WECHAT_APP_ID");
            params.put("alaisName", item.alaisName);
            // As in loadPayMethods, result code 0 in onFailure is the pay path. tradeType and
            // alaisName are read back from the request body, and the result data, as a string, is
            // handed to PayUtil.pay2.
            paymentPresenter.createPayOrder(params, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                    view.hideLoading();
                    view.showToast5(iResponse.getResultDesc());
                }

                @Override
                public void onFailure(IRequest iRequest, IResponse iResponse) {
                    view.hideLoading();
                    if (iResponse.getResultCode() == 0) {
                        if (iResponse.getResultData() != null) {
                            // With no request body there is nothing to rebuild tradeType from, so
                            // the pay-failed text is shown.
                            if (iRequest.getRequestData() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(iRequest.getRequestData().toString());
                                    String tradeType = jsonObject.optString("tradeType", "");
                                    String alaisName = jsonObject.optString("alaisName", "");
                                    String message = String.valueOf(iResponse.getResultData());
                                    // getView is checked because the screen may have been
                                    // destroyed before the response arrived.
                                    if (getView() != null) {
                                        PayUtil.pay2(getView().getActivity(), message, alaisName, tradeType, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                view.showToast5(view.getActivity().getResources().getString(StringRes.hs_pay_fail));
                            }
                        } else {
                            view.showMessageRes(StringRes.hs_pay_fail);
                        }
                    } else {
                        // Falls back to a fixed message when the server gives no description.
                        view.showToast5(TextUtils.isEmpty(iResponse.getResultDesc()) ? "请求失败" : iResponse.getResultDesc());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an activity by action rather than sending a system broadcast, carrying orderId,
     * organId, the service-order form value and msg as pay_tips.
     */
    private void sendPaySuccessBroadcast(String msg) {
        Intent intent = new Intent("com.ganglian.uhome.action.SERVICE_ORDER_PAY_SUCCESS");
        intent.putExtra("extra_data1", orderId);
        intent.putExtra("extra_data2", organId);
        intent.putExtra("form", PayForModels.SERVICEORDER.getValue());
        intent.putExtra("pay_tips", msg);
        view.getActivity().startActivity(intent);
    }


    /**
     * First step of the signature payment: the file at path is uploaded, and the string id in the
     * result data goes to submitSign.
     */
    private void uploadSignature(String path) {
        view.setStatus(false, StringRes.creating);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("file", path);
        paymentPresenter.uploadFile(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                view.hideLoading();
                view.showToast5(iResponse.getResultDesc());
            }

            @Override
            public void onFailure(IRequest iRequest, IResponse iResponse) {
                // On code 0 loading is not hidden, so the spinner stays up through submitSign,
                // which hides it.
                if (iResponse.getResultCode() == 0) {
                    // The result data is cast to String; any other type throws ClassCastException
                    // before submitSign runs.
                    String str = (String) iResponse.getResultData();
                    submitSign(str);
                } else {
                    view.hideLoading();
                    view.showToast5(iResponse.getResultDesc());
                }
            }
        });
    }

    /**
     * Second step: the uploaded picture id is submitted as sign with the fixed payMethod "2", plus
     * trackId from parseIntent.
     */
    private void submitSign(String pictureId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("organId", organId);
        params.put("serviceOrderId", orderId);
        params.put("payMethod", "2");
        params.put("trackId", trackId);
        params.put("sign", pictureId);
        paymentPresenter.submitSignPay(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                view.hideLoading();
                view.showToast5(iResponse.getResultDesc());
            }

            @Override
            public void onFailure(IRequest iRequest, IResponse iResponse) {
                view.hideLoading();
                // On code 0 the success text order_sign_success is passed to
                // sendPaySuccessBroadcast, so the signed order follows the same success path as
                // the online payments.
                if (iResponse.getResultCode() == 0) {
                    String string = view.getActivity().getString(StringRes.order_sign_success);
                    sendPaySuccessBroadcast(string);
                } else {
                    view.showToast5(iResponse.getResultDesc());
                }
            }
        });
    }

}
