/*
 * Keeps the system input method from appearing for a given EditText.
 */
package app.framework.safe.keyboard;

import android.widget.EditText;

import com.framework.keyboard.util.KeyboardUtils;

/**
 * 密码框只用安全键盘输入：获得焦点时不再弹出系统输入法。
 */
public final class SafeKeyboardHelper {

    private SafeKeyboardHelper() {
    }

    public static void disableSystemSoftInput(EditText editText) {
        if (editText == null) {
            return;
        }
        // Show-on-focus is turned off first, so hiding the keyboard now is not undone by the next
        // focus.
        editText.setShowSoftInputOnFocus(false);
        KeyboardUtils.hideSoftInput(editText);
    }
}
