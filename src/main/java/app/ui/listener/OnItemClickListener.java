/*
 * Single-method callback taking the clicked view and its int position.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
