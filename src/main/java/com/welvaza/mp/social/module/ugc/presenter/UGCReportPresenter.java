/*
 * Presenter for reporting a piece of user content. submitReport loads the offered report reasons
 * from the dictionary endpoint, the view picks one with selectReason, and clearSelection sends the
 * report. The report target comes from setReportInfo, and both it and the chosen reason must be
 * set before anything is sent. Once the server accepts a report with result code 0, the reported
 * content is recorded in UninterestedCache by its type code and id.
 */
package com.welvaza.mp.social.module.ugc.presenter;

import app.localstore.UninterestedCache;
import app.cms.request.PostRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.mp.social.module.ugc.contract.UGCReportView;
import com.welvaza.mp.social.module.ugc.contract.UGCReportPresenterApi;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UGCReportPresenter extends BasePresenter<PostRequest, UGCReportView> implements UGCReportPresenterApi {

    /**
     * Reasons from every dictionary load are appended here, and getReportReasons hands out this
     * same list.
     */
    private ArrayList<ViewDataInfo> reasonList = new ArrayList<>();
    private SendReportInfo reportInfo;
    private ViewDataInfo reason;

    public UGCReportPresenter(UGCReportView listener) {
        super( listener );
    }

    @Override
    protected PostRequest createModel() {
        return new PostRequest();
    }

    @Override
    public void setReportInfo(SendReportInfo info) {
        reportInfo = info;
    }

    @Override
    public void submitReport() {
        view.showLoading();
        Map<String, String> queryMap = new HashMap<>();
        // Fetches the dictionary of type reportReasonType; nothing about the reported content is
        // sent by this request. An empty answer leaves the reason list as it was.
        queryMap.put( "type", "reportReasonType" );
        model.loadDictionaryList(queryMap, new TypedResponseCallback<ArrayList<ViewDataInfo>>(){

            @Override
            public void onError(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onEmpty(String msg) {
            }

            @Override
            public void onFailure(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void onDataLoaded(ArrayList<ViewDataInfo> data) {
                reasonList.addAll( data );
                view.showReportReasons();
            }
        });

    }

    @Override
    public ArrayList<ViewDataInfo> getReportReasons() {
        return reasonList;
    }

    @Override
    public void selectReason(ViewDataInfo info) {
        reason = info;
    }

    @Override
    public void clearSelection() {
        // With no report target or no chosen reason, it returns before showing the loading
        // indicator, so no request goes out.
        if ( getReportInfo() == null || getSelectedReason() == null ) return;
        view.showLoading();
        JSONObject params;
        try {
            // The body copies each field of the report target, plus the chosen reason's id and
            // name as reportReasonCode and reportReasonName.
            params = new JSONObject();
            params.put( "informantId", getReportInfo().informantId );
            params.put( "informantNickname", getReportInfo().informantNickname );
            params.put( "byReportedId", getReportInfo().byReportedId );
            params.put("byReportedNickname", getReportInfo().byReportedNickname );
            params.put( "byReportedContId", getReportInfo().byReportedContId );
            params.put( "byReportedContTypeCode", getReportInfo().byReportedContTypeCode );
            params.put( "byReportedContDetails", getReportInfo().byReportedContDetails );
            params.put( "byReportedContImages", getReportInfo().byReportedContImages );
            params.put( "reportReasonCode", getSelectedReason().id );
            params.put( "reportReasonName", getSelectedReason().name );
            model.submitReport(params, new TypedResponseCallback<Object>() {

                @Override
                public void onFailure(int code, String desc) {
                    view.showReportFailed( desc );
                }

                @Override
                public void onError(int code, String desc) {
                    view.showToast( desc );
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    view.hideLoading();
                    // Success is judged from the raw result code here. onDataLoaded and onEmpty do
                    // nothing, so the outcome reaches the view only through onReportSuccess,
                    // showReportFailed or a toast.
                    if ( response.getResultCode() == 0 ) {
                        // the reported content is hidden locally from now on
                        UninterestedCache.getInstance().reportUninterested(getReportInfo().byReportedContTypeCode, getReportInfo().byReportedContId );
                        view.onReportSuccess();
                    }
                }

                @Override
                public void onEmpty(String msg) {
                }

                @Override
                public void onDataLoaded(Object data) {
                }
            });
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }

    public SendReportInfo getReportInfo() {
        return reportInfo;
    }

    @Override
    public ViewDataInfo getSelectedReason() {
        return reason;
    }
}
