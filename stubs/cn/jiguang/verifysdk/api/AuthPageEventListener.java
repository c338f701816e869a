// Stand-in for JiGuang one-tap login's AuthPageEventListener (cn.jiguang.verifysdk.api): events of the authorization page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
