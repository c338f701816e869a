/*
 * A checked exception for failed downloads that carries an optional HTTP status code alongside the
 * message and cause.
 */
package com.framework.download;

/**
 * 下载失败：网络错误、服务器返回错误码或写文件失败
 */
public class DownloadException extends Exception {

    /**
     * 服务器返回的 HTTP 状态码，不是服务器错误时为 0
     */
    private final int responseCode;

    /**
     * The shorter constructors set responseCode to 0, which marks a failure not caused by a server
     * status.
     */
    public DownloadException(String message) {
        this(message, 0, null);
    }

    public DownloadException(String message, Throwable cause) {
        this(message, 0, cause);
    }

    public DownloadException(String message, int responseCode, Throwable cause) {
        super(message, cause);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
