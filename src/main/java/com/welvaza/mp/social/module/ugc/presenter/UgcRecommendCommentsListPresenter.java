/*
 * Presenter for a paged list of comments under one topic. selectTag sets the topic, and
 * refreshRecommend fetches the page held in pageNo with 10 comments per page. loadRecommend
 * advances pageNo when more pages remain, then fetches again. The view reads the comments and
 * paging state back through getTopicComments and getRecommendState.
 */
package com.welvaza.mp.social.module.ugc.presenter;

import app.cms.request.RecommendPageRequest;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.social.module.ugc.contract.UgcRecommendCommentsListPresenterApi;
import com.welvaza.mp.social.module.ugc.contract.UgcRecommendCommentsListView;
import com.welvaza.mp.social.module.ugc.model.UgcTopicComment;
import com.welvaza.mp.social.module.ugc.model.UgcTopicCommentListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UgcRecommendCommentsListPresenter extends BasePresenter<RecommendPageRequest, UgcRecommendCommentsListView> implements UgcRecommendCommentsListPresenterApi {

    private int pageNo = 1;
    private ArrayList<UgcTopicComment> commentList = new ArrayList<>();
    /**
     * Used as paging state: year is the current page, month the total pages, and day the total
     * count, as copied from each response.
     */
    private DateParts pageInfo = new DateParts();
    private int topicId = 0;

    public UgcRecommendCommentsListPresenter(UgcRecommendCommentsListView listener) {
        super( listener );
    }

    @Override
    protected RecommendPageRequest createModel() {
        return new RecommendPageRequest();
    }

    @Override
    public void refreshRecommend() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put( "pageNo", String.valueOf( pageNo ) );
        queryMap.put( "pageLimit", String.valueOf( 10 ) );
        queryMap.put( "topicId", String.valueOf( topicId ) );
        model.loadRecommendPage(queryMap, new TypedResponseCallback<UgcTopicCommentListInfo>() {

            @Override
            public void onEmpty(String msg) {
                view.showEmptyView();
            }

            @Override
            public void onError(int code, String desc) {
                view.showErrorView();
            }

            @Override
            public void onDataLoaded(UgcTopicCommentListInfo data) {
                pageInfo.year = data.pageNo;
                pageInfo.month = data.totalPages;
                pageInfo.day = data.totalCount;
                if (data.ugcTopicCommentArrayList != null) {
                    // A non-null page replaces the held comments rather than adding to them, so
                    // the list shows only the last page loaded; a null list keeps the previous
                    // contents.
                    commentList.clear();
                    commentList.addAll(data.ugcTopicCommentArrayList);
                }
                if ( commentList.size() == 0 ) {
                    view.showEmptyView();
                } else {
                    view.showContentView();
                }
                view.refreshCommentList();
            }

            @Override
            public void onFailure(int code, String desc) {
                view.showErrorView();
            }
        } );
    }

    @Override
    public void selectTag(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public void loadRecommend() {
        // Moves to the page after the one last returned, and only while that page is below the
        // total. For example, with year 2 and month 5 the request is for page 3; at 5 of 5 nothing
        // happens.
        if ( pageInfo.year < pageInfo.month ) {
            pageNo = pageInfo.year + 1;
            refreshRecommend();
            view.showLoadingMore();
        }
    }

    @Override
    public DateParts getRecommendState() {
        return pageInfo;
    }

    @Override
    public List<UgcTopicComment> getTopicComments() {
        return commentList;
    }
}
