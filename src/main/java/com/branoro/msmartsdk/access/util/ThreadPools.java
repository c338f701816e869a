/*
 * Duplicate accessor for the cached pool shared through ExecutorProvider, identical to
 * ThreadPool.getExecutor.
 */
package com.branoro.msmartsdk.access.util;

import java.util.concurrent.ExecutorService;

/**
 * SDK 后台线程池（与 {@link ExecutorProvider} 共用一个线程池）
 */
public final class ThreadPools {

    private ThreadPools() {
    }

    public static ExecutorService getExecutor() {
        return ExecutorProvider.getExecutor();
    }
}
