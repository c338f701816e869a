/*
 * Saves the detailed address first, then opens one of three screens by implicit intent action:
 * ENTERPRISE_AUTHENTICATE in debug builds, RESIDENT_APPROVE when the stored approval config value
 * is "1", and ARTIFICIAL_APPROVE otherwise.
 */
package com.welvaza.baselib.utils;

import android.content.Context;
import android.content.Intent;

import app.localstore.ApproveAddress;
import app.model.pair.KeyValuePair;
import app.userdata.UserDataStore;
import com.welvaza.baselib.config.AppConfig;

/**
 * 跳转到认证审核页面
 *
 */
public class ApprovalNavigator {

    public static void openApprovalPage(Context context) {
        //保存详细地址
        ApproveAddress.getInstance().saveAddress();
        if (AppConfig.isDebug()) {
            Intent intent = new Intent("com.ganglian.uhome.action.ENTERPRISE_AUTHENTICATE");
            context.startActivity(intent);
            return;
        }

        KeyValuePair keyValuePair = UserDataStore.getInstance().getApproveConfig();

        // A null config, or any value other than exactly "1", falls through to the
        // ARTIFICIAL_APPROVE action below.
        if (keyValuePair != null && "1".equals(keyValuePair.value)) {
            Intent intent = new Intent("com.ganglian.uhome.action.RESIDENT_APPROVE");
            context.startActivity(intent);
            return;
        }

        Intent intent = new Intent("com.ganglian.uhome.action.ARTIFICIAL_APPROVE");
        context.startActivity(intent);
    }
}
