/*
 * Shows the stored user at once, then asks the server for a fresh copy and shows the stored user
 * again when the request returns. For a new avatar, it uploads only the first image and sends the
 * returned server path, plus the nickname if non-empty, through updateUserInfo. It then reloads
 * the stored profile and hands the screen the local image path.
 */
package com.welvaza.mp.options.profile.presenter;

import android.text.TextUtils;

import app.account.response.AccountResponseHandler;
import app.resource.string.ProgressMessage;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.must.setting.ScreenCallback;
import com.welvaza.mp.options.profile.constract.MyUserInfoContract;
import com.welvaza.mp.options.profile.constract.UserInfoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import profession.presenter.ProfileListPresenter;

/**
 * User info screen. GET_USER_INFO refreshes the stored user (AccountResponseHandler saves it); the
 * screen shows the stored profile. A new avatar is uploaded, then saved with the nickname shown.
 */
public class MyUserInfoPresenter extends BasePresenter<ProfileListPresenter, UserInfoView>
        implements MyUserInfoContract.MyUserInfoPresenterApi {

    /**
     * Replaced from the stored profile on each load and after each avatar save; getUserInfo
     * returns whatever was read last.
     */
    private UserInfo userInfo;

    public MyUserInfoPresenter(UserInfoView view) {
        super(view);
        userInfo = ProfileUser.load();
    }

    @Override
    protected ProfileListPresenter createModel() {
        return new ProfileListPresenter();
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void loadUserInfo() {
        userInfo = ProfileUser.load();
        // The screen gets the stored copy before the request, so it has data to show whatever the
        // request returns.
        view.onUserInfoLoaded(userInfo);
        model.processNetAction(AccountResponseHandler.getInstance(), UserApi.GET_USER_INFO, null,
                new ScreenCallback<Object>(() -> view, false) {
            @Override
            protected void done(Object result) {
                userInfo = ProfileUser.load();
                if (view != null) {
                    view.onUserInfoLoaded(userInfo);
                }
            }

            // An empty response is ignored; the screen keeps the copy shown before the request.
            @Override
            public void onEmpty(String resultDesc) {
            }
        });
    }

    @Override
    public void uploadImages(ArrayList<ImageInfo> images, final String nickName) {
        // With a null or empty list nothing is uploaded and no waiting status is shown.
        if (images == null || images.isEmpty()) {
            return;
        }
        final String localUrl = images.get(0).getUrl();
        view.setStatus(false, ProgressMessage.please_wait);
        model.uploadFiles(Collections.singletonList(localUrl), new ScreenCallback<String>(() -> view, false) {
            @Override
            protected void done(String path) {
                saveHeadPortrait(path, nickName, localUrl);
            }

            // An empty upload result is treated as a refusal.
            @Override
            public void onEmpty(String resultDesc) {
                refused(resultDesc);
            }

            @Override
            protected void refused(String resultDesc) {
                // Hides the loading state before passing on to the default refusal handling.
                if (view != null) {
                    view.hideLoading();
                }
                super.refused(resultDesc);
            }
        });
    }

    private void saveHeadPortrait(String path, String nickName, final String localUrl) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("icon", path);
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        model.updateUserInfo(map, new ScreenCallback<Object>(() -> view, true) {
            @Override
            protected void done(Object result) {
                ProfileUser.saveUpdated(map);
                userInfo = ProfileUser.load();
                if (view != null) {
                    // The local path is passed here, not the server path that was saved.
                    view.onHeadPortraitUploaded(localUrl);
                }
            }
        });
    }
}
