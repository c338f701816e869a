/*
 * Requests a page of integral notices through the integral parser, after a network check like the
 * balance presenter's.
 */
package app.integral.presenter;

import app.integral.parser.IntegralResponseParser;
import app.integral.request.IntegralRequestConfig;

import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class IntegralNoticePresenter2 extends RequestManager {
    public void loadNoticeList(Map<String, String> params, TypedResponseCallback callback) {
        // With no network, nothing is sent and the callback is never invoked.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        processNetAction(IntegralResponseParser.getInstance(), IntegralRequestConfig.noticeListAction, params, callback);
    }
}
