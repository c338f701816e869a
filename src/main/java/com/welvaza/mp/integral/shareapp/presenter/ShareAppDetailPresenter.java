/*
 * Presenter of the share-record detail screen. loadPage requests one page of records from
 * ShareRecordPresenter with a fixed page size of 20. The parsed ShareAppDetailInfo goes to the
 * view twice, first for the paging info and then for the record list.
 */
package com.welvaza.mp.integral.shareapp.presenter;

import app.share.presenter.ShareRecordPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.integral.shareapp.contract.ShareAppDetailIPresenter;
import com.welvaza.mp.integral.shareapp.contract.ShareAppDetailView;
import com.welvaza.mp.integral.shareapp.model.ShareAppDetailInfo;

import java.util.HashMap;
import java.util.Map;

public class ShareAppDetailPresenter extends BasePresenter<ShareRecordPresenter, ShareAppDetailView> implements ShareAppDetailIPresenter {


    public ShareAppDetailPresenter(ShareAppDetailView view) {
        super(view);
    }

    @Override
    protected ShareRecordPresenter createModel() {
        return new ShareRecordPresenter();
    }

    @Override
    public void loadPage(int pageIndex) {
        Map<String, String> params = new HashMap<>();
        // The index is sent as given, with no bounds check; loadPage(3) sends pageNo "3" and
        // pageSize "20".
        params.put("pageNo", Integer.toString(pageIndex));
        params.put("pageSize", "20");
        mModel.loadRecordList(params, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
               // A result of any other type fails here with ClassCastException.
               ShareAppDetailInfo info = (ShareAppDetailInfo) data;
               mView.showPageInfo(info);
               mView.showDetail(info);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // showEmptyState is called here along with hideLoading, so the empty state is set
                // whichever outcome method follows; onEmpty itself adds nothing.
                mView.showEmptyState();
                mView.hideLoading();
            }


            @Override
            public void onFailure(int resultCode, String resultDesc) {
                mView.showToast5(resultDesc);
            }

            @Override
            public void onEmpty(String desc) {

            }

            // Error and failure both show the server description, and neither changes the
            // displayed page.
            @Override
            public void onError(int resultCode, String resultDesc) {
                mView.showToast5(resultDesc);
            }
        });
    }
}
