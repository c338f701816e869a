package com.welvaza.mp.social.module.pgc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.social.module.pgc.model.ChannelDetail;
import com.welvaza.mp.social.module.pgc.model.RecommendBean;

import java.util.ArrayList;

/**
 * Presenter contract of a PGC channel page: its header and its recommendations, page by page.
 */
public interface ChannelDetailPresenterApi extends IBasePresenter {

    void setChannelId(String channelId);

    String getChannelTitle();

    ChannelDetail getChannelDetail();

    /**
     * Asks the screen for the native adverts when the channel has an advert slot.
     */
    void loadAdvert();

    void loadPage(String pageNo);

    void loadNextPage();

    ArrayList<RecommendBean> getRecommendList();

    /**
     * Paging: day = current page, year = total pages.
     */
    DateParts getPageInfo();
}
