/*
 * Shows version-check state for SettingActivity. While loading, it resets the version tip to the
 * latest-version text on a transparent background. After loading, it makes the version row
 * clickable so taps reach SettingActivity.onClick. When the presenter reports version info, it
 * shows a download dialog whose outcome goes to DownloadCallback.
 */
package com.welvaza.view.must.setting;

import android.widget.TextView;

import app.res3.ColorRes2;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.mp.version.NewVersionAutoDownloadUtil;
import com.welvaza.baselib.mp.version.VersionInfo;
import com.welvaza.mp.must.setting.VersionView;

class VersionCheckView extends VersionView {
    /**
     * Used by DownloadCallback to start the install intent.
     */
    final SettingActivity activity;

    VersionCheckView(SettingActivity activity, BaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void setVersionLoading(boolean loading) {
        if (loading) {
            TextView verTips = activity.findViewById(ResourceIds.version_tips);
            verTips.setBackgroundResource(ColorRes2.transparent);
            verTips.setText(StringResources.version_lastest);
        } else {
            ((TextView) activity.findViewById(ResourceIds.version_tv)).setOnClickListener(activity);
        }
    }

    @Override
    public void showVersionInfo(VersionInfo versionInfo) {
        NewVersionAutoDownloadUtil dl = new NewVersionAutoDownloadUtil(
                activity, versionInfo, new DownloadCallback(this));
        dl.getDialog().show();
    }
}
