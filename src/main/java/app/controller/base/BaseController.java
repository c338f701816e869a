/*
 * Base for bus controllers: keeps the context and bus from a ControllerContext, plus the set of
 * message ids that a subclass subscribes to in register.
 */
package app.controller.base;

import android.content.Context;
import android.os.Message;

import app.core.event.EventBus;

import java.util.HashSet;

public abstract class BaseController implements MessageHandler {

    /**
     * Stays null until the first registerMessage call, which also registers this controller on the
     * bus exactly once; getMessageIds returns null before that.
     */
    private HashSet<Integer> messageIds;
    protected ControllerContext controllerContext;
    public EventBus eventBus;


    public abstract void register();

    public BaseController(ControllerContext controllerContext) {
        this.controllerContext = controllerContext;
        this.eventBus = controllerContext.eventBus;
    }

    @Override
    public final HashSet<Integer> getMessageIds() {
        return this.messageIds;
    }

    protected final Context getContext() {
        return this.controllerContext.context;
    }

    protected final void registerMessage(int messageId) {
        if (this.messageIds == null) {
            this.messageIds = new HashSet<>();
            this.eventBus.register(this);
        }
        this.messageIds.add(messageId);
    }

    /**
     * Returning false lets subclasses call super first and then handle their own ids.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
