package com.branoro.msmartsdk.access.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background thread pool for the device and family managers' network calls.
 */
public final class ExecutorProvider {

    private static volatile ExecutorService executor;

    private ExecutorProvider() {
    }

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ExecutorProvider.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }

    /** 同 {@link #getExecutor()}。 */
    public static ExecutorService getExecutorService() {
        return getExecutor();
    }
}
