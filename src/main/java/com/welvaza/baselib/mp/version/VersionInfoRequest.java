/*
 * Singleton handler that runs CheckVersionRequest and turns its response into a VersionInfo. When
 * the result code is 0 and the body has a "data" field, that data is parsed, saved through
 * CommonDataStore, and set as the response's result data. In any other case the response is left
 * as it came.
 */
package com.welvaza.baselib.mp.version;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.CommonDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfoRequest extends BaseApiRequestHandler {
    /**
     * Synchronized on the class, so concurrent first calls run one at a time through
     * BaseRequest.getInstance.
     */
    public static synchronized VersionInfoRequest getInstance() {
        return (VersionInfoRequest) BaseRequest.getInstance(VersionInfoRequest.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return CheckVersionRequest.class;
    }

    /**
     * 取到请求结果，在这里可以修改或者包装返回结果.
     */
    @Override
    protected void onResponseSuccess(IRequest req, IResponse resp) {
        try {
            JSONObject json = (JSONObject) resp.getNetOriginalData();
            // A response with no JSON body is left untouched.
            if (null == json) {
                return;
            }

            int code = resp.getResultCode();
            if (code == 0 && json.has("data")) {
                // The value is read with getString and parsed again, so data works whether the
                // server sends a nested object or a JSON string.
                json = new JSONObject(json.getString("data"));

                VersionInfo info = new VersionInfo();

                info.versionId = json.optInt("versionId");
                info.versionName = json.optString("versionName");
                info.url = json.optString("url");
                info.message = json.optString("message");
                info.must = json.optInt("must");
                info.clientType = json.optInt("clientType");
                // A missing updateType means in-app download (1).
                info.updateType = json.optInt("updateType", 1);//默认是应用内下载
                info.updateNewsUrl=json.optString("updateNewsUrl");

                CommonDataStore.getInstance().saveVersionInfo(info);

                resp.setResultData(info);
            }
        } catch (JSONException e) {
            // A parse failure sets result code 4003 and stores no result data.
            resp.setResultCode(4003);
        }
    }
}
