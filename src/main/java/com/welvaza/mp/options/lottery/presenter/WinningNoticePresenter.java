/*
 * Loads a winning notice for the screen that started it. loadWinningNotice reads a source id and a
 * notice id from the activity's intent extras. It then requests that notice for the current user
 * through WinningNoticeImp. A notice in the response is cached and shown, and a nonzero result
 * code shows its description as a toast.
 */
package com.welvaza.mp.options.lottery.presenter;

import app.core.http.ResponseCallback;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.mp.account.model.WinningNoticeInfo;
import com.welvaza.mp.options.lottery.contract.WinningNoticeIPresenter;
import com.welvaza.mp.options.lottery.contract.WinningNoticeView;
import com.welvaza.mp.options.lottery.model.WinningNoticeImp;

import java.util.HashMap;
import java.util.Map;

public class WinningNoticePresenter extends BasePresenter<WinningNoticeImp, WinningNoticeView> implements
		WinningNoticeIPresenter {

	private WinningNoticeInfo winningNoticeInfo;
	private String sourceId;
	private String noticeId;

	public WinningNoticePresenter(WinningNoticeView view) {
		super(view);
	}

	@Override
	public WinningNoticeInfo getWinningNoticeInfo() {
		return winningNoticeInfo;
	}

	@Override
	public void loadWinningNotice() {
		// Both ids are read again from the intent on every load, so getSourceId reflects the last
		// call.
		sourceId = view.getActivity().getIntent().getStringExtra("extra_data1");
		noticeId = view.getActivity().getIntent().getStringExtra("extra_data2");
		view.showError(sourceId);
		Map<String, String> params = new HashMap<>();
		params.put("noticeId", noticeId);
		params.put("userId", UserDataStore.getInstance().getUser().userId);
		model.winningNoticeInfo(params, new ResponseCallback() {
			@Override
			public void onSuccess2(IRequest request, IResponse response) {

			}

			@Override
			public void onFailure(IRequest request, IResponse response) {
				// The response is handled in onFailure: result code 0 with WinningNoticeInfo data
				// shows the notice, any other data is ignored, and a nonzero code becomes a toast.
				if (response.getResultCode() == 0) {
					if (response.getResultData() != null && response.getResultData()instanceof WinningNoticeInfo) {
						winningNoticeInfo = (WinningNoticeInfo) response.getResultData();
						view.showWinningNotice(winningNoticeInfo);
					}
				}else {
					view.showToast5(response.getResultDesc());
				}
			}
		});
	}

	@Override
	public String getSourceId() {
		return sourceId;
	}

	@Override
	protected WinningNoticeImp createModel() {
		return new WinningNoticeImp();
	}
}
