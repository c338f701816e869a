/*
 * A controller that subscribes to no message ids and returns true, as handled, for any message it
 * is given.
 */
package app.controller;

import android.os.Message;

import app.controller.base.BaseController;
import app.controller.base.ControllerContext;

public final class NoopController extends BaseController {

    public NoopController(ControllerContext controllerContext) {
        super(controllerContext);
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (super.handleMessage(message)) {
            return true;
        }

        return true;
    }

    @Override
    public final void register() {

    }

}
