/*
 * Receives the response object passed back for a requestHistoryTrack call on BDTraceService.
 */
package com.framework.third.service.bd.trace;

import com.framework.third.service.bd.trace.model.HistoryTrackResponseInterface;

public interface OnHistoryTrackCallback {

    /**
     * 历史轨迹请求回调
     * @param historyTrackResponse 历史轨迹信息
     */
    void onHistoryTrackCallback(HistoryTrackResponseInterface historyTrackResponse);
}
