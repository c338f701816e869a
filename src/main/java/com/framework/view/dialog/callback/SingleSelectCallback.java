/*
 * Receives the id of the item picked in a single-select list dialog.
 */
package com.framework.view.dialog.callback;

/**
 * 列表对话框单选结果
 */
public interface SingleSelectCallback extends ListDialogCallback {

    void onSingleSelected(String checkId);
}
