/*
 * Holds one download's settings, progress counters, status and listeners, and turns lifecycle
 * events into listener calls. A DownloadTaskBuilder fills the settings, the chained setters attach
 * listeners, and enqueue records the complete listener, derives taskId from url, dirPath and
 * fileName and adds the task to DownloadQueue. Workers report through notifyStart, notifyPause,
 * notifyComplete and notifyFailed, each of which posts to BaseClient's callback executor and does
 * nothing once status is CANCELLED. Completion and failure also release the task, clearing its
 * listeners and removing it from the queue.
 */
package com.framework.download.task;

import com.framework.download.DownloadException;
import com.framework.download.Priority;
import com.framework.download.Status;
import com.framework.download.DownloadConfig;
import com.framework.download.core.DownloadQueue;
import com.framework.download.executor.BaseClient;
import com.framework.download.listener.CancelListener;
import com.framework.download.listener.CompleteListener;
import com.framework.download.listener.PauseListener;
import com.framework.download.listener.ProgressListener;
import com.framework.download.listener.StartListener;
import com.framework.download.util.DownloadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

public class DownloadTask {

    private long totalBytes;//总文件大小

    private long bytesDownloaded;//完成下载的文件大小

    private String url;

    private String dirPath;

    private String fileName;

    private String defaultName;

    /**
     * Zero until enqueue assigns it.
     */
    private int taskId;

    private int retryCount;

    private HashMap<String, List<String>> headers;

    private Priority priority;

    private Object tag;

    private int connectTimeout;

    private int readTimeout;

    /**
     * Null until first set; notifyStart, notifyPause, notifyComplete and notifyFailed compare it
     * with CANCELLED.
     */
    private Status status;

    private CompleteListener completeListener;

    private StartListener startListener;

    private ProgressListener progressListener;

    private PauseListener pauseListener;

    private CancelListener cancelListener;

    /**
     * Handle set by setFuture; cancel() calls cancel(true) on it, which interrupts a running
     * download thread.
     */
    private Future future;

    /**
     * Copies builder settings; the headers map is the builder's instance, not a copy. retryCount,
     * the byte counters and status start at their defaults.
     */
    DownloadTask(DownloadTaskBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.headers = builder.headers;
        this.priority = builder.priority;

        this.tag = builder.tag;
        // A zero timeout means unset and takes the DownloadConfig value: builder 0 gives the
        // config value, builder 15000 stays 15000.
        this.connectTimeout = builder.connectTimeout == 0 ? defaultConnectTimeout() : builder.connectTimeout;
        this.readTimeout = builder.readTimeout == 0 ? defaultReadTimeout() : builder.readTimeout;
        this.defaultName = builder.defaultName;
    }

    /**
     * No status check here, because cancel sets CANCELLED just before calling this.
     */
    private void notifyCancelled() {
        BaseClient.getInstance().getExecutorProvider().getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    private void clearListeners() {
        this.progressListener = null;
        this.completeListener = null;
        this.startListener = null;
        this.pauseListener = null;
        this.cancelListener = null;
    }

    /**
     * Runs on the callback executor after the complete listener, so that listener is called before
     * being cleared.
     */
    private void release() {
        clearListeners();
        DownloadQueue.getInstance().remove(this);
    }

    private int defaultReadTimeout() {
        return DownloadConfig.getInstance().getReadTimeout();
    }

    private int defaultConnectTimeout() {
        return DownloadConfig.getInstance().getConnectTimeout();
    }

    public String getDirPath() {
        return dirPath;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public Priority getPriority() {
        return priority;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public Status getStatus() {
        return status;
    }

    public Object getTag() {
        return tag;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Fetched from DownloadConfig on the first call when the builder gave none, then cached in the
     * field.
     */
    public String getDefaultName() {
        if (defaultName == null) {
            defaultName = DownloadConfig.getInstance().getDefaultName();
        }
        return defaultName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void notifyStart() {
        if (status != Status.CANCELLED) {
            // The listener field is read when the Runnable runs, so a listener cleared by release
            // in between is skipped by the null check.
            BaseClient.getInstance().getExecutorProvider().getCallbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (startListener != null) {
                        startListener.onStart();
                    }
                }
            });
        }
    }

    public void notifyPause() {
        if (status != Status.CANCELLED) {
            BaseClient.getInstance().getExecutorProvider().getCallbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (pauseListener != null) {
                        pauseListener.onPause();
                    }
                }
            });
        }
    }

    /**
     * Synchronized like setStatus, so a cancel cannot slip between the CANCELLED check and the
     * COMPLETED write.
     */
    public synchronized void notifyComplete() {
        if (status != Status.CANCELLED) {
            setStatus(Status.COMPLETED);
            BaseClient.getInstance().getExecutorProvider().getCallbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                    release();
                }
            });
        }
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public synchronized void setStatus(Status status) {
        this.status = status;
    }

    public DownloadTask setStartListener(StartListener l) {
        this.startListener = l;
        return this;
    }

    public DownloadTask setProgressListener(ProgressListener l) {
        this.progressListener = l;
        return this;
    }

    public DownloadTask setPauseListener(PauseListener l) {
        this.pauseListener = l;
        return this;
    }

    public DownloadTask setCancelListener(CancelListener l) {
        this.cancelListener = l;
        return this;
    }

    /**
     * Returns the id derived here; a second call recomputes it from the current url, dirPath and
     * fileName and calls DownloadQueue.add again.
     */
    public int enqueue(CompleteListener listener) {
        this.completeListener = listener;
        this.taskId = DownloadUtils.getUniqueId(url, dirPath, fileName);
        DownloadQueue.getInstance().add(this);
        return taskId;
    }

    /**
     * Same guard and locking as notifyComplete; the exception reaches onFailure on the callback
     * executor, then the task is released.
     */
    public synchronized void notifyFailed(final DownloadException e) {
        if (status != Status.CANCELLED) {
            setStatus(Status.FAILED);
            BaseClient.getInstance().getExecutorProvider().getCallbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (completeListener != null) {
                        completeListener.onFailure(e);
                    }
                    release();
                }
            });
        }
    }

    /**
     * Status is set first so any later notify call is skipped; then the running future is
     * interrupted, the cancel listener posted, and the temp file at
     * DownloadUtils.getTempPath(dirPath, fileName) deleted.
     */
    public void cancel() {
        setStatus(Status.CANCELLED);
        if (future != null) {
            future.cancel(true);
        }
        notifyCancelled();

        DownloadUtils.deleteTempFile(DownloadUtils.getTempPath(dirPath, fileName), this.taskId);
    }

}
