/*
 * Router provider contract found under /integral/record; the request returns nothing, so results
 * can come back only through the ResponseCallback.
 */
package com.welvaza.baselib.router;

import android.content.Context;

import app.core.http.ResponseCallback;

import com.framework.router.facade.template.IProvider;

import java.util.Map;

/**
 * description：获取积分记录
 *
 */
public interface IntegralRecordRequestRouter extends IProvider {
    void requestRecord(Context context, Map<String, String> params, ResponseCallback responseCallback);


}
