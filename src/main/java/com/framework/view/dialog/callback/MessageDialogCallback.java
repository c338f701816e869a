/*
 * Adds button hooks that also receive the MessageDialog; both hooks do nothing by default.
 */
package com.framework.view.dialog.callback;

import com.framework.view.dialog.MessageDialog;

/**
 * 消息对话框的按钮回调，带对话框本身
 */
public interface MessageDialogCallback extends DialogCallback {

    default void onLeftButtonClick(MessageDialog dialog) {
    }

    default void onRightButtonClick(MessageDialog dialog) {
    }
}
