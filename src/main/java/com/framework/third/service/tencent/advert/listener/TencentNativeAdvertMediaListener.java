package com.framework.third.service.tencent.advert.listener;

/**
 * Video events of a bound native video ad, forwarded from the ad SDK; an error carries only its
 * code and message.
 */
public interface TencentNativeAdvertMediaListener {

    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(int errorCode, String errorMsg);

    void onVideoStop();

    void onVideoClicked();
}
