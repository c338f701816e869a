package com.welvaza.mp.social.module.pgc.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.mp.social.module.pgc.model.PictorialInfo;
import com.welvaza.mp.social.module.pgc.model.PraiseListVo;
import com.welvaza.mp.social.module.pgc.model.RecomInfo;
import com.welvaza.mp.social.module.ugc.model.ParentComment;

import java.util.ArrayList;

/**
 * Presenter contract of the pictorial (PGC article) detail screen. The first group is what
 * PictorialDetailPresenter implements; the default methods of the second group are the names the
 * screen calls, each handing on to the presenter operation that does it.
 */
public interface PictorialDetailPresenterApi extends IBasePresenter {

    void setPictorialId(String pictorialId);

    String getPictorialId();

    void loadPictorialDetail();

    PictorialInfo getPictorialInfo();

    void loadPraiseList();

    PraiseListVo getPraiseList();

    /**
     * Loads the praised (hot) comments.
     */
    void loadPraisedComments();

    /**
     * Loads one page of comments.
     */
    void loadComments(String pageNo);

    /**
     * Paging of the comments: year = page, month = pages, day = comments.
     */
    DateParts getPageInfo();

    ArrayList<ParentComment> getParentComments();

    ArrayList<ParentComment> getPagedComments();

    ArrayList<ParentComment> getAllComments();

    /**
     * Loads what others are reading.
     */
    void loadRecommendList();

    ArrayList<RecomInfo.MoreViewBean> getMoreViewList();

    void collect();

    void cancelCollect();

    /**
     * Whether the next comment page may be loaded.
     */
    boolean isCollected();

    void setCollected(boolean collected);

    /**
     * Whether the comment cards have to be built again.
     */
    boolean isPraised();

    void setPraised(boolean praised);

    String getShareUrl();

    String getShareImageUrl();

    String getDetailUrl();

    void updateGrowthIntegral(String integralBussEnums);

    void startBrowseCountDown();

    void cancelCountDown();

    void setReplyTarget(String title, String content, String picUrl, String linkUrl, String time);

    void submitComment(String contentStr);

    /**
     * Deletes the comment set as reply target.
     */
    void deleteComment();

    void praiseComment(ParentComment parentComment);

    void cancelPraiseComment(ParentComment parentComment);

    void voteComment(String postType, String commentId, String commentatorId, String agreeOrDisagree);

    void loadReportReasons();

    ArrayList<ViewDataInfo> getViewDataList();

    void reportComment(String reportedId, String reportedNickname, String reportedContId, String reportedContDetails,
                       String reportReasonCode, String reportReasonName);

    default void addIntegral(String integralBussEnums) {
        updateGrowthIntegral(integralBussEnums);
    }

    default void attention(ParentComment comment) {
        praiseComment(comment);
    }

    default void cancelAttention(ParentComment comment) {
        cancelPraiseComment(comment);
    }

    /**
     * The comment cards (the whole comment list).
     */
    default ArrayList<ParentComment> getCardList() {
        return getAllComments();
    }

    default ArrayList<ParentComment> getCommentList() {
        return getPagedComments();
    }

    default String getImageUrl() {
        return getShareImageUrl();
    }

    default String getPictorialUrl() {
        return getDetailUrl();
    }

    default boolean isCardsFinished() {
        return isPraised();
    }

    default void setCardsFinished(boolean finished) {
        setPraised(finished);
    }

    default void setLoadMoreEnabled(boolean enabled) {
        setCollected(enabled);
    }

    /**
     * The detail arrived: the browse countdown starts.
     */
    default void loadBaseInfo() {
        startBrowseCountDown();
    }

    default void loadPraise() {
        loadPraiseList();
    }

    default void loadPage(String pageNo) {
        loadComments(pageNo);
    }

    default void loadCommentList() {
        loadPraisedComments();
    }

    default void loadMoreViewList() {
        loadRecommendList();
    }

    /**
     * The article page finished loading: the detail is loaded.
     */
    default void onPageLoaded() {
        loadPictorialDetail();
    }

    /**
     * Back from the background: the detail is loaded again.
     */
    default void onActivityResume() {
        loadPictorialDetail();
    }

    default void sendComment(String content) {
        submitComment(content);
    }

    default void submitAttitude(String postType, String commentId, String commentatorId, String agreeOrDisagree) {
        voteComment(postType, commentId, commentatorId, agreeOrDisagree);
    }
}
