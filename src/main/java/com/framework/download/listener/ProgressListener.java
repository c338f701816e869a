/*
 * Receives Progress updates; DownloadTask only stores it and hands it out through
 * getProgressListener.
 */
package com.framework.download.listener;

import com.framework.download.Progress;

public interface ProgressListener {

    void onProgress(Progress progress);

}
