/*
 * Drives a detail screen for three kinds of posts: PGC shares, idle goods, and quiz-style posts
 * (help, topic and any other operation type). The kind is chosen by comparing operationType, which
 * getShareUrl returns, with UGCTypeEnums values. A caller first stores objId, objType and
 * operationType through setCommentText, sendComment and reportContent, and most request methods do
 * nothing while any of them is empty. toggleLike loads the post into quizDetail, pgcShareInfo or
 * idleVo and derives the share fields, and copyContent pages comments into commentList. The
 * praise, comment and delete methods send requests through the model, patch local counters on
 * result code 0 and ask the view to redraw.
 */
package com.welvaza.mp.social.module.ugc.presenter;

import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.res8.ResourceIds;
import app.cms.request.IntegralChangeRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.bean.social.QuizSummaryInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.BbsOperationEnums;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.social.base.model.CommentInfo;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.idle.model.IdleVo;
import com.welvaza.mp.social.module.pgc.model.PGCShareModelInfo;
import com.welvaza.mp.social.module.ugc.contract.UGCDetailView;
import com.welvaza.mp.social.module.ugc.contract.UGCDetailPresenterApi;
import com.welvaza.mp.social.module.ugc.model.ParentComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UGCDetailPresenter extends BasePresenter<IntegralChangeRequest, UGCDetailView> implements UGCDetailPresenterApi {
    /**
     * Returned by getCommentHint. After an idle or quiz detail loads with a non-empty picture
     * list, it is replaced by the image host plus the first comma-separated picture path.
     */
    private String defaultImageUrl = "http://pic.cdn-host.example/logo/default-logo.png";
    /**
     * Holds every comment page loaded so far. It is cleared only when page 1 arrives.
     * getCommentList returns this same instance, so the view sees each later add and clear.
     */
    private ArrayList<ParentComment> commentList = new ArrayList<>();
    /**
     * Set through setFollowed and read through isLiked. It chooses "1" or "2" for the isParent
     * field of sent comments and answers, and whether a -5 failure closes the page.
     */
    private boolean isParent = true;
    /**
     * Stays empty until an idle item loads. It also stays empty when the viewer owns the item.
     * getAuthorName returns it.
     */
    private String chatId = "";
    private String shareImage;
    /**
     * Null until the first comment page arrives. year holds the page number, month the total page
     * count and day the total comment count.
     */
    private DateParts commentPage;
    /**
     * Read once, when the presenter is built. Every request body takes userId, nickname, city and
     * community from this reference.
     */
    private UserInfo userInfo = UserDataStore.getInstance().getUser();
    private QuizDetailInfo quizDetail;
    private PGCShareModelInfo pgcShareInfo;
    /**
     * Built by shareDetail. When its title is non-empty, a sent comment or answer carries reply
     * fields for the comment it answers, and collectPost uses that title as the id to delete.
     */
    private QuizSummaryInfo replyComment;
    private String shareTitle;
    private String shareUserId;
    /**
     * The comment whose praise loadDetail toggles, stored by replyToComment.
     */
    private ParentComment commentTarget;
    /**
     * objId, operationType and objType together identify the shown post. getReplyTarget,
     * getShareUrl and getDetailTitle read them, and nearly every request copies them into its
     * body.
     */
    private String objId;
    private String operationType;
    private String objType;
    private String shareUrl;
    private IdleVo idleVo;

    // the base class keeps them as 'view' and 'model'; this presenter reads them as mView / mModel
    private final UGCDetailView mView = view;
    private final IntegralChangeRequest mModel = model;

    public UGCDetailPresenter(UGCDetailView util) {
        super(util);
    }

    @Override
    public String getAuthorName() {
        return chatId;
    }

    @Override
    public String getAvatarUrl() {
        return shareImage;
    }

    /**
     * Loads the post detail once objId, objType and operationType are all non-empty. PGCSHARE goes
     * to loadPgcShareDetail and IDLE to loadIdleDetail. Every other operation type, help and topic
     * included, goes to loadQuizDetail.
     */
    @Override
    public void toggleLike() {
        if (!TextUtils.isEmpty(getReplyTarget()) && !TextUtils.isEmpty(getDetailTitle()) && !TextUtils.isEmpty(getShareUrl())) {
            if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(getShareUrl())) {
                loadPgcShareDetail();
            } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl())) {
                loadIdleDetail();
            } else {
                loadQuizDetail();
            }


        }
    }

    @Override
    public String getShareUrl() {
        return operationType;
    }

    /**
     * Stores operationType. Call it before toggleLike or the praise and comment methods, because
     * each of them checks this value.
     */
    @Override
    public void reportContent(String s) {
        operationType = s;
    }

    @Override
    public String getReplyTarget() {
        return objId;
    }

    public QuizSummaryInfo getReplyComment() {
        return replyComment;
    }

    public ParentComment getCommentTarget() {
        return commentTarget;
    }

    @Override
    public String getCommentHint() {
        return defaultImageUrl;
    }

    @Override
    public String getDetailTitle() {
        return objType;
    }

    @Override
    public String getLocation() {
        return shareTitle;

    }

    @Override
    public ArrayList<ParentComment> getCommentList() {
        return commentList;
    }

    /**
     * Idle goods are not deleted here. Their status is set to "3" through setReplyTarget, and that
     * value also suppresses the server toast. Every other kind is removed through deleteUgc.
     */
    @Override
    public void deleteContent() {
        if (!TextUtils.isEmpty(getShareUrl()) && !TextUtils.isEmpty(getReplyTarget()) && !TextUtils.isEmpty(getDetailTitle())) {
            if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl())) {
                setReplyTarget("3");
            } else {
                deleteUgc();
            }
        }
    }

    /**
     * Toggles praise on the post itself. Each kind keeps its own flag (isPraise, isLike,
     * isParise), and a value above 0 means a cancel. If the object for the current kind has not
     * loaded yet, control falls through to the quiz branch, which does nothing while quizDetail is
     * null. trackLike("1") marks a post-level like.
     */
    @Override
    public void onRefreshDetail() {
        if (!TextUtils.isEmpty(getReplyTarget()) && !TextUtils.isEmpty(getDetailTitle()) && !TextUtils.isEmpty(getShareUrl())) {
            if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(getShareUrl()) && getShareInfo() != null) {
                if (getShareInfo().model.isPraise > 0) {
                    cancelPraise();
                } else {
                    trackLike("1");
                    addPraise("", getShareInfo().model.shareContent, getShareInfo().user.userId);
                }
            } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl()) && getIdleItem() != null) {
                if (getIdleItem().isLike > 0) {
                    cancelPraise();
                } else {
                    trackLike("1");
                    addPraise(getIdleItem().img, getIdleItem().title, String.valueOf(getIdleItem().userId));
                }
            } else {
                if (null != getQuizDetail()) {
                    if (getQuizDetail().isParise > 0) {
                        cancelPraise();
                    } else {
                        trackLike("1");
                        addPraise(getQuizDetail().quizPic, getQuizDetail().quizContent, getQuizDetail().userId);
                    }
                }
            }
        }
    }

    /**
     * Deletes the comment that shareDetail recorded, sending its title as objId. The loading
     * indicator is hidden in preProcess whatever the result. On code 0 the list reloads from page
     * 1.
     */
    @Override
    public void collectPost() {
        if (getReplyComment() != null && !TextUtils.isEmpty(getDetailTitle())) {

            mView.showLoading();

            Map<String, String> con = new HashMap<String, String>();
            con.put("objId", getReplyComment().title);
            con.put("objType", getDetailTitle());

            mModel.deleteBbsComment(con, new IntegralReportPresenter<Object>(mView) {


                @Override
                public void onEmpty(String reason) {
                }

                @Override
                public void onError(int code, String msg) {
                    mView.showToast(msg);
                }


                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    mView.hideLoading();
                    if (response.getResultCode() == 0) {
                        copyContent("1");
                    }
                }

                @Override
                public void onDataLoaded(Object loginRequest) {
                }

                @Override
                public void onFailure(int code, String msg) {
                    mView.showToast(msg);
                }
            });
        }
    }

    @Override
    public QuizDetailInfo getQuizDetail() {
        return quizDetail;
    }

    /**
     * Toggles praise on the comment stored by replyToComment. isPraise is a string, so any value
     * other than "0", null included, is treated as praised and sends a cancel. trackLike("2")
     * marks a comment-level like.
     */
    @Override
    public void loadDetail() {
        if (getCommentTarget() == null) {
            return;
        }
        if (!"0".equals(getCommentTarget().comment.isPraise)) {
            cancelCommentPraise();
        } else {
            trackLike("2");
            addCommentPraise();
        }
    }

    /**
     * Fetches one page of ten comments. pgno is the page number as a string. Page "1" ends a
     * pull-to-refresh, and any other page ends a load-more, both before the data callbacks run.
     */
    @Override
    public void copyContent(String pgno) {
        if (!TextUtils.isEmpty(getDetailTitle()) && !TextUtils.isEmpty(getReplyTarget())) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("objType", getDetailTitle());
            map.put("objId", getReplyTarget());
            map.put("pageNo", pgno);
            map.put("pageLimit", String.valueOf(10));
            mModel.queryComments(map, new TypedResponseCallback<CommentInfo>() {

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    super.preProcess(request, response);
                    mView.hideLoading();
                    if ("1".equals(pgno)) {
                        mView.onRefreshFinished();
                    } else {
                        mView.onLoadMoreFinished();
                    }
                }

                @Override
                public void onDataLoaded(CommentInfo poiList) {
                    // Records paging from the response. For example, pageNo 2, totalPage 5 and
                    // totalSize 43 give year 2, month 5 and day 43.
                    commentPage = new DateParts();
                    commentPage.year = poiList.pageNo;
                    commentPage.month = poiList.totalPage;
                    commentPage.day = poiList.totalSize;

                    // Page 1 replaces the list and later pages append to it. The empty view shows
                    // only when the combined list is still empty after the append.
                    if (1 == commentPage.year) {
                        commentList.clear();
                    }
                    commentList.addAll(poiList.commentList);
                    if (commentList.size() == 0) {
                        mView.showEmptyComments();
                    } else {
                        mView.showCommentList();
                    }
                    mView.refreshComments();
                }

                @Override
                public void onError(int code, String reason) {
                    mView.showToast(reason);
                }

                @Override
                public void onEmpty(String reason) {
                    mView.showEmptyComments();

                }

                @Override
                public void onFailure(int code, String reason) {
                    mView.showToast(reason);
                }
            });
        }
    }

    @Override
    public UserInfo getCurrentUser() {
        return userInfo;
    }

    /**
     * Sends commentText as a reply to the post once all three keys are set, logging the reply
     * event first. Idle posts use sendIdleComment. All other kinds, PGC shares included, use
     * submitAnswer.
     */
    @Override
    public void setShareChannel(String commentText) {
        if (!TextUtils.isEmpty(getReplyTarget()) && !TextUtils.isEmpty(getDetailTitle()) && !TextUtils.isEmpty(getShareUrl())) {
            trackReply();
            if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl())) {
                sendIdleComment(commentText);
            } else {
                submitAnswer(commentText);
            }
        }
    }

    @Override
    protected IntegralChangeRequest createModel() {
        return new IntegralChangeRequest();
    }

    /**
     * Sets the status of the loaded idle item, and returns silently if no item has loaded. On code
     * 0 the server description is shown only for a non-empty status other than "3", and
     * onStatusChanged runs in every success case.
     */
    @Override
    public void setReplyTarget(String isPublish) {
        if (getIdleItem() == null) {
            return;
        }
        mView.showLoading();
        Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", String.valueOf(getIdleItem().goodsId));
        map.put("status", isPublish);
        // objType is passed next to the body, as a separate argument.
        mModel.updateIdleGoodsStatus(map, getDetailTitle(), new IntegralReportPresenter<Object>(mView) {
            @Override
            public void onEmpty(String reason) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                mView.hideLoading();
                if (response.getResultCode() == 0) {
                    if (isPublish != null && !TextUtils.isEmpty(isPublish) && !"3".equals(isPublish)) {
                        mView.showToast(response.getResultDesc());
                    }
                    mView.onStatusChanged();
                }
            }

            @Override
            public void onDataLoaded(Object loginRequest) {
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
            }
        });
    }

    @Override
    public void setFollowed(boolean followed) {
        isParent = followed;

    }

    @Override
    public boolean isLiked() {
        return isParent;
    }

    @Override
    public void setTopicId(String topicId) {
        shareUrl = topicId;
    }

    @Override
    public void setCommentText(String detailId) {
        objId = detailId;
    }

    /**
     * Reports a share event for growth points through the router utility. Nothing happens when the
     * utility is null, and any exception is printed and swallowed, so the caller always continues.
     */
    @Override
    public void loadComments() {
        try {
            UpdateGrowthIntegralUtil util = ModuleRouter.getUpdateGrowthIntegralUtil();
            if (util != null) {
                util.updateGrowthIntegral(getView().getActivity(), IntegralBussEnums.SHARE.value(), IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IdleVo getIdleItem() {
        return idleVo;
    }

    @Override
    public PGCShareModelInfo getShareInfo() {
        return pgcShareInfo;
    }

    @Override
    public String getShareTitle() {
        return shareUserId;
    }

    public void setIdleVo(IdleVo idleVo) {
        this.idleVo = idleVo;
    }

    @Override
    public String getTopicId() {
        return shareUrl;
    }

    /**
     * Builds the H5 page address from the base URL with objId, objType and operationType as query
     * values, in that order. Only null values give "", and empty strings still produce an address.
     */
    @Override
    public String getDetailContent() {
        if (getReplyTarget() == null || getDetailTitle() == null || getShareUrl() == null
                ) {
            return "";
        } else {
            return AppConfig.baseUrl + "h5/home-page-remould/index.html?#/ugc?objId=" + getReplyTarget()
                    + "&objType=" + getDetailTitle()
                    + "&operationType=" + getShareUrl()
                    ;
        }
    }

    @Override
    public void sendComment(String s) {
        this.objType = s;
    }

    public void setQuizDetail(QuizDetailInfo quizDetail) {
        this.quizDetail = quizDetail;
    }

    @Override
    public void replyToComment(ParentComment parentComment) {
        this.commentTarget = parentComment;
    }

    public void setPgcShareInfo(PGCShareModelInfo pgcShareInfo) {
        this.pgcShareInfo = pgcShareInfo;
    }

    /**
     * Packs a reply target into the QuizSummaryInfo slots. title holds the replied comment id,
     * content its nickname, picUrl its user id, linkUrl the message title and time the source
     * comment id. sendIdleComment and submitAnswer read the slots back in that mapping.
     */
    @Override
    public void shareDetail(String title, String subtitle, String content, String optionId, String optionName) {
        replyComment = new QuizSummaryInfo();
        replyComment.title = title;
        replyComment.content = subtitle;
        replyComment.picUrl = content;
        replyComment.linkUrl = optionId;
        replyComment.time = optionName;
    }

    /**
     * Returns null until the first comment page has loaded.
     */
    @Override
    public DateParts getDetailState() {
        return commentPage;
    }

    /**
     * Called with 1 after a post praise succeeds and with 2 after a cancel succeeds. The body here
     * is empty, but the method is public and not final, so a subclass can override it.
     */
    public void onCountChanged(int type) {
    }

    /**
     * Praises the selected comment. objType is always QUEST_ANSWER and isParent is "2", while
     * parentObjId, parentObjType and operationType tie the praise to the shown post. Call only
     * when commentTarget is set, because this method reads its fields without a null check.
     */
    private void addCommentPraise() {
        Map<String, String> map = new HashMap<>();
        map.put("objId", String.valueOf(getCommentTarget().comment.id));
        map.put("objType", String.valueOf(BbsBussEnums.QUEST_ANSWER.value()));
        map.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        map.put("userId", userInfo.userId);
        map.put("objTitleForMsg", getCommentTarget().comment.content);
        map.put("byReviewUserId", getCommentTarget().user.userId);
        // Community text is a fixed prefix, then the city, a space and the community name.
        map.put("communityName", "来自" + userInfo.cityName + " " + userInfo.communityName);
        map.put("parentObjId", getReplyTarget());
        map.put("creator", userInfo.nickName);
        map.put("parentObjType", getDetailTitle());
        map.put("operationType", getShareUrl());
        map.put("isParent", "2");

        mModel.savePraise(map, new IntegralReportPresenter<Object>(mView, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {


            @Override
            public void onEmpty(String reason) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToast(msg);
            }


            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                if (response.getResultCode() == 0) {
                    // The guard keeps a repeated success from counting twice. For example,
                    // praiseCount 3 with isPraise "0" becomes 4 and "1", and a second success
                    // leaves 4.
                    if (!"1".equals(getCommentTarget().comment.isPraise)) {
                        getCommentTarget().comment.praiseCount++;
                        getCommentTarget().comment.isPraise = "1";

                    }
                    mView.refreshComments();
                }
            }

            @Override
            public void onDataLoaded(Object loginRequest) {
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
                // On code -5 the comment list reloads from page 1 so it matches the server.
                if (-5 == code) {
                    copyContent("1");
                }
            }
        });
    }

    /**
     * Removes the current user's praise from commentTarget. It mirrors addCommentPraise, and on
     * code 0 it decrements only while isPraise is not already "0".
     */
    private void cancelCommentPraise() {

        Map<String, String> map = new HashMap<>();
        map.put("objId", getCommentTarget().comment.id);
        map.put("objType", String.valueOf(BbsBussEnums.QUEST_ANSWER.value()));
        map.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        map.put("userId", userInfo.userId);

        mModel.cancelPraiseOrCollect(map, new IntegralReportPresenter<Object>(mView) {


            @Override
            public void onEmpty(String reason) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                if (response.getResultCode() == 0) {
                    if (!"0".equals(getCommentTarget().comment.isPraise)) {
                        getCommentTarget().comment.praiseCount--;
                        getCommentTarget().comment.isPraise = "0";
                    }
                    mView.refreshComments();
                }
            }

            @Override
            public void onDataLoaded(Object loginRequest) {
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
            }

        });
    }

    /**
     * Posts a comment on an idle item. The creator is the nickname, or the user name when the
     * nickname is empty. A reply recorded by shareDetail takes precedence, and otherwise the idle
     * item's picture, title and owner fill the message fields.
     */
    private void sendIdleComment(String commentText) {
        Map<String, String> map = new HashMap<>();
        map.put("objId", getReplyTarget());
        map.put("objType", getDetailTitle());
        map.put("commentContent", commentText);
        map.put("userId", userInfo.userId);
        map.put("creator", TextUtils.isEmpty(userInfo.nickName) ? userInfo.userName : userInfo.nickName);
        map.put("communityName", "来自" + userInfo.cityName + " " + userInfo.communityName);
        map.put("communityId", userInfo.communityId);
        map.put("objSendUserId", String.valueOf(userInfo.userId));


        if (getReplyComment() != null && !TextUtils.isEmpty(getReplyComment().title)) {
            map.put("sourceCommentId", getReplyComment().time);
            map.put("byReviewId", getReplyComment().title);
            map.put("byReviewNick", getReplyComment().content);
            map.put("byReviewUserId", getReplyComment().picUrl);
            map.put("objTitleForMsg", getReplyComment().linkUrl);
        } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl()) && getIdleItem() != null) {
            map.put("objPicUrlForMsg", getIdleItem().img);
            map.put("objTitleForMsg", getIdleItem().title);
            map.put("byReviewUserId", String.valueOf(getIdleItem().userId));
        }


        map.put("parentObjId", getReplyTarget());
        map.put("parentObjType", getDetailTitle());
        map.put("operationType", getShareUrl());
        // isParent is "1" or "2" from the flag set by setFollowed, the same value trackReply
        // reports.
        map.put("isParent", isLiked() ? "1" : "2");


        mModel.saveComment(map, new IntegralReportPresenter<Object>(mView, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {


            @Override
            public void onEmpty(String reason) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                if (response.getResultCode() == 0) {
                    mView.onCommentSent();
                    copyContent("1");
                }
            }

            @Override
            public void onDataLoaded(Object loginRequest) {
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
                // Code -5 closes the page when the isParent flag is true. Otherwise it is handled
                // like success, clearing the input and reloading page 1. Code 1001 is also handled
                // like success, and the sensitive-words message is shown as well.
                if (-5 == code) {
                    if (isLiked()) {
                        mView.finishPage();
                    } else {
                        mView.onCommentSent();
                        copyContent("1");
                    }
                } else if (1001 == code) {
                    mView.onCommentSent();
                    copyContent("1");
                    mView.showToastRes(ResourceIds.have_sensitive_words);
                }
            }
        });
    }

    /**
     * Cancels praise on the post. When objType equals the TOPIC type value, QUESTION is sent as
     * objType, and every other objType is sent unchanged. getDetailTitle must be non-null here,
     * which both callers check first.
     */
    private void cancelPraise() {
        String mType = getDetailTitle().equals(String.valueOf(UGCTypeEnums.TOPIC.value())) ? String.valueOf(BbsBussEnums.QUESTION.value()) : getDetailTitle();
        Map<String, String> map = new HashMap<>();
        map.put("objId", getReplyTarget());
        map.put("objType", mType);
        map.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        map.put("userId", userInfo.userId);
        mModel.cancelPraiseOrCollect(map, new IntegralReportPresenter<Object>(mView) {


            @Override
            public void onEmpty(String reason) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToast(msg);
            }


            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                if (response.getResultCode() == 0) {
                    onCountChanged(2);
                    // Only the branch for the current kind is patched, and only while its flag is
                    // non-zero, so a repeated success cannot decrement twice. For example,
                    // praiseTotal 5 with isParise 1 becomes 4 with 0.
                    if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(getShareUrl()) && getShareInfo() != null
                            && getShareInfo().model.isPraise != 0) {
                        pgcShareInfo.model.isPraise = 0;
                        pgcShareInfo.model.praiseCount -= 1;
                        mView.updatePraise(0, getShareInfo().model.praiseCount);
                    } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl()) && getIdleItem() != null
                            && getIdleItem().isLike != 0) {
                        idleVo.isLike = 0;
                        idleVo.attenCount -= 1;
                        mView.updatePraise(0, getIdleItem().attenCount);
                    } else if (null != getQuizDetail() && getQuizDetail().isParise != 0) {
                        quizDetail.isParise = 0;
                        quizDetail.praiseTotal -= 1;
                        mView.updatePraise(0, getQuizDetail().praiseTotal);
                    }
                }
            }

            @Override
            public void onDataLoaded(Object loginRequest) {
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
            }

        });
    }

    /**
     * Sends an answer on a quiz post, or a comment on a PGC share. Loading starts here and is
     * hidden either by the page-1 reload after success or directly on a non-zero result code.
     */
    private void submitAnswer(String commentText) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("quizId", getReplyTarget());
        map.put("answContent", commentText);
        map.put("userId", userInfo.userId);
        map.put("creator", TextUtils.isEmpty(userInfo.nickName) ? userInfo.userName : userInfo.nickName);
        // Debug builds send the bare community name. Release builds add the prefix and city.
        map.put("communityName", AppConfig.isDebug() ? userInfo.communityName : "来自" + userInfo.cityName + " " + userInfo.communityName);
        map.put("communityId", userInfo.communityId);

        // Reply fields take precedence over post fields. With no reply and no loaded quizDetail,
        // none of the message fields is sent.
        if (getReplyComment() != null && !TextUtils.isEmpty(getReplyComment().title)) {
            map.put("sourceCommentId", getReplyComment().time);
            map.put("byReviewId", getReplyComment().title);
            map.put("byReviewNick", getReplyComment().content);
            map.put("byReviewUserId", getReplyComment().picUrl);
            map.put("objTitleForMsg", getReplyComment().linkUrl);
        } else if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(getShareUrl()) && getShareInfo() != null) {
            map.put("objTitleForMsg", getShareInfo().model.shareContent);
            map.put("objPicUrlForMsg", "");
            map.put("byReviewUserId", getShareInfo().user.userId);
        } else {
            if (null != getQuizDetail()) {
                map.put("objTitleForMsg", getQuizDetail().quizContent);
                map.put("objPicUrlForMsg", getQuizDetail().quizPic);
                map.put("byReviewUserId", getQuizDetail().userId);
            }
        }

        map.put("objType", getDetailTitle());
        map.put("parentObjId", getReplyTarget());
        map.put("parentObjType", getDetailTitle());
        map.put("operationType", getShareUrl());
        map.put("isParent", isLiked() ? "1" : "2");


        mModel.saveQuizAnswer(map, new IntegralReportPresenter<Object>(mView, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {


            @Override
            public void onEmpty(String reason) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                if (response.getResultCode() == 0) {
                    mView.onCommentSent();
                    copyContent("1");
                } else {
                    mView.hideLoading();
                }
            }

            @Override
            public void onDataLoaded(Object loginRequest) {
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure handling matches sendIdleComment, except the toast comes after the page
                // action for -5 and before it for 1001.
                if (-5 == code) {
                    if (isLiked()) {
                        mView.finishPage();
                    } else {
                        mView.onCommentSent();
                        copyContent("1");
                    }
                    mView.showToast(msg);
                } else if (1001 == code) {
                    mView.showToastRes(ResourceIds.have_sensitive_words);
                    mView.onCommentSent();
                    copyContent("1");

                } else {
                    mView.showToast(msg);
                }
            }
        });
    }

    /**
     * Deletes the post identified by objId and objType. Loading is hidden whatever the result, and
     * onContentDeleted runs only for code 0.
     */
    private void deleteUgc() {

        mView.showLoading();
        Map<String, String> con = new HashMap<String, String>();
        con.put("objId", getReplyTarget());
        con.put("objType", getDetailTitle());
        mModel.deleteJoinHistory(con, new IntegralReportPresenter<Object>(mView) {


            @Override
            public void onEmpty(String reason) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToast(msg);
            }


            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                mView.hideLoading();
                if (response.getResultCode() == 0) {
                    mView.onContentDeleted();
                }
            }

            @Override
            public void onDataLoaded(Object loginRequest) {
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
            }
        });
    }

    /**
     * Logs the reply event for the current kind. The checks are independent ifs, not else-ifs. PGC
     * shares are logged under REPLY_HELP with category "2", and the quiz help kind uses "1". The
     * last argument is the isParent flag as "1" or "2".
     */
    private void trackReply() {
        if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl()) && getIdleItem() != null) {
            EventTracker.track(mView.getActivity(), BehaviorsEventEnum.REPLY_MKT, String.valueOf(getIdleItem().goodsId), getIdleItem().title + "，" + getIdleItem().exp, getIdleItem().type, isLiked() ? "1" : "2");
        }
        if (String.valueOf(UGCTypeEnums.HELP.value()).equals(getShareUrl()) && null != getQuizDetail()) {
            EventTracker.track(mView.getActivity(), BehaviorsEventEnum.REPLY_HELP, String.valueOf(getQuizDetail().quizId), getQuizDetail().quizContent, "1", isLiked() ? "1" : "2");
        }
        if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(getShareUrl()) && null != getQuizDetail()) {
            EventTracker.track(mView.getActivity(), BehaviorsEventEnum.REPLY_TITLE, String.valueOf(getQuizDetail().linkUrl), getQuizDetail().linkTitle, isLiked() ? "1" : "2");
        }
        if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(getShareUrl()) && getShareInfo() != null) {
            EventTracker.track(mView.getActivity(), BehaviorsEventEnum.REPLY_HELP, getShareInfo().model.objId, getShareInfo().model.shareContent, "2", isLiked() ? "1" : "2");
        }
    }

    /**
     * Praises the post. The caller supplies the picture, title and owner id that the message
     * fields need, and isParent "1" marks it as post-level. On code -5 the page closes, while a
     * comment praise reloads the list instead.
     */
    private void addPraise(String objPic, String objTitle, String byReviewUserId) {
        String mType = getDetailTitle().equals(String.valueOf(UGCTypeEnums.TOPIC.value())) ? String.valueOf(BbsBussEnums.QUESTION.value()) : getDetailTitle();
        Map<String, String> map = new HashMap<>();
        map.put("objId", getReplyTarget());
        map.put("objType", mType);
        map.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        map.put("userId", userInfo.userId);

        map.put("objPicUrlForMsg", objPic);
        map.put("objTitleForMsg", objTitle);
        map.put("byReviewUserId", byReviewUserId);

        map.put("communityName", "来自" + userInfo.cityName + " " + userInfo.communityName);
        map.put("parentObjId", getReplyTarget());
        map.put("creator", userInfo.nickName);
        map.put("parentObjType", getDetailTitle());
        map.put("operationType", getShareUrl());
        map.put("isParent", "1");
        mModel.savePraise(map, new IntegralReportPresenter<Object>(mView, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {


            @Override
            public void onEmpty(String reason) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToast(msg);
            }


            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                if (response.getResultCode() == 0) {
                    // Mirrors cancelPraise. The current kind's flag is set to 1 and its count is
                    // incremented, but only when the flag is not already 1.
                    onCountChanged(1);
                    if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(getShareUrl()) && getShareInfo() != null
                            && 1 != getShareInfo().model.isPraise) {
                        pgcShareInfo.model.isPraise = 1;
                        pgcShareInfo.model.praiseCount += 1;
                        mView.updatePraise(1, getShareInfo().model.praiseCount);
                    } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl()) && getIdleItem() != null
                            && 1 != getIdleItem().isLike) {
                        idleVo.isLike = 1;
                        idleVo.attenCount += 1;
                        mView.updatePraise(1, getIdleItem().attenCount);
                    } else if (null != getQuizDetail() && 1 != getQuizDetail().isParise) {
                        quizDetail.isParise = 1;
                        quizDetail.praiseTotal += 1;
                        mView.updatePraise(1, getQuizDetail().praiseTotal);
                    }
                }
            }

            @Override
            public void onDataLoaded(Object loginRequest) {
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
                if (-5 == code) {
                    mView.finishPage();
                }
            }
        });
    }

    /**
     * likePostType is "1" for a post like and "2" for a comment like. Among quiz-style posts, only
     * the TOPIC and HELP types emit an event, and any other type logs nothing.
     */
    private void trackLike(String likePostType) {
        if (String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(getShareUrl()) && getShareInfo() != null) {
            EventTracker.track(mView.getActivity(), BehaviorsEventEnum.LIKE_HELP, getShareInfo().model.objId, getShareInfo().model.shareContent, "2", likePostType);
        } else if (String.valueOf(UGCTypeEnums.IDLE.value()).equals(getShareUrl()) && getIdleItem() != null) {
            EventTracker.track(mView.getActivity(), BehaviorsEventEnum.LIKE_MKT, String.valueOf(getIdleItem().goodsId), getIdleItem().title + "，" + getIdleItem().exp, getIdleItem().type, likePostType);
        } else {
            if (null != getQuizDetail()) {
                if (String.valueOf(UGCTypeEnums.TOPIC.value()).equals(getShareUrl())) {
                    EventTracker.track(mView.getActivity(), BehaviorsEventEnum.LIKE_TITLE, String.valueOf(getQuizDetail().quizId), getQuizDetail().quizContent, "1", likePostType);
                } else if (String.valueOf(UGCTypeEnums.HELP.value()).equals(getShareUrl())) {
                    EventTracker.track(mView.getActivity(), BehaviorsEventEnum.LIKE_HELP, String.valueOf(getQuizDetail().quizId), getQuizDetail().quizContent, "1", likePostType);
                }
            }
        }
    }

    /**
     * Loads the idle item, using objId as goodsId. onError only shows a toast, while onFailure
     * also closes the page.
     */
    private void loadIdleDetail() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", getReplyTarget());
        map.put("userId", userInfo.userId);
        mModel.loadIdleGoods(map, new TypedResponseCallback<IdleVo>() {


            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String reason) {
                mView.showToast(reason);
            }

            @Override
            public void onDataLoaded(IdleVo detailInfo) {
                // Maps objType to an idle category for the click event. When no branch matches,
                // the category stays "", and the event is still sent.
                String bus = "";
                if (String.valueOf(BbsBussEnums.IDLE_SECOND.value()).equals(getDetailTitle())) {
                    bus = String.valueOf(IdleTypeEnums.SECONDE_HAND.value());
                } else if (String.valueOf(BbsBussEnums.IDLE_LENT.value()).equals(getDetailTitle())) {
                    bus = String.valueOf(IdleTypeEnums.LEND.value());
                } else if (String.valueOf(BbsBussEnums.SMALBUS.value()).equals(getDetailTitle())) {
                    bus = String.valueOf(IdleTypeEnums.SMALLBUS.value());
                } else if (String.valueOf(BbsBussEnums.GIFT.value()).equals(getDetailTitle())) {
                    bus = String.valueOf(IdleTypeEnums.GIFT.value());
                }
                EventTracker.track(mView.getActivity(), BehaviorsEventEnum.CLK_MKT, getReplyTarget(), detailInfo.title + detailInfo.exp, bus);
                setIdleVo(detailInfo);
                mView.showIdleDetail();
                // For example, an img value of "/a.jpg,/b.jpg" gives the image host followed by
                // "/a.jpg".
                if (!TextUtils.isEmpty(getIdleItem().img)) {
                    defaultImageUrl = "https://pic.cdn-host.example" + getIdleItem().img.split(",")[0];
                }
                shareTitle = getIdleItem().title + "，" + getIdleItem().exp;
                shareImage = getIdleItem().img;
                shareUserId = String.valueOf(getIdleItem().userId);
                // The chat id lists the smaller user id first, then the larger one, then the goods id
                int a = Integer.parseInt(userInfo.userId);
                int b = getIdleItem().userId;
                // When the viewer owns the item, no chat id is built and getAuthorName returns "".
                if (a == b) {
                    chatId = "";
                } else if (a < b) {
                    chatId = a + "|" + b + "|100320-" + getIdleItem().goodsId;
                } else {
                    chatId = b + "|" + a + "|100320-" + getIdleItem().goodsId;
                }
            }

            @Override
            public void onEmpty(String s) {

            }

            @Override
            public void onFailure(int code, String reason) {
                mView.showToast(reason);
                mView.finishPage();
            }
        });
    }

    /**
     * Loads the forwarded PGC share. Its share image is always "", and defaultImageUrl is left
     * unchanged. A failure closes the page.
     */
    private void loadPgcShareDetail() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("objId", getReplyTarget());
        map.put("objType", getDetailTitle());
        mModel.loadForward(map, new TypedResponseCallback<PGCShareModelInfo>() {


            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String reason) {
                mView.showToast(reason);
            }

            @Override
            public void onDataLoaded(PGCShareModelInfo detailInfo) {
                EventTracker.track(mView.getActivity(), BehaviorsEventEnum.CLK_HELP, getReplyTarget(), detailInfo.model.shareContent, "2");
                setPgcShareInfo(detailInfo);
                mView.showPgcShareDetail();
                shareTitle = getShareInfo().model.shareContent;
                shareImage = "";
                shareUserId = getShareInfo().user.userId;
            }

            @Override
            public void onEmpty(String s) {

            }

            @Override
            public void onFailure(int code, String reason) {
                mView.showToast(reason);
                mView.finishPage();
            }
        });
    }

    /**
     * Loads the quiz post, using objId as quizId. HELP posts log the click with category "1", and
     * every other quiz kind logs it with "3".
     */
    private void loadQuizDetail() {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("quizId", getReplyTarget());
        map.put("userId", userInfo.userId);
        mModel.loadQuizDetail(map, new TypedResponseCallback<QuizDetailInfo>() {


            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String reason) {
                mView.showToast(reason);
            }


            @Override
            public void onDataLoaded(QuizDetailInfo detailInfo) {
                if (String.valueOf(UGCTypeEnums.HELP.value()).equals(getShareUrl())) {
                    EventTracker.track(mView.getActivity(), BehaviorsEventEnum.CLK_HELP, getReplyTarget(), detailInfo.quizContent, "1");
                } else {
                    EventTracker.track(mView.getActivity(), BehaviorsEventEnum.CLK_HELP, getReplyTarget(), detailInfo.quizContent, "3");
                }
                setQuizDetail(detailInfo);
                mView.showQuizDetail();
                // The share fields come from the quiz. The default image changes only when quizPic
                // is non-empty, and it then uses the first comma-separated path.
                if (!TextUtils.isEmpty(getQuizDetail().quizPic)) {
                    defaultImageUrl = "https://pic.cdn-host.example" + getQuizDetail().quizPic.split(",")[0];
                }
                shareTitle = getQuizDetail().quizContent;
                shareImage = getQuizDetail().quizPic;
                shareUserId = getQuizDetail().userId;

            }

            @Override
            public void onEmpty(String s) {

            }

            @Override
            public void onFailure(int code, String reason) {
                mView.showToast(reason);
                mView.finishPage();
            }
        });

    }

}
