/*
 * Loads the topic list fifteen items per page through TopicListPresenter2 and keeps the merged
 * result for the choose-topic screen. loadPage records each response's page number and total page
 * count in pageInfo, then replaces or extends topics. loadNextPage reads pageInfo to decide
 * whether another request is needed. The view hears about refresh, load-more and empty states
 * through its resume, pause and destroy hooks.
 */
package com.welvaza.mp.social.module.topic.presenter;

import topic.presenter.TopicListPresenter2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.social.module.topic.contract.ChooseTopicListView;
import com.welvaza.mp.social.module.topic.contract.ChooseTopicListPresenterApi;
import com.welvaza.mp.social.module.topic.model.TalkSquareInfo;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChooseTopicListPresenter extends BasePresenter<TopicListPresenter2, ChooseTopicListView>
        implements ChooseTopicListPresenterApi {
    /**
     * Holds the items accumulated across loaded pages. getTopics hands out this same list, so
     * callers see later pages appear in it.
     */
    private ArrayList<TalkSquareItemInfo> topics = new ArrayList<>();
    /**
     * year holds the last loaded pageNo and month holds the server's totalPage; both stay 0 until
     * the first response.
     */
    private DateParts pageInfo = new DateParts();

    public ChooseTopicListPresenter(ChooseTopicListView view) {
        super(view);
    }

    @Override
    public void loadPage(final String pageNo) {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", "15");

        model.loadTopicList(params, new TypedResponseCallback<TalkSquareInfo>() {
            @Override
            public void onDataLoaded(TalkSquareInfo data) {

                pageInfo.year = data.pageNo;
                pageInfo.month = data.totalPage;
                // Page 1 replaces the list and later pages append to it, so page 1 with 15 items
                // followed by page 2 with 7 leaves 22.
                if(1 == data.pageNo){
                    topics.clear();
                }
                topics.addAll(data.mList);

                if(topics.size()>0){
                    view.showList();
                } else {
                    view.onViewDestroy();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showToast5(msg);
            }

            @Override
            public void onError(int code, String msg) {
                view.showToast5(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // The completion hook is chosen from the requested pageNo string rather than the
                // response, so no parsed data is needed.
                super.preProcess(request, response);
                view.hideLoading();
                if("1".equals(pageNo)){
                    view.onViewResume();
                }else {
                    view.onViewPause();
                }
            }

            @Override
            public void onEmpty(String msg) {
                view.onViewDestroy();
            }
        });
    }

    @Override
    public ArrayList<TalkSquareItemInfo> getTopics() {
        return topics;
    }

    @Override
    protected TopicListPresenter2 createModel() {
        return new TopicListPresenter2();
    }

    public DateParts getPageInfo() {
        return pageInfo;
    }

    @Override
    public void loadNextPage() {
        DateParts pageInfo = getPageInfo();
        int pageNo = pageInfo.year;
        // With year 2 and month 3 this requests page "3"; at year 3 it only signals load-more
        // completion and sends no request.
        if (pageNo < pageInfo.month) {
            loadPage(String.valueOf(++pageNo));
        } else {
            view.onViewPause();
        }
    }
}
