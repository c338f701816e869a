package app.core.ui.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells one listener when the app goes to the background (its last started activity stops) and
 * when it comes back (an activity starts again), with how long it was away.
 */
public final class ActivityLifecycleHelper {

    public interface ActivityLifecycleCallback {
        /** The app left the foreground; act is the activity that stopped last. */
        void onBackground(Activity act);

        /** The app came back; time is how long it was in the background, in milliseconds. */
        void onForeground(Activity act, long time);
    }

    private static Tracker tracker;

    private ActivityLifecycleHelper() {
    }

    /**
     * Registers the listener, replacing an earlier one. With enabled false nothing is reported.
     */
    public static synchronized void register(Application application, ActivityLifecycleCallback callback, boolean enabled) {
        unregister(application);
        if (application == null || callback == null || !enabled) {
            return;
        }
        tracker = new Tracker(callback);
        application.registerActivityLifecycleCallbacks(tracker);
    }

    public static synchronized void unregister(Application application) {
        if (tracker != null && application != null) {
            application.unregisterActivityLifecycleCallbacks(tracker);
        }
        tracker = null;
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        private final ActivityLifecycleCallback callback;
        private int startedCount;
        private long backgroundSince;

        Tracker(ActivityLifecycleCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1 && backgroundSince > 0) {
                long away = System.currentTimeMillis() - backgroundSince;
                backgroundSince = 0;
                callback.onForeground(activity, away);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
            if (startedCount == 0 && !activity.isChangingConfigurations()) {
                backgroundSince = System.currentTimeMillis();
                callback.onBackground(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
