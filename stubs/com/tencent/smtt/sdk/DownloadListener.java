// Stand-in for the Tencent X5 web view SDK's DownloadListener (com.tencent.smtt.sdk).
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
