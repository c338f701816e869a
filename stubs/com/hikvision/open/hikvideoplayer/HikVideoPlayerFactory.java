// Stand-in for the Hikvision video player SDK (com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory).
// The SDK's native player and the cameras' streaming servers are not available here: a live preview
// never starts, and startRealPlay answers false with the error "stream unreachable".
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

public class HikVideoPlayerFactory {

    /** The stream could not be reached. */
    public static final int ERROR_STREAM_UNREACHABLE = 0x02000001;

    public static void initLib(String appKey, boolean printLog) {
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new HikVideoPlayer() {
            private int lastError;

            @Override
            public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
            }

            @Override
            public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
                lastError = ERROR_STREAM_UNREACHABLE;
                return false;
            }

            @Override
            public boolean stopPlay() {
                return true;
            }

            @Override
            public int getLastError() {
                return lastError;
            }
        };
    }
}
