package com.welvaza.mp.options.profile.constract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Contract of the nickname / description edit screen.
 */
public interface MyUserInfoEditContract {

    interface MyUserInfoEditPresenterApi extends IBasePresenter {

        void saveNickName(String nickName);

        /**
         * 保存个人简介，nickName 为空时不提交昵称
         */
        void saveDescAndNickName(String desc, String nickName);
    }
}
