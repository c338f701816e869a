/*
 * Abstract LinearLayout base that both creates requests and receives their callbacks.
 * createRequest passes this view to RequestFactory as the first argument, along with the
 * interceptor, type and extra. A success shows the response description as a toast, and detaching
 * from the window cancels requests filed under a tag built from this view's hashCode.
 */
package com.framework.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.ToastUtil;

public abstract class BaseFrameworkLinearLayout extends LinearLayout implements ResponseCallback {

    public BaseFrameworkLinearLayout(Context context) {
        super(context);
    }

    public BaseFrameworkLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFrameworkLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        showToast(response.getResultDesc());
    }

    /**
     * Final, so subclasses cannot change how requests are created.
     */
    public final IRequest createRequest(RequestInterceptor interceptor, int type, Object extra) {
        return RequestFactory.createRequestNoExtra(this, interceptor, type, extra);
    }

    protected void showToast(CharSequence text) {
        ToastUtil.show(getContext(), text);
    }

    /**
     * 根据tag取消请求
     */
    public final void cancelByTag(String tag) {
        RequestFactory.cancelRequests(tag);
    }

    /**
     * 视图脱离窗口时取消本视图的网络请求
     *
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The tag is the decimal hashCode text; a subclass overriding this method must call super
        // to keep the cancellation.
        cancelByTag(this.hashCode() + "");
    }

}
