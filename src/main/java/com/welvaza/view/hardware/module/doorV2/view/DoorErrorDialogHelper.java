/*
 * Shows a non-cancelable OpenDoorErrorDialog built from a title and a tips message. The show and
 * show2 entry points both forward to showErrorDialog. That method does nothing when either string
 * is null or empty.
 */
package com.welvaza.view.hardware.module.doorV2.view;

import android.content.Context;
import android.text.TextUtils;

import com.welvaza.baselib.utils.ToastUtil;

public class DoorErrorDialogHelper extends ToastUtil {

    /** Same as {@link #showErrorDialog(Context, String, String)}. */
    public static void show(Context context, String title, String tips) {
        showErrorDialog(context, title, tips);
    }

    /** Same as {@link #showErrorDialog(Context, String, String)}. */
    public static void show2(Context context, String title, String tips) {
        showErrorDialog(context, title, tips);
    }

    public static void showErrorDialog(Context context, String title, String tips) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(tips)) {
            return;
        }
        OpenDoorErrorDialog openDoorErrorDialog =  new OpenDoorErrorDialog(context, title, tips);
        // Turning off cancel stops the back key and outside taps from closing the dialog, so the
        // dialog's own confirm button has to dismiss it.
        openDoorErrorDialog.setCancelable(false);
        openDoorErrorDialog.show();
    }
}
