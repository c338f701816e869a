/*
 * Presenter contract for a user's home page: it selects a tab by a position string, follows with
 * an action type and refreshes the page, and its getters return the user, the view state and the
 * loaded UGC models.
 */
package com.welvaza.mp.social.module.ugc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;

import java.util.ArrayList;

public interface PersonalHomePagePresenterApi extends IBasePresenter {

	void selectTab(String position);

	void followUser(String actionType);

	void refreshHomePage();

	UserInfo getHomeUserInfo();

	DateParts getViewState();

	ArrayList<UGCModelInfo> getUgcModels();
}
