/*
 * Presenter contract for recommended topic comments: it loads or refreshes them and selects a tag
 * by index. It exposes the paging state as DateParts and the loaded UgcTopicComment list.
 */
package com.welvaza.mp.social.module.ugc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.social.module.ugc.model.UgcTopicComment;

import java.util.List;

public interface UgcRecommendCommentsListPresenterApi extends IBasePresenter {

	void loadRecommend();

	void refreshRecommend();

	void selectTag(int tagIndex);

	DateParts getRecommendState();

	List<UgcTopicComment> getTopicComments();
}
