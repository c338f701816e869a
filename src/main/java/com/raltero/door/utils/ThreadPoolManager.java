/*
 * An eagerly created singleton whose execute method forwards each task to ExecutorProvider's
 * executor. It holds no state of its own.
 */
package com.raltero.door.utils;

import com.branoro.msmartsdk.access.util.ExecutorProvider;

/**
 * 后台任务线程池管理（与 {@link ExecutorProvider} 共用一个线程池）
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        ExecutorProvider.getExecutor().execute(task);
    }
}
