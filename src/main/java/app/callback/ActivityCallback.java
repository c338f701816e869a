/*
 * Declares a single-method callback that hands its implementer an Activity.
 */
package app.callback;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
