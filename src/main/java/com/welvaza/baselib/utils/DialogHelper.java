/*
 * Shows non-cancelable MessageDialog confirm dialogs with no title, left and right button text and
 * a message. The text comes from string resources or plain strings. The resource-only variant
 * opens the approval page on confirm and ignores cancel; the others hand both events to the
 * caller's DialogCallback.
 */
package com.welvaza.baselib.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.view.dialog.MessageDialog;

/**
 * 基础对话框弹框
 *
 */
public class DialogHelper {

    /**
     * Strings are resolved through the given context before the dialog is built; an unknown id
     * throws Resources.NotFoundException.
     */
    public static void showConfirmDialog(Context context, final @StringRes int contentLeftRes, final @StringRes int contentRightRes, final @StringRes int contentRes) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setTitle(null).setLeftText(context.getResources().getString(contentLeftRes))
                .setRightText(context.getResources().getString(contentRightRes))
                .setMessage(context.getResources().getString(contentRes))
                .setCancelable2(false)
                .setListener(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Uses the same context that showed the dialog to open the approval page.
                        ApprovalNavigator.openApprovalPage(context);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build().show();
    }

    /**
     * Same dialog as the variant above, but confirm and cancel go to the supplied listener.
     */
    public static void showConfirmDialog(Context context, final @StringRes int contentLeftRes, final @StringRes int contentRightRes, final @StringRes int contentRes, DialogCallback listener) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setTitle(null).setLeftText(context.getResources().getString(contentLeftRes))
                .setRightText(context.getResources().getString(contentRightRes))
                .setMessage(context.getResources().getString(contentRes))
                .setCancelable2(false)
                .setListener(listener)
                .build().show();
    }

    /**
     * Takes the button and message text directly, without resource lookup.
     */
    public static void showConfirmDialog(Context context, String contentLeftStr, String contentRightStr, String contentStr, DialogCallback listener) {
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setTitle(null).setLeftText(contentLeftStr)
                .setRightText(contentRightStr)
                .setMessage(contentStr)
                .setCancelable2(false)
                .setListener(listener)
                .build().show();
    }

    /** 同 showConfirmDialog：内容、左按钮、右按钮 */
    public static void showMessageDialog(Context context, String contentStr, String contentLeftStr, String contentRightStr, DialogCallback listener) {
        showConfirmDialog(context, contentStr, contentLeftStr, contentRightStr, listener);
    }
}
