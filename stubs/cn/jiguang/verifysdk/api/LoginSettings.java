// Stand-in for JiGuang one-tap login's LoginSettings (cn.jiguang.verifysdk.api): options of loginAuth.
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    /**
     * Only stored: nothing here reads these options, which JiGuang's loginAuth applies to its auth
     * page.
     */
    private boolean autoFinish = true;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}
