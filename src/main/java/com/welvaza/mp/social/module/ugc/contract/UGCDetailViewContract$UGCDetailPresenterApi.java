package com.welvaza.mp.social.module.ugc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.mp.social.module.idle.model.IdleVo;
import com.welvaza.mp.social.module.pgc.model.PGCShareModelInfo;
import com.welvaza.mp.social.module.ugc.model.ParentComment;

import java.util.ArrayList;

/**
 * Presenter for a single post's detail page and its comment thread.
 */
public interface UGCDetailViewContract$UGCDetailPresenterApi extends IBasePresenter {

	void loadDetail();

	void loadComments();

	DateParts getDetailState();

	String getDetailTitle();

	String getDetailContent();

	String getAvatarUrl();

	ArrayList<ParentComment> getParentComments();

	boolean isLiked();

	QuizDetailInfo getQuizDetail();

	UserInfo getCurrentUser();

	void refreshComments();

	String getShareTitle();

	void toggleLike();

	void collectPost();

	void sendComment(String commentText);

	void onRefreshDetail();

	/**
	 * Takes the post id explicitly, unlike toggleLike and collectPost, which take no arguments.
	 */
	void deleteDetail(String postId);

	void reportContent(String reason);

	void setReplyTarget(String replyTo);

	void setCommentText(String content);

	String getReplyTarget();

	void copyContent(String content);

	void setFollowed(boolean followed);

	void replyToComment(ParentComment parentComment);

	void setShareChannel(String channel);

	String getShareUrl();

	/**
	 * Every share field is passed in here, separately from what getShareInfo returns.
	 */
	void shareDetail(String channel, String title, String content, String url, String imgUrl);

	PGCShareModelInfo getShareInfo();

	IdleVo getIdleItem();

	String getCommentHint();

	String getAuthorName();

	String getLocation();

	String getTopicId();
}
