// Stand-in for JiGuang one-tap login's RequestCallback (cn.jiguang.verifysdk.api).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T result);
}
