package com.welvaza.mp.options.profile.constract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.must.UserInfo;

/**
 * View of the user info screen; the activity overrides the hooks.
 */
public class UserInfoView extends BaseViewWrapper {

    public UserInfoView(@NonNull BaseView view) {
        super(view);
    }

    public void onUserInfoLoaded(UserInfo userInfo) {
    }

    /**
     * 头像已上传并保存
     */
    public void onHeadPortraitUploaded(String url) {
    }
}
