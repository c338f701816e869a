/*
 * Post-processes successful API responses for the two praise-save actions by pulling
 * praiseBrowseId out of the response's data text and storing it as the result data.
 * onResponseSuccess is the hook BaseApiRequestHandler calls, getHandlerClass binds the handler to
 * CmsRequestTask, and getInstance returns the instance BaseRequest.getInstance yields for this
 * class.
 */
package app.social;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PraiseResponseHandler extends BaseApiRequestHandler {

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        JSONObject js;
        try {
            js = (JSONObject) response.getNetOriginalData();
            // Only a present JSON body with result code 0 is handled; anything else leaves the
            // response unchanged.
            if (js != null && response.getResultCode() == 0) {
                JSONObject datas = null;
                if (js.has("data")) {
                    int requesType = request.getActionId();
                    if (requesType == CmsRequestTask.PRAISE_SAVE_FIRST || requesType == CmsRequestTask.PRAISE_SAVE_THIRD) {
                        String praiseBrowse = ((JSONObject) response.getNetOriginalData()).optString("data");
                        // The data field is read as text, so a JSON null arrives as the string
                        // "null"; that or an empty value leaves datas null and no result data is
                        // set.
                        if ("null".equals(praiseBrowse) || (TextUtils.isEmpty(praiseBrowse))) {
                        } else {
                            datas = new JSONObject(praiseBrowse);
                        }
                        if (datas != null && datas.has("praiseBrowseId")) {
                            response.setResultData(datas.optInt("praiseBrowseId"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON in data is reported by overwriting the result code with 4003 instead
            // of letting the exception escape.
            response.setResultCode(4003);

        }
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return CmsRequestTask.class;
    }

    public static synchronized PraiseResponseHandler getInstance() {
        return (PraiseResponseHandler) BaseRequest.getInstance(PraiseResponseHandler.class);
    }
}
