package com.welvaza.mp.must.setting;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;

/**
 * Contract of the verify-phone-number screen (first step of changing the phone number).
 */
public interface VerifyPhoneNumberContract {

    interface VerifyPhoneNumberPresenterApi extends IBasePresenter {
        /**
         * 加载图形验证码
         */
        void loadImgCode();

        UserInfo getUserInfo();

        /**
         * 向当前手机号发送短信验证码（图形验证码及其 token）
         */
        void verifyPhoneNumber(String imgCode, String randomToken);

        /**
         * 校验短信验证码
         */
        void verifyImgCode(String verifyCode);
    }
}
