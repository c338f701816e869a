/*
 * Shared configuration for the template popups. Each opens as a full-size window over a
 * half-transparent background, with a right-to-left animation. Outside touches and the back key do
 * not close it. It keeps one reusable MessageProgressDialog for loading states. Dismissing also
 * hides that dialog, and closing hides the soft keyboard.
 */
package com.framework.template.popup;

import android.content.Context;

import app.res3.ColorRes2;
import app.template.DialogStyleRes;

import com.framework.lib.popup.base.BaseFrameworkPopupWindowV2;
import com.framework.lib.util.KeyboardUtils;
import com.framework.view.dialog.MessageProgressDialog;

public abstract class BasePopupWindow extends BaseFrameworkPopupWindowV2 {

    protected BasePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getAnimStyle() {
        return DialogStyleRes.RightToLeftAnim;
    }

    @Override
    public void dismissWindow() {
        super.dismissWindow();
        // The loading dialog is hidden after the window is dismissed, so a pending dialog does not
        // stay on screen without it.
        hideLoading();
    }

    @Override
    protected void showLoading(boolean cancelable, CharSequence msg) {
        // Any current dialog is hidden first. A dialog is created on the first call; later calls
        // reuse it and update its message and cancelable flag.
        hideLoading();
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new MessageProgressDialog(getContext(), cancelable, msg);
        } else {
            updateLoadingMessage(msg);
            setDialogCancelable(cancelable);
        }
    }

    protected void updateLoadingMessage(CharSequence msg) {
        // Nothing to update before showLoading has created a dialog.
        if (loadingDialog == null) {
            return;
        }
        ((MessageProgressDialog) loadingDialog).setMessage(msg);
    }

    @Override
    protected void initWindowConfig() {
        super.initWindowConfig();
        setDismissOnOutsideTouch(false);
        setDismissOnBackPressed(false);
        setBackgroundColorRes(ColorRes2.transparent_half);
        setWindowWidth(-1);
        setWindowHeight(-1);
    }

    @Override
    protected void setDialogCancelable(boolean cancelable) {
        if (loadingDialog == null) {
            return;
        }
        // Applies only to an existing dialog; the flag for a new one is passed to its constructor.
        loadingDialog.setCancelable(cancelable);
    }

    @Override
    protected void onPrepareView() {
    }

    @Override
    public void onWindowClosed() {
        super.onWindowClosed();
        // Closes the soft keyboard, since a popup may be closed while an input field still has
        // focus.
        KeyboardUtils.hideKeyboard(getContext());
    }
}
