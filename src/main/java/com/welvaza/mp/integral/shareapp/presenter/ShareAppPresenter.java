/*
 * Presenter of the share-app entry screen. loadShareEntry calls requestShareEntry, which asks
 * ShareEntryPresenter for entry data with no parameters. It caches the parsed ShareEntryInfo in a
 * field and passes it to the view. getShareEntryInfo returns that cached value, which is null
 * until a load succeeds and keeps the last result after later failures.
 */
package com.welvaza.mp.integral.shareapp.presenter;

import app.share.presenter.ShareEntryPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.integral.shareapp.contract.ShareAppIPresenter;
import com.welvaza.mp.integral.shareapp.contract.ShareAppView;
import com.welvaza.mp.integral.shareapp.model.ShareEntryInfo;

public class ShareAppPresenter extends BasePresenter<ShareEntryPresenter, ShareAppView> implements ShareAppIPresenter {


    @Override
    public ShareEntryInfo getShareEntryInfo() {
        return shareEntryInfo;
    }


    private ShareEntryInfo shareEntryInfo = null;


    @Override
    protected ShareEntryPresenter createModel() {
        return new ShareEntryPresenter();
    }


    public ShareAppPresenter(ShareAppView view) {
        super(view);
    }

    @Override
    public void loadShareEntry() {
        requestShareEntry();
    }


    public void requestShareEntry() {

        mModel.loadEntryInfo(null, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // The result is cached before it is shown, so getShareEntryInfo already returns
                // the new value when showShareInfo runs.
                shareEntryInfo = (ShareEntryInfo) data;
                mView.showShareInfo(shareEntryInfo);
            }

            @Override
            public void onError(int resultCode, String resultDesc) {
                mView.showToast5(resultDesc);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                mView.hideLoading();
                // onFailure and onEmpty pass false and onError does not, so after an error only
                // the true set here is given to the view.
                mView.setLoadSuccess(true);
            }


            @Override
            public void onFailure(int resultCode, String resultDesc) {
                mView.setLoadSuccess(false);
                mView.showToast5(resultDesc);
            }

            @Override
            public void onEmpty(String desc) {
                // An empty response shows no toast and only passes a failed-load flag.
                mView.setLoadSuccess(false);
            }
        });
    }
}
