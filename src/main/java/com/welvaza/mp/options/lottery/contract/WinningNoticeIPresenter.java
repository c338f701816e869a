/*
 * Winning-notice contract. loadWinningNotice returns void, getWinningNoticeInfo returns a
 * WinningNoticeInfo, and getSourceId returns a string.
 */
package com.welvaza.mp.options.lottery.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.account.model.WinningNoticeInfo;

public interface WinningNoticeIPresenter extends IBasePresenter {

	WinningNoticeInfo getWinningNoticeInfo();

	void loadWinningNotice();

	String getSourceId();
}
