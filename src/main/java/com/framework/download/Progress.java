/*
 * An immutable snapshot of bytes downloaded against the total, with a percentage helper.
 */
package com.framework.download;

/**
 * 下载进度：已下载字节数与总字节数（总数未知时为 -1）
 */
public class Progress {

    public final long currentBytes;

    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    /**
     * 百分比 0~100，总数未知时为 0
     */
    public int getPercent() {
        if (totalBytes <= 0) {
            return 0;
        }
        // Multiplies before dividing and caps the result at 100, e.g. 150 of 200 bytes gives 75.
        return (int) Math.min(100, currentBytes * 100 / totalBytes);
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + '}';
    }
}
