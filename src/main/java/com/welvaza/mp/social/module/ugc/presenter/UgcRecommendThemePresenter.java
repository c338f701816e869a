/*
 * Presenter for a paged list of recommended topics. loadThemes fetches the page held in pageNo, 10
 * items at a time, and appends the result to recommendList, which the view reads through
 * getRecommendThemes. selectTheme watches the position the view reports. On the last item, while
 * more pages remain, it advances pageNo and asks the view to load more.
 */
package com.welvaza.mp.social.module.ugc.presenter;

import app.res8.ResourceIds;

import app.cms.request.TopicPageRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.social.module.ugc.contract.UgcRecommendThemePresenterApi;
import com.welvaza.mp.social.module.ugc.contract.UgcRecommendThemeView;
import com.welvaza.mp.social.module.ugc.model.UgcRecommend;
import com.welvaza.mp.social.module.ugc.model.UgcRecommendListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UgcRecommendThemePresenter extends BasePresenter<TopicPageRequest, UgcRecommendThemeView> implements UgcRecommendThemePresenterApi {

    private ArrayList<UgcRecommend> recommendList = new ArrayList<>();
    /**
     * year holds the page number last returned, month the total pages and day the total count.
     */
    private DateParts pageInfo = new DateParts();
    private int pageNo = 1;

    public UgcRecommendThemePresenter(UgcRecommendThemeView listener) {
        super( listener );
    }

    @Override
    protected TopicPageRequest createModel() {
        return new TopicPageRequest();
    }

    @Override
    public void loadThemes() {
        view.showLoadingDialog(false, ResourceIds.loading);
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put( "pageNo", String.valueOf( pageNo ) );
        queryMap.put( "pageLimit", String.valueOf( 10 ) );
        model.loadTopicPage(queryMap, new TypedResponseCallback<UgcRecommendListInfo>() {

            @Override
            public void onError(int code, String desc) {
                view.showToast(desc);
                view.showErrorView();
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onEmpty(String msg) {
            }

            @Override
            public void onFailure(int code, String desc) {
                view.showToast(desc);
                view.showErrorView();
            }

            @Override
            public void onDataLoaded(UgcRecommendListInfo data) {
                pageInfo.year = data.pageNo;
                pageInfo.month = data.totalPages;
                pageInfo.day = data.totalCount;
                // Each page is appended, so the list grows across loads. The content view is shown
                // only when the page carried a list, and the empty view only when nothing is held
                // at all.
                if (data.ugcRecommendArrayList != null) {
                    recommendList.addAll(data.ugcRecommendArrayList);
                    view.showContentView();
                }
                if ( recommendList.size() == 0 ) {
                    view.showEmptyView();
                }
                view.refreshThemeList();
            }
        } );
    }

    @Override
    public void selectTheme(int position) {
        // reaching the last item asks the view for the next page
        if ( recommendList.size() > 0 ) {
            // For example, with 10 items held and pageInfo at page 1 of 3, selecting position 9
            // sets pageNo to 2. At page 3 of 3, or at any other position, nothing changes.
            if ( position == recommendList.size() - 1 ) {
                if ( pageInfo.year < pageInfo.month ) {
                    pageNo = pageInfo.year + 1;
                    view.loadMoreThemes();
                }
            }
        }
    }

    @Override
    public List<UgcRecommend> getRecommendThemes() {
        return recommendList != null ? recommendList : new ArrayList<>();
    }
}
