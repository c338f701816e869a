/*
 * PopupWindow base that receives network callbacks and moves them onto the main thread before
 * handing them to subclasses. onSuccess2 and onFailure each post a Runnable to a main-looper
 * Handler, which then calls onRequestSucceeded or onRequestFailed with the same request and
 * response. It also holds an optional loading dialog, which is closed on success and on dismiss. A
 * static helper sizes a popup to the space below its anchor before showing it as a drop-down on
 * Android 7.0 and later.
 */
package com.welvaza.baselib.base;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.DeviceUtils;
import com.framework.view.dialog.MessageProgressDialog;
import com.welvaza.baselib.utils.ScreenUtils;

/**
 * Describe: 带加载框的PopupWindow基类
 */
public abstract class BaseDialogPopupWindow extends PopupWindow implements ResponseCallback {
    /**
     * Only read in this class; when it is null, the dismiss helpers do nothing.
     */
    private MessageProgressDialog loadingDialog;

    public BaseDialogPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * 请求成功后的回调接口，切换到主线程处理。
     *
     * @param request  此请求的请求封装对象
     * @param response 此请求的响应对象
     */
    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        final IRequest req = request;
        final IResponse res = response;

        // A new main-looper Handler is made for each callback, so subclass code runs on the UI
        // thread whatever thread delivered the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onRequestSucceeded(req, res);
            }
        });
    }

    /**
     * 请求失败后的回调接口，切换到主线程处理。
     *
     * @param request  此请求的请求封装对象
     * @param response 此请求的响应对象
     */
    @Override
    public void onFailure(IRequest request, IResponse response) {
        final IRequest req = request;
        final IResponse res = response;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onRequestFailed(req, res);
            }
        });
    }

    /**
     * 请求成功
     *
     * @param request
     * @param response
     */
    protected void onRequestSucceeded(IRequest request, IResponse response) {
        // Subclasses that override this should call super to keep the loading dialog closing on
        // success.
        dismissLoadingDialog();
    }

    /**
     * 请求失败
     *
     * @param request
     * @param response
     */
    protected abstract void onRequestFailed(IRequest request, IResponse response);


    @Override
    public void dismiss() {
        // The popup is dismissed first, then the dialog. The reference is then dropped, so a
        // closed popup keeps no dialog.
        super.dismiss();
        dismissLoadingDialog();
        loadingDialog = null;
    }

    protected void dismissLoadingDialog() {
        if (isLoadingDialogShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected boolean isLoadingDialogShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }

    /**
     * 兼容Android 7.0及以上的showAsDropDown显示
     * @param popupWindow ；
     *         对象
     * @param anchor ；
     *         锚点视图
     * @param yOffset ；
     *         Y偏移
     */
    public static void showAsDropDownCompat(PopupWindow popupWindow, View anchor, int yOffset) {
        if (null == popupWindow) {
            return;
        }
        if (null == anchor) {
            return;
        }
        // Below Android 7.0 the popup keeps its own height and is only shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int alternativeVisibleFrameHeight = 0;
            if (DeviceUtils.hasNavigationBar(popupWindow.getContentView().getContext())) {
                if (anchor.getContext() instanceof Activity) {
                    // Height is the space from the anchor's bottom to the bottom of the content
                    // view, plus the absolute value of the offset. For example, content height
                    // 1800, anchor bottom 300 and yOffset -20 give 1500 + 20 = 1520.
                    alternativeVisibleFrameHeight = ((Activity) anchor.getContext()).getWindow().getDecorView().findViewById(android.R.id.content).getHeight() - visibleFrame.bottom;
                    alternativeVisibleFrameHeight += Math.abs(yOffset);
                } else {
                    alternativeVisibleFrameHeight = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                    alternativeVisibleFrameHeight += Math.abs(yOffset);
                }
                popupWindow.setHeight(alternativeVisibleFrameHeight);
            } else {
                // Without an activity context, the display height stands in for the screen height.
                if (anchor.getContext() instanceof Activity) {
                    // ScreenUtils is initialised with the anchor's activity before its screen
                    // height is read.
                    ScreenUtils.initScreenSize((Activity) anchor.getContext());
                    alternativeVisibleFrameHeight = ScreenUtils.getScreenHeight()
                            - visibleFrame.bottom;
                } else {
                    alternativeVisibleFrameHeight = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                }
                alternativeVisibleFrameHeight += Math.abs(yOffset);
                popupWindow.setHeight(alternativeVisibleFrameHeight);
            }
        }
        popupWindow.showAsDropDown(anchor, 0, yOffset);
    }

    public void showDropDown(View view){
        // Shows this popup under the view with no vertical offset.
        BaseDialogPopupWindow.showAsDropDownCompat(BaseDialogPopupWindow.this,view,0);
    }
}
