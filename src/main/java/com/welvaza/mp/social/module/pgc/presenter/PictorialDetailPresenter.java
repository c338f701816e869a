/*
 * Presenter for a pictorial detail screen that loads the pictorial, its comments, child replies,
 * praise list, recommendations and report reasons through model calls, caches each result in a
 * field and tells the view to refresh. The view reads the cached data back through the getters.
 * Collect, praise and their cancel actions change the cached objects in preProcess, and only when
 * the result code is 0. setPictorialId must be called before any load, because every request sends
 * getPictorialId(). Actions that need pictorialInfo return early until loadPictorialDetail has
 * succeeded. A ten-second browse countdown reports a growth integral when it finishes and is
 * cancelled in onDestroy.
 */
package com.welvaza.mp.social.module.pgc.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.userdata.UserDataStore;
import app.res8.ResourceIds;
import app.pgc.presenter.PgcPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizSummaryInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.BbsOperationEnums;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.CountDownBuilder;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.social.base.model.CommentInfo;
import com.welvaza.mp.social.module.pgc.contract.PictorialDetailPresenterApi;
import com.welvaza.mp.social.module.pgc.contract.PictorialDetailView;
import com.welvaza.mp.social.module.pgc.model.PictorialInfo;
import com.welvaza.mp.social.module.pgc.model.PraiseListVo;
import com.welvaza.mp.social.module.pgc.model.RecomInfo;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.ParentComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a PgcPresenter model, built by createModel, to a PictorialDetailView. The model and view
 * fields used below are not declared here, so they come from BasePresenter; getView() is used
 * where view calls are wrapped in try/catch.
 */
public class PictorialDetailPresenter extends BasePresenter<PgcPresenter, PictorialDetailView> implements PictorialDetailPresenterApi {

    /**
     * Filled only by loadPraisedComments, which appends without clearing. loadChildComments, the
     * comment praise toggles and deleteComment then update or remove entries in place.
     */
    private ArrayList<ParentComment> parentComments = new ArrayList<>();
    /**
     * Built by loadComments: page 1 clears it and later pages append. It receives the same items
     * as allComments.
     */
    private ArrayList<ParentComment> pagedComments = new ArrayList<>();
    /**
     * Gets the same pages as pagedComments; deleteComment uses it to detect that the final entry
     * was removed.
     */
    private ArrayList<ParentComment> allComments = new ArrayList<>();
    /**
     * Recommendations; loadRecommendList appends and never clears, so repeated calls accumulate
     * entries.
     */
    private ArrayList<RecomInfo.MoreViewBean> moreViewList = new ArrayList<>();
    /**
     * Report reasons, replaced wholesale on each successful loadReportReasons.
     */
    private ArrayList<ViewDataInfo> viewDataList = new ArrayList<>();
    /**
     * Key sent by nearly every request; until setPictorialId runs, requests carry null.
     */
    private String pictorialId;
    /**
     * Plain flag read and written through isPraised/setPraised; loadComments sets it to true
     * whenever page 1 arrives.
     */
    private boolean praised = false;
    /**
     * Starts true and changes only through setCollected; collect and cancelCollect update
     * pictorialInfo.isCollect instead of this flag.
     */
    private boolean collected = true;
    /**
     * Snapshot taken when the presenter is constructed. Requests read userId and profile fields
     * from it, except reportComment, which reads UserDataStore again at call time.
     */
    private UserInfo userInfo = UserDataStore.getInstance().getUser();
    /**
     * Null until loadPictorialDetail succeeds; collect, cancelCollect, praiseComment,
     * reportComment and submitComment all return early while it is null.
     */
    private PictorialInfo pictorialInfo;
    private PraiseListVo praiseList;
    /**
     * Reused as paging state by loadComments: year holds the current page, month the total pages
     * and day the total comment count. deleteComment decrements day when it removes a top-level
     * comment.
     */
    private DateParts pageInfo;
    /**
     * Set by setReplyTarget. submitComment's mapping shows what its fields carry: title is the
     * replied-to comment id, time the source comment id, content the nickname, picUrl the user id
     * and linkUrl the replied content.
     */
    private QuizSummaryInfo replyTarget;
    /**
     * Running browse countdown, or null when none runs; cancelCountDown and onDestroy both cancel
     * it and set it back to null.
     */
    private CountDownBuilder countDown;
    /**
     * Tick period of one second shared by every browse countdown.
     */
    private static long tickInterval = 1000L;
    /**
     * Remaining milliseconds reported by the latest tick; onDestroy resets it to 0.
     */
    private long lastTick;

    @Override
    protected PgcPresenter createModel() {
        return new PgcPresenter();
    }

    /**
     * Field initializers, including the userInfo snapshot, run as part of this constructor after
     * super(view).
     */
    public PictorialDetailPresenter(PictorialDetailView view) {
        super(view);
    }

    @Override
    public void setPictorialId(String pictorialId) {
        this.pictorialId = pictorialId;
    }

    @Override
    public void loadPraiseList() {
        Map<String, String> params = new HashMap<>();
        params.put("objId", getPictorialId());
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        model.fetchPictorialFavorites(params, new TypedResponseCallback<PraiseListVo>() {

            @Override
            public void onDataLoaded(PraiseListVo data) {
                praiseList = data;
                view.refreshPraiseList();
            }

            @Override
            public void onFailure(int resultCode, String msg) {

            }

            @Override
            public void onEmpty(String msg) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    @Override
    public String getPictorialId() {
        return pictorialId;
    }

    @Override
    public ArrayList<ParentComment> getParentComments() {
        return parentComments;
    }

    @Override
    public void collect() {
        if (getPictorialInfo() == null) {
            return;
        }
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.COL_ART, getPictorialId(),
                getPictorialInfo().pictorialTitle);
        Map<String, String> params = new HashMap<>();
        params.put("objId", getPictorialId());
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        params.put("type", String.valueOf(BbsOperationEnums.COLLECT.value()));
        params.put("userId", userInfo.userId);

        model.fetchIntegralBalance(params, new IntegralReportPresenter(view, IntegralModuleCodeEnums.ARTICLEDETAIL.value(), getPictorialId()) {
            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest req, IResponse rsp) {
                super.preProcess(req, rsp);
                // Result code 0 means success. The isCollect guard keeps a repeated success from
                // counting twice: likeItTotal 5 with isCollect 0 becomes 6 with isCollect 1, and a
                // second success leaves 6.
                if (rsp.getResultCode() == 0) {
                    if (1 != getPictorialInfo().isCollect) {
                        getPictorialInfo().isCollect = 1;
                        pictorialInfo.likeItTotal += 1;
                        view.refreshCollectState();
                        loadPraiseList();
                    }
                }
            }

            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    /**
     * Null until the first successful loadComments; deleteComment relies on it being set.
     */
    @Override
    public DateParts getPageInfo() {
        return pageInfo;
    }

    @Override
    public PictorialInfo getPictorialInfo() {
        return pictorialInfo;
    }

    @Override
    public String getShareImageUrl() {
        String shareImaUrl;
        if (TextUtils.isEmpty(getPictorialInfo().img)) {
            shareImaUrl = "http://pic.cdn.example/logo/default.png";
        } else {
            shareImaUrl = "https://pic.cdn.example" + getPictorialInfo().img.split(",")[0];
        }
        return shareImaUrl;
    }

    @Override
    public void updateGrowthIntegral(final String integralBussEnums) {
        try {
            UpdateGrowthIntegralUtil updateGrowthIntegralUtil = ModuleRouter.getUpdateGrowthIntegralUtil();
            if (updateGrowthIntegralUtil != null) {
                updateGrowthIntegralUtil.updateGrowthIntegral(getView().getActivity(),
                        integralBussEnums, IntegralModuleCodeEnums.ARTICLEDETAIL.value(), getPictorialId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    /**
     * Null until setReplyTarget is called; deleteComment and submitComment read it.
     */
    public QuizSummaryInfo getReplyTarget() {
        return replyTarget;
    }

    @Override
    public boolean isCollected() {
        return collected;
    }

    /**
     * Fetches the child replies of commentId and assigns them to every parent whose comment id
     * matches, in both parentComments and pagedComments. A list is refreshed only when it is
     * non-empty. commentId must not be null, because equals is called on it. Failure, empty and
     * error results are ignored.
     */
    public void loadChildComments(final String commentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("objId", getPictorialId());
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        params.put("sourceCommentId", commentId);

        model.fetchBindInfo(params, new TypedResponseCallback<ArrayList<ChildComment>>() {

            @Override
            public void onDataLoaded(ArrayList<ChildComment> data) {
                if (null != getParentComments() && getParentComments().size() > 0) {
                    for (ParentComment parentComment : getParentComments()) {
                        if (commentId.equals(parentComment.comment.id)) {
                            parentComment.comment.childComment = data;
                        }
                    }
                    view.refreshParentComments();
                }

                if (null != getPagedComments() && getPagedComments().size() > 0) {
                    for (ParentComment parentComment : getPagedComments()) {
                        if (commentId.equals(parentComment.comment.id)) {
                            parentComment.comment.childComment = data;
                        }
                    }
                    view.refreshPagedComments();
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {

            }

            @Override
            public void onEmpty(String msg) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    @Override
    public ArrayList<ParentComment> getPagedComments() {
        return pagedComments;
    }

    @Override
    public void startBrowseCountDown() {
        startCountDown(10 * 1000, tickInterval);
    }

    @Override
    public ArrayList<ParentComment> getAllComments() {
        return allComments;
    }

    @Override
    public void loadRecommendList() {

        Map<String, String> params = new HashMap<>();
        params.put("objId", getPictorialId());

        model.fetchRecommendedTopics(params, new TypedResponseCallback<List<RecomInfo.MoreViewBean>>() {
            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
                view.onRecommendListFailed();
            }

            @Override
            public void onDataLoaded(List<RecomInfo.MoreViewBean> data) {
                moreViewList.addAll(data);
                view.refreshRecommendList();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
                view.onRecommendListFailed();
            }

            @Override
            public void onEmpty(String msg) {

            }
        });
    }

    @Override
    public PraiseListVo getPraiseList() {
        return praiseList;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
            lastTick = 0;
        }
        super.onDestroy(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
    }

    @Override
    public ArrayList<RecomInfo.MoreViewBean> getMoreViewList() {
        return moreViewList;
    }

    @Override
    public String getShareUrl() {
        return AppConfig.baseUrl + "h5/home-page-remould/#/bbs/detail?objId=" + getPictorialId();
    }

    /**
     * 详情
     */
    @Override
    public void loadPictorialDetail() {
        // The request carries the pictorial id, the user id and the advert API code for this
        // detail page.
        Map<String, String> params = new HashMap<>();
        params.put("pictorialId", getPictorialId());
        params.put("userId", userInfo.userId);
        params.put("code", TxAdvertConfig.AD_ID_PGC_DETAIL.getApiCode());


        // Empty results call onDetailEmpty without a toast, while failures and errors show the
        // message and call onDetailFailed.
        model.fetchPictorialComments(params, new TypedResponseCallback<PictorialInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
                view.onDetailFailed();
            }

            @Override
            public void onDataLoaded(PictorialInfo data) {
                // Must precede the tracking call, which reads the title through
                // getPictorialInfo(). Storing it also unlocks the actions that check for a loaded
                // detail.
                pictorialInfo = data;
                EventTracker.track(view.getActivity(), BehaviorsEventEnum.CLK_ART, getPictorialId(),
                        getPictorialInfo().pictorialTitle);

                view.onDetailLoaded();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
                view.onDetailFailed();
            }

            @Override
            public void onEmpty(String msg) {
                view.onDetailEmpty();
            }
        });
    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelCollect() {
        if (getPictorialInfo() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("objId", getPictorialId());
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        params.put("type", String.valueOf(BbsOperationEnums.COLLECT.value()));
        params.put("userId", userInfo.userId);
        model.redeemIntegral(params, new TypedResponseCallback<Object>() {

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest req, IResponse rsp) {
                super.preProcess(req, rsp);
                if (0 == rsp.getResultCode()) {
                    if (0 != getPictorialInfo().isCollect) {
                        getPictorialInfo().isCollect = 0;
                        pictorialInfo.likeItTotal -= 1;
                        view.refreshCollectState();
                        loadPraiseList();
                    }
                }
            }

            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    @Override
    public String getDetailUrl() {
        return AppConfig.baseUrl + "h5/home-page-remould/index.html?#/bbs/detail?objId=" + getPictorialId() + "&objType=" + BbsBussEnums.PICTORIAL.value();
    }

    /**
     * 删除某条评论
     */
    @Override
    public void deleteComment() {
        // Requires setReplyTarget to have been called, since getReplyTarget() is dereferenced
        // here. title is the comment to delete and is sent as objId; time is its source comment.
        final String sourceId = getReplyTarget().title;
        final String sourceTime = getReplyTarget().time;

        Map<String, String> params = new HashMap<>();
        params.put("objId", sourceId);
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));

        model.fetchIntegralDetail(params, new IntegralReportPresenter<Object>(view) {

            @Override
            public void onDataLoaded(Object data) {
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest req, IResponse rsp) {
                super.preProcess(req, rsp);
                if (0 == rsp.getResultCode()) {
                    //删除的是主评论
                    if (sourceId.equals(sourceTime)) {
                        if (getPagedComments() != null && getPagedComments().size() > 0) {
                            // Each removal here also decrements the total count in pageInfo.day,
                            // so pageInfo must already have been set by loadComments.
                            for (int i = 0; i < getPagedComments().size(); i++) {
                                if (TextUtils.equals(getPagedComments().get(i).comment.id, sourceTime)) {
                                    getPagedComments().remove(i);
                                    pageInfo.day--;
                                }
                            }
                            view.refreshPagedComments();
                        }
                        if (getParentComments() != null && getParentComments().size() > 0) {
                            for (int i = 0; i < getParentComments().size(); i++) {
                                if (TextUtils.equals(getParentComments().get(i).comment.id, sourceTime)) {
                                    getParentComments().remove(i);
                                }
                            }
                            view.refreshParentComments();
                        }
                        if (getAllComments() != null && getAllComments().size() > 0) {
                            for (int i = 0; i < getAllComments().size(); i++) {
                                if (TextUtils.equals(getAllComments().get(i).comment.id, sourceTime)) {
                                    getAllComments().remove(i);
                                    // After remove(i), a size equal to i means the removed entry
                                    // was the last one. For example, with three entries, removing
                                    // index 2 leaves a size of 2, which equals i, so
                                    // onLastCommentRemoved fires.
                                    if (getAllComments().size() == i) {
                                        view.onLastCommentRemoved();
                                    }
                                }
                            }
                            view.refreshAllComments();
                        }
                    } else {
                        // The reply list of the source comment is refetched rather than edited
                        // locally.
                        loadChildComments(sourceTime);
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    /**
     * 举报评论获取理由列表.
     */
    @Override
    public void loadReportReasons() {
        // The spinner is shown before the request and hidden in preProcess instead of in each
        // outcome callback.
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", "reportReasonType");
        model.submitFeedback(params, new TypedResponseCallback<ArrayList<ViewDataInfo>>() {

            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest req, IResponse rsp) {
                super.preProcess(req, rsp);
                view.hideLoading();
            }

            @Override
            public void onDataLoaded(ArrayList<ViewDataInfo> data) {
                // Cleared before adding so the reasons never accumulate across calls.
                viewDataList.clear();
                viewDataList.addAll(data);
                view.onReportReasonsLoaded();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    @Override
    public ArrayList<ViewDataInfo> getViewDataList() {
        return viewDataList;
    }


    /**
     * 取消点赞评论
     */
    @Override
    public void cancelPraiseComment(final ParentComment parentComment) {
        // The comment id is sent with the COMMENT object type and the PRAISE operation.
        Map<String, String> params = new HashMap<>();
        params.put("objId", parentComment.comment.id);
        params.put("objType", String.valueOf(BbsBussEnums.COMMENT.value()));
        params.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        params.put("userId", userInfo.userId);

        model.fetchIntegralTasks(params, new IntegralReportPresenter<Object>(view) {

            @Override
            public void onDataLoaded(Object data) {
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest req, IResponse rsp) {
                super.preProcess(req, rsp);
                if (rsp.getResultCode() == 0) {
                    // Only a comment not already marked "0" is changed, so repeated successes
                    // cannot drive praiseCount down twice. The passed object is mutated in place,
                    // and both comment lists are refreshed.
                    if (!"0".equals(parentComment.comment.isPraise)) {
                        parentComment.comment.praiseCount -= 1;
                        parentComment.comment.isPraise = "0";
                        view.refreshPagedComments();
                        view.refreshParentComments();
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    /**
     * 对评论表示赞同或反对
     */
    @Override
    public void voteComment(String postType, String commentId, String commentatorId, String agreeOrDisagree) {

        // Builds a JSON body with the pictorial as postId. Success is ignored, and failures and
        // errors show a toast. If a put throws JSONException, the trace is printed and no request
        // is sent.
        try {
            JSONObject obj = new JSONObject();
            obj.put("postId", getPictorialId());
            obj.put("postType", postType);
            obj.put("commentId", commentId);
            obj.put("commentatorId", commentatorId);
            obj.put("agreeOrDisagree", agreeOrDisagree);
            model.postCommentJson(obj, new TypedResponseCallback() {

                @Override
                public void onFailure(int resultCode, String msg) {
                    view.showToast(msg);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    view.showToast(msg);
                }

                @Override
                public void onDataLoaded(Object data) {

                }

                @Override
                public void onEmpty(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 主评论点赞
     */
    @Override
    public void praiseComment(final ParentComment parentComment) {
        // Requires a loaded detail. The tracking event goes out before the request. The request
        // names the comment's author as byReviewUserId, and its community label is built from the
        // cached user's city and community names.
        if (getPictorialInfo() == null) {
            return;
        }
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.LIKE_ART, getPictorialId(),
                getPictorialInfo().pictorialTitle, "2");//点赞
        String byReviewAddress = "来自" + userInfo.cityName + " " + userInfo.communityName;
        Map<String, String> params = new HashMap<>();
        params.put("byReviewUserId", parentComment.user.userId); //被评论用户的userId
        params.put("communityName", byReviewAddress);
        params.put("creator", userInfo.nickName);
        params.put("objId", String.valueOf(parentComment.comment.id));
        params.put("objTitleForMsg", parentComment.comment.content);
        params.put("objType", String.valueOf(BbsBussEnums.COMMENT.value()));
        params.put("parentObjId", getPictorialId());
        params.put("parentObjType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        params.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        params.put("userId", userInfo.userId);

        model.fetchIntegralRules(params, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.ARTICLEDETAIL.value(), getPictorialId()) {

            @Override
            public void onDataLoaded(Object data) {
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest req, IResponse rsp) {
                super.preProcess(req, rsp);
                if (rsp.getResultCode() == 0) {
                    // The guard stops double counting: praiseCount 4 with isPraise "0" becomes 5
                    // and "1", and a repeat success leaves 5.
                    if (!"1".equals(parentComment.comment.isPraise)) {
                        parentComment.comment.praiseCount += 1;
                        parentComment.comment.isPraise = "1";
                        view.refreshPagedComments();
                        view.refreshParentComments();
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
            }


            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    /**
     * 举报评论
     */
    @Override
    public void reportComment(String reportedId, String reportedNickname, String reportedContId, final String reportedContDetails, String reportReasonCode, String reportReasonName) {
        // Requires a loaded detail, because the pictorial title is sent as pgcTitle.
        if (getPictorialInfo() == null) {
            return;
        }
        view.showLoading();
        try {
            JSONObject obj = new JSONObject();
            // The informant is read from UserDataStore at call time, not from the userInfo
            // snapshot.
            obj.put("informantId", UserDataStore.getInstance().getUser().userId);
            obj.put("informantNickname", UserDataStore.getInstance().getUser().nickName);
            obj.put("byReportedId", reportedId);
            obj.put("byReportedNickname", reportedNickname);
            obj.put("byReportedContId", reportedContId);
            obj.put("byReportedContTypeCode", "23");
            obj.put("byReportedContDetails", reportedContDetails);
            obj.put("byReportedContImages", "");
            obj.put("reportReasonCode", reportReasonCode);
            obj.put("reportReasonName", reportReasonName);
            obj.put("pgcTitle", getPictorialInfo().pictorialTitle);
            model.postReplyJson(obj, new TypedResponseCallback<Object>() {

                @Override
                public void onFailure(int resultCode, String msg) {
                    // Failures go to showMessage, while errors below use showToast.
                    view.showMessage(msg);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    view.showToast(msg);
                }

                @Override
                public void onDataLoaded(Object data) {
                }

                @Override
                public void preProcess(IRequest req, IResponse rsp) {
                    super.preProcess(req, rsp);
                    // The spinner is hidden in preProcess before the result code is checked, and
                    // onReportSuccess runs only for code 0.
                    view.hideLoading();
                    if (0 == rsp.getResultCode()) {
                        view.onReportSuccess();
                    }
                }

                @Override
                public void onEmpty(String msg) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交评论
     */
    @Override
    public void submitComment(final String contentStr) {
        // Requires a loaded detail; the REPLY_ART event and the spinner both start before the
        // request.
        if (getPictorialInfo() == null) {
            return;
        }
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.REPLY_ART, getPictorialId(), getPictorialInfo().pictorialTitle);
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("objId", getPictorialId());
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        params.put("commentContent", contentStr);
        params.put("userId", userInfo.userId);
        // The creator falls back to userName when nickName is empty.
        params.put("creator", TextUtils.isEmpty(userInfo.nickName) ? userInfo.userName : userInfo.nickName);
        params.put("communityName", "来自" + userInfo.cityName + " " + userInfo.communityName);
        params.put("communityId", userInfo.communityId);
        params.put("objSendUserId", String.valueOf(userInfo.userId));
        // A reply target with a non-empty title makes this a reply, carrying the source comment
        // and the replied-to user. Otherwise it is a top-level comment whose message title is the
        // pictorial title.
        if (null != getReplyTarget() && !TextUtils.isEmpty(getReplyTarget().title)) {
            params.put("sourceCommentId", getReplyTarget().time);
            params.put("byReviewId", getReplyTarget().title); //被评论的id
            params.put("byReviewNick", getReplyTarget().content); //被评论的用户昵称
            params.put("byReviewUserId", getReplyTarget().picUrl); //被评论用户的userId
            params.put("objTitleForMsg", getReplyTarget().linkUrl);//被评论的内容

        } else {
            params.put("objPicUrlForMsg", "");
            params.put("objTitleForMsg", getPictorialInfo().pictorialTitle);
        }
        params.put("parentObjId", getPictorialId());
        params.put("parentObjType", String.valueOf(BbsBussEnums.PICTORIAL.value()));

        model.fetchIntegralRecord(params, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.ARTICLEDETAIL.value(), getPictorialId()) {

            @Override
            public void onDataLoaded(Object data) {
                // The same reply test runs again here, so changing the reply target before the
                // response arrives changes which list is reloaded. Replies reload the source
                // comment's children, and top-level comments reload page 1.
                if (null != getReplyTarget() && !TextUtils.isEmpty(getReplyTarget().title)) {
                    loadChildComments(getReplyTarget().time);
                } else {
                    loadComments("1");
                }
                view.onCommentSubmitted();
            }

            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void preProcess(IRequest req, IResponse rsp) {
                super.preProcess(req, rsp);
                // The spinner is hidden once a response arrives, before the success or failure
                // callbacks run.
                view.hideLoading();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // 1001：评论含敏感词
                if (resultCode == 1001) {
                    if (null != getReplyTarget() && !TextUtils.isEmpty(getReplyTarget().title)) {
                        loadChildComments(getReplyTarget().time);
                    } else {
                        loadComments("1");
                    }
                    view.onCommentSubmitted();
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                } else {
                    view.showToast(msg);
                }
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    @Override
    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    /**
     * 获取赞评论列表
     */
    @Override
    public void loadPraisedComments() {
        // Results are appended to parentComments without clearing, so calling this twice
        // duplicates entries.
        Map<String, String> params = new HashMap<>();
        params.put("objId", getPictorialId());
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        model.fetchMyPictorials(params, new TypedResponseCallback<ArrayList<ParentComment>>() {

            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
            }


            @Override
            public void onDataLoaded(ArrayList<ParentComment> data) {
                parentComments.addAll(data);
                view.refreshParentComments();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    /**
     * 查询评论列表
     */
    @Override
    public void loadComments(String pageNo) {
        // Requests pages of up to 10 comments; pageNo is passed through as a string.
        Map<String, String> params = new HashMap<>();
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        params.put("objId", getPictorialId());
        params.put("pageNo", pageNo);
        params.put("pageLimit", String.valueOf(10));
        model.fetchAccountInfo(params, new TypedResponseCallback<CommentInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                view.showToast(msg);
                view.onCommentListFailed();
            }

            @Override
            public void onDataLoaded(CommentInfo data) {
                // A new page-state object is built from each response, so deleteComment's
                // decrements are overwritten by the next load.
                pageInfo = new DateParts();
                pageInfo.year = data.pageNo; /*当前页数 */
                pageInfo.month = data.totalPage; /*总页数 */
                pageInfo.day = data.totalSize;/*总条数 */
                // The reset is keyed on the page number the server returns. For example, page 1
                // with totalPage 3 and totalSize 23 clears both lists and sets praised, and page 2
                // then appends to the page-1 items.
                if (1 == pageInfo.year) {
                    pagedComments.clear();
                    allComments.clear();
                    setPraised(true);
                }
                pagedComments.addAll(data.commentList);
                allComments.addAll(data.commentList);
                view.refreshPagedComments();
                view.refreshAllComments();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                view.showToast(msg);
                view.onCommentListFailed();
            }

            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    @Override
    public boolean isPraised() {
        return praised;
    }

    @Override
    public void setReplyTarget(String title, String content, String picUrl, String linkUrl, String time) {
        // A fresh object is built on every call, so no fields remain from an earlier target. A
        // non-empty title is what makes submitComment treat the next comment as a reply.
        replyTarget = new QuizSummaryInfo();
        replyTarget.title = title;
        replyTarget.content = content;
        replyTarget.picUrl = picUrl;
        replyTarget.linkUrl = linkUrl;
        replyTarget.time = time;
    }

    @Override
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    private void startCountDown(long millisInFuture, long countDownInterval) {
        // The full duration is shown immediately, before the first tick arrives.
        view.showCountDown(millisInFuture);
        CountDownBuilder countDownBuilder = CountDownBuilder.create();
        countDownBuilder.setMillisInFuture(millisInFuture);
        countDownBuilder.setCountDownInterval(countDownInterval);
        countDownBuilder.setTickListener(new CountDownBuilder.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view update is wrapped in try/catch, so an exception from one update does
                // not escape the tick callback.
                lastTick = millisUntilFinished;
                try {
                    getView().showCountDown(millisUntilFinished);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        countDownBuilder.setFinishListener(new CountDownBuilder.FinishListener() {
            @Override
            public void onFinish() {
                try {
                    getView().onCountDownFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 浏览计时结束后上报浏览积分
                updateGrowthIntegral(IntegralBussEnums.BROWSE.value());
            }
        });

        // The builder is stored before start so cancelCountDown and onDestroy can reach it. A
        // countdown already held in this field is not cancelled here; the reference is simply
        // overwritten.
        countDown = countDownBuilder;
        countDownBuilder.start();
    }

}
