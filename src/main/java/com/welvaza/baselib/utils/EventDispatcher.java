package com.welvaza.baselib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件派发器
 */
public class EventDispatcher {
    /**
     * Listeners keep insertion order and are compared with equals, so adding the same one twice
     * keeps a single entry.
     */
    private final static List<EventListener> listeners = new ArrayList<EventListener>();

    public static void addListener(EventListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(EventListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Listeners are called inside the lock over a copy of the list; one that adds or removes
     * listeners from its callback changes only the list used by later dispatches.
     */
    public static void dispatchEvent(String event, Object data) {
        synchronized (listeners) {
            for (EventListener listener : new ArrayList<EventListener>(listeners)) {
                if (listener != null) {
                    listener.onEvent(event, data);
                }
            }
        }
    }

    public static void dispatchRefresh() {
        synchronized (listeners) {
            for (EventListener listener : new ArrayList<EventListener>(listeners)) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        }
    }
}
