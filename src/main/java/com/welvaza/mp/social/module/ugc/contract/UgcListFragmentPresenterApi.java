/*
 * Presenter contract for a feed of UGC items. Tab, keyword, community and city settings choose
 * what the list shows, while refreshList, loadMore, reloadData and resetList drive loading. Item
 * methods like, add, remove, share and report single entries. It also builds Intents and report
 * objects for the screen and opens links and topics.
 */
package com.welvaza.mp.social.module.ugc.contract;

import android.content.Intent;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.mp.social.base.model.AddTypeDialogInfo;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.SendReportInfo;
import com.welvaza.mp.social.module.ugc.model.UGCItemInfo;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;

import java.util.List;

public interface UgcListFragmentPresenterApi extends IBasePresenter {
	void onTabSelected(String tabId);

	/**
	 * The tab is given by index here, and by an id string in onTabSelected.
	 */
	void setTabIndex(int index);

	void reloadData();

	void loadTopic(String topicId);

	String getTabName();

	void refreshList();

	void loadMore();

	String getCityName();

	default void selectCity(String cityCode) {
		// The city code is passed to openLink as its link argument; this contract has no other
		// city setter.
		openLink(cityCode);
	}

	/**
	 * The community whose posts the list shows (the user's own when empty).
	 */
	void setCommunityId(String communityId);

	void setKeyword(String keyword);

	String getKeyword();

	List<UGCItemInfo> getItems();

	void replyChild(int position, ChildComment childComment);

	List<AddTypeDialogInfo> getAddTypes();

	Intent buildIntent(int type, String url);

	void updateCommentCount(int position, String jumpUrl);

	void addItem(UGCItemInfo ugcItemInfo);

	UserInfo getUserInfo();

	void likeItem(UGCItemInfo ugcItemInfo);

	void shareModel(String adId, UGCModelInfo ugcModelInfo, ShareChanel shareChanel, String jumpUrl, String picUrl);

	void removeItem(UGCItemInfo ugcItemInfo);

	SendReportInfo buildReport(UGCItemInfo ugcItemInfo);

	void resetList();

	void openLink(String link);

	void loadTopicDetail(String topicId, String topicType);

	void openTopic(String topicId);

}
