/*
 * Callback that DownloadTask posts to its callback executor when a task is cancelled.
 */
package com.framework.download.listener;

public interface CancelListener {

    void onCancel();

}
