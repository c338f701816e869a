/*
 * Issues payment network requests through PayResponseParser, one PayRequest action per method.
 * Each passes a payload (none, an id string, an int or a params map), a null fourth argument and
 * the caller's callback to processNetAction. The second group of methods are aliases that forward
 * to the first, so the action sent is the one in the method each alias calls.
 */
package app.order.presenter;

import app.core.http.ResponseCallback;
import app.pay.request.PayRequest;
import app.pay.response.PayResponseParser;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class OrderPresenter extends RequestManager {

    public void requestPaymentStatus(ResponseCallback callback) {
        // The payload is null, so this action gets no caller data.
        processNetAction(PayResponseParser.getInstance(), PayRequest.CHARGING_PAY_METHOD_LIST, null, null, callback);
    }

    public void requestOrderDetail(String orderId, ResponseCallback callback) {
        processNetAction(PayResponseParser.getInstance(), PayRequest.POLL_PAY_METHOD_RESULT, orderId, null, callback);
    }

    public void requestPayResult(String requestData, ResponseCallback callback) {
        processNetAction(PayResponseParser.getInstance(), PayRequest.CHARGING_POLL_PAY_METHOD_RESULT, requestData, null, callback);
    }

    public void requestOrderCancel(String orderId, ResponseCallback callback) {
        processNetAction(PayResponseParser.getInstance(), PayRequest.POLL_PAYMENT_RESULT, orderId, null, callback);
    }

    // posItemId is sent as the int payload
    public void requestOrderStatus(int posItemId, ResponseCallback callback) {
        processNetAction(PayResponseParser.getInstance(), PayRequest.PAY_METHOD_LIST, posItemId, null, callback);
    }

    public void requestOrderCreate(Map<String, String> params, ResponseCallback callback) {
        processNetAction(PayResponseParser.getInstance(), PayRequest.CAR_CONFIRM_PAYMENT_CHARGE, params, null, callback);
    }

    public void requestPayMethodsByCar(String posNo, ResponseCallback callback) {
        processNetAction(PayResponseParser.getInstance(), PayRequest.CAR_PAY_METHOD_LIST, posNo, null, callback);
    }

    public void requestOrderSubmit(Map<String, String> params, ResponseCallback callback) {
        processNetAction(PayResponseParser.getInstance(), PayRequest.CHARGING_PAY_CONFIRM, params, null, callback);
    }

    public void requestOrderQuery(HashMap<String, String> map, ResponseCallback responseCallback) {
        processNetAction(PayResponseParser.getInstance(), PayRequest.ORDER_SUBMIT_PAY, map, null, responseCallback);
    }

    // The names PayMethodPresenterImpl calls them by (each matches the action and result type above).
    public void requestBillTradeNo(ResponseCallback callback) { requestPaymentStatus(callback); }
    /**
     * Sends PAY_METHOD_LIST with the int posItemId as payload, through requestOrderStatus.
     */
    public void requestOrderTradeNo(int posItemId, ResponseCallback callback) { requestOrderStatus(posItemId, callback); }
    /**
     * The userId string is sent as the posNo payload of CAR_PAY_METHOD_LIST.
     */
    public void requestMonthCardTradeNo(String userId, ResponseCallback callback) { requestPayMethodsByCar(userId, callback); }
    /**
     * Sends POLL_PAY_METHOD_RESULT with tradeNo as payload.
     */
    public void requestPayMethods(String tradeNo, ResponseCallback callback) { requestOrderDetail(tradeNo, callback); }
    /**
     * Sends CHARGING_POLL_PAY_METHOD_RESULT with tradeNo as payload.
     */
    public void requestBillPayMethods(String tradeNo, ResponseCallback callback) { requestPayResult(tradeNo, callback); }
    /**
     * Sends POLL_PAYMENT_RESULT with tradeNo as payload.
     */
    public void requestOrderList(String tradeNo, ResponseCallback callback) { requestOrderCancel(tradeNo, callback); }
}
