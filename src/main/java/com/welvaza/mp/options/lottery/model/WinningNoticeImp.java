/*
 * Model for winning notices: it passes the given parameters and callback to processNetAction,
 * together with the winning-record request manager and the notice-details API entry.
 */
package com.welvaza.mp.options.lottery.model;

import app.core.http.ResponseCallback;
import app.prize.request.WinningRecordRequestManager;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.Map;

public class WinningNoticeImp extends RequestManager {

	/**
	 * 中奖明细
	 */
	public void winningNoticeInfo(
			Map<String, String> params, ResponseCallback mResponseCallBack) {
		processNetAction(WinningRecordRequestManager.getInstance(),
				UserApi.NOTICE_DETAILS, params, mResponseCallBack);
	}


}
