/*
 * Groups the product-exchange calls. Quantity check, confirm and exchange go through the integral
 * parser. The address lookup goes through the account handler with UserApi.GET_ADDRESS. The
 * exchange sends a JSON object instead of a parameter map.
 */
package app.integral.presenter;

import app.account.response.AccountResponseHandler;
import app.integral.parser.IntegralResponseParser;
import app.integral.request.IntegralRequestConfig;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

import org.json.JSONObject;

public class IntegralProductPresenter extends RequestManager {
    public void judgeQuantity(Map<String, String> params, TypedResponseCallback callback) {
        // The integral parser has no branch for judgeQuantityAction, so any result data comes from
        // outside it.
        processNetAction(IntegralResponseParser.getInstance(), IntegralRequestConfig.judgeQuantityAction, params, callback);
    }

    public void loadAddress(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.GET_ADDRESS, params, callback);
    }

    public void confirmProduct(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(IntegralResponseParser.getInstance(), IntegralRequestConfig.productConfirmAction, params, callback);
    }

    /**
     * Takes a JSONObject body. IntegralRequestConfig sends this action as multipart with a JSON
     * content-type header.
     */
    public void exchangeProduct(JSONObject json, TypedResponseCallback callback) {
        processNetAction(IntegralResponseParser.getInstance(), IntegralRequestConfig.productExchangeAction, json, callback);
    }
}
