// Stand-in for JiGuang one-tap login (cn.jiguang.verifysdk.api.JVerificationInterface). One-tap
// login needs the carrier's network and SIM, which this device does not offer: init succeeds,
// checkVerifyEnable reports false, and pre-login / login answer with a failure code, so callers
// fall back to their other sign-in paths.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {

    /** init succeeded. */
    public static final int CODE_INIT_SUCCESS = 8000;
    /** The current network or SIM does not support one-tap login. */
    public static final int CODE_VERIFY_UNAVAILABLE = 2016;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_INIT_SUCCESS, "init success");
        }
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_VERIFY_UNAVAILABLE, "network type not supported");
        }
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_VERIFY_UNAVAILABLE, "network type not supported", null);
        }
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }
}
