/*
 * Static helpers around InputMethodManager that ignore null views: showKeyboard focuses a view and
 * requests the system keyboard, hideKeyboard and hideSoftInput run the same hide call for the
 * view's window, and bindSafeKeyboard makes a SafeKeyboardEditText show its own keyboard in place
 * of the system one while focused and dismiss it on blur.
 */
package com.framework.keyboard.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.framework.safe.keyboard.SafeKeyboardEditText;

/**
 * 键盘工具：弹出/收起系统输入法，给密码框绑定安全键盘。
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** 让 view 取得焦点并弹出系统输入法。 */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 收起 view 所在窗口的系统输入法。 */
    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /** 收起 view 所在窗口的系统输入法。 */
    public static void hideSoftInput(View view) {
        // A detached view has no window token, so there is nothing to hide.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 输入框获得焦点时收起系统输入法、弹出安全键盘，失去焦点时收起安全键盘。 */
    public static void bindSafeKeyboard(final SafeKeyboardEditText editText) {
        if (editText == null) {
            return;
        }
        // Replaces any focus listener already set on editText.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The system keyboard is hidden first so that the two keyboards do not show
                    // together.
                    editText.hideSystemKeyboard();
                    editText.showKeyboard();
                } else {
                    editText.dismissKeyboard();
                }
            }
        });
    }
}
