/*
 * Leaves onDismiss to subclasses and adds two more abstract hooks.
 */
package c.d.c.g.popup;

import android.widget.PopupWindow;

public abstract class PopupDismissListener implements PopupWindow.OnDismissListener {
    public abstract boolean isDismissable();

    public abstract void onDismissed();
}
