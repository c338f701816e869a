/*
 * Declares one query reporting whether an implementing item is selected.
 */
package app.callback;

public interface Selectable {
    boolean isSelected();
}
