/*
 * Declares show and dismiss for anything that can be displayed, then hidden.
 */
package app.callback;

public interface Displayable {
    void dismiss();
    void show();
}
