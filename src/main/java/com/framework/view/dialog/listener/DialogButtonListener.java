package com.framework.view.dialog.listener;

import com.framework.view.dialog.callback.DialogCallback;

/**
 * 对话框按钮回调，同 {@link DialogCallback}（onConfirm / onCancel）
 */
public interface DialogButtonListener extends DialogCallback {
}
