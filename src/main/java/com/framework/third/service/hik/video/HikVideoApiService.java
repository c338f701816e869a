/*
 * Contract for a video player provider that initialises the player, plays a live preview into a
 * TextureView by play code, pauses, resumes into a given view, and is destroyed; status changes
 * and error codes reach the callback set through setVideoPlayCallBack.
 */
package com.framework.third.service.hik.video;

import android.view.TextureView;

import com.framework.router.facade.template.IProvider;

public interface HikVideoApiService extends IProvider {
    void initHikVideoPlayer();

    // 结束播放
    void destroy();

    //预览直播
    void playPreviewVideo(TextureView referenceViewId, String playCode);

    // 暂停播放
    void pause();
    /**
     *  恢复播放
     * @param playCode
     */
    void resume(TextureView surfaceView,String playCode);

    /**
     * 监听播放状态
     */
    void setVideoPlayCallBack(HikVideoSdkPlayerCallback hikVideoSdkPlayerCallback);

    public interface HikVideoSdkPlayerCallback {
        void onPlayerStatus(HikVideoPlayerStatus status,int errorCode);
    }
}
