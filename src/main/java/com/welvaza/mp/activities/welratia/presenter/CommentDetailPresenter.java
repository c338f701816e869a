/*
 * Drives a question-and-answer detail screen through the IntegralRequest model: it loads a
 * question's detail, pages through its answers, posts replies, and toggles praise on the question
 * or on one chosen answer. Callers first set the question id with replyTo, then call loadMore,
 * whose success stores the detail and requests answer page 1 through likeComment. Replies and
 * question praise return early until that detail exists. addAnswer picks the answer that
 * refreshComments acts on, and submitReply records the comment a new reply answers. Results land
 * in shared fields (detail, answer list, page info, praise flags, last action) that the view reads
 * back through getters after each refresh call.
 */
package com.welvaza.mp.activities.welratia.presenter;

import android.text.TextUtils;

import app.core.http.ResponseCallback;
import app.userdata.UserDataStore;
import app.platform.manage.task.AppStrings;
import app.request.api.IntegralRequest;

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
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.activities.welratia.contract.CommentDetailView;
import com.welvaza.mp.activities.welratia.contract.CommentDetailPresenterApi;
import com.welvaza.mp.activities.welratia.model.AnswerInfo;
import com.welvaza.mp.activities.welratia.model.AnswerListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 回复详情界面Presenter
 */
public class CommentDetailPresenter extends BasePresenter<IntegralRequest,CommentDetailView>
        implements CommentDetailPresenterApi {
    //问答ID
    private String quizId;
    //问答详情
    private QuizDetailInfo quizDetail;
    //答案评论
    private ArrayList<AnswerInfo> answers = new ArrayList<>();
    //分页信息
    private DateParts pageInfo;
    //回复目标
    private QuizSummaryInfo replyTarget;
    //最后一次操作类型
    private int lastAction = 0;
    // 当前选择的答案
    private AnswerInfo selectedAnswer;

    /**
     * Snapshot of the logged-in user taken in the constructor; the reply, praise and load builders
     * read identity and community fields from it, while the two cancel methods read the user from
     * the store again at call time.
     */
    private UserInfo userInfo;

    // the base class keeps the view as 'view'; this presenter's code reads it as mView
    private final CommentDetailView mView = view;

    /**
     * Takes the user snapshot that most requests below read; its fields are dereferenced directly
     * when parameters are built.
     */
    public CommentDetailPresenter(CommentDetailView view) {
        super(view);
        this.userInfo = UserDataStore.getInstance().getUser();
    }

    @Override
    protected IntegralRequest createModel() {
        return new IntegralRequest();
    }

    @Override
    public void replyTo(String quizId) {
        // Only stores the id; nothing is fetched until loadMore. loadMore and likeComment send it
        // as quizId, and the praise calls send it as parentObjId.
        this.quizId = quizId;
    }

    @Override
    public void submitComment(String answContent) {
        // 采集数据
        if(null == getQuizDetail()) { return; }
        // Tracking happens before anything is sent, using the detail's objId and content with the
        // fixed tag "2".
        EventTracker.track(mView.getActivity(), BehaviorsEventEnum.REPLY_ACT,
                getQuizDetail().objId, getQuizDetail().quizContent,"2");
        // Hidden again in preProcess below.
        mView.showLoading();
        // 构建地址
        String communityName = AppConfig.isDebug() ? userInfo.communityName
                : ("来自"+userInfo.areaName + " " + userInfo.communityName);
        Map<String, String> params = new HashMap<>();
        params.put("quizId", String.valueOf(getQuizDetail().quizId));
        params.put("answContent", answContent);
        params.put("userId", userInfo.userId);
        // The nickname is preferred; a null or empty nickname falls back to userName.
        String creatorUserName = TextUtils.isEmpty(userInfo.nickName) ? userInfo.userName
                : userInfo.nickName;
        params.put("creator", creatorUserName);
        params.put("communityName", communityName);
        params.put("communityId", userInfo.communityId);
        // When submitReply has set a target, the reply is aimed at that comment and carries the
        // four values it stored; otherwise it is aimed at the question itself, with its content,
        // picture and author as the message fields.
        if(null != getReplyTarget() && !TextUtils.isEmpty(String.valueOf(getReplyTarget().title))) {
            params.put("byReviewId",String.valueOf(getReplyTarget().title));
            params.put("byReviewNick",getReplyTarget().content);
            params.put("byReviewUserId",getReplyTarget().picUrl);
            params.put("objTitleForMsg",getReplyTarget().linkUrl);
        } else {
            params.put("objTitleForMsg",getQuizDetail().quizContent);
            params.put("objPicUrlForMsg",getQuizDetail().quizPic);
            params.put("byReviewUserId", getQuizDetail().userId);
        }
        // An empty objType falls back to the QUESTION enum value; the same value goes out as both
        // objType and parentObjType, with the question id as the parent.
        String objType = TextUtils.isEmpty(getQuizDetail().objType) ? String.valueOf(BbsBussEnums.QUESTION.value()) : getQuizDetail().objType;
        params.put("objType",objType);
        params.put("parentObjId", String.valueOf(getQuizDetail().quizId));
        params.put("parentObjType", objType);
        // 请求回复问问接口
        model.queryIntegralDetails(params,(ResponseCallback) new IntegralReportPresenter<Object>(mView){

            // Success needs no payload handling; the input is cleared in preProcess.
            @Override
            public void onDataLoaded(Object obj) {

            }

            @Override
            public void onError(int code, String errormsg) {
                mView.showToast(errormsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 1001 is handled as the sensitive-words rejection: a message dialog appears
                // and the input is cleared. Any other failure only toasts.
                if(1001 == code) {
                    mView.showMessage(AppStrings.have_sensitive_words);
                    mView.resetCommentInput();
                }
                else {
                    mView.showToast(msg);
                }
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Base handling runs first, then the loading started above is hidden. A result
                // code of 0 counts as success and clears the comment input.
                super.preProcess(request, response);
                mView.hideLoading();
                if (0 == response.getResultCode()) {
                    mView.resetCommentInput();
                }
            }

            @Override
            public void onEmpty(String url) {

            }
        });

    }

    @Override
    public void loadComments() {
        // Toggles praise on the loaded question: isParise above 0 means already praised, so it
        // cancels; 0 or below sends a praise.
        if(null == getQuizDetail()) { return; }
        if(getQuizDetail().isParise > 0) {
            cancelQuizPraise();
        }
        else {
            praiseQuiz();
        }
    }

    @Override
    public void refreshComments() {
        // Same toggle for the answer chosen through addAnswer, keyed on its isPraise flag.
        if(null == getSelectedAnswer()) { return; }
        if(getSelectedAnswer().isPraise > 0) {
            cancelAnswerPraise();
        }
        else {
            praiseAnswer();
        }
    }

    @Override
    public void loadMore() {
        // Loads the question detail for the id set by replyTo, with the current user id; the
        // dialog is hidden in preProcess.
        mView.showLoadingDialog(true, AppStrings.loading);
        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("quizId", getQuizId());
        params.put("userId", userInfo.userId);
        // 调用加载问答详情接口
        model.queryIntegralWithCallback(params, new TypedResponseCallback<QuizDetailInfo>() {

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                mView.hideLoading();
            }

            @Override
            public void onDataLoaded(QuizDetailInfo data) {
                // A successful detail load also restarts the answer list at page 1, since
                // likeComment clears the list when page 1 comes back; the detail is then stored
                // and drawn.
                likeComment("1");
                quizDetail = data;
                mView.showQuizDetail();
            }

            @Override
            public void onEmpty(String emptyMessage) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.showToast(errorMsg);
            }

            @Override
            public void onFailure(int code, String message) {
                // The numeric code, not a text, is handed to showMessage.
                mView.showMessage(code);
            }
        });
    }

    /**
     * Needs both a selected answer and the loaded detail. Sends a PRAISE operation on the answer
     * (QUEST_ANSWER type) with the question as parent, the answer text as the message title and an
     * empty picture.
     */
    public void praiseAnswer() {
        if(null == getSelectedAnswer()) { return; }
        if(getQuizDetail() == null) { return; }
        EventTracker.track(mView.getActivity(), BehaviorsEventEnum.LIKE_ACT, getQuizDetail().objId,
                getQuizDetail().quizContent, "2");
        String communityName = "来自"+userInfo.areaName + " " + userInfo.communityName;
        String parentObjType = TextUtils.isEmpty(getQuizDetail().objType) ? String.valueOf(BbsBussEnums.QUESTION.value()) : getQuizDetail().objType;
        Map<String, String> params = new HashMap<>();
        params.put("objId", String.valueOf(getSelectedAnswer().answId));
        params.put("objType", String.valueOf(BbsBussEnums.QUEST_ANSWER.value()));
        params.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        params.put("userId", userInfo.userId);
        params.put("objPicUrlForMsg","");
        params.put("objTitleForMsg",getSelectedAnswer().answContent);
        params.put("byReviewUserId", String.valueOf(selectedAnswer.userId));
        params.put("communityName", communityName);
        params.put("parentObjId", getQuizId());
        params.put("creator", userInfo.nickName);
        params.put("parentObjType", parentObjType);
        // 调用问答点赞接口
        model.queryIntegralSummary(params, (ResponseCallback) new IntegralReportPresenter<Object>(mView) {

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // On result code 0 the count is bumped locally, guarded by isPraise so a repeat
                // success cannot count twice: praiseTotal 4 with isPraise 0 becomes 5 and 1. The
                // list is redrawn whatever the result.
                if (0 == response.getResultCode() && 1 != getSelectedAnswer().isPraise) {
                    getSelectedAnswer().praiseTotal += 1;
                    getSelectedAnswer().isPraise = 1;
                }
                mView.refreshAnswerList();
            }

            @Override
            public void onError(int code, String errormsg) {
                mView.showToast(errormsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onDataLoaded(Object obj) {

            }

            @Override
            public void onEmpty(String url) {

            }
        });
    }

    /**
     * Same request shape as praiseAnswer, but aimed at the question itself, with its picture,
     * content and author as the message fields.
     */
    public void praiseQuiz() {
        if(getQuizDetail() == null) { return; }
        EventTracker.track(mView.getActivity(), BehaviorsEventEnum.LIKE_ACT, getQuizDetail().objId,
                getQuizDetail().quizContent, "2");
        String communityName = "来自"+userInfo.areaName + " " + userInfo.communityName;
        String parentObjType = TextUtils.isEmpty(getQuizDetail().objType) ? String.valueOf(BbsBussEnums.QUESTION.value()) : getQuizDetail().objType;
        Map<String, String> params = new HashMap<>();
        params.put("objId", String.valueOf(getQuizDetail().quizId));
        params.put("objType", String.valueOf(BbsBussEnums.QUESTION.value()));
        params.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        params.put("userId", userInfo.userId);
        params.put("objPicUrlForMsg",getQuizDetail().quizPic);
        params.put("objTitleForMsg",getQuizDetail().quizContent);
        params.put("byReviewUserId", getQuizDetail().userId);
        params.put("communityName", communityName);
        params.put("parentObjId", getQuizId());
        params.put("creator", userInfo.nickName);
        params.put("parentObjType", parentObjType);
        // 调用问答点赞接口
        model.queryIntegralSummary(params, (ResponseCallback) new IntegralReportPresenter<Object>(mView) {

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // Success marks the question praised, e.g. praiseTotal 7 becomes 8, and records
                // lastAction 1; the view is refreshed only when the flag actually changed.
                if(0 == response.getResultCode()) {
                    if (1 != getQuizDetail().isParise) {
                        getQuizDetail().praiseTotal += 1;
                        getQuizDetail().isParise = 1;
                        setLastAction(1);
                        mView.refreshQuizPraise();
                    }
                }
            }

            @Override
            public void onError(int code, String errormsg) {
               mView.showToast(errormsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onDataLoaded(Object obj) {

            }

            @Override
            public void onEmpty(String url) {

            }
        });
    }

    @Override
    public void likeComment(String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("quizId", getQuizId());
        params.put("userId", userInfo.userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", String.valueOf(10));
        // 加载答案接口
        model.submitIntegralWithCallback(params, new TypedResponseCallback<AnswerListInfo>() {

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // Only the exact string "1" ends a pull-to-refresh; any other page number ends a
                // load-more.
                if("1".equals(pageNo)) {
                    mView.finishRefresh();
                }
                else {
                    mView.finishLoadMore();
                }
            }

            @Override
            public void onDataLoaded(AnswerListInfo data) {
                // Page state is kept in a DateParts: year holds the returned page number and month
                // the total page count, read back through getAuthor. A returned page 1 discards
                // the old answers, and later pages append, e.g. pages 1 then 2 with ten answers
                // each leave twenty.
                pageInfo = new DateParts();
                pageInfo.year = data.pageNo;
                pageInfo.month = data.totalPage;
                if(1 == pageInfo.year) {
                    answers.clear();
                }
                answers.addAll(data.answerInfoList);
                mView.refreshAnswerList();
            }

            @Override
            public void onEmpty(String emptyMessage) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.showToast(errorMsg);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.showToast(message);
            }
        });
    }

    /**
     * Undoes the praise on the selected answer. It does not need the question detail and reads the
     * user id from the store at call time.
     */
    public void cancelAnswerPraise() {
        if(null == getSelectedAnswer()) { return; }
        Map<String, String>params = new HashMap<>();
        params.put("objId", String.valueOf(getSelectedAnswer().answId));
        params.put("objType",String.valueOf(BbsBussEnums.QUEST_ANSWER.value()));
        params.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        params.put("userId",UserDataStore.getInstance().getUser().userId);
        // 调用取消答案点赞接口
        model.queryIntegralTotal(params, new IntegralReportPresenter<Object>(mView) {

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // Only a 0 result code changes anything: a praised answer drops by one (5 and 1
                // become 4 and 0) and the list is redrawn. An answer that is already unpraised
                // keeps its count.
                if(0 == response.getResultCode()) {
                    if (0 != getSelectedAnswer().isPraise) {
                        getSelectedAnswer().praiseTotal -= 1;
                        getSelectedAnswer().isPraise = 0;
                    }
                    mView.refreshAnswerList();
                }
            }

            @Override
            public void onError(int code, String errormsg) {
                mView.showToast(errormsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onDataLoaded(Object obj) {

            }

            @Override
            public void onEmpty(String url) {

            }
        });
    }

    /**
     * Undoes the praise on the question, with the same request shape as cancelAnswerPraise but the
     * QUESTION type and the question id.
     */
    public void cancelQuizPraise() {
        if(getQuizDetail() == null) { return; }
        Map<String, String>params = new HashMap<>();
        params.put("objId", String.valueOf(getQuizDetail().quizId));
        params.put("objType",String.valueOf(BbsBussEnums.QUESTION.value()));
        params.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        params.put("userId",UserDataStore.getInstance().getUser().userId);
        // 调用取消问答点赞接口
        model.queryIntegralTotal(params, new IntegralReportPresenter<Object>(mView) {

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // On success a praised question loses one from its count and lastAction becomes 2.
                if(0 == response.getResultCode()) {
                    if (0 != getQuizDetail().isParise) {
                        getQuizDetail().praiseTotal -= 1;
                        getQuizDetail().isParise = 0;
                        setLastAction(2);
                        mView.refreshQuizPraise();
                    }
                }
            }

            @Override
            public void onError(int code, String errormsg) {
                mView.showToast(errormsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onDataLoaded(Object obj) {

            }

            @Override
            public void onEmpty(String url) {

            }
        });
    }

    public AnswerInfo getSelectedAnswer() {
        return selectedAnswer;
    }

    /**
     * Null until submitReply runs; once set, submitComment replies to this comment instead of the
     * question.
     */
    public QuizSummaryInfo getReplyTarget() {
        return replyTarget;
    }

    public String getQuizId() {
        return quizId;
    }

    /**
     * Holds 0 before any question praise change, 1 after a successful praise and 2 after a
     * successful cancel.
     */
    public void setLastAction(int lastAction) {
        this.lastAction = lastAction;
    }

    @Override
    public QuizDetailInfo getQuizDetail() {
        return quizDetail;
    }

    /**
     * Returns the page info filled by likeComment, which is null before the first answer page
     * arrives.
     */
    @Override
    public DateParts getAuthor() {
        return pageInfo;
    }

    @Override
    public ArrayList<AnswerInfo> getAnswers() {
        // Returns the live list that likeComment clears and appends to, not a copy.
        return answers;
    }

    @Override
    public int getAnswerCount() {
        // Returns the last question-praise action (0, 1 or 2), not a number of answers.
        return lastAction;
    }

    @Override
    public void addAnswer(AnswerInfo answer) {
        // Stores the answer that refreshComments, praiseAnswer and cancelAnswerPraise act on;
        // nothing is added to the answer list.
        this.selectedAnswer = answer;
    }

    @Override
    public void submitReply(String objId, String objName, String nickName, String userId) {
        // Replaces any earlier target with a fresh object holding the four values in title,
        // content, picUrl and linkUrl; submitComment reads them back from those same fields.
        this.replyTarget = new QuizSummaryInfo();
        replyTarget.title = objId;
        replyTarget.content = objName;
        replyTarget.picUrl = nickName;
        replyTarget.linkUrl = userId;
    }

}
