/*
 * Wraps a BaseView for a winning notice screen; showWinningNotice receives loaded notice data and
 * showError receives a message, and both are currently empty.
 */
package com.welvaza.mp.options.lottery.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.mp.account.model.WinningNoticeInfo;

public class WinningNoticeView extends BaseViewWrapper {

	public WinningNoticeView(@NonNull BaseView view) {
		super(view);
	}


	public void showWinningNotice(WinningNoticeInfo winningNoticeInfo) {

	}
	public void showError(String message) {

	}
}
