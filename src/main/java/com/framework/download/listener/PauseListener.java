/*
 * Callback that DownloadTask posts to its callback executor on pause, unless the task is
 * cancelled.
 */
package com.framework.download.listener;

public interface PauseListener {

    void onPause();

}
