/*
 * Keeps one static listener list that any code can join, then passes visibility and resume or
 * pause signals to every listener. Registration and clearing lock the list, while notification
 * walks a copy, so callbacks may add listeners or clear the list without disturbing the loop in
 * progress.
 */
package app.ui.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * A static hub that broadcasts visibility and active-state changes
 * to all registered listeners.
 */
public class LifecycleHub {

    public interface LifecycleListener {
        void onVisible();
        void onResume();
        void onPause();
        void onHidden();
    }

    /**
     * Holds strong references until clearListeners runs, and addListener refuses any listener
     * already equal to one in the list.
     */
    private static List<LifecycleListener> listeners = new ArrayList<>();

    public static void addListener(LifecycleListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void notifyVisibility(boolean visible) {
        if (visible) {
            for (LifecycleListener l : snapshot()) {
                // A null passed to addListener is stored once but skipped here and in the other
                // loops.
                if (l != null) l.onVisible();
            }
        } else {
            for (LifecycleListener l : snapshot()) {
                if (l != null) l.onHidden();
            }
        }
    }

    public static void notifyActive(boolean active) {
        if (active) {
            for (LifecycleListener l : snapshot()) {
                if (l != null) l.onResume();
            }
        } else {
            for (LifecycleListener l : snapshot()) {
                if (l != null) l.onPause();
            }
        }
    }

    public static void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    private static List<LifecycleListener> snapshot() {
        synchronized (listeners) {
            // A listener added during a notification is absent from that copy and first hears the
            // next call.
            return new ArrayList<>(listeners);
        }
    }
}
