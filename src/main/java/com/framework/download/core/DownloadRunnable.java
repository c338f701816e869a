/*
 * Runs one download on a pool thread. It prepares the folder and a ".temp" file, then sends a
 * request with the configured headers and an optional Range, streams the body into the temp file,
 * and finally renames the file to the target and reports completion. Cancellation means task
 * status CANCELLED or an interrupted thread, and it is checked before starting, after each read
 * and after the loop. Once cancelled, the task reports no failure. Progress callbacks are
 * throttled to one per 100 ms and posted to the callback executor.
 */
package com.framework.download.core;

import com.framework.download.DownloadConfig;
import com.framework.download.DownloadException;
import com.framework.download.Progress;
import com.framework.download.Status;
import com.framework.download.executor.BaseClient;
import com.framework.download.listener.ProgressListener;
import com.framework.download.storage.FileSink;
import com.framework.download.storage.RandomAccessFileSink;
import com.framework.download.task.DownloadTask;
import com.framework.download.util.DownloadUtils;
import com.framework.net.Call;
import com.framework.net.Request;
import com.framework.net.Response;
import com.framework.net.ResponseBody;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 执行一个下载任务：写入临时文件（开启断点续传时从已有长度接着下），完成后改名为目标文件
 */
class DownloadRunnable implements Runnable {

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * 进度回调的最小间隔（毫秒）
     */
    private static final long PROGRESS_INTERVAL = 100;

    private final DownloadTask task;

    /**
     * Uptime of the last posted progress update; it starts at 0, so the first update posts.
     */
    private long lastProgressTime;

    DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A task cancelled while still queued exits without a start notification.
        if (isCancelled()) {
            return;
        }
        task.setStatus(Status.RUNNING);
        task.notifyStart();
        try {
            download();
        } catch (IOException e) {
            // Failures raised after cancellation are swallowed, so a cancelled task never also
            // reports failure.
            if (!isCancelled()) {
                task.notifyFailed(new DownloadException(e.getMessage(), e));
            }
        } catch (DownloadException e) {
            if (!isCancelled()) {
                task.notifyFailed(e);
            }
        }
    }

    private void download() throws IOException, DownloadException {
        if (TextUtils.isEmpty(task.getUrl())) {
            throw new DownloadException("empty url");
        }
        if (TextUtils.isEmpty(task.getFileName())) {
            String name = DownloadUtils.getFileNameFromUrl(task.getUrl());
            task.setFileName(TextUtils.isEmpty(name) ? task.getDefaultName() : name);
        }
        File dir = new File(task.getDirPath());
        // mkdirs also creates missing parents; if the folder cannot be made, no request is sent.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new DownloadException("cannot create folder " + dir);
        }
        File tempFile = new File(DownloadUtils.getTempPath(task.getDirPath(), task.getFileName()));
        long existing = 0;
        // With resume on, the temp file's length becomes the start offset, e.g. 4096 bytes on disk
        // yields Range "bytes=4096-"; with resume off, the stale file is deleted.
        if (tempFile.exists()) {
            if (DownloadConfig.getInstance().isBreakpointResume()) {
                existing = tempFile.length();
            } else {
                tempFile.delete();
            }
        }

        Request.Builder builder = new Request.Builder().url(task.getUrl())
                .connectTimeout(task.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(task.getReadTimeout(), TimeUnit.MILLISECONDS);
        String userAgent = DownloadConfig.getInstance().getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        if (task.getHeaders() != null) {
            for (Map.Entry<String, List<String>> entry : task.getHeaders().entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addHeader(entry.getKey(), value);
                }
            }
        }
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }

        Call call = BaseClient.getInstance().getHttpClient().newCall(builder.build());
        Response response = call.execute();
        try {
            int code = response.code();
            ResponseBody body = response.body();
            // This runs before the success test, so a 416 on a resumed request completes instead
            // of failing.
            if (code == 416 && existing > 0) {
                // 临时文件已是全部内容
                finish(tempFile, existing);
                return;
            }
            if (!response.isSuccessful() || body == null) {
                throw new DownloadException("HTTP " + code + " " + task.getUrl(), code, null);
            }
            if (code != 206) {
                // 服务器不支持续传：从头下载
                existing = 0;
            }
            long length = body.contentLength();
            // The total is the resumed offset plus this body's length, e.g. 4096 + 6000 = 10096;
            // an unknown length stays -1 until the loop ends.
            task.setTotalBytes(length < 0 ? -1 : existing + length);
            task.setBytesDownloaded(existing);

            FileSink sink = RandomAccessFileSink.open(tempFile);
            InputStream in = body.byteStream();
            try {
                // When starting from zero, e.g. after a full 200 reply to a Range request, the old
                // bytes are cut so a shorter body leaves no stale tail.
                if (existing == 0) {
                    truncate(tempFile);
                }
                sink.seek(existing);
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancelling returns without sync or rename, which leaves the partial temp
                    // file in place; the finally block still closes both streams.
                    if (isCancelled()) {
                        return;
                    }
                    sink.write(buffer, 0, read);
                    task.setBytesDownloaded(task.getBytesDownloaded() + read);
                    notifyProgress(false);
                }
                sink.sync();
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            } finally {
                sink.close();
                in.close();
            }
            if (isCancelled()) {
                return;
            }
            // An unknown total becomes the byte count actually received, so the final progress
            // shows a real total.
            if (task.getTotalBytes() < 0) {
                task.setTotalBytes(task.getBytesDownloaded());
            }
            // Forced, so the last progress is posted even inside the 100 ms throttle window.
            notifyProgress(true);
            finish(tempFile, task.getBytesDownloaded());
        } finally {
            // Closing here covers the 416 shortcut and every path that throws.
            response.close();
        }
    }

    /**
     * Deletes any existing target and renames the temp file into place. The total is filled from
     * size only when it is still unknown or zero, and then completion is notified.
     */
    private void finish(File tempFile, long size) throws DownloadException {
        File target = new File(DownloadUtils.getPath(task.getDirPath(), task.getFileName()));
        if (target.exists()) {
            target.delete();
        }
        if (!tempFile.renameTo(target)) {
            throw new DownloadException("cannot rename " + tempFile + " to " + target);
        }
        task.setBytesDownloaded(size);
        if (task.getTotalBytes() <= 0) {
            task.setTotalBytes(size);
        }
        task.notifyComplete();
    }

    private static void truncate(File file) throws IOException {
        java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw");
        try {
            raf.setLength(0);
        } finally {
            raf.close();
        }
    }

    /**
     * Throttle example: calls at uptime 1000, 1050 and 1120 ms post only the first and the third.
     * The snapshot is taken here on the worker thread, so the main thread sees fixed numbers. The
     * posted runnable checks status again so that nothing is delivered after a cancel.
     */
    private void notifyProgress(boolean force) {
        final ProgressListener listener = task.getProgressListener();
        if (listener == null || isCancelled()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (!force && now - lastProgressTime < PROGRESS_INTERVAL) {
            return;
        }
        lastProgressTime = now;
        final Progress progress = new Progress(task.getBytesDownloaded(), task.getTotalBytes());
        BaseClient.getInstance().getExecutorProvider().getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (task.getStatus() != Status.CANCELLED) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    /**
     * A pool thread interrupted by shutdownNow counts as cancelled here.
     */
    private boolean isCancelled() {
        return task.getStatus() == Status.CANCELLED || Thread.currentThread().isInterrupted();
    }
}
