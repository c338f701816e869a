/*
 * Presenter contract for a post's detail page. The abstract methods are the operations. Each
 * default method only forwards to one abstract method, often one whose name differs from its own,
 * so a default behaves however the presenter implements its target. Renaming or repurposing an
 * abstract method changes every screen call routed through it.
 */
package com.welvaza.mp.social.module.ugc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.mp.social.module.idle.model.IdleVo;
import com.welvaza.mp.social.module.pgc.model.PGCShareModelInfo;
import com.welvaza.mp.social.module.ugc.model.ParentComment;

import java.util.ArrayList;

public interface UGCDetailPresenterApi extends IBasePresenter {

	void loadDetail();

	void loadComments();

	DateParts getDetailState();

	String getDetailTitle();

	String getDetailContent();

	String getAvatarUrl();

	default ArrayList<ParentComment> getParentComments() {
		return getCommentList();
	}

	boolean isLiked();

	QuizDetailInfo getQuizDetail();

	UserInfo getCurrentUser();

	default void refreshComments() {
		// Asks copyContent for page "1", the same route loadComments(String) takes with a caller's
		// page number.
		copyContent("1");
	}

	String getShareTitle();

	void toggleLike();

	void collectPost();

	void sendComment(String commentText);

	void onRefreshDetail();

	default void deleteDetail(String postId) {
		deleteContent();
	}

	void reportContent(String reason);

	void setReplyTarget(String replyTo);

	void setCommentText(String content);

	String getReplyTarget();

	void copyContent(String content);

	void setFollowed(boolean followed);

	void replyToComment(ParentComment parentComment);

	void setShareChannel(String channel);

	String getShareUrl();

	void shareDetail(String channel, String title, String content, String url, String imgUrl);

	PGCShareModelInfo getShareInfo();

	IdleVo getIdleItem();

	String getCommentHint();

	String getAuthorName();

	String getLocation();

	String getTopicId();

	/**
	 * The comments of the post (one page after another).
	 */
	ArrayList<ParentComment> getCommentList();

	/**
	 * Deletes the post (an idle item is taken off instead).
	 */
	void deleteContent();

	/**
	 * The entrance the page was opened from.
	 */
	void setTopicId(String topicId);

	// The names the detail screen calls, each handing on to the presenter operation that does it.

	default void setObjId(String objId) {
		// setObjId, setObjType, setUgcType and setEntranceType each hand their one string to a
		// different operation: setCommentText, sendComment, reportContent and setTopicId
		// respectively.
		setCommentText(objId);
	}

	default void setObjType(String objType) {
		sendComment(objType);
	}

	default void setUgcType(String ugcType) {
		reportContent(ugcType);
	}

	default void setEntranceType(String entranceType) {
		setTopicId(entranceType);
	}

	/**
	 * The flag written here goes through setFollowed, while isCommentPost reads isLiked, so the
	 * value read back depends on how the presenter links those two.
	 */
	default void setCommentPost(boolean commentPost) {
		setFollowed(commentPost);
	}

	default boolean isCommentPost() {
		return isLiked();
	}

	/**
	 * The page number reaches copyContent unchanged; refreshComments uses this same route with
	 * "1".
	 */
	default void loadComments(String pageNo) {
		copyContent(pageNo);
	}

	default DateParts getPageInfo() {
		return getDetailState();
	}

	default void praise() {
		onRefreshDetail();
	}

	default void setAttentionComment(ParentComment parentComment) {
		replyToComment(parentComment);
	}

	/**
	 * Praises the comment set by setAttentionComment, or cancels the praise.
	 */
	default void followUser() {
		// Takes no argument and runs loadDetail, so the comment it acts on can only come from
		// state the presenter holds.
		loadDetail();
	}

	/**
	 * The five strings pass in order into shareDetail's parameters: commentId becomes channel,
	 * nickName becomes title, userId becomes content, content becomes url and parentId becomes
	 * imgUrl.
	 */
	default void setReplyInfo(String commentId, String nickName, String userId, String content, String parentId) {
		shareDetail(commentId, nickName, userId, content, parentId);
	}

	/**
	 * Deletes the comment set by setReplyInfo.
	 */
	default void deleteComment() {
		// Like followUser, it takes no id and runs collectPost, so the target comment comes from
		// presenter state.
		collectPost();
	}

	default void updateIdleStatus(String status) {
		// The status string goes to setReplyTarget, whose value getContentId later returns.
		setReplyTarget(status);
	}

	/**
	 * getChatUserId, getContent, getContentId, getObjType and getUgcType return getAuthorName,
	 * getLocation, getReplyTarget, getDetailTitle and getShareUrl respectively.
	 */
	default String getChatUserId() {
		return getAuthorName();
	}

	default String getContent() {
		return getLocation();
	}

	default String getContentId() {
		return getReplyTarget();
	}

	default String getObjType() {
		return getDetailTitle();
	}

	default String getUgcType() {
		return getShareUrl();
	}

	/**
	 * getIdleInfo, getPgcShare, getTopicInfo and getUserInfo forward one to one to getIdleItem,
	 * getShareInfo, getQuizDetail and getCurrentUser.
	 */
	default IdleVo getIdleInfo() {
		return getIdleItem();
	}

	default PGCShareModelInfo getPgcShare() {
		return getShareInfo();
	}

	default QuizDetailInfo getTopicInfo() {
		return getQuizDetail();
	}

	default UserInfo getUserInfo() {
		return getCurrentUser();
	}

	/**
	 * getShareImage, getImages, getPublisherId and getIdleParams return getCommentHint,
	 * getAvatarUrl, getShareTitle and getTopicId respectively.
	 */
	default String getShareImage() {
		return getCommentHint();
	}

	default String getImages() {
		return getAvatarUrl();
	}

	default String getPublisherId() {
		return getShareTitle();
	}

	default String getIdleParams() {
		return getTopicId();
	}

	/**
	 * Runs the no-argument loadComments, not the paged overload, so no page number is chosen here.
	 */
	default void onShared() {
		loadComments();
	}
}
