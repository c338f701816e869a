/*
 * Callback for banner advert events: received, exposed and closed.
 */
package com.framework.third.service.tencent.advert.listener;

public interface TencentBannerAdvertRequestResultListener {

    void onADReceive();

    void onADExposure();

    void onADClosed();

}
