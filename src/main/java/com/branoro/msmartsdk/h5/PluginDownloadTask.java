/*
 * Turns a URL into an unpacked directory on whichever thread calls run(). It downloads to a
 * sibling file named after targetDir plus .zip, extracts that file into targetDir, and deletes the
 * zip however extraction ends. The listener receives onStep(1) before the download, onStep(4)
 * before extraction and onStep(7) only on success. On failure it receives onError with the
 * exception text and then onFailure with -1 or -2, and no further step. A failed download deletes
 * the partial zip; a failed extraction deletes targetDir and everything under it.
 */
package com.branoro.msmartsdk.h5;

import com.branoro.msmartsdk.common.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 下载并解压一个 zip 包到目标目录。进度经 {@link ProgressListener} 报告：
 * 步骤 {@link #STEP_DOWNLOADING} 开始下载，{@link #STEP_UNZIPPING} 下载完毕开始解压，{@link #STEP_DONE} 完成；
 * 失败时 onError(原因) 和 onFailure(错误码)。
 */
class PluginDownloadTask implements Runnable {

    static final int STEP_DOWNLOADING = 1;
    static final int STEP_UNZIPPING = 4;
    static final int STEP_DONE = 7;
    static final int ERROR_DOWNLOAD = -1;
    static final int ERROR_UNZIP = -2;

    /**
     * 下载进度的监听
     */
    interface ProgressListener {
        void onError(String message);

        void onFailure(int code);

        void onStep(int step);
    }

    private final String url;
    private final File targetDir;
    private final ProgressListener listener;

    PluginDownloadTask(String url, File targetDir, ProgressListener listener) {
        this.url = url;
        this.targetDir = targetDir;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onStep(STEP_DOWNLOADING);
        // For a targetDir of .../MeizhiH5/abc, the archive is written to .../MeizhiH5/abc.zip.
        File zip = new File(targetDir.getParentFile(), targetDir.getName() + ".zip");
        try {
            download(zip);
        } catch (Exception e) {
            LogUtils.error("WifiConfigTask", "download failed: " + e.getMessage());
            zip.delete();
            // String.valueOf turns a null exception message into the text "null" instead of
            // throwing.
            listener.onError(String.valueOf(e.getMessage()));
            listener.onFailure(ERROR_DOWNLOAD);
            return;
        }
        listener.onStep(STEP_UNZIPPING);
        try {
            unzip(zip, targetDir);
        } catch (Exception e) {
            LogUtils.error("WifiConfigTask", "unzip failed: " + e.getMessage());
            deleteRecursively(targetDir);
            listener.onError(String.valueOf(e.getMessage()));
            listener.onFailure(ERROR_UNZIP);
            return;
        } finally {
            // Runs on both paths; on failure it runs after the catch block has already notified
            // the listener.
            zip.delete();
        }
        listener.onStep(STEP_DONE);
    }

    private void download(File file) throws Exception {
        File parent = file.getParentFile();
        // Creates missing parent directories; if mkdirs fails, that becomes an
        // IllegalStateException and so ERROR_DOWNLOAD.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IllegalStateException("cannot create " + parent);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            // Any status other than 200 fails the download, with the status code in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + connection.getResponseCode());
            }
            InputStream in = new BufferedInputStream(connection.getInputStream());
            OutputStream out = new FileOutputStream(file);
            try {
                copy(in, out);
            } finally {
                in.close();
                out.close();
            }
        } finally {
            // disconnect runs even when the status check or the copy throws.
            connection.disconnect();
        }
    }

    /**
     * 解压到目标目录；条目路径跑出目标目录时失败
     */
    static void unzip(File zip, File targetDir) throws Exception {
        // The trailing separator keeps a sibling such as /x/abc2 from passing a prefix check
        // against /x/abc.
        String root = targetDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // Canonical paths resolve "..", so an entry named ../other ends up outside root
                // and aborts the whole extraction. Files written before that entry stay until
                // run() deletes targetDir.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new SecurityException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates the parent folders for files whose directory entries are absent from the
                // archive or come later in it.
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    // copy reads the ZipInputStream only to the end of the current entry;
                    // getNextEntry then moves to the next one.
                    copy(in, os);
                } finally {
                    os.close();
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Deletes children before the directory itself, because File.delete cannot remove a non-empty
     * directory. Failures are ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Stops at the end of the stream, where read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
