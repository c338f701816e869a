package com.welvaza.mp.must.setting;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;

/**
 * Contract of the change-phone-number screen (second step, the new number).
 */
public interface UpdatePhoneNumberContract {

    interface UpdatePhoneNumberPresenterApi extends IBasePresenter {
        /**
         * 加载图形验证码
         */
        void loadImgCode();

        UserInfo getUserInfo();

        /**
         * 向新手机号发送短信验证码
         */
        void sendSmsCode(String randomToken, String imgCode, String newPhoneNumber);

        /**
         * 用短信验证码把登录手机号改为新号码
         */
        void changePhoneNumber(String newPhoneNumber, String smsCode);
    }
}
