/*
 * Loads a channel's recommended items page by page through the model's fetchChannelQuiz and keeps
 * them in one growing list for the view. setChannelId must come first, because loadPage sends
 * getChannelId(), which is "" when the id is unset. Each successful response saves its page number
 * and total page count in pageInfo, and loadNextPage uses those values to decide whether to
 * request another page. The first successful response also stores the channel detail. Before each
 * page is appended, an ad placeholder item may be inserted into it.
 */
package com.welvaza.mp.social.module.pgc.presenter;

import android.text.TextUtils;

import app.advert.service.AdvertConfigManager;
import app.pgc.presenter.ChannelQuizPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.mp.social.module.pgc.contract.ChannelDetailPresenterApi;
import com.welvaza.mp.social.module.pgc.contract.ChannelDetailView;
import com.welvaza.mp.social.module.pgc.enums.PgcModeEnums;
import com.welvaza.mp.social.module.pgc.model.ChannelDetail;
import com.welvaza.mp.social.module.pgc.model.PGCV2Model;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDetailPresenter extends BasePresenter<ChannelQuizPresenter, ChannelDetailView>
        implements ChannelDetailPresenterApi{


    /**
     * The fields of DateParts are reused here: day holds the current page number and year holds
     * the total page count, as set in onDataLoaded.
     */
    private DateParts pageInfo = new DateParts();

    /**
     * Taken only from the first successful response and kept for the presenter's lifetime.
     */
    private ChannelDetail channelDetail;

    /**
     * Collects items across pages; getRecommendList hands out this same instance, so the view sees
     * each change made here.
     */
    private ArrayList<RecommendBean> recommendList = new ArrayList<>();

    /**
     * PGC详情页的频道id
     */
    private String channelId;


    public ChannelDetailPresenter(ChannelDetailView callback) {
        super(callback);
    }

    @Override
    protected ChannelQuizPresenter createModel() {
        return new ChannelQuizPresenter();
    }

    @Override
    public String getChannelTitle() {
        // Falls back to "" while the detail is not loaded yet, or when its name is empty.
        if (getChannelDetail() != null && !TextUtils.isEmpty(getChannelDetail().getChannelName())) {
            return getChannelDetail().getChannelName();
        }
        return "";
    }

    @Override
    public void loadAdvert() {
        AdvertGroup ad = AdvertConfigManager.getInstance()
                .getAdvertByConfig(TxAdvertConfig.AD_ID_CHANNEL_DETAIL);
        // The view is started only when an ad config exists and isInShowTime() is false.
        if (ad != null && !ad.isInShowTime()) {
            view.onStart();
        }
    }

    @Override
    public ChannelDetail getChannelDetail() {
        return channelDetail;
    }

    public String getChannelId() {
        // Returns "" instead of null, so the query map never receives a null id.
        return channelId == null ? "" : channelId;
    }

    @Override
    public void loadPage(final String pageNo) {
        view.showLoading();
        Map<String, String> qms = new HashMap<>();
        qms.put("id", getChannelId());
        // Requests 10 items per page; the code parameter comes from the same ad config that
        // addAdvertItem checks.
        qms.put("pageLimit", "10");
        qms.put("pageNo", pageNo);
        qms.put("code", TxAdvertConfig.AD_ID_CHANNEL_DETAIL.getApiCode());
        model.fetchChannelQuiz(qms, new TypedResponseCallback<PGCV2Model.DataBean>() {

            @Override
            public void onDataLoaded(PGCV2Model.DataBean dataBean) {
                // Runs only once, so onFinish fires on the first successful load and not again on
                // later pages.
                if (channelDetail == null) {
                    channelDetail = dataBean.getChannelDetail();
                    view.onFinish();
                }
                pageInfo.day = dataBean.getPageNo();
                pageInfo.year = dataBean.getTotalPage();
                // 数据处理
                if (1 == pageInfo.day) {
                    // A response for page 1 replaces the list instead of adding to it.
                    recommendList.clear();
                }
                // Must run before addAll so that the inserted placeholder is copied in along with
                // the page's items.
                addAdvertItem(dataBean.getRecommend());
                recommendList.addAll(dataBean.getRecommend());
                // The empty view appears only when the list stayed empty after this page was
                // merged in.
                if (recommendList.size() <= 0) {
                    view.showEmpty();
                } else {
                    view.showContent();
                }

                view.onRefresh();
            }

            @Override
            public void onEmpty(String emptyMsg) {
            }

            @Override
            public void onError(int errorCode, String message) {
                view.showToast5(message);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();

                // Decides between first-page and load-more handling from the pageNo captured in
                // loadPage, not from the page number in the response.
                if ("1".equals(pageNo)) {
                    view.onFirstPage();
                } else {
                    view.onLoadMore();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                view.showToast5(errorMessage);

            }
        });
    }

    @Override
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void loadNextPage() {
        DateParts pageInfo = getPageInfo();
        // With day 2 and year 5, this requests "3". With day 5 and year 5, it only calls
        // onLoadMore, so the view can end its load-more state.
        if (pageInfo.day < pageInfo.year) {
            loadPage(String.valueOf(pageInfo.day + 1));
        } else {
            view.onLoadMore();
        }
    }

    @Override
    public ArrayList<RecommendBean> getRecommendList() {
        return recommendList;
    }

    @Override
    public DateParts getPageInfo() {
        return pageInfo;
    }

    /**
     * 添加广告数据项
     *
     * @param newsList 新闻列表
     */
    private void addAdvertItem(List<RecommendBean> newsList) {
        // Adds one placeholder per page that has at least 3 items, at index 3, right after the
        // third item. With 3 items it goes at the end; with 10 items the list grows to 11 and the
        // ad is fourth. The placeholder sets only pictorialStyle; its other fields stay at their
        // defaults.
        if (newsList != null && newsList.size() != 0) {
            AdvertGroup ad = AdvertConfigManager.getInstance()
                    .getAdvertByConfig(TxAdvertConfig.AD_ID_CHANNEL_DETAIL);
            if (ad != null && !ad.isInShowTime()) {
                // 只有3个或者3个以上新闻 才显示广告
                if (newsList.size() >= 3) {
                    RecommendBean banner = new RecommendBean();
                    banner.setPictorialStyle(PgcModeEnums.THRID_AD.value());
                    newsList.add(3, banner);
                }
            }
        }
    }
}
