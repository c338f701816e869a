// Stand-in for the Tencent X5 web view SDK's QbSdk (com.tencent.smtt.sdk): set-up of the X5 core, which cannot be downloaded or run here.
package com.tencent.smtt.sdk;

import android.content.Context;
import java.util.Map;

public class QbSdk {

    /** Told how the X5 core set-up ended. */
    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    /** The X5 core is never loaded here: the system web view is used (isX5Core false). */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
