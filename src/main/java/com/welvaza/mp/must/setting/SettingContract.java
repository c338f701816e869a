/*
 * Declares the settings presenter's calls: check for a newer version, react to a tap on the
 * version row, and log out.
 */
package com.welvaza.mp.must.setting;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Contract of the settings screen.
 */
public interface SettingContract {

    interface ISettingPresenter extends IBasePresenter {
        /**
         * 检查新版本
         */
        void checkVersion();

        /**
         * 有新版本时显示升级，否则提示已是最新版本
         */
        void updateOrShowLatest();

        /**
         * 退出登录
         */
        void logout();
    }
}
