package com.framework.view.dialog.callback;

/**
 * 对话框按钮回调。对话框调 onLeftClick / onRightClick；调用方按需覆写
 * onConfirm / onCancel（或 onPositive / onNegative），没覆写的什么也不做。
 * 右按钮是确定，左按钮是取消。
 */
public interface DialogCallback {

    /** 确定 */
    default void onConfirm() {
    }

    /** 取消 */
    default void onCancel() {
    }

    /** 同确定 */
    default void onPositive() {
    }

    /** 同取消 */
    default void onNegative() {
    }

    /** 左按钮被点 */
    default void onLeftClick() {
        onCancel();
        onNegative();
    }

    /** 右按钮被点 */
    default void onRightClick() {
        onConfirm();
        onPositive();
    }
}
