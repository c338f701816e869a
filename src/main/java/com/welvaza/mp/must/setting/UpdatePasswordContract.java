/*
 * Declares the change-password screen's calls: show the password rules, load an image code, and
 * submit the old and new passwords with the typed image code.
 */
package com.welvaza.mp.must.setting;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Contract of the change-password screen.
 */
public interface UpdatePasswordContract {

    interface UpdatePasswordPresenterApi extends IBasePresenter {
        /**
         * 显示密码规则提示
         */
        void showPasswordInitTips();

        /**
         * 加载图形验证码
         */
        void loadImgCode();

        /**
         * 修改密码
         */
        void updatePassword(String newPassword, String oldPassword, String imgCode);
    }
}
