/*
 * Holds the context and event bus that controllers share; the creator fills in both fields.
 */
package app.controller.base;

import android.content.Context;

import app.core.event.EventBus;

public final class ControllerContext {
    public Context context;
    public EventBus eventBus;
    public ControllerContext() {
    }
}
