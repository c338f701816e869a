/*
 * Provides a main-thread executor that posts to a Handler on the main looper, plus a lazily
 * created pool of three daemon download threads. After shutdown the pool is recreated on the next
 * request, so callers must fetch it each time rather than hold an old reference.
 */
package com.framework.download.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载线程池与回调执行器（回调在主线程）
 */
public class ExecutorSupplier {

    private static final int DOWNLOAD_THREADS = 3;

    private final Executor callbackExecutor;

    private volatile ExecutorService downloadExecutor;

    ExecutorSupplier() {
        // The handler is bound to the main looper explicitly, so this object can be constructed on
        // any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        callbackExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public ExecutorService getDownloadExecutor() {
        if (downloadExecutor == null) {
            synchronized (this) {
                if (downloadExecutor == null) {
                    // Three fixed threads and an unbounded queue, so extra tasks wait instead of
                    // being rejected; because core timeout is allowed, idle threads exit after 30
                    // seconds.
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(DOWNLOAD_THREADS, DOWNLOAD_THREADS,
                            30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        private final AtomicInteger count = new AtomicInteger();

                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "download-" + count.incrementAndGet());
                            // Daemon threads do not keep the JVM alive for pending downloads.
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                    executor.allowCoreThreadTimeOut(true);
                    downloadExecutor = executor;
                }
            }
        }
        return downloadExecutor;
    }

    /**
     * 停止下载线程池，之后再下载时重新创建
     */
    public synchronized void shutdown() {
        if (downloadExecutor != null) {
            // shutdownNow interrupts running threads and discards queued runnables.
            downloadExecutor.shutdownNow();
            downloadExecutor = null;
        }
    }
}
