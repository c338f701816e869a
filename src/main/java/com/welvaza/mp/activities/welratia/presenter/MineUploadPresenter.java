/*
 * Loads one page of a published-items list for an object and keeps it for the view. uploadFile
 * shows loading and sends objId, the fixed objType "6", the page number and a page size of 15
 * through the MemberRequest model. Each callback hides loading, and any outcome without data also
 * shows the empty state and a toast.
 */
package com.welvaza.mp.activities.welratia.presenter;

import app.request.api.MemberRequest;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.activities.welratia.contract.MineUploadIPresenter;
import com.welvaza.mp.activities.welratia.contract.MineUploadView;
import com.welvaza.mp.activities.welratia.model.MineUploadListInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的发布界面Presenter
 */
public class MineUploadPresenter extends BasePresenter<MemberRequest,MineUploadView> implements MineUploadIPresenter {
    // 存储数据
    private MineUploadListInfo uploadList;

    // the base class keeps the view as 'view'; this presenter reads it as mView
    private final MineUploadView mView = view;

    public MineUploadPresenter(MineUploadView view) {
        super(view);
    }

    @Override
    protected MemberRequest createModel() {
        return new MemberRequest();
    }

    @Override
    public MineUploadListInfo getUploadList() {
        return uploadList;
    }

    @Override
    public void uploadFile(String objId, String pageNo) {
        // 显示
        mView.showLoading();
        // 请求参数
        Map<String, String> record = new HashMap<>();
        record.put("objId",objId);
        record.put("objType", "6");
        record.put("pageNo",pageNo);
        record.put("pageSize","15");
        // 请求发布列表信息
        model.fetchMemberWithCallback(record, new TypedResponseCallback() {

            @Override
            public void onDataLoaded(Object data) {
                mView.hideLoading();
                // A payload of another type keeps the earlier list, which may still be null, and
                // showUploadList is called either way.
                if(data instanceof MineUploadListInfo) {
                    uploadList = (MineUploadListInfo)data;
                }
                mView.showUploadList();
            }

            @Override
            public void onEmpty(String emptyMessage) {
                mView.hideLoading();
                mView.showEmpty();
                mView.showToast(emptyMessage);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.hideLoading();
                mView.showEmpty();
                mView.showToast(errorMsg);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.hideLoading();
                mView.showEmpty();
                mView.showToast(message);
            }
        });
    }
}
