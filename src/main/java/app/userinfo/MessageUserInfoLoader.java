/*
 * Parses the response of the userMessage upload action into a map from each key of the response's
 * data object to the MessageUserInfo built from that key and its value. The shared instance comes
 * from BaseRequest.getInstance, and getHandlerClass ties the handler to UploadRequest.
 * onResponseSuccess ignores every other action id.
 */
package app.userinfo;

import app.common.request.UploadRequest;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.message.model.MessageUserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MessageUserInfoLoader extends BaseApiRequestHandler {

    public static synchronized MessageUserInfoLoader getInstance() {
        return (MessageUserInfoLoader)BaseRequest.getInstance(MessageUserInfoLoader.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return UploadRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        if (request.getActionId() == UploadRequest.userMessage) {
            handleUserInfoResponse(response);
        }
    }

    private void handleUserInfoResponse(IResponse response) {
        // A nonzero result code, or a missing or non-object "data" value, leaves the result data unset.
        if (response.getResultCode() == 0) {
            JSONObject jsonObject = (JSONObject)response.getNetOriginalData();
            if (jsonObject == null || !jsonObject.has("data")) {
                return;
            }
            JSONObject dataObj = jsonObject.optJSONObject("data");
            if (dataObj == null) {
                return;
            }
            Map<String, MessageUserInfo> infos = new HashMap<>();
            Iterator<String> it = dataObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                // A value that is not an object reaches formJson as null; entries for which
                // formJson returns null are left out, so the map can hold fewer entries than data
                // has keys.
                JSONObject valueJson = dataObj.optJSONObject(key);
                MessageUserInfo info = MessageUserInfo.formJson(key, valueJson);
                if (info != null && !infos.containsKey(key)) {
                    infos.put(key, info);
                }
            }
            // An empty data object still yields an empty map as result data rather than leaving it
            // unset.
            response.setResultData(infos);
        }
    }
}
