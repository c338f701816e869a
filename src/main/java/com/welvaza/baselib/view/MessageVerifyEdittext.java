/*
 * EditText that ignores a touch-down arriving within one second of the last accepted one and keeps
 * the caret pinned to the end of the text. The timestamp is static, so that window is shared by
 * every instance and by any caller of isRapidClick.
 */
package com.welvaza.baselib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class MessageVerifyEdittext extends EditText {
    private static long lastClickTime = 0;

    public MessageVerifyEdittext(Context context) {
        super(context);
    }

    public MessageVerifyEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageVerifyEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < 1000) {
            return true;
        }
        // The timestamp moves only when a touch is accepted, so the window counts from the last
        // accepted touch, not the last attempt.
        lastClickTime = currentTime;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isRapidClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        setSelection(getText().length());
    }
}
