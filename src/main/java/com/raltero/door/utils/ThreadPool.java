/*
 * Returns the same executor as ExecutorUtil under a shorter name, so door background work runs on
 * ExecutorProvider's pool.
 */
package com.raltero.door.utils;

import com.branoro.msmartsdk.access.util.ExecutorProvider;

import java.util.concurrent.ExecutorService;

/**
 * 门禁后台任务线程池（与 {@link ExecutorProvider} 共用一个线程池）
 */
public final class ThreadPool {

    private ThreadPool() {
    }

    public static ExecutorService get() {
        return ExecutorProvider.getExecutor();
    }
}
