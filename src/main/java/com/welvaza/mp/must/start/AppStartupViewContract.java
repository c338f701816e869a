/*
 * Declares the startup presenter operations, extending IBasePresenter. AppStartupPresenter
 * implements them, and checkEnvironment leads to checkLoginState and then to init.
 */
package com.welvaza.mp.must.start;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * AppStartup presenter contract
 */

public interface AppStartupViewContract {
    /**
     * presenter interface
     */
    interface IAppPresenter extends IBasePresenter {
        /**
         * 初始化
         */
        void init();

        /**
         * 检查隐私协议版本，通过后初始化
         */
        void checkLoginState();

        /**
         * 启动页广告关闭后
         */
        void onADDismissed();

        /**
         * The implementation only clears the stored need-guide flag; no navigation follows.
         */
        void onPrivacyDeclined();

        /**
         * 取消启动流程
         */
        void cancelStartup();

        /**
         * 延时后进行跳转
         */
        void navigateAfterDelay(long delay);

        /**
         * 检查运行环境是否安全
         */
        void checkEnvironment();
    }
}
