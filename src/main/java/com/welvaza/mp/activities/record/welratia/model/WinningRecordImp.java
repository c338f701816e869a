/*
 * Model behind WinningRecordPresenter: winningRecord passes the shared
 * WinningRecordRequestManager, the UserApi.WINNER_RECORD_BY_USER endpoint, the JSON parameter
 * string and the callback to the inherited processNetAction.
 */
package com.welvaza.mp.activities.record.welratia.model;

import app.core.http.ResponseCallback;
import app.prize.request.WinningRecordRequestManager;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;

public class WinningRecordImp extends RequestManager {

    public void winningRecord(String param, ResponseCallback callback) {
        processNetAction(WinningRecordRequestManager.getInstance(), UserApi.WINNER_RECORD_BY_USER, param, callback);
    }
}
