package app.controller;

import android.content.Context;

import app.LiftCallback;
import app.LopeListener;
import app.controller.base.ControllerContext;
import app.controller.base.ControllerRegistry;
import app.core.event.EventBus;
import app.data.SdkStateDao;

import com.lope.smartlife.frame.model.Access;
import com.lope.smartlife.frame.model.Lock;

import java.util.List;

/**
 * Holds the event bus, the shared controller context and the callbacks for the whole process.
 */
public final class LopeManager {

    public static LopeManager instance;
    public EventBus eventBus;
    public ControllerContext controllerContext;
    public Context context;
    public LiftCallback sdk;
    public ControllerRegistry controllerRegistry;
    public LopeListener listener;

    /**
     * The constructor never sets instance. It must be assigned before this call, or this throws.
     */
    public static LopeManager getInstance() {
        LopeManager manager = instance;
        if (manager != null) {
            return manager;
        }
        throw new RuntimeException("must init LopeManager first.");
    }

    public LopeManager(Context context) {
        // Keeps the application context so no Activity is held.
        this.context = context.getApplicationContext();
        this.eventBus = new EventBus();
        this.controllerContext = new ControllerContext();
        // Every controller reads the bus and the context from this object, so both are set before
        // any controller uses them.
        this.controllerContext.eventBus = this.eventBus;
        this.controllerContext.context = this.context;
        this.controllerRegistry = new ControllerRegistry();
        // The default listener ignores all callbacks, so listener is never null after
        // construction.
        this.listener = new NoopListener();
    }

    /**
     * While the sdk_init flag is unset, this tells the listener and returns false.
     */
    public final boolean ensureSdkReady() {
        if (!SdkStateDao.getInstance().isSdkInit()) {
            this.listener.onInitFailed();
            return false;
        }
        return true;
    }

    /**
     * A listener whose every callback is empty.
     */
    final class NoopListener
            implements LopeListener {
        private NoopListener() {
        }

        @Override
        public final void onOpenSuccess() {
        }

        @Override
        public final void onOpenFailed(int n) {
        }

        @Override
        public final void onLocksLoaded(List<Lock> list) {
        }

        @Override
        public final void onSyncSuccess() {
        }

        @Override
        public final void onSyncFailed(int n) {
        }

        @Override
        public final void onAccessesLoaded(List<Access> list) {
        }

        @Override
        public final void onLogin() {
        }

        @Override
        public final void onLogout() {
        }

        @Override
        public final void onPollFinished() {
        }

        @Override
        public final void onInitSuccess() {
        }

        @Override
        public final void onPairFinished() {
        }

        @Override
        public final void onInitFailed() {
        }

        @Override
        public final void onLockFound(Lock lock) {
        }
    }

}
