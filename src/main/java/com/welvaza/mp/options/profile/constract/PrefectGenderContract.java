package com.welvaza.mp.options.profile.constract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;

/**
 * Contract of the gender step of profile completion.
 */
public interface PrefectGenderContract {

    interface PrefectGenderPresenterApi extends IBasePresenter {

        UserInfo getUserInfo();

        void setGender(String gender);

        String getGender();

        /**
         * 获取资料完善信息，回调 onPrefectSaved
         */
        void submitGender();
    }
}
