// Stand-in for the Youzan shop SDK's entry class (com.youzan.androidsdk.f, the obfuscated name its callers use). No Youzan service is
// reachable here; set-up and the shop login are only kept.
package com.youzan.androidsdk;

import android.content.Context;
import com.youzan.androidsdkx5.c_2;

public class f {

    private static String sClientId;
    private static h sToken;

    /** Sets the SDK up with the shop's client id. */
    public static void a(Context context, String clientId, c_2 adapter) {
        sClientId = clientId;
    }

    /** Keeps the shop user's login token (the browser sets its cookie through sync). */
    public static void a(Context context, h token) {
        sToken = token;
    }

    /** Logs the shop user out: the token is dropped. */
    public static void a(Context context) {
        sToken = null;
    }
}
