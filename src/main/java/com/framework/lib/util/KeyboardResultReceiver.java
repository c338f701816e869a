/*
 * Reacts to the result of an input method show or hide request by toggling the keyboard when the
 * result says it is hidden.
 */
package com.framework.lib.util;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

final class KeyboardResultReceiver extends ResultReceiver {

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    switch (resultCode) {
      case InputMethodManager.RESULT_UNCHANGED_HIDDEN:
      case InputMethodManager.RESULT_HIDDEN:
        // Both hidden codes reach this call; any other result code is ignored.
        KeyboardUtils.toggleKeyboard();
    }
  }

  protected KeyboardResultReceiver() {
    super(null);
  }
}
