/*
 * Groups the presenter interface of the user info screen; the matching view is UserInfoView.
 */
package com.welvaza.mp.options.profile.constract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;

import java.util.ArrayList;

/**
 * Contract of the user info screen.
 */
public interface MyUserInfoContract {

    interface MyUserInfoPresenterApi extends IBasePresenter {

        /**
         * Returns the user the presenter holds, which each load replaces.
         */
        UserInfo getUserInfo();

        /**
         * 获取用户信息，结果回调 onUserInfoLoaded
         */
        void loadUserInfo();

        /**
         * 上传头像并与昵称一起保存
         */
        void uploadImages(ArrayList<ImageInfo> images, String nickName);
    }
}
