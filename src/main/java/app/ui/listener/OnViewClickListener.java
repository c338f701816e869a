/*
 * Single-method callback that receives only the clicked view.
 */
package app.ui.listener;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(View view);
}
