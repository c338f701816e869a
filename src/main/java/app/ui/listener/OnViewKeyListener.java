/*
 * Key callback taking view, key code and event; returns a boolean.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

public interface OnViewKeyListener {
    boolean onKey(View view, int keyCode, KeyEvent event);
}
