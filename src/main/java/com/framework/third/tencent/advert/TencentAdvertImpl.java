/*
 * Wraps the ad SDK's native, banner and splash ads behind TencentAdvertApiService and turns SDK
 * callbacks into calls on the app's own listeners. Native ads follow a two-step order:
 * requestNativeAdvertList loads ads, keeps the SDK objects in mAdvertList and reports plain
 * TencentAdvertInfo copies. Later, bindNativeAdvertView picks an ad by its index in that list and
 * binds it into a container built by createNativeAdContainer. The latest banner is kept in a field
 * so that destroy can release it along with the native ads, and resume forwards to each stored
 * native ad. Splash ads keep no state here.
 */
package com.framework.third.tencent.advert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.crash.Logger;

import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.framework.third.service.tencent.advert.listener.TencentBannerAdvertRequestResultListener;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertMediaListener;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.third.service.tencent.advert.listener.TencentSplashAdvertRequestResultListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class TencentAdvertImpl implements TencentAdvertApiService {
    /**
     * Holds the SDK ad objects from the most recent non-empty load. Its indexes match the
     * TencentAdvertInfo list passed to onSuccess, and bindNativeAdvertView looks ads up by those
     * indexes. It is null before any load and after destroy.
     */
    private List<NativeUnifiedADData> mAdvertList;
    /**
     * Holds the most recently created banner. Each createBannerAdvertView call replaces it, and
     * destroy releases whichever banner is held at that moment.
     */
    private UnifiedBannerView unifiedBannerView;

    /**
     * Binds the stored ad at onePosition into the NativeAdContainer inside viewHolderView, with
     * clickableView as its click target. For video ads it also places a fresh MediaView in
     * mediaViewGroup and relays playback events to listener.
     */
    @Override
    public void bindNativeAdvertView(Context context, int onePosition, View viewHolderView, View clickableView, ViewGroup mediaViewGroup, final TencentNativeAdvertMediaListener listener) {
        // Returns silently when no ads are loaded, the holder view is null, or the index is past
        // the end. For example, with 3 stored ads, onePosition 3 gives 3 < 4 and the method stops,
        // while onePosition 2 gives 3 < 3, which is false, so binding goes ahead.
        if (mAdvertList == null || mAdvertList.size() < onePosition + 1 ||viewHolderView == null) {//确保position不越界
            return;
        }

        // The container is found by the id that createNativeAdContainer sets. viewHolderView
        // should therefore be that returned container or an ancestor of it; findViewById also
        // matches the view itself.
        final NativeAdContainer container = (NativeAdContainer) viewHolderView.findViewById(R.id.tencent_advert_container);
        NativeUnifiedADData data = mAdvertList.get(onePosition);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(clickableView);

        // Only clickableView is registered as a click area for this ad.
        data.bindAdToView(context, container, new FrameLayout.LayoutParams(0, 0), clickableViews);

        // 广告视频数据加载（2 为视频类型）
        if (data.getAdPatternType() == 2 && mediaViewGroup != null) {
            MediaView mediaView = new MediaView(context);
            // Existing children are cleared first, so rebinding a recycled holder leaves exactly
            // one MediaView in the group.
            mediaViewGroup.removeAllViews();
            mediaViewGroup.addView(mediaView);
            data.bindMediaView(
                    mediaView,
                    // 视频播放策略参数，具体见 VideoOption 介绍
                    new VideoOption.Builder().setAutoPlayPolicy(0).setEnableUserControl(true).build()
                , new NativeADMediaListener() {
                        // Each playback callback forwards only when listener is non-null, so a
                        // null listener still lets the video bind and play.
                        @Override
                        public void onVideoInit() {
                            if (listener != null){
                                listener.onVideoInit();
                            }
                        }

                        @Override
                        public void onVideoLoading() {
                            if (listener != null){
                                listener.onVideoLoading();
                            }
                        }

                        @Override
                        public void onVideoReady() {
                            if (listener != null){
                                listener.onVideoReady();
                            }
                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            if (listener != null){
                                listener.onVideoLoaded(videoDuration);
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            if (listener != null){
                                listener.onVideoStart();
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            if (listener != null){
                                listener.onVideoPause();
                            }
                        }

                        @Override
                        public void onVideoResume() {
                            if (listener != null){
                                listener.onVideoResume();
                            }
                        }

                        @Override
                        public void onVideoCompleted() {
                            if (listener != null){
                                listener.onVideoCompleted();
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            if (listener != null){
                                // The SDK's AdError is split into its code and message, so the app
                                // listener receives those two values rather than the SDK error
                                // object.
                                listener.onVideoError(adError.getErrorCode(), adError.getErrorMsg());
                            }
                        }

                        @Override
                        public void onVideoStop() {
                            if (listener != null){
                                listener.onVideoStop();
                            }
                        }

                        @Override
                        public void onVideoClicked() {
                            if (listener != null){
                                listener.onVideoClicked();
                            }
                        }
                    });
        }
    }

    /**
     * Builds a banner for unitId, stores it in unifiedBannerView, requests a load and returns the
     * view. Receive, exposure and close events are then forwarded to listener.
     */
    @Override
    public View createBannerAdvertView(Activity activity, String unitId, TencentBannerAdvertRequestResultListener listener) {
        // listener must be non-null, because onADReceive, onADExposure and onADClosed call it
        // without a check.
        unifiedBannerView = new UnifiedBannerView(activity, unitId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                Logger.log("UnifiedBannerView==", "onADReceive");
                listener.onADReceive();
            }

            @Override
            public void onADExposure() {
                Logger.log("UnifiedBannerView==", "onADExposure");
                listener.onADExposure();
            }

            @Override
            public void onADClosed() {
                Logger.log("UnifiedBannerView==", "onADClosed");
                listener.onADClosed();
            }

            // Clicks, leaving the app and overlay open or close are only logged and are not passed
            // to listener.
            @Override
            public void onADClicked() {
                Logger.log("UnifiedBannerView==", "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Logger.log("UnifiedBannerView==", "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.log("UnifiedBannerView==", "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.log("UnifiedBannerView==", "onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed banner load is only logged, so listener receives no failure event.
                Logger.log("UnifiedBannerView==", "onNoAD:" + adError.getErrorCode() + "=" + adError.getErrorMsg());
            }
        });
        /* 发起广告请求   */
        unifiedBannerView.loadAD();
        return unifiedBannerView;
    }

    /**
     * Wraps viewHolderView in a new NativeAdContainer that carries tencent_advert_container, the
     * id that bindNativeAdvertView later searches for.
     */
    @Override
    public View createNativeAdContainer(Context context, View viewHolderView) {
        //返回的是广告Container。
        FrameLayout nativeAdContainer = new NativeAdContainer(context);
        nativeAdContainer.removeAllViews();
        // viewHolderView must not already have a parent, since an Android view can sit in only one
        // ViewGroup at a time.
        nativeAdContainer.addView(viewHolderView);
        nativeAdContainer.setId(R.id.tencent_advert_container);
        return nativeAdContainer;
    }

    /**
     * Builds a splash ad from the given views, positionId and fetchDelay, then fetches it and
     * shows it in adContainer. The SplashAD is held only in a local variable, so destroy never
     * reaches it.
     */
    @Override
    public void createSplashAdvertView(Context context, ViewGroup adContainer, View skipContainerView, String positionId, int fetchDelay, final TencentSplashAdvertRequestResultListener listener) {
        SplashAD splashAD = new SplashAD(context, skipContainerView, positionId, new SplashADListener() {
            // All seven callbacks forward to listener only when it is non-null. onNoAD splits the
            // AdError into a code and a message, and the tick and loaded values are passed through
            // unchanged.
            @Override
            public void onADDismissed() {
                if (listener != null){
                    listener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null){
                    listener.onNoAD(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                if (listener != null){
                    listener.onADPresent();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null){
                    listener.onADClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (listener != null){
                    listener.onADTick(millisUntilFinished);
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null){
                    listener.onADExposure();
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                if (listener != null){
                    listener.onADLoaded(expireTimestamp);
                }
            }
        }, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

    @Override
    public void destroy() {
        // Destroys every stored native ad and the held banner, then nulls both fields. After this,
        // bind and resume do nothing until a new request succeeds.
        if (mAdvertList != null && mAdvertList.size() > 0) {
            for (NativeUnifiedADData data : mAdvertList) {
                data.destroy();
            }
        }
        if (unifiedBannerView != null){
            unifiedBannerView.destroy();
        }
        mAdvertList = null;
        unifiedBannerView = null;
    }

    @Override
    public void requestNativeAdvertList(Context context, String positionId, int maxRequestCount, final TencentNativeAdvertRequestResultListener listener) {
        // The NativeUnifiedAD manager is local, so each call builds a new one. Only the ads it
        // loads are retained, through the callback.
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(context, positionId, new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> data) {
                Logger.log("NativeUnifiedAD==", "onADLoaded");

                // A null or empty result is dropped: mAdvertList stays as it was, and listener
                // receives neither onSuccess nor onFail.
                if (data != null && data.size() > 0) {
                    // Earlier ads are destroyed, then replaced.
                    if (mAdvertList != null && mAdvertList != data) {
                        for (NativeUnifiedADData oldData : mAdvertList) {
                            oldData.destroy();
                        }
                    }
                    // From here on, advertInfoList and mAdvertList line up by index, so position i
                    // handed to the caller refers to the same ad that bindNativeAdvertView later
                    // binds at i.
                    mAdvertList = data;
                    List<TencentAdvertInfo> advertInfoList = new ArrayList<>();

                    for (int i = 0; i < data.size(); i++) {
                        NativeUnifiedADData adData = data.get(i);

                        TencentAdvertInfo mAdInstance = new TencentAdvertInfo();
                        mAdInstance.setTitle(adData.getTitle());
                        mAdInstance.setDesc(adData.getDesc());
                        mAdInstance.setIconUrl(adData.getIconUrl());
                        mAdInstance.setImgUrl(adData.getImgUrl());
                        mAdInstance.setImgList(adData.getImgList());
                        // Each flag is true for exactly one pattern code, in the order 4, 1, 3, 2.
                        // An ad of type 2 sets only the video flag, and a code outside these four
                        // leaves all four flags false.
                        mAdInstance.setNative1Image2Text(adData.getAdPatternType() == 4);
                        mAdInstance.setNative2Image2Text(adData.getAdPatternType() == 1);
                        mAdInstance.setNative3Image(adData.getAdPatternType() == 3);
                        mAdInstance.setNativeVideo(adData.getAdPatternType() == 2);
                        advertInfoList.add(mAdInstance);
                    }

                    // listener may be null here; the ads are still stored so they can be bound
                    // later.
                    if (listener != null){
                        listener.onSuccess(advertInfoList);
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.log("NativeUnifiedAD==", "onNoAD:" + adError.getErrorCode() + "=" + adError.getErrorMsg());
                // Failures reach listener without a null check, so listener must be non-null
                // whenever a load can fail.
                listener.onFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        mAdManager.loadData(maxRequestCount); // 请求广告
    }

    @Override
    public void resume() {
        // Resumes every stored native ad and does nothing before a load or after destroy. The
        // banner is not resumed here.
        if (mAdvertList != null && mAdvertList.size() > 0) {
            for (NativeUnifiedADData adItemData : mAdvertList) {
                adItemData.resume();
            }
        }
    }
}
