/*
 * Callback receiving a panel view, float slide offset and open flag.
 */
package app.ui.listener;

import android.view.View;

public interface OnSlideListener {
    void onSlide(View panel, float slideOffset, boolean isOpened);
}
