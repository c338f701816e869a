/*
 * Callback contract used by EventDispatcher: a named event with its data, or a bare refresh.
 */
package com.welvaza.baselib.utils;

public interface EventListener {

    void onEvent(String event, Object data);

    void onRefresh();
}
