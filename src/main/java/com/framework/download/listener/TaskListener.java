/*
 * Adapter for all task events with empty defaults, so subclasses need only implement onFailure and
 * onSuccess, which receives a path string.
 */
package com.framework.download.listener;

import com.framework.download.DownloadException;
import com.framework.download.Progress;

public abstract class TaskListener {

    public void onStart() {

    }

    public void onProgress(Progress progress) {

    }

    public abstract void onFailure(DownloadException e);

    public abstract void onSuccess(String path);

    public void onPause() {

    }

    public void onCancel() {

    }


}
