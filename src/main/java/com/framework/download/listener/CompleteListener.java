/*
 * Receives a download's outcome: onComplete after success, or onFailure with the
 * DownloadException.
 */
package com.framework.download.listener;

import com.framework.download.DownloadException;

public interface CompleteListener {

    void onComplete();

    void onFailure(DownloadException e);

}
