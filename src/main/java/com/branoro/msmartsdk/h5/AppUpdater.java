package com.branoro.msmartsdk.h5;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.b2blibs.gateway.GatewayClient;
import com.branoro.msmartsdk.common.utils.LogUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * H5 页面包的更新：向网关服务查询页面包版本（应答 data 中的 versionCode 和 url），有新版本时下载 zip
 * 并解压到 {@link PluginUtil#rootDir}。没有新版本或查询失败但本地已有页面包时直接用本地包。
 */
class AppUpdater {

    /** 正在获取更新 */
    static final int STATUS_CHECKING = 1;
    /** 下载完毕，正在解压 */
    static final int STATUS_UNZIPPING = 4;

    private static final String TAG = "AppUpdater";
    private static final String ENTRY_PAGE = "T0x16" + File.separator + "index.html";

    interface UpdateCallback {
        void onStatus(int status);

        void onProgress(int progress);

        void onDownloadSucceeded(String version);

        void onDownloadFailed(String reason);
    }

    private final UpdateCallback callback;
    private final String version;

    AppUpdater(UpdateCallback callback, String version) {
        this.callback = callback;
        this.version = version;
    }

    void checkUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                update();
            }
        }, TAG).start();
    }

    void retryDownload() {
        checkUpdate();
    }

    private void update() {
        callback.onStatus(STATUS_CHECKING);
        String url = null;
        String newVersion = version;
        String reason = null;
        try {
            GatewayClient.PostResult result = new GatewayClient().checkAppUpdate(SdkConfig.getInstance().getContext());
            if (result.isSuccess() && !TextUtils.isEmpty(result.getRawData())) {
                JSONObject data = new JSONObject(result.getRawData());
                url = data.optString("url", null);
                newVersion = data.optString("versionCode", version);
            } else {
                reason = String.valueOf(result.getError());
            }
        } catch (Exception e) {
            reason = String.valueOf(e.getMessage());
        }
        boolean hasLocal = new File(PluginUtil.rootDir, ENTRY_PAGE).isFile();
        if (TextUtils.isEmpty(url) || (hasLocal && TextUtils.equals(newVersion, version))) {
            if (hasLocal) {
                callback.onDownloadSucceeded(version);
            } else {
                callback.onDownloadFailed(reason != null ? reason : "no package");
            }
            return;
        }
        File zip = new File(PluginUtil.rootDir + ".zip");
        try {
            download(url, zip);
            callback.onStatus(STATUS_UNZIPPING);
            PluginDownloadTask.unzip(zip, new File(PluginUtil.rootDir));
            callback.onDownloadSucceeded(newVersion);
        } catch (Exception e) {
            LogUtils.error(TAG, "update failed: " + e.getMessage());
            callback.onDownloadFailed(String.valueOf(e.getMessage()));
        } finally {
            zip.delete();
        }
    }

    private void download(String url, File file) throws Exception {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int last = -1;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != last) {
                            last = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
            } finally {
                in.close();
                out.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
