/*
 * Parses the dictionary lookup response. getInstance returns a shared handler from BaseRequest,
 * and getHandlerClass ties the handler to DictionaryRequest. On success for findDictionaryInfo,
 * the JSON "data" object is mapped by Gson into AdvertConfigData and set as the response's result
 * data.
 */
package app.advert.data;

import app.common.request.DictionaryRequest;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.google.gson.Gson;
import com.welvaza.baselib.base.BaseApiRequestHandler;

import org.json.JSONObject;

public class AdvertConfigResultHandler extends BaseApiRequestHandler {
    public synchronized static AdvertConfigResultHandler getInstance() {
        return BaseRequest.getInstance(AdvertConfigResultHandler.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return DictionaryRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        if (request.getActionId() == DictionaryRequest.findDictionaryInfo) {
            parseConfig(response);
        }
    }

    private void parseConfig(IResponse response) {
        JSONObject root = (JSONObject) response.getNetOriginalData();
        // Only result code 0 is parsed. Any other code, or a missing "data" object, leaves the
        // result data unset.
        if (response.getResultCode() == 0) {
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                response.setResultData(new Gson().fromJson(data.toString(), AdvertConfigData.class));
            }
        }
    }
}
