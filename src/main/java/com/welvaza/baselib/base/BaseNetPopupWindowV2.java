/*
 * Popup base on a network-request framework parent that plays a bottom-to-top animation, closes
 * when touched outside and dims the background half-transparent. It shows toasts through
 * ToastUtil. Its loading dialog is built once from the host context and later reused with updated
 * text and cancelability.
 */
package com.welvaza.baselib.base;

import android.content.Context;

import app.res3.ColorRes2;
import app.res3.StyleRes2;

import com.framework.lib.popup.base.BaseNetFragmeworkPopupWindowV2;
import com.framework.view.dialog.MessageProgressDialog;
import com.welvaza.baselib.utils.ToastUtil;

/**
 * Describe: base net PopupWindow
 */
abstract public class BaseNetPopupWindowV2 extends BaseNetFragmeworkPopupWindowV2 {
    public BaseNetPopupWindowV2(Context context) {
        super(context);
    }

    @Override
    protected int getAnimationStyle() {
        return StyleRes2.BottomToTopAnim;
    }

    @Override
    protected void showLoading(boolean cancelable, CharSequence msg) {
        // dismissLoading runs first. This method builds or updates the dialog but does not show
        // it.
        dismissLoading();
        if(loadingDialog == null){
            loadingDialog = new MessageProgressDialog(getHostContext(),cancelable,msg);
        } else {
            updateDialogMessage(msg);
            setLoadingCancelable(cancelable);
        }
    }

    protected void updateDialogMessage(CharSequence message) {
        if (loadingDialog == null) {
            return;
        }

        ((MessageProgressDialog) loadingDialog).setMessage(message);
    }

    @Override
    protected void initPopupWindow() {
        super.initPopupWindow();
        setDismissOnTouchOutside(true);
        setBackgroundColorRes(ColorRes2.transparent_half);
    }

    @Override
    protected void showToast(CharSequence text) {
        ToastUtil.showToast(text);
    }
}
