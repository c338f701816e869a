/*
 * Presenter for the camera list: loadPage builds a JSON request for the current user's community
 * and asks the model for one page of 20 entries, and the callback either replaces the shared
 * videoList (page 1) or appends to it. The pageInfo from the latest response drives loadNextPage,
 * which requests pageNo + 1 only while fewer entries are held than totalCount; otherwise it calls
 * the view's resume and pause hooks. Views read the accumulated entries through getVideoList, so a
 * page must have loaded before loadNextPage does anything.
 */
package com.welvaza.mp.hardware.module.cyberia.presenter;

import app.res.anim.StringIds;
import app.userdata.UserDataStore;
import monitor.presenter.MonitorListPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.hardware.module.cyberia.contract.CybeRiaListPresenterApi;
import com.welvaza.mp.hardware.module.cyberia.contract.CybeRiaListView;
import com.welvaza.mp.hardware.module.cyberia.model.HKVedioInfo;
import com.welvaza.mp.hardware.module.cyberia.model.HKVedioListInfo;
import com.welvaza.mp.hardware.module.cyberia.model.PageInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CybeRiaListPresenter extends BasePresenter<MonitorListPresenter, CybeRiaListView> implements
        CybeRiaListPresenterApi {

    /**
     * Paging state of the most recent response that carried a pageInfo; null until then, which
     * makes loadNextPage a no-op.
     */
    private PageInfo pageInfo;

    public CybeRiaListPresenter(CybeRiaListView view) {
        super(view);
        videoList = new ArrayList<>();
    }

    /**
     * Accumulated entries across pages; getVideoList returns this same instance, so callers see
     * later clears and appends.
     */
    private ArrayList<HKVedioInfo> videoList;

    @Override
    public ArrayList<HKVedioInfo> getVideoList() {
        return videoList;
    }

    @Override
    protected MonitorListPresenter createModel() {
        return new MonitorListPresenter();
    }

    @Override
    public void loadNextPage() {
        if (pageInfo != null) {
            // Example: pageNo "2", totalCount "45" and 40 entries held, so page 3 is requested;
            // with 45 held the else branch runs instead. A null or non-numeric string makes
            // Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(pageInfo.pageNo) > 0 && videoList.size() < Integer.valueOf(pageInfo.totalCount)) {
                loadPage(Integer.valueOf(pageInfo.pageNo) + 1);
            }else {
                view.onViewResume();
                view.onViewPause();
            }
        }
    }

    //加载摄像头列表
    @Override
    public void loadPage(int pageIndex) {
        try {
            view.setStatus(true, StringIds.loading);
            JSONObject mParams = new JSONObject();
            mParams.put("communityId", UserDataStore.getInstance().getUser().communityId);
            mParams.put("monitorObj", "");
            mParams.put("equipmentName", "");
            // Page size is fixed at 20; loadNextPage stops on totalCount, not on this size.
            mParams.put("pageLength", 20);
            mParams.put("pageNo", pageIndex);
            model.queryVideoList(mParams, new TypedResponseCallback<HKVedioListInfo>() {
                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);

                    view.hideLoading();
                    // A non-zero result code calls onViewDestroy and shows the server's
                    // description, and the pause and resume calls below still run afterwards.
                    if (response.getResultCode() != 0) {
                        view.onViewDestroy();
                        view.showToast5(response.getResultDesc());

                    }
                    view.onViewPause();
                    view.onViewResume();
                }

                @Override
                public void onFailure(int serror, String errorMsg) {

                }

                @Override
                public void onError(int statusCode, String errorMsg) {

                }

                @Override
                public void onEmpty(String errorMsg) {

                }

                @Override
                public void onDataLoaded(HKVedioListInfo hkVedioListInfo) {
                    if(hkVedioListInfo !=null && hkVedioListInfo.pageInfo !=null){
                        pageInfo = hkVedioListInfo.pageInfo;
                        // Page "1" replaces the list, so reloading from the start drops earlier
                        // pages; an empty first page keeps the old list and calls onViewDestroy.
                        if (hkVedioListInfo.pageInfo.pageNo.equals("1")) {
                            if(hkVedioListInfo.hkVedioInfos!=null && hkVedioListInfo.hkVedioInfos.size()>0){
                                videoList.clear();
                                videoList.addAll(hkVedioListInfo.hkVedioInfos);
                                view.showVideoList();
                            }else {
                                view.onViewDestroy();
                            }
                        } else {
                            // Later pages are appended only when non-empty and smaller than
                            // totalCount; otherwise the entries are dropped, although pageInfo was
                            // already updated above.
                            if(hkVedioListInfo.hkVedioInfos!=null &&
                                    hkVedioListInfo.hkVedioInfos.size()>0 &&
                                    hkVedioListInfo.hkVedioInfos.size()<Integer.valueOf(hkVedioListInfo.pageInfo.totalCount)){
                                videoList.addAll(hkVedioListInfo.hkVedioInfos);
                                view.showVideoList();
                            }

                        }

                    }else {
                        // A missing body or pageInfo leaves pageInfo and videoList unchanged.
                        view.onViewDestroy();
                    }

                }
            });
        } catch (JSONException e) {
            // JSONObject.put is the only source of this exception; the loading status set above is
            // hidden because no request was sent.
            e.printStackTrace();
            if (view != null) {
                view.hideLoading();
            }
        }
    }

}
