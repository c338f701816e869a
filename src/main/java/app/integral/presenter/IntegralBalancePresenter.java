/*
 * Starts the red-bag balance and statistics requests through the integral parser. Both methods
 * check network availability first and then hand the action id, params and callback to
 * processNetAction.
 */
package app.integral.presenter;

import app.integral.parser.IntegralResponseParser;
import app.integral.request.IntegralRequestConfig;

import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class IntegralBalancePresenter extends RequestManager {
    public void loadBalance(Map<String, String> params, TypedResponseCallback callback) {
        // When no network is available, the method returns without calling the callback, so the
        // caller gets no response or error from it.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        processNetAction(IntegralResponseParser.getInstance(), IntegralRequestConfig.balanceHbAction, params, callback);
    }
    public void loadStatistics(Map<String, String> params, TypedResponseCallback callback) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        processNetAction(IntegralResponseParser.getInstance(), IntegralRequestConfig.statisticsAction, params, callback);
    }
}
