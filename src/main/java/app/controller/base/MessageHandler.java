/*
 * Marker type tying controllers to the event bus handler contract.
 */
package app.controller.base;

import app.core.event.EventBus;

public interface MessageHandler extends EventBus.Handler {

}
