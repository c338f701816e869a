/*
 * Feeds a topic square screen from two requests: reload fetches a recommended list that goes
 * straight to the view, and loadPage fetches hot topics in pages of 15 into itemList, which
 * getTopics exposes to the view. pageState records the current page in year and totalPage in
 * month, and loadNextPage uses these to request the following page or to end load-more.
 */
package com.welvaza.mp.social.module.topic.presenter;

import topic.presenter.TopicRecommendPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.social.module.topic.contract.TopicListView;
import com.welvaza.mp.social.module.topic.contract.TopicListPresenterApi;
import com.welvaza.mp.social.module.topic.model.TalkSquareInfo;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopicListPresenter extends BasePresenter<TopicRecommendPresenter, TopicListView> implements TopicListPresenterApi {


    /**
     * Hot topics accumulated across pages; the list is cleared when page 1 arrives, so a refresh
     * replaces the entries instead of appending to them.
     */
    private ArrayList<TalkSquareItemInfo> itemList = new ArrayList<>();

    /**
     * year holds the page number last loaded and month holds the total page count reported by the
     * server.
     */
    private DateParts pageState = new DateParts();

    public TopicListPresenter(TopicListView view) {
        super(view);
    }

    @Override
    public ArrayList<TalkSquareItemInfo> getTopics() {
        return itemList;
    }

    @Override
    public void loadPage(final String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", "15");
        model.loadHotTopics(params, new TypedResponseCallback<TalkSquareInfo>() {
            @Override
            public void onError(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // Runs before any result callback, so the refresh spinner for page "1" or the
                // load-more spinner for later pages stops even when a request fails.
                if ("1".equals(pageNo)) {
                    view.showRefreshComplete();
                } else {
                    view.showLoadMoreComplete();
                }
            }

            @Override
            public void onDataLoaded(TalkSquareInfo info) {
                pageState.month = info.totalPage;
                pageState.year = info.pageNo;
                if (1 == pageState.year) {
                    itemList.clear();
                }
                itemList.addAll(info.mList);
                view.showList();
            }

            @Override
            public void onFailure(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @Override
    public void reload() {
        view.showLoading();
        // Recommended topics are not stored; view.showTopics receives the list as returned, and
        // preProcess hides loading for every outcome.
        model.loadTopRecommend(new TypedResponseCallback<ArrayList<TalkSquareItemInfo>>() {
            @Override
            public void onError(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(ArrayList<TalkSquareItemInfo> list) {
                view.showTopics(list);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @Override
    protected TopicRecommendPresenter createModel() {
        return new TopicRecommendPresenter();
    }

    public DateParts getPageState() {
        return pageState;
    }

    @Override
    public void loadNextPage() {
        DateParts pageState = getPageState();
        // Example: after page 2 of 3 this requests "3"; once year reaches month, it only ends
        // load-more.
        if (pageState.year < pageState.month) {
            loadPage(String.valueOf(pageState.year + 1));
        } else {
            view.showLoadMoreComplete();
        }
    }
}
