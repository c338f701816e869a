/*
 * Sends integral behaviour reports for a logged-in user. Each entry point returns early when the
 * user is not logged in, then builds a params map holding a single "code" and submits it through a
 * new IntegralRequest with a ReportCallback. The callback shows a toast when the parsed result is
 * a ShareInfoBean. reportIntegralWithExtra and reportIntegralWithStatus accept extra arguments
 * that are not added to the request.
 */
package app.integral;

import android.content.Context;
import android.text.TextUtils;

import com.framework.initializer.AppInitializer;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.must.GrowthIntegralBean;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.enums.IntegralBussEnums;

import app.share.bean.ShareInfoBean;
import app.base.lib.login.LoginState;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分上报工具类
 */
public class IntegralReporter {

    /**
     * 上报积分
     * @param context 上下文
     * @param bussCode 积分行为编码
     */
    public static void reportIntegral(Context context, String bussCode) {
        //未登录不上报积分
        if (!LoginState.isLoggedIn()) {
            return;
        }
        // A null or empty code sends nothing.
        if (!TextUtils.isEmpty(bussCode)) {
            IntegralRequest m = new IntegralRequest();
            Map<String, String> params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(bussCode)) {
                params.put("code", bussCode);
            }
            // With a non-null context, IntegralRequest uses the context's hashCode as the request
            // tag.
            m.submitIntegral(context, params, new ReportCallback());
        }
    }

    /**
     * 带附加信息的积分上报（附加信息不参与请求）
     */
    public static void reportIntegralWithExtra(Context context, String bussCode, String appCrmId, String partnerData) {
        //未登录不上报积分
        if (!LoginState.isLoggedIn()) {
            return;
        }
        if (!TextUtils.isEmpty(bussCode)) {
            IntegralRequest m = new IntegralRequest();
            Map<String, String> params = new HashMap<String, String>();
            // appCrmId and partnerData never reach params.
            params.put("code", bussCode);
            m.submitIntegral(context, params, new ReportCallback());
        }
    }

    /**
     * 带状态码的积分上报（状态码不参与请求）
     */
    public static void reportIntegralWithStatus(Context context, String bussCode, String statusCode) {
        //未登录不上报积分
        if (!LoginState.isLoggedIn()) {
            return;
        }
        if (!TextUtils.isEmpty(bussCode)) {
            IntegralRequest m = new IntegralRequest();
            Map<String, String> params = new HashMap<String, String>();
            // statusCode never reaches params.
            params.put("code", bussCode);
            m.submitIntegral(context, params, new ReportCallback());
        }
    }

    /**
     * 上报行为积分
     */
    public static void reportBehavior(GrowthIntegralBean bean) {
        // 未登录不上报积分
        if (!LoginState.isLoggedIn()) {
            return;
        }
        // Unlike the string-code methods, this one also requires an available network.
        if (bean != null && NetworkUtils.isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            // Like takes precedence. A behaviorType containing "LIKE", such as "POST_LIKE", sends
            // BELIKE even when authStatus is "1"; otherwise authStatus "1" sends AUTH.
            if (!TextUtils.isEmpty(bean.behaviorType) && bean.behaviorType.contains("LIKE")) {
                params.put("code", IntegralBussEnums.BELIKE.value());
            } else if ("1".equals(bean.authStatus)) {
                params.put("code", IntegralBussEnums.AUTH.value());
            }
            // Neither case matched, so no request is sent.
            if (params.get("code") == null) {
                return;
            } else {
                // A null context makes IntegralRequest use the overload without a request tag.
                new IntegralRequest().submitIntegral(null, params, new ReportCallback());
            }

        }
    }

    /**
     * 积分上报回调 - 显示弹窗
     */
    private static class ReportCallback extends TypedResponseCallback {
        /**
         * The toast uses AppInitializer's context rather than the caller's, so it also works for
         * reportBehavior, which passes no context.
         */
        @Override
        public void onDataLoaded(Object data) {
            if (data instanceof ShareInfoBean) {
                ShareInfoBean bean = (ShareInfoBean) data;
                IntegralAlertDialog.showAlert(AppInitializer.getContext(), bean);
            }
        }

        /**
         * Failures, errors and empty results are ignored without any feedback.
         */
        @Override
        public void onFailure(int from, String errorCode) {
        }

        @Override
        public void onError(int from, String msg) {
        }

        @Override
        public void onEmpty(String msg) {
        }
    }
}
