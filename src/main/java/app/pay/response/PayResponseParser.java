/*
 * Turns successful payment replies into result data, choosing the parsing by the request's action
 * id. Each parser reads the raw JSONObject from getNetOriginalData and stores what it extracts
 * through setResultData. Method-list ids become a list of PaymentMethodInfo, several submit and
 * list ids become the plain "data" string, and the order-pay ids become either WeChat pay
 * parameters or a trade string. ALIPAY_CALLBACK and the two CHECK_*_PAYMENT_STATUS ids match no
 * group, so this class sets no result for them.
 */
package app.pay.response;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.pay.request.PayRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.third.service.tencent.wx.bean.WXPayRespInfo;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.pay.model.PaymentMethodInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付请求数据处理类
 *
 *
 */
public class PayResponseParser extends BaseApiRequestHandler {

    /**
     * Returns the object that BaseRequest.getInstance gives for this class, cast to
     * PayResponseParser.
     */
    public static PayResponseParser getInstance() {
        return (PayResponseParser) BaseRequest.getInstance(PayResponseParser.class);
    }

    /**
     * Ties this handler to the ids and endpoints that PayRequest defines.
     */
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return PayRequest.class;
    }

    /**
     * The three groups decide the type of the result data. PAY_METHOD_LIST, CAR_PAY_METHOD_LIST
     * and CHARGING_PAY_METHOD_LIST are read as a string, not as a PaymentMethodInfo list. A caller
     * that moves an id to another group also changes what the receiving code gets.
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == PayRequest.POLL_PAY_METHOD_RESULT
                || actionId == PayRequest.FLASHBOX_PAY_METHOD_LIST
                || actionId == PayRequest.THIRD_ORDER_PAY_METHOD_LIST
                || actionId == PayRequest.ORDER_PAY_METHOD_LIST
                || actionId == PayRequest.CHARGING_POLL_PAY_METHOD_RESULT) {
            deliverResult(request, response);

        } else if (actionId == PayRequest.ORDER_SUBMIT_PAY
                || actionId == PayRequest.ACCT_ITEM_SUBMIT_PAYMENT_LIST
                || actionId == PayRequest.PAY_METHOD_LIST
                || actionId == PayRequest.CAR_PAY_METHOD_LIST
                || actionId == PayRequest.CAR_CONFIRM_PAYMENT_CHARGE
                || actionId == PayRequest.CHARGING_PAY_METHOD_LIST
                || actionId == PayRequest.ORDER_SERVICE_PAY) {
            // 字符串
            parseResultString(request, response);

        } else if (actionId == PayRequest.FLASHBOX_ORDER_PAY
                || actionId == PayRequest.POLL_PAYMENT_RESULT
                || actionId == PayRequest.CHARGING_PAY_CONFIRM
                || actionId == PayRequest.THIRD_ORDER_PAY) {
            deliverResponse(request, response);
        }
    }

    private void deliverResult(IRequest request, IResponse response) {
        // Parsing goes ahead only when "data" exists and is not empty as a string. optJSONObject
        // then returns null when "data" is not an object, for example a plain string, and the
        // method returns without setting any result.
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        if (jsonObject.has("data") && !"".equals(jsonObject.optString("data"))) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson == null) {
                return;
            }
            String payeeId = dataJson.optString("payeeId");
            // A missing "mentodInfos" key sets the result to null. A key that is present but holds
            // a null or empty array sets nothing, leaving the result as it was.
            if (dataJson.has("mentodInfos")) {
                ArrayList<PaymentMethodInfo> payMethodList = new ArrayList<PaymentMethodInfo>();
                JSONArray array = dataJson.optJSONArray("mentodInfos");
                if (null != array && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        PaymentMethodInfo paymentInfo = new PaymentMethodInfo();
                        paymentInfo.id = object.optString("id");
                        paymentInfo.name = object.optString("name");
                        paymentInfo.payUrl = object.optString("forwardUrl");
                        paymentInfo.pic = object.optString("iconUrl");
                        paymentInfo.payeeId = payeeId;
                        payMethodList.add(paymentInfo);
                    }
                    // For example, data
                    // {"payeeId":"p1","mentodInfos":[{"id":"1","name":"n","forwardUrl":"u","iconUrl":"i"}]}
                    // gives one PaymentMethodInfo with id "1", name "n", payUrl "u", pic "i" and
                    // payeeId "p1". The payeeId is shared by every entry in the list.
                    response.setResultData(payMethodList);
                }
            } else {
                response.setResultData(null);
            }

        }
    }

    private void parseResultString(IRequest request, IResponse response) {
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        // optString gives "" when "data" is missing. When "data" is an object or array, it gives
        // that value's JSON text, so callers always receive a String.
        String value = jsonObject.optString("data");
        response.setResultData(value);
    }

    private void deliverResponse(IRequest request, IResponse response) {
        JSONObject data = (JSONObject) response.getNetOriginalData();
        JSONObject dataJson = data.optJSONObject("data");
        // Nothing is set unless "data" is an object that has "payMethod".
        if (dataJson != null && dataJson.has("payMethod")) {
            String payType = dataJson.optString("payMethod");
            // Only payMethod "3" is read as WeChat. Its "trade" value is a JSON string that is
            // parsed again into the WXPayRespInfo fields, the same mapping that PayUtil.pay2 uses.
            if(payType.equals("3")){
                if (dataJson.has("trade") && !TextUtils.isEmpty(dataJson.optString("trade"))) {
                    String extTrade = dataJson.optString("trade");
                    try {
                        JSONObject jsonObject = new JSONObject(extTrade);
                        WXPayRespInfo wxPayRespInfo = new WXPayRespInfo();
                        wxPayRespInfo.appId = jsonObject.optString("appid");
                        wxPayRespInfo.nonceStr = jsonObject.optString("noncestr");
                        wxPayRespInfo.packageValue = jsonObject.optString("package");
                        wxPayRespInfo.partnerId = jsonObject.optString("partnerid");
                        wxPayRespInfo.prepayId = jsonObject.optString("prepayid");
                        wxPayRespInfo.sign = jsonObject.optString("sign");
                        wxPayRespInfo.timeStamp = jsonObject.optString("timestamp");
                        response.setResultData(wxPayRespInfo);
                    } catch (JSONException e) {
                        // When "trade" is not valid JSON, the trace is printed and no result is
                        // set.
                        e.printStackTrace();
                    }
                }
            }else {
                // For any other payMethod, the raw "extTrade" string is the result. Without that
                // key, nothing is set.
                if (dataJson.has("extTrade")) {
                    String extTrade = dataJson.optString("extTrade");
                    response.setResultData(extTrade);
                }
            }
        }
    }

}
