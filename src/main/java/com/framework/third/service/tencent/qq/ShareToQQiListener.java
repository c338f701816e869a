/*
 * Callback for a share outcome: cancelled, completed with a response, failed with codes and
 * messages, or warned.
 */
package com.framework.third.service.tencent.qq;

public interface ShareToQQiListener {

    void onCancel();

    void onComplete(Object response);

    void onError(int resultCode, String uiResultMsg, String err);

    void onWarning(int ret);

}
