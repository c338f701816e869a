package app.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.LiftCallback;
import app.LopeListener;
import app.controller.base.BaseController;
import app.controller.base.ControllerContext;
import app.controller.base.ControllerRegistry;
import app.core.event.EventBus;
import app.data.SdkStateDao;
import app.data.base.LockDbHelper;

import com.lope.smartlife.frame.model.Access;
import com.lope.smartlife.frame.model.Lock;

import java.util.ArrayList;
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
    private final Handler mainHandler;
    public LopeListener listener;
    /**
     * The lock vendor's app key (set by the door screens per package) and the debug switch of init.
     */
    public String appKey;
    public boolean debug;
    /**
     * Ends a running scan: delivers what it found (this build finds no lock, so an empty list).
     */
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            listener.onScanResult(new ArrayList<Lock>());
        }
    };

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
        LockDbHelper.init(this.context);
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
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the process-wide manager on the first call and registers its controllers on the bus;
     * every call then asks for SDK init (1001), whose answer reaches the listener
     * (onInitSuccess / onInitFailed).
     */
    public static synchronized void init(Context context, boolean debug) {
        if (instance == null) {
            LopeManager manager = new LopeManager(context);
            manager.debug = debug;
            instance = manager;
            manager.registerController(0, new MainController(manager.controllerContext));
            manager.registerController(1, new LiftController(manager.controllerContext));
        }
        instance.eventBus.sendMessage(1001, 0);
    }

    private void registerController(int key, BaseController controller) {
        controllerRegistry.handlers.put(key, controller);
        controller.register();
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * A null listener puts back the one that ignores everything.
     */
    public final void setListener(LopeListener listener) {
        this.listener = listener != null ? listener : new NoopListener();
    }

    /**
     * Scans for locks for timeoutMs, then reports the locks found through onScanResult. No lock
     * is reachable over BLE in this build, so the list is empty.
     */
    public final void startScan(int timeoutMs, boolean repeat) {
        if (!ensureSdkReady()) {
            return;
        }
        mainHandler.removeCallbacks(scanTimeout);
        listener.onScanStart();
        mainHandler.postDelayed(scanTimeout, timeoutMs);
    }

    public final void stopScan() {
        mainHandler.removeCallbacks(scanTimeout);
        listener.onScanStop();
    }

    /**
     * Connects to the lock and opens it. No lock is reachable in this build: the listener hears
     * error 5 (connection failed).
     */
    public final void connect(final String mac, String name, int fwVersion) {
        if (!ensureSdkReady()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(5);
            }
        });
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
