/*
 * Parses face-image replies. The path query yields the stored facePath string, the check yields
 * the "data" field as text, and other actions leave the response unchanged.
 */
package app.face.parser;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.face.request.FaceRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;

import org.json.JSONObject;

public class FaceParser extends BaseApiRequestHandler {

    public static FaceParser getInstance() {
        return BaseRequest.getInstance(FaceParser.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return FaceRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // No result code check here; the result is set only when "data" is an object holding a
        // facePath key, so otherwise it stays unset.
        if (request.getActionId() == FaceRequest.queryPathAction) {
            JSONObject json = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            if (null != json && json.has("facePath")) {
                response.setResultData(json.optString("facePath", ""));
            }
        } else if (request.getActionId() == FaceRequest.checkAction) {
            parseFacePath(response);
        }
    }

    private void parseFacePath(IResponse response) {
        if (response.getResultCode() == 0 && null != response.getNetOriginalData()) {
            // optString turns a "data" object or number into its JSON text and a missing key into
            // "".
            response.setResultData(((JSONObject) response.getNetOriginalData()).optString("data"));
        }
    }
}
