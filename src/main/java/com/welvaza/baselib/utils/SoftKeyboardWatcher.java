/*
 * Watches the window's visible height on every global layout and reports large jumps to a listener
 * as keyboard events. The first layout only records the height. After that, a change of more than
 * 200 px calls the listener with the size of the change and records the new height. Smaller
 * changes are ignored and leave the recorded height alone.
 */
package com.welvaza.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘开关监听
 *
 */

public class SoftKeyboardWatcher {

  public interface SoftKeyboardListener {
    void onKeyboardShow(int keyboardHeight);

    void onKeyboardHide(int keyboardHeight);
  }

  private View decorView;
  private SoftKeyboardListener listener;

  private void setListener(SoftKeyboardListener listener) {
    this.listener = listener;
  }

  public SoftKeyboardWatcher(Activity activity) {
    decorView = activity.getWindow().getDecorView();
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int displayHeight = rect.height();
        // Zero means no height has been recorded yet, so the first layout only sets the baseline.
        if (lastHeight == 0) {
          lastHeight = displayHeight;
          return;
        }
        if (lastHeight == displayHeight) {
          return;
        }
        // For example, with 1920 recorded and 1100 now visible, the 820 px drop is passed to
        // onKeyboardHide(820) and 1100 becomes the new baseline.
        if (lastHeight - displayHeight > 200) {
          if (listener != null) {
            listener.onKeyboardHide(lastHeight - displayHeight);
          }
          lastHeight = displayHeight;
          return;
        }
        // A rise of more than 200 px is passed to onKeyboardShow with the positive difference.
        if (displayHeight - lastHeight > 200) {
          if (listener != null) {
            listener.onKeyboardShow(displayHeight - lastHeight);
          }
          lastHeight = displayHeight;
        }
      }
    });
  }

  int lastHeight;

  public static void attach(Activity activity, SoftKeyboardListener listener) {
    // The listener is set after the layout listener is registered, so a layout before that point
    // only updates lastHeight.
    new SoftKeyboardWatcher(activity).setListener(listener);
  }

  /** 同 attach */
  public static void setListener(Activity activity, SoftKeyboardListener listener) {
    attach(activity, listener);
  }

  /** 同 attach */
  public static void register(Activity activity, SoftKeyboardListener listener) {
    attach(activity, listener);
  }
}
