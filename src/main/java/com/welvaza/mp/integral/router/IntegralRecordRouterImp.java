/*
 * Routes integral-record requests under the "/integral/record" path. requestRecord builds a
 * network request through RequestFactory. It uses the noticeBriefAction config and the caller's
 * params, and the result goes to the supplied callback. init has an empty body.
 */
package com.welvaza.mp.integral.router;

import android.content.Context;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;
import app.integral.parser.IntegralResponseParser;
import app.integral.request.IntegralRequestConfig;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.router.IntegralRecordRequestRouter;

import java.util.Map;

/**
 * 功能: 积分明细 <br/>
 */
@Route(path = "/integral/record")
public class IntegralRecordRouterImp implements IntegralRecordRequestRouter {
    @Override
    public void requestRecord(Context context, Map<String, String> params, ResponseCallback responseCallback) {
        // The parser comes from IntegralResponseParser.getInstance() and is passed to the
        // request as-is.
        IntegralResponseParser parser = IntegralResponseParser.getInstance();
        // The first argument is the context's hash code as a decimal string, for example 12345
        // becomes "12345", so calls from the same Context pass the same value; the last argument
        // is always null.
        RequestFactory.createRequest(Integer.toString(context.hashCode()), responseCallback, parser
                , IntegralRequestConfig.noticeBriefAction, params, null);
    }

    @Override
    public void init(Context context) {

    }
}
