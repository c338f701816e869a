package com.welvaza.mp.options.profile.constract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;

/**
 * Presenter contract of the gender screen ("1" female, "2" male).
 */
public interface ChooseGenderPresenterApi extends IBasePresenter {

    UserInfo getUserInfo();

    /**
     * 保存性别，成功后回调 onGenderSaved
     */
    void saveGender(String gender);
}
