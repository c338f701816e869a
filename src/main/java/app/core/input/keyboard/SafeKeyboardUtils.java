/*
 * Binds a SafeKeyboardEditText to the secure keyboard by handing it to
 * KeyboardUtils.bindSafeKeyboard; no state is kept here.
 */
package app.core.input.keyboard;

import com.framework.keyboard.util.KeyboardUtils;
import com.framework.safe.keyboard.SafeKeyboardEditText;

/**
 * 安全键盘绑定：同 KeyboardUtils.bindSafeKeyboard（获得焦点弹出安全键盘，失去焦点收起）。
 */
public final class SafeKeyboardUtils {

    private SafeKeyboardUtils() {
    }

    public static void bind(SafeKeyboardEditText editText) {
        KeyboardUtils.bindSafeKeyboard(editText);
    }
}
