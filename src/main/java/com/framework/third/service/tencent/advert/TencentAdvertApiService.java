/*
 * Contract for three advert forms: native lists, splash views and banner views. Native adverts are
 * requested first and arrive as TencentAdvertInfo items through a listener, and binding then picks
 * one by index. Splash and banner creation report events through their own listeners. It is not a
 * router provider itself; TencentAdvertCreatorService.create returns it.
 */
package com.framework.third.service.tencent.advert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.framework.third.service.tencent.advert.listener.TencentBannerAdvertRequestResultListener;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertMediaListener;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.third.service.tencent.advert.listener.TencentSplashAdvertRequestResultListener;

public interface TencentAdvertApiService {

    void requestNativeAdvertList(final Context context, String posId, int requestNum, final TencentNativeAdvertRequestResultListener advertRequestResultListener);

    void bindNativeAdvertView(Context context, int advertIndex, View imageView, View adsLogoView, ViewGroup container, TencentNativeAdvertMediaListener advertMediaListener);

    void destroy();

    void resume();

    void createSplashAdvertView(Context context, ViewGroup adContainer, View skipContainer, String posId, int advertTimeOut,
                                TencentSplashAdvertRequestResultListener splashAdRequestResultListener);

    /**
     * Unlike the void splash call, the banner call returns a View for the caller to place.
     */
    View createBannerAdvertView(Activity activity, String posId, TencentBannerAdvertRequestResultListener bannerAdvertRequestResultListener);

    View createNativeAdContainer(Context context, View view);

}
