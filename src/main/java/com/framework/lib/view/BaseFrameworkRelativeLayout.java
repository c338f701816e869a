/*
 * Abstract RelativeLayout base that receives network callbacks: a success shows the response
 * description as a toast, and leaving the window cancels requests under a tag built from this
 * view's hashCode.
 */
package com.framework.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.ToastUtil;

public abstract class BaseFrameworkRelativeLayout extends RelativeLayout implements ResponseCallback {

    //RelativeLayout不需要创建请求 只需要实现回调即可

    public BaseFrameworkRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Overriding this replaces the toast; showToast remains available to call.
        showToast(response.getResultDesc());
    }

    public BaseFrameworkRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        // Only requests created under the decimal hashCode text are cancelled; overrides must call
        // super to keep this.
        cancelByTag(this.hashCode() + "");
    }

}
