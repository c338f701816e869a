/*
 * Handles the result of the new-version download that VersionCheckView starts. On success it
 * launches an install intent for the downloaded file path. On failure it shows a download-failed
 * message and opens a download web page, with platform parameters appended to the URL.
 */
package com.welvaza.view.must.setting;

import app.res4.StringResources;

import com.framework.download.DownloadException;
import com.framework.download.listener.TaskListener;
import com.framework.lib.util.IntentUtils;
import com.welvaza.baselib.utils.UrlParamUtils;

class DownloadCallback extends TaskListener {
    final VersionCheckView versionCheckView;
    DownloadCallback(VersionCheckView versionCheckView) {
        this.versionCheckView = versionCheckView;
    }
    @Override
    public void onSuccess(String file) {
        versionCheckView.activity.startActivity(IntentUtils.createInstallIntentByPath(file));
    }
    @Override
    public void onFailure(DownloadException paramDownloadException) {
        versionCheckView.showMessageRes(StringResources.download_fail);
        versionCheckView.getActivity().startActivity(IntentUtils.createViewIntent(UrlParamUtils.appendPlatformParams("http://download.example/app/download.html")));
    }
}
