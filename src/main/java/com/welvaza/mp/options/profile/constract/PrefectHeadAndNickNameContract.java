/*
 * Groups the presenter interface of the avatar and nickname step. It keeps a nickname passed in
 * from the previous step apart from the one the user types for the next step, and exposes the
 * uploaded avatar path.
 */
package com.welvaza.mp.options.profile.constract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;

import java.util.ArrayList;

/**
 * Contract of the avatar and nickname step of profile completion.
 */
public interface PrefectHeadAndNickNameContract {

    interface PrefectHeadAndNickNamePresenterApi extends IBasePresenter {

        UserInfo getUserInfo();

        /**
         * 上一步传入的值（extra_data1）
         */
        void setNickName(String nickName);

        /**
         * Gives back the value stored by setNickName, not the text the user typed.
         */
        String getNickName();

        /**
         * 传给下一步的 extra_data1
         */
        String getNickNameInput();

        /**
         * 上传后的头像路径，未上传时为空
         */
        String getHeadImagePath();

        /**
         * Uploads the picked images; getHeadImagePath gives the resulting path once the upload has
         * finished.
         */
        void uploadHeadImage(ArrayList<ImageInfo> images);
    }
}
