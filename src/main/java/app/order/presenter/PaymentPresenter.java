/*
 * Sends pay requests through OrderPayHandler for the three OrderPayRequest actions, plus one
 * upload action through ListResultHandler, and the four trailing methods are aliases. Payload
 * shapes differ by action: service-pay gets a JSON string, underline-pay gets the params map
 * serialized to a JSON string, and pay-method gets the map itself.
 */
package app.order.presenter;

import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.core.http.ResponseCallback;
import app.order.handler.OrderPayHandler;
import app.order.request.OrderPayRequest;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.Map;

import org.json.JSONObject;

public class PaymentPresenter extends RequestManager {

    public void requestPayWithJson(JSONObject json, ResponseCallback callback) {
        // OrderPayHandler stores a non-empty data.payInfo as this action's result; a null json
        // throws here before any request is made.
        processNetAction(OrderPayHandler.getInstance(), OrderPayRequest.SERVICE_PAY_ACTION, json.toString(), null, callback);
    }

    public void requestPayMethodList(Map<String, String> params, ResponseCallback callback) {
        processNetAction(OrderPayHandler.getInstance(), OrderPayRequest.PAY_METHOD_ACTION, params, null, callback);
    }

    public void requestPayResult(Map<String, String> params, ResponseCallback callback) {
        processNetAction(ListResultHandler.getInstance(), UploadRequest.oneFileUploadCdn, params, null, callback);
    }

    public void requestPayByMap(Map<String, String> params, ResponseCallback callback) {
        // new JSONObject(Map) copies each entry, so {a=1} becomes {"a":"1"}; OrderPayHandler sets
        // no result data for this action.
        processNetAction(OrderPayHandler.getInstance(), OrderPayRequest.UNDERLINE_PAY_ACTION, new JSONObject(params).toString(), null, callback);
    }

    // The names ServicePayMethodPresenterImpl calls them by.
    public void queryPayMethods(Map<String, String> params, ResponseCallback callback) { requestPayMethodList(params, callback); }
    public void createPayOrder(JSONObject json, ResponseCallback callback) { requestPayWithJson(json, callback); }
    /**
     * Goes to ListResultHandler with UploadRequest.oneFileUploadCdn, the one method here that does
     * not use OrderPayHandler.
     */
    public void uploadFile(Map<String, String> params, ResponseCallback callback) { requestPayResult(params, callback); }
    public void submitSignPay(Map<String, String> params, ResponseCallback callback) { requestPayByMap(params, callback); }
}
