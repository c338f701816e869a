/*
 * Process-wide helper that wraps the app's private SharedPreferences, named after the package, and
 * deletes files. Both of its methods are synchronized on the single instance.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class CacheStore {

    private SharedPreferences prefs;
    private static volatile CacheStore mInstance;

    private CacheStore(Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
        }
    }


    /**
     * Only the context from the first call is used, and later ones are ignored. A null first
     * context leaves prefs null.
     */
    public static CacheStore getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CacheStore.class) {
                if (mInstance == null) {
                    mInstance = new CacheStore(context);
                }
            }
        }
        return mInstance;
    }

    public synchronized void saveTime(Long timeMillis) {
        // apply writes asynchronously; the value is stored under the key recently_mills.
        prefs.edit().putLong("recently_mills", timeMillis).apply();
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     */
    public synchronized void deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing path is a no-op.
        if (file.exists()) {
            file.delete();
        }
    }
}
