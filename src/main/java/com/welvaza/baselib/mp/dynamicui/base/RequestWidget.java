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
        // Cancels requests tagged with this view's hashCode as a decimal string. Then the same
        // Bundle object passed to the constructor is emptied and dropped, so after a re-attach any
        // lookup passing this.extras returns its default.
        cancelRequest(Integer.toString(hashCode()));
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

    public void onReset() {

    }

    public final void cancelRequest(String tag) {
        RequestFactory.cancelRequests(tag);
    }

    /**
     * Both request helpers register this widget as the listener. newRequest goes through
     * createAndEnqueue, while newRequestAlt goes through createRequestNoExtra.
     */
    public final IRequest newRequest(RequestInterceptor callback, int action, Object info) {
        return RequestFactory.createAndEnqueue(this, callback, action, info);
    }

    public final IRequest newRequestAlt(RequestInterceptor callback, int action, Object info) {
        return RequestFactory.createRequestNoExtra(this, callback, action, info);
    }
}
