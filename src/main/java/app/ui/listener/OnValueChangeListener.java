/*
 * Single-method callback passing a view and a double value.
 */
package app.ui.listener;

import android.view.View;

public interface OnValueChangeListener {
    void onValueChanged(View view, double value);
}
