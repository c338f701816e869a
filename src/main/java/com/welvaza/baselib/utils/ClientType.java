/*
 * Lazily computes and caches the client type code: "4" normally, "5" when ScreenUtils reports a
 * large screen.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;

import com.framework.lib.util.ScreenUtils;

public class ClientType {
    public static String clientType;

    public static String getClientType() {
        // A non-empty value already placed in the public field is returned unchanged.
        if(TextUtils.isEmpty(clientType)){
            clientType = "4";//4:安卓 5:安卓平板
            boolean largeScreen = ScreenUtils.isLargeScreen();
            if(largeScreen){
                clientType = "5";
            }
        }
        return clientType;
    }
}
