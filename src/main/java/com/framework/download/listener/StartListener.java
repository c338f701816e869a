/*
 * Callback that DownloadTask posts to its callback executor on start, skipped once the task is
 * cancelled.
 */
package com.framework.download.listener;

public interface StartListener {

    void onStart();

}
