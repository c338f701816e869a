/*
 * Runs the settings screen's version check and logout through AccountTaskModel. checkVersion
 * stores the server's VersionInfo, and hasNewVersion compares it with the installed version code.
 * updateOrShowLatest reads that stored value when the version row is tapped, so it offers an
 * update only after a check has answered. logout ends the local sign-in whatever the server
 * replies.
 */
package com.welvaza.mp.must.setting;

import android.content.Intent;

import app.core.http.ResponseCallback;
import app.localstore.CommonDataStore;
import app.resource.string.ProgressMessage;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.AppInfo;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.baselib.mp.version.CheckVersionRequest;
import com.welvaza.baselib.mp.version.VersionInfo;
import com.welvaza.baselib.mp.version.VersionInfoRequest;

/**
 * Presenter of the settings screen: version check and logout. When the server has a newer
 * version, the version row becomes tappable (setVersionLoading(false)) and a tap shows the update
 * dialog; otherwise the row reads "latest version" (setVersionLoading(true)).
 */
public class SettingPresenter extends BasePresenter<AccountTaskModel, VersionView> implements
        SettingContract.ISettingPresenter {

    /**
     * Null until checkVersion gets a VersionInfo answer; a later answer of another kind keeps the
     * previous value.
     */
    private VersionInfo versionInfo;

    public SettingPresenter(VersionView view) {
        super(view);
    }

    @Override
    protected AccountTaskModel createModel() {
        return new AccountTaskModel();
    }

    private boolean hasNewVersion() {
        // Example: a versionId of 12 against an installed code of 11 gives true; 11 against 11, or
        // no info yet, gives false.
        return versionInfo != null && versionInfo.versionId > AppInfo.getVersionCode();
    }

    @Override
    public void checkVersion() {
        model.processNetAction(VersionInfoRequest.getInstance(), CheckVersionRequest.VERSION_INSPECT_TYPE, null,
                new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        // This branch stores nothing, so the row reflects whatever version info an
                        // earlier answer left.
                        if (view != null) {
                            view.setVersionLoading(!hasNewVersion());
                        }
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        // Only a result code of 0 with VersionInfo data replaces the stored info;
                        // the view is updated in either case.
                        if (response.getResultCode() == 0 && response.getResultData() instanceof VersionInfo) {
                            versionInfo = (VersionInfo) response.getResultData();
                        }
                        if (view != null) {
                            view.setVersionLoading(!hasNewVersion());
                        }
                    }
                });
    }

    @Override
    public void updateOrShowLatest() {
        if (view == null) {
            return;
        }
        // Before any check has answered, hasNewVersion is false, so a tap shows the latest-version
        // message.
        if (hasNewVersion()) {
            view.showVersionInfo(versionInfo);
        } else {
            view.showMessageRes(ProgressMessage.version_lastest);
        }
    }

    @Override
    public void logout() {
        view.setStatus(false, ProgressMessage.please_wait);
        // Both callbacks go to toLogin, so a failed server call still ends the local sign-in.
        model.fetchAccountSettings(new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                toLogin();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                toLogin();
            }
        });
    }

    /**
     * The local sign-in ends whatever the server answers: no automatic login next time, and the
     * login page replaces every screen of the task.
     */
    private void toLogin() {
        if (view == null) {
            return;
        }
        view.hideLoading();
        CommonDataStore.getInstance().setNeedAutoLogin(false);
        Intent intent = new Intent(AppActions.GOIN_ACTION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        view.getActivity().startActivity(intent);
        view.getActivity().finish();
    }
}
