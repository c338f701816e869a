// Stand-in for the Hikvision video player SDK's HikVideoPlayerCallback (com.hikvision.open.hikvideoplayer).
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {

    void onPlayerStatus(Status status, int errorCode);

    enum Status {
        SUCCESS,
        FAILED,
        EXCEPTION,
        FINISH
    }
}
