/*
 * Base popup that sends network requests with itself as the callback. Results come back through
 * onSuccess2 or onFailure and are forwarded to overridable hooks that hide the loading indicator.
 * On destroy, requests are cancelled under the same tag they were sent with.
 */
package com.framework.lib.popup.base;

import android.content.Context;

import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

/**
 * 能发网络请求的弹窗：请求以本弹窗的 hashCode 为标记，宿主页面销毁时取消；成功时关加载框，失败时关加载框并提示。
 */
public abstract class BaseNetFragmeworkPopupWindowV2 extends BaseFrameworkPopupWindowV2 implements ResponseCallback {

    public BaseNetFragmeworkPopupWindowV2(Context context) {
        super(context);
    }

    /**
     * 发请求，结果回到 onRequestSuccess / onRequestFailure
     */
    protected IRequest sendRequest(RequestInterceptor interceptor, int actionId, Object param) {
        // The tag from getRequestTag is the same one onDestroy cancels by, which is what ties
        // these requests to this popup's lifetime.
        return RequestFactory.createRequest(getRequestTag(), this, interceptor, actionId, param, null);
    }

    protected String getRequestTag() {
        // The tag is the hashCode as decimal text, for example 123456 becomes "123456". An
        // override must return one stable value for the popup's whole life, or onDestroy cancels
        // under a different tag than the one the requests were sent with.
        return Integer.toString(hashCode());
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        onRequestSuccess(request, response);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        onRequestFailure(request, response);
    }

    /**
     * Subclasses that override this should call super, or the loading indicator stays visible.
     */
    public void onRequestSuccess(IRequest request, IResponse response) {
        hideLoading();
    }

    public void onRequestFailure(IRequest request, IResponse response) {
        hideLoading();
        // response is dereferenced here, so a failure callback must supply a non-null response.
        showToast(response.getResultDesc());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestFactory.cancelRequests(getRequestTag());
    }
}
