/*
 * Hides or toggles the soft keyboard through the InputMethodManager from the application context.
 * Hiding needs a window token, so the Activity overload must find a view attached to the window.
 * If nothing has focus, it reuses or adds a zero-sized EditText tagged "keyboardTagView" on the
 * decor view and focuses it. Later calls find that view by tag, so only one is ever added.
 */
package com.framework.lib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.framework.initializer.AppInitializer;

public final class KeyboardUtils {

    /*
     * 隐藏键盘
     */
    public static void hideKeyboard(@NonNull Activity mActivity) {
        View curView = mActivity.getCurrentFocus();
        if (curView == null) {
            View decorView = mActivity.getWindow().getDecorView();
            View temp = decorView.findViewWithTag("keyboardTagView");
            if(null == temp){
                temp = new EditText(mActivity);
                temp.setTag("keyboardTagView");
                ((ViewGroup) decorView).addView(temp, 0, 0);
            }
            curView = temp;
            curView.requestFocus();
        }
        hideKeyboard(curView);
    }

    /**
     * Non-Activity contexts are ignored, since there is no window to take a token from.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            hideKeyboard((Activity) context);
        }
    }

    public static void hideKeyboard(@NonNull View curView) {
        InputMethodManager imm = (InputMethodManager) AppInitializer.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(curView.getWindowToken(), 0);
    }

    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) AppInitializer.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Toggling shows the keyboard if hidden and hides it if shown. The zero flags add no
        // forcing.
        imm.toggleSoftInput(0, 0);
    }

}
