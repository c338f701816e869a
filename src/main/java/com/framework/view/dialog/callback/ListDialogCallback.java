package com.framework.view.dialog.callback;

/**
 * 列表对话框的回调（单选见 SingleSelectCallback，多选见 MultiSelectCallback）
 */
public interface ListDialogCallback {
}
