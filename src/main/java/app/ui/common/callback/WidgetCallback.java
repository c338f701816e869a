package app.ui.common.callback;

/**
 * Marks a container that hosts dynamic menu widgets (DynamicUiContainer); it declares nothing of
 * its own.
 */
public interface WidgetCallback {
}
