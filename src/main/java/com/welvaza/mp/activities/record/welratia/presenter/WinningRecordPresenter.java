/*
 * Loads one page of the user's winning records and routes the outcome to WinningRecordView: data
 * goes to showRecords, an empty reply to onViewDestroy, an error to showLoadError and a failure to
 * a toast of the server message, while preProcess hides loading and signals the request done.
 */
package com.welvaza.mp.activities.record.welratia.presenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.WinningRecordInfo;
import com.welvaza.mp.activities.record.welratia.contract.WinningRecordIPresenter;
import com.welvaza.mp.activities.record.welratia.contract.WinningRecordView;
import com.welvaza.mp.activities.record.welratia.model.WinningRecordImp;

import java.util.ArrayList;

import app.userdata.UserDataStore;
import org.json.JSONException;
import org.json.JSONObject;

public class WinningRecordPresenter extends BasePresenter<WinningRecordImp, WinningRecordView> implements WinningRecordIPresenter {

    public WinningRecordPresenter(WinningRecordView view) {
        super(view);
    }

    @Override
    protected WinningRecordImp createModel() {
        return new WinningRecordImp();
    }

    @Override
    public void loadPage(int pageNo) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body carries the stored user's userId, the caller's pageNo and a fixed page
            // size, so loadPage(2) asks for page 2 with 15 entries per page.
            jsonObject.put("userId", UserDataStore.getInstance().getUser().userId);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageLimit", 15);
            model.winningRecord(jsonObject.toString(), new TypedResponseCallback<ArrayList<WinningRecordInfo>>() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    view.hideLoading();
                    // The request-done signal is sent here, so the outcome hooks below don't
                    // repeat it.
                    view.showRequestDone();
                }

                @Override
                public void onDataLoaded(ArrayList<WinningRecordInfo> winningRecordInfoList) {
                    view.showRecords(winningRecordInfoList);
                }

                @Override
                public void onEmpty(String s) {
                    // The view overrides onViewDestroy to call onNoData, so an empty page ends up
                    // there.
                    view.onViewDestroy();
                }

                @Override
                public void onError(int i, String s) {
                    view.showLoadError();
                }

                @Override
                public void onFailure(int i, String s) {
                    view.showToast5(s);
                }
            });
        } catch (JSONException e) {
            // A JSON build error is only printed and no request is sent.
            e.printStackTrace();
        }

    }


}
