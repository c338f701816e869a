/*
 * Submits the integral analysis request through RequestManager.processNetAction. Each call uses
 * the IntegralApi handler and the analyseAction id, together with the given params and callback.
 */
package app.integral;

import android.content.Context;

import app.core.http.ResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.Map;

/**
 * 积分上报请求
 */
public class IntegralRequest extends RequestManager {

    /**
     * 请求积分
     * @param context 上下文，可为空；不为空时以其 hashCode 作为请求标识
     * @param params 请求参数
     * @param callback 回调
     */
    public void submitIntegral(Context context, Map<String, String> params, ResponseCallback callback) {
        // Without a context, the untagged overload is used. Otherwise the context's hashCode, as a
        // decimal string, is passed as the tag; a hash of 12345 gives "12345".
        if (context == null) {
            processNetAction(IntegralApi.getInstance(),
                    AnalyseBehaviorAction.analyseAction, params, null, callback);
        } else {
            processNetAction(Integer.toString(context.hashCode()),
                    IntegralApi.getInstance(),
                    AnalyseBehaviorAction.analyseAction,
                    params, null, callback);
        }
    }

}
