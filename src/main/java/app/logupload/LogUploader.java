/*
 * A lazily created singleton that reacts to log upload responses. When a request for logEventCode
 * or logErrorCode reaches onFailure with result code 0, the matching local log file is deleted
 * through CacheStore. With any other result code, the result description is shown as a long Toast.
 * onSuccess2 only shows the description. Both log paths are fixed when the instance is built, from
 * StoragePaths.getLogDir plus optlog.txt or errorlog.txt.
 */
package app.logupload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.analysis.LogReporter;
import app.core.http.ResponseCallback;
import app.prefs2.CacheStore;
import app.storage.StoragePaths;

import com.framework.initializer.AppInitializer;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogUploader implements ResponseCallback {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LogUploader instance = null;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Framework lib Thread #" + counter.getAndIncrement());
        }
    };

    /**
     * Core size 2 and maximum 5. Because the queue is unbounded, extra tasks wait in the queue
     * instead of starting threads beyond the 2 core ones. Threads are named through
     * threadFactory's counter.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            2, 5,
            2L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            threadFactory);
    private long timeoutMillis = 30 * 1000;
    /**
     * Read once at construction, so AppInitializer must already hold its context when getInstance
     * is first called.
     */
    private Context context = AppInitializer.getContext();

    private String optLogName = "optlog.txt";
    private String errLogName = "errorlog.txt";

    private String optLogPath = StoragePaths.getLogDir() + File.separator + optLogName;
    private String errLogPath = StoragePaths.getLogDir() + File.separator + errLogName;

    private LogUploader() {
        // Singleton
    }

    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    @Override
    public void onSuccess2(IRequest req, IResponse resp) {
        Toast.makeText(context, resp.getResultDesc(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(IRequest req, IResponse resp) {

        int actionId = req.getActionId();
        // 上传成功后删除对应的日志文件
        if (resp.getResultCode() == 0) {
            if (actionId == LogReporter.logEventCode && !TextUtils.isEmpty(optLogPath)) {
                CacheStore.getInstance(context).deleteFile(optLogPath);
            } else if (actionId == LogReporter.logErrorCode && !TextUtils.isEmpty(errLogPath)) {
                CacheStore.getInstance(context).deleteFile(errLogPath);
            }
        } else {
            Toast.makeText(context, resp.getResultDesc(), Toast.LENGTH_LONG).show();
        }
    }
}
