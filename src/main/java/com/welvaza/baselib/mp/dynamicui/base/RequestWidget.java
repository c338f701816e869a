/*
 * Base for menu widgets that fetch data. It starts requests through RequestFactory with itself as
 * the owner and cancels them when the view leaves the window. Its response and load hooks are
 * chains of methods: each calls the next, and each chain ends in an empty method, so a subclass
 * can override any link. Overriding a link without calling super cuts off every method after it in
 * that chain.
 */
package com.welvaza.baselib.mp.dynamicui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.callback.ActionListener;
import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;

/**
 * 模型中的-请求控件基类
 *
 * @see #onViewDetachedFromWindow(View) 视图移出窗口时取消请求
 */
public abstract class RequestWidget extends MenuWidget implements ActionListener {

    public RequestWidget(Context context) {
        super(context);
    }

    public RequestWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RequestWidget(Context context, MenuSection menuConfig, WidgetViewPadding padding, Bundle extras) {
        super(context, menuConfig, padding, extras);
    }

    /**
     * 只要视图出现了 onViewDetachedFromWindow ，需要把请求都清空
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        // Requests are cancelled under a tag made from this object's hashCode; for example, 12345
        // gives "12345". Requests filed under any other tag are not touched.
        cancelRequest(Integer.toString(hashCode()));
        // After a detach, the extras bundle is cleared and dropped. Style getters called with it
        // later fall back to their defaults, and reattaching does not bring it back.
        if (extras != null) {
            extras.clear();
            extras = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onDestroy() {

    }

    /*
     * ResponseCallback hands the final result to onFailure and the error path to onSuccess2; the
     * widgets override these under several names, so each hands on to the next.
     */
    @Override
    public void onFailure(IRequest request, IResponse response) { onResponse(request, response); }

    /**
     * The chain started by onFailure runs onResponse, then onRequestResult, then the empty
     * onResponseReceived.
     */
    public void onResponse(IRequest request, IResponse response) { onRequestResult(request, response); }

    public void onRequestResult(IRequest request, IResponse response) { onResponseReceived(request, response); }

    public void onResponseReceived(IRequest request, IResponse response) {
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) { onRequestError(request, response); }

    /**
     * The chain started by onSuccess2 runs onRequestError, then the empty onRequestFinished.
     */
    public void onRequestError(IRequest request, IResponse response) { onRequestFinished(request, response); }

    public void onRequestFinished(IRequest request, IResponse response) {
    }

    /** Starts the widget's data request (the container calls requestData, some renderers load). */
    public void load() { requestData(); }

    /**
     * load, requestData, loadData and refreshData each call the next. refreshData is empty here,
     * so nothing is requested unless a subclass overrides a link.
     */
    public void requestData() { loadData(); }

    public void loadData() { refreshData(); }

    public void refreshData() {
    }

    public void onReset() {

    }

    public final void cancelRequest(String tag) {
        // The tag must match the one the requests were enqueued under; onViewDetachedFromWindow
        // passes the hashCode string.
        RequestFactory.cancelRequests(tag);
    }

    public final IRequest newRequest(RequestInterceptor callback, int action, Object info) {
        // This widget is passed as the owner; the interceptor, action code and payload are
        // forwarded unchanged.
        return RequestFactory.createAndEnqueue(this, callback, action, info);
    }

    public final IRequest newRequestAlt(RequestInterceptor callback, int action, Object info) {
        // Takes the same arguments as newRequest but builds the request through
        // createRequestNoExtra instead.
        return RequestFactory.createRequestNoExtra(this, callback, action, info);
    }
}
