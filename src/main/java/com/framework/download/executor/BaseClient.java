/*
 * Process-wide holder of the download executors and of one lazily built HTTP client shared by all
 * download tasks. The client takes its timeouts from DownloadConfig when it is first built.
 * resetHttpClient drops it so the next call rebuilds it. shutdown stops only the download pool and
 * leaves the client.
 */
package com.framework.download.executor;

import com.framework.download.DownloadConfig;
import com.framework.net.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * 下载组件的共享部分：执行器与 HTTP 客户端（经 com.framework.net，服务器地址设置同样生效）
 */
public class BaseClient {

    private static volatile BaseClient instance;

    private final ExecutorSupplier executorProvider = new ExecutorSupplier();

    private volatile OkHttpClient httpClient;

    private BaseClient() {
    }

    public static BaseClient getInstance() {
        if (instance == null) {
            synchronized (BaseClient.class) {
                if (instance == null) {
                    instance = new BaseClient();
                }
            }
        }
        return instance;
    }

    public ExecutorSupplier getExecutorProvider() {
        return executorProvider;
    }

    /**
     * 按当前 DownloadConfig 的超时创建的客户端；任务自己的超时由请求带上
     */
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // Double-checked locking on this instance; resetHttpClient locks the same monitor, so
            // a reset cannot interleave with a build.
            synchronized (this) {
                if (httpClient == null) {
                    DownloadConfig config = DownloadConfig.getInstance();
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                            .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                            .build();
                }
            }
        }
        return httpClient;
    }

    /**
     * 配置变了（重新 init）后丢弃旧客户端
     */
    public synchronized void resetHttpClient() {
        httpClient = null;
    }

    public void shutdown() {
        executorProvider.shutdown();
    }
}
