/*
 * Entry point that turns a URL and folder into a DownloadTask, adapts one TaskListener onto the
 * task's separate start, progress, pause, cancel and completion listeners, and enqueues it.
 * Cancellation goes through DownloadQueue by tag. release() cancels everything and then stops the
 * download pool through BaseClient. init does not store the passed config; it only drops the
 * cached HTTP client so the next request rebuilds it from the current DownloadConfig.
 */
package com.framework.download;

import android.content.Context;
import android.text.TextUtils;

import com.framework.download.core.DownloadQueue;
import com.framework.download.executor.BaseClient;
import com.framework.download.listener.CancelListener;
import com.framework.download.listener.CompleteListener;
import com.framework.download.listener.PauseListener;
import com.framework.download.listener.ProgressListener;
import com.framework.download.listener.StartListener;
import com.framework.download.listener.TaskListener;
import com.framework.download.task.DownloadTask;
import com.framework.download.task.DownloadTaskBuilder;
import com.framework.download.util.DownloadUtils;

/**
 * 下载组件入口：{@link #init(Context, DownloadConfig)} 设配置，{@link #download} 下载文件到目录，
 * 回调在主线程；按标记取消，{@link #release()} 取消全部并停止线程池。
 */
public class DownloadManager {

    private static volatile DownloadManager instance;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化（配置在 DownloadConfig.build() 时已成为当前配置）
     */
    public static void init(Context context, DownloadConfig config) {
        // Only the cached client is discarded; new timeouts take effect when getHttpClient() next
        // builds a client from DownloadConfig.getInstance().
        BaseClient.getInstance().resetHttpClient();
    }

    /**
     * 下载 url 到目录 dirPath，文件名取地址最后一段（没有时用配置的默认名）。
     * 成功时 listener.onSuccess 得到文件的完整路径。
     *
     * @return 任务 id
     */
    public int download(Object tag, String url, String dirPath, final TaskListener listener) {
        // An empty folder falls back to the configured download path, which the builder leaves
        // null unless it is set.
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = DownloadConfig.getInstance().getDownloadPath();
        }
        String fileName = DownloadUtils.getFileNameFromUrl(url);
        if (TextUtils.isEmpty(fileName)) {
            fileName = DownloadConfig.getInstance().getDefaultName();
        }
        final DownloadTask task = new DownloadTaskBuilder(url, dirPath, fileName).setTag(tag).build();
        // Without a listener, the task is enqueued with no callbacks at all.
        if (listener == null) {
            return task.enqueue(null);
        }
        task.setStartListener(new StartListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }
        }).setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                listener.onProgress(progress);
            }
        }).setPauseListener(new PauseListener() {
            @Override
            public void onPause() {
                listener.onPause();
            }
        }).setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
        // On success the path is read from the task at completion time, so a file name the
        // runnable fills in later is reflected.
        return task.enqueue(new CompleteListener() {
            @Override
            public void onComplete() {
                listener.onSuccess(DownloadUtils.getPath(task.getDirPath(), task.getFileName()));
            }

            @Override
            public void onFailure(DownloadException e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * 取消带这个标记的下载
     */
    public static void cancel(Object tag) {
        // Tags match by equals; a null tag cancels only tasks that have no tag.
        DownloadQueue.getInstance().cancel(tag);
    }

    /**
     * 关闭带这个标记的下载（同 cancel）
     */
    public static void closeByTag(Object tag) {
        cancel(tag);
    }

    /**
     * 取消全部下载并停止下载线程
     */
    public static void release() {
        // Cancels and unregisters every task first, then stops the pool; the next download
        // recreates the pool lazily.
        DownloadQueue.getInstance().cancelAll();
        BaseClient.getInstance().shutdown();
    }
}
