/*
 * Declares the unregister screen's steps: load an image code, request an SMS or voice code with
 * the typed answer, then confirm with the received code.
 */
package com.welvaza.mp.must.setting;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Contract of the unregister-account screen.
 */
public interface UnregisterContract {

    interface UnregisterPresenterApi extends IBasePresenter {
        /**
         * 加载图形验证码
         */
        void loadImgCode();

        /**
         * 发送短信验证码
         */
        void sendSmsCode(String imageCode);

        /**
         * 发送语音验证码
         */
        void requestForgetPwdCode(String imageCode);

        /**
         * 用短信验证码确认注销
         */
        void confirmUnregister(String phoneCode);
    }
}
