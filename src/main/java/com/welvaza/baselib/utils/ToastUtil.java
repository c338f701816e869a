/*
 * Shows CustomToast messages but drops any request within one second of the last accepted one; all
 * four overloads share the single static timestamp.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;

import com.welvaza.baselib.view.dialog.CustomToast;

public class ToastUtil {

    private static long lastToastTime = 0;

    /**
     * A throttled call leaves the timestamp alone, while an accepted call resets it even if its
     * message turns out empty and nothing is shown.
     */
    public static boolean isThrottled() {
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastToastTime;
        if (deltaTime < 1000) {
            return true;
        }
        lastToastTime = System.currentTimeMillis();
        return false;
    }

    public static void showToast(CharSequence msg) {
        if (isThrottled())
            return;
        if (!TextUtils.isEmpty(msg)) {
            // The overloads without a gravity argument pass 0.
            new CustomToast(0, msg).show();
        }
    }

    public static void showToast(int msgId) {
        if (isThrottled())
            return;
        if (msgId != 0) {
            new CustomToast(0, msgId).show();
        }
    }

    public static void showToast(int gravity, int msgId) {
        if (isThrottled())
            return;
        if (msgId != 0) {
            new CustomToast(gravity, msgId).show();
        }
    }

    public static void showToast(int gravity, String msg) {
        if (isThrottled())
            return;
        if (!TextUtils.isEmpty(msg)) {
            new CustomToast(gravity, msg).show();
        }
    }
}
