/*
 * Vertical LinearLayout base for views that implement the network-request and BaseView callbacks.
 * All callback overrides here are empty, so a subclass only overrides the ones it reacts to.
 */
package com.welvaza.baselib.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.callback.LegacyMarker;
import app.common.base.callback.NetRequestView;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.view.BaseFrameworkLinearLayout;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.utils.ToastUtil;

/**
 * 所有需要网络请求功能FrameWorkLayout
 */
public abstract class BaseNetRequestLinearLayout extends BaseFrameworkLinearLayout
        implements NetRequestView, LegacyMarker, BaseView {

    /**
     * Deprecated, but sets the same vertical orientation as the attribute constructor.
     */
    @Deprecated
    public BaseNetRequestLinearLayout(Context context) {

        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public BaseNetRequestLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void showToast5(String message) {

    }

    @Override
    public void showCodeMessage(int code, String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
    }

    @Override
    public void setStatus(boolean requestSucceed, int viewStatus) {

    }

    @Override
    public void showMessageRes(int resId) {

    }

    @Override
    public void setStatusMessage(boolean requestSucceed, String statusString) {

    }

    @Override
    public void setProgress(int total, int progress) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void setSpcLayoutId(int layoutId) {

    }

    public void setDisgroup(String Disgroup) {

    }

    /**
     * Returns null rather than a hosting activity, so callers only get an Activity where a
     * subclass overrides this.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    /**
     * Unlike the empty showToast5 and showMessage callbacks, this actually shows the message,
     * through ToastUtil.
     */
    protected void showToast2(String message){
        ToastUtil.showToast(message);
    }
}
