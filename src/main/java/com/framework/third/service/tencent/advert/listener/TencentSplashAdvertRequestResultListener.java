/*
 * Callback for splash advert events, including a countdown tick of milliseconds left and a load
 * time that expires.
 */
package com.framework.third.service.tencent.advert.listener;

public interface TencentSplashAdvertRequestResultListener {

    void onADDismissed();

    void onNoAD(int errorCode, String errorMsg);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);

}
