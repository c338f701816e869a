/*
 * Decides from the stored user and the debug flag whether the current user still needs approval
 * review.
 */
package com.welvaza.baselib.utils;

import app.userdata.UserDataStore;
import com.welvaza.baselib.bean.must.AuthFlags;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;

/**
 * 判断用户是否已认证
 */
public class ApprovalChecker {

    /**
     * 是否需要认证审核
     *
     * @return true 未认证，false已认证
     */
    public static boolean needsApproval() {
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        if (AppConfig.isDebug()) {
            AuthFlags authFlags = userInfo.authFlags;
            if (!authFlags.enabled || 1 != authFlags.type) {
                return true;// 未开启或者开启后未选中的时候需要认证审核
            }
        }

        // Debug builds that pass the flag check above return false here; in other builds only user
        // type 5 needs review.
        return !AppConfig.isDebug() && 5 == userInfo.userType;
    }
}
