/*
 * Receives the ids of the checked items from a multi-select list dialog.
 */
package com.framework.view.dialog.callback;

import java.util.ArrayList;

/**
 * 列表对话框多选结果（没有选中时为 null）
 */
public interface MultiSelectCallback extends ListDialogCallback {

    void onMultiSelected(ArrayList<String> checkIdList);
}
