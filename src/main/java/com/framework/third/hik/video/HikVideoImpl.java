/*
 * Drives one Hikvision real-time preview player behind HikVideoApiService, registered under a
 * router path. init loads the SDK library. initHikVideoPlayer creates the player and must run
 * before playPreviewVideo, which starts playback on an io thread and forwards each player status
 * to the registered callback on the main thread. A volatile status field is shared between the
 * player callback and the public methods, and pause and resume use it so that resume only replays
 * from STOPPING. destroy disposes the stream, stops the player and drops the callback.
 */
package com.framework.third.hik.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;

import com.framework.initializer.AppInitializer;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.hik.video.HikVideoApiService;
import com.framework.third.service.hik.video.HikVideoPlayerStatus;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/third_service/hik_video/api")
public class HikVideoImpl implements HikVideoApiService {

    /**
     * Receives status updates on the main thread; while null, updates are dropped.
     */
    private HikVideoSdkPlayerCallback hikVideoSdkPlayerCallback;

    private HikVideoPlayer mPlayer;

    private Disposable mDisposable;

    /**
     * Volatile because the player callback writes it while pause and resume read it from other
     * threads.
     */
    private volatile HikVideoPlayerStatus hikVideoPlayerStatus;

    @Override
    public void init(Context context) {
        HikVideoPlayerFactory.initLib(null, AppInitializer.isInitialized());
    }

    @Override
    public void initHikVideoPlayer() {
        mPlayer = HikVideoPlayerFactory.provideHikVideoPlayer();
        // IDLE until a preview starts; pause does nothing in this state.
        hikVideoPlayerStatus = HikVideoPlayerStatus.IDLE;
    }

    @SuppressLint("CheckResult")
    @Override
    public void playPreviewVideo(final TextureView textureView,
                                 final String url) {
        // Returns without touching the status when there is no view, no URL or no surface yet, so
        // a call made before the TextureView is ready is ignored.
        if (textureView == null || TextUtils.isEmpty(url) || textureView.getSurfaceTexture() == null) {
            return;
        }
        // Pause ignores LOADING, so pausing before the SDK reports SUCCESS has no effect.
        hikVideoPlayerStatus = HikVideoPlayerStatus.LOADING;
        mPlayer.setSurfaceTexture(textureView.getSurfaceTexture());
        // Disposing the previous stream first means only the newest playback reaches the callback;
        // late updates from an earlier call are no longer forwarded.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = Observable.create((ObservableEmitter<CallbackInfo> emitter) -> {
            // a failure is reported only when a player exists and refuses to start
            boolean ret = mPlayer == null || mPlayer.startRealPlay(url, new HikVideoPlayerCallback() {
                @Override
                public void onPlayerStatus(Status status, int errorCode) {
                    // Unlisted statuses keep the stored status, but a CallbackInfo is still
                    // emitted with that stored status and the new error code.
                    switch (status) {
                        case SUCCESS:
                            hikVideoPlayerStatus = HikVideoPlayerStatus.SUCCESS;
                            break;
                        case FAILED:
                            hikVideoPlayerStatus = HikVideoPlayerStatus.FAILED;
                            break;
                        case FINISH:
                            hikVideoPlayerStatus = HikVideoPlayerStatus.FINISH;
                            break;
                        case EXCEPTION:
                            hikVideoPlayerStatus = HikVideoPlayerStatus.EXCEPTION;
                            // stopPlay overwrites the status with STOPPING, so the emitted
                            // CallbackInfo carries STOPPING rather than EXCEPTION, and a later
                            // resume will replay.
                            stopPlay();
                            break;
                        default:
                            break;
                    }
                    CallbackInfo callbackInfo = new CallbackInfo();
                    callbackInfo.status = hikVideoPlayerStatus;
                    callbackInfo.code = errorCode;
                    emitter.onNext(callbackInfo);
                }
            });
            if (!ret) {
                CallbackInfo callbackInfo = new CallbackInfo();
                callbackInfo.status = HikVideoPlayerStatus.FAILED;
                // The start call only returns a boolean, so the error code is taken from the
                // player's last error.
                callbackInfo.code = mPlayer.getLastError();
                emitter.onNext(callbackInfo);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CallbackInfo>() {
                    @Override
                    public void accept(CallbackInfo callbackInfo) throws Exception {
                        // The callback can be set before or after playback starts, since it is
                        // read at delivery time.
                        if (callbackInfo != null && hikVideoSdkPlayerCallback != null) {
                            hikVideoSdkPlayerCallback.onPlayerStatus(callbackInfo.status, callbackInfo.code);
                        }
                    }
                });
    }

    @Override
    public void setVideoPlayCallBack(HikVideoSdkPlayerCallback hikVideoSdkPlayerCallback) {
        this.hikVideoSdkPlayerCallback = hikVideoSdkPlayerCallback;
    }

    @Override
    public void pause() {
        // Only a preview that reached SUCCESS is paused; IDLE, LOADING, FAILED and FINISH are left
        // alone.
        if (mPlayer != null && hikVideoPlayerStatus == HikVideoPlayerStatus.SUCCESS) {
            hikVideoPlayerStatus = HikVideoPlayerStatus.STOPPING;
            stopPlay();
        }
    }

    @Override
    public void resume(TextureView textureView, String url) {
        // Replays only from STOPPING, which pause, an EXCEPTION status and destroy all lead to;
        // the caller must pass the view and URL again because neither is stored.
        if (this.hikVideoPlayerStatus == HikVideoPlayerStatus.STOPPING) {
            playPreviewVideo(textureView, url);
        }
    }

    private void stopPlay() {
        // With no player the status is left as it was.
        if (mPlayer != null) {
            mPlayer.stopPlay();
            hikVideoPlayerStatus = HikVideoPlayerStatus.STOPPING;
        }
    }

    @Override
    public void destroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Stopping must happen before mPlayer is cleared, because stopPlay does nothing once the
        // player is null; afterwards initHikVideoPlayer is needed before another preview.
        stopPlay();
        mPlayer = null;
        hikVideoSdkPlayerCallback = null;
    }

    /**
     * Carries one status update from the io-side emitter to the main-thread consumer.
     */
    static class CallbackInfo {
        HikVideoPlayerStatus status;
        int code;
    }
}
