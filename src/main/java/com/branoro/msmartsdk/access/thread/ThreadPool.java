/*
 * Another accessor for the lazily created cached pool in ExecutorProvider, so tasks submitted here
 * share threads with every other caller.
 */
package com.branoro.msmartsdk.access.thread;

import com.branoro.msmartsdk.access.util.ExecutorProvider;

import java.util.concurrent.ExecutorService;

/**
 * SDK 后台线程池（与 {@link ExecutorProvider} 共用一个线程池）
 */
public final class ThreadPool {

    private ThreadPool() {
    }

    public static ExecutorService getExecutor() {
        return ExecutorProvider.getExecutor();
    }
}
