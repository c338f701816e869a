/*
 * Two-button message dialog. It forwards the context, callback, title, message, both button texts
 * and the cancelable flag to MessageDialog and fixes the remaining four arguments.
 */
package com.framework.view.dialog;

import android.content.Context;

/**
 * 两个按钮的消息对话框（左取消、右确定），即 {@link MessageDialog}
 */
public class ButtonDialog extends MessageDialog {

    public ButtonDialog(Context context, DialogCallback listener, String title, String message,
                        String leftText, String rightText, boolean cancelable) {
        super(context, listener, title, message, leftText, rightText, cancelable, 0, true, true, 0);
    }

    /**
     * 按钮回调，同 {@link com.framework.view.dialog.callback.DialogCallback}
     */
    public interface DialogCallback extends com.framework.view.dialog.callback.DialogCallback {
    }
}
