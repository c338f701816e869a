/*
 * Stops an EditText from raising the system soft keyboard and closes any keyboard already shown
 * for it.
 */
package app.widget.safe.input;

import android.widget.EditText;

import com.framework.keyboard.util.KeyboardUtils;

/**
 * 系统输入法开关：密码框改用安全键盘时收起并停用系统输入法。
 */
public final class InputMethodUtils {

    private InputMethodUtils() {
    }

    /**
     * 获得焦点时不弹出系统输入法，已弹出的收起
     */
    public static void hideSoftInputMethod(EditText editText) {
        // Same effect as disableSoftInput, including doing nothing for null.
        disableSoftInput(editText);
    }

    public static void disableSoftInput(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setShowSoftInputOnFocus(false);
        KeyboardUtils.hideSoftInput(editText);
    }
}
