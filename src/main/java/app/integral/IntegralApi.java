/*
 * Handles responses to AnalyseBehaviorAction requests. onResponseSuccess routes the matching
 * action id to handleResponse. handleResponse reads the response's "data" object into a
 * ShareInfoBean and sets it as the result data, which IntegralReporter's callback receives.
 */
package app.integral;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.share.bean.ShareInfoBean;
import com.welvaza.baselib.base.BaseApiRequestHandler;

import org.json.JSONObject;

/**
 * 积分API，处理 AnalyseBehaviorAction 的响应
 */
public class IntegralApi extends BaseApiRequestHandler {
    public static synchronized IntegralApi getInstance() {
        // Returns the shared instance that BaseRequest.getInstance provides for this class.
        return BaseRequest.getInstance(IntegralApi.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return AnalyseBehaviorAction.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse msg) {
        if (request.getActionId() == AnalyseBehaviorAction.analyseAction) {
            handleResponse(msg);
        }
    }

    private void handleResponse(IResponse msg) {
        // Only result code 0 is parsed; other codes leave the result data untouched.
        if (msg.getResultCode() == 0) {
            // The raw network data must be a JSONObject; any other type throws ClassCastException.
            JSONObject root = (JSONObject) msg.getNetOriginalData();
            JSONObject jsonObject = root.optJSONObject("data");
            if (jsonObject != null) {
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                shareInfoBean.secondText = jsonObject.optString("alert", "");
                // growth, xcc and remark are read, but their values are discarded.
                jsonObject.optInt("growth", 0);
                jsonObject.optInt("xcc", 0);
                jsonObject.optString("remark", "");
                // An isShow value of "1" later decides whether the toast shows. showName and alert
                // become its two texts.
                shareInfoBean.thirdText = jsonObject.optString("isShow", "");
                shareInfoBean.firstText = jsonObject.optString("showName", "");
                msg.setResultData(shareInfoBean);
            }
        }
    }
}
