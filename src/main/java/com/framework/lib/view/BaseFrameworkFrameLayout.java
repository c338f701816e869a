/*
 * Abstract FrameLayout base that receives network callbacks: a successful response's description
 * is shown as a toast, and leaving the window cancels requests filed under a tag built from this
 * view's hashCode. Subclasses that override onDetachedFromWindow must call super to keep that
 * cancellation.
 */
package com.framework.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.ToastUtil;

public abstract class BaseFrameworkFrameLayout extends FrameLayout implements ResponseCallback {

    //FrameLayout不需要创建请求 只需要实现回调即可

    public BaseFrameworkFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Overriding this replaces the toast; showToast remains available to call.
        showToast(response.getResultDesc());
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
        // The tag is the decimal hashCode text, so only requests created under exactly that tag
        // are cancelled.
        cancelByTag(this.hashCode() + "");
    }

    public BaseFrameworkFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
