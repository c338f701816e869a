/*
 * Shows, hides and queries the soft keyboard through InputMethodManager, returning quietly when
 * the view, activity or service is missing. Showing needs a view that can take focus. Hiding works
 * on an activity's whole window. The active check uses the context from PopupSdk rather than any
 * view, and returns false if the lookup throws.
 */
package c.d.c.g.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.framework.lib.popup.base.PopupSdk;

public class KeyboardUtils {

    public static void showKeyboard(final View editText) {
        if (editText == null) return;
        // showSoftInput acts on the focused view, so focus is requested first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboardDelayed(final View editText, long delayMillis) {
        if (editText == null) return;
        // Posting to the view's own message queue runs the call on that view's thread once
        // delayMillis has passed.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(editText);
            }
        }, delayMillis);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was forced open still showing.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isKeyboardActive() {
        try {
            InputMethodManager imm = (InputMethodManager) PopupSdk.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // isActive with no argument reports whether any view is currently active in the
                // input method.
                return imm.isActive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public interface KeyboardListener {
        void onKeyboardChanged(Rect keyboardBounds, boolean isVisible);
    }
}
