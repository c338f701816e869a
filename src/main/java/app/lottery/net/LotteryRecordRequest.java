/*
 * Both queries pass a string parameter and callback to processNetAction on the shared
 * WinningRecordRequestManager instance, differing only in the UserApi action id they send.
 */
package app.lottery.net;

import app.core.http.ResponseCallback;
import app.prize.request.WinningRecordRequestManager;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;

public class LotteryRecordRequest extends RequestManager {
     
    public void queryLotteryRecordList(String params, ResponseCallback callback) {
        processNetAction(WinningRecordRequestManager.getInstance(), UserApi.WINNER_RECORD_DETAIL, params, callback);
    }

    public void queryLotteryRecordDetail(String params, ResponseCallback callback) {
        processNetAction(WinningRecordRequestManager.getInstance(), UserApi.SUBMIT_RECHARGE_TEL, params, callback);
    }
}
