package app.common.base.callback;

/**
 * Page lifecycle passed on to views that live inside a page (dynamic menu widgets): the page's
 * container calls these as the page starts, shows, hides, stops and is released. All no-ops by
 * default; a view overrides the ones it needs.
 */
public interface ViewLifecycle {

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void release() {
    }
}
