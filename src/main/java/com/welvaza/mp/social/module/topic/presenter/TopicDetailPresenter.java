/*
 * Drives a topic detail screen. It loads the topic record, pages through the topic's replies into
 * a shared list that the view reads, and sends reply, praise and share-integral requests through
 * the model, reporting each result back to the view. Callers set the topic id with loadQuizList
 * before calling loadFirstPage. loadFirstPage stores the detail and only then requests reply page
 * 1, because each reply page checks the detail's pgcType to decide whether advert placeholders are
 * mixed in. pageState keeps the last page index in year and the server's totalCount in month, and
 * loadNextPage compares the two to decide whether to keep paging.
 */
package com.welvaza.mp.social.module.topic.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.advert.service.AdvertConfigManager;
import app.userdata.UserDataStore;
import app.client.social.main.R;
import topic.presenter.TopicIntegralPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.advert.AdvertStatus;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.bean.social.QuizListResponse;
import com.welvaza.baselib.config.BuildConfig;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.BbsOperationEnums;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.social.module.topic.contract.TopicDetailView;
import com.welvaza.mp.social.module.topic.contract.TopicDetailPresenterApi;
import com.welvaza.mp.social.module.topic.model.TopicDetailInfo;
import com.welvaza.mp.social.module.ugc.enums.TopicTypeEnums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDetailPresenter extends BasePresenter<TopicIntegralPresenter, TopicDetailView> implements TopicDetailPresenterApi {

    /**
     * Topic id set by loadQuizList and used as objId by the reply list, reply submit, share link
     * and share-integral requests.
     */
    private String objId;
    /**
     * Paging state stored in two numeric fields: year holds the page index last loaded and month
     * holds the totalCount from the reply response.
     */
    private DateParts pageState = new DateParts();
    /**
     * Replies accumulated across pages, including advert placeholders; getQuizList returns this
     * same instance, so the view sees in-place changes after notifyDataChanged.
     */
    private ArrayList<QuizDetailInfo> quizList = new ArrayList<>();
    /**
     * Null until loadFirstPage succeeds; getObjType checks for null, but getQuizTypeId, loadDetail
     * and the reply page handler read it directly, so they must run after the detail has loaded.
     */
    private TopicDetailInfo topicDetail;
    /**
     * Current user, fetched once at construction; its userId, region, community and name fields
     * are sent with replies and praise requests.
     */
    private UserInfo userInfo;


    public TopicDetailPresenter(TopicDetailView view) {
        super(view);
        this.userInfo = UserDataStore.getInstance().getUser();
    }

    @Override
    public void loadQuizList(String objId) {
        // Only records the id; no request is made until loadFirstPage.
        this.objId = objId;
    }

    /** Builds the H5 share link of this topic. */
    @Override
    public String getId() {
        // Example: with objId "42" the link ends in "objId=42&objType=" followed by the ACTIVITY
        // business value.
        return BuildConfig.baseUrl + "h5/home-page-remould/index.html?#/topic/detail?objId=" + getObjId() + "&objType=" + BbsBussEnums.ACTIVITY.value();
    }

    @Override
    public ArrayList<QuizDetailInfo> getQuizList() {
        return quizList;
    }

    @Override
    public void requestReply(final String pageNo) {
        // Page size is fixed at 20; pageNo is passed through as given, and "1" means the first
        // page.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", "20");
        params.put("objId", objId);
        params.put("objType", String.valueOf(BbsBussEnums.ACTIVITY.value()));
        params.put("userId", userInfo.userId);
        model.loadIntegralHistory(params, new TypedResponseCallback<QuizListResponse>() {
            @Override
            public void onError(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // preProcess runs for every response before the typed callbacks, so the loading
                // view and the refresh or load-more spinner stop whether the request succeeds or
                // fails.
                view.hideLoading();
                if ("1".equals(pageNo)) {
                    view.showRefreshComplete();
                } else {
                    view.showLoadMoreComplete();
                }
            }

            @Override
            public void onDataLoaded(QuizListResponse data) {
                // The server's page index and total count replace the stored paging state, which
                // loadNextPage then compares.
                pageState.year = data.pageIndex;
                pageState.month = data.totalCount;
                // Only picture-type topics get advert placeholders; they are inserted into the
                // incoming page before it is appended, so their positions are counted within this
                // page only.
                if (TopicTypeEnums.TOPIC_IMAGE.value() == topicDetail.model.pgcType)
                    insertAds(data.quizList);
                // The first page replaces the list instead of appending to it, so a refresh does
                // not duplicate replies.
                if (1 == pageState.year) {
                    quizList.clear();
                }
                quizList.addAll(data.quizList);
                // Emptiness is judged on the accumulated list, so an empty later page still leaves
                // the content view showing.
                if (quizList.size() > 0) {
                    view.showContent();
                } else {
                    view.showEmpty();
                }
                view.notifyDataChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @Override
    public String getObjId() {
        return objId;
    }

    @Override
    public TopicDetailInfo getDetailInfo() {
        return topicDetail;
    }

    @Override
    public String getObjType() {
        // Falls back to a fixed default label when the detail is missing or its title is empty.
        if (getDetailInfo() != null && !TextUtils.isEmpty(getDetailInfo().model.title))
            return getDetailInfo().model.title;
        else {
            return "话题";
        }
    }


    @Override
    public void loadFirstPage() {
        // On success the loading view stays up here; it is hidden by the preProcess of the reply
        // page request that follows.
        view.showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", objId);
        model.loadPictorialDetail(paramsMap, new TypedResponseCallback<TopicDetailInfo>() {
            @Override
            public void onError(int code, String message) {
                view.hideLoading();
                view.showToast5(message);
            }

            @Override
            public void onDataLoaded(TopicDetailInfo info) {
                // Must be stored before requestReply("1") runs, since that request's handler reads
                // topicDetail.model.pgcType.
                topicDetail = info;
                EventTracker.track(view.getActivity(), BehaviorsEventEnum.CLK_TITLE, objId, info.model.title);
                view.showTopicDetail();
                // The advert view is shown only for picture topics whose advert config exists,
                // reports isShowLimitReached true and reports isInShowTime false, which is the
                // same test insertAds applies.
                if (TopicTypeEnums.TOPIC_IMAGE.value() == topicDetail.model.pgcType && getTopicAdvert() != null) {
                    if (getTopicAdvert().isShowLimitReached() && !getTopicAdvert().isInShowTime()) {
                        view.showTopicAdvert();
                    }
                }
                requestReply("1");
            }

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
                view.showToast5(message);
            }

            @Override
            public void onEmpty(String message) {
                view.hideLoading();
            }
        });
    }

    /** Share image: the topic's first picture, or a default logo. */
    @Override
    public String getQuizTypeId() {
        // Default image used when the topic has no pictures; otherwise the first picture path is
        // appended to a fixed host. Expects the detail to have loaded.
        String picUrl = "http://pic.example/logo/default.png";
        if (getDetailInfo().model.picture != null && getDetailInfo().model.picture.size() > 0) {
            picUrl = "https://pic.example" + getDetailInfo().model.picture.get(0);
        }
        return picUrl;
    }

    /** Inserts an advert placeholder every groupCount entries, shifted by showAdvCount. */
    private void insertAds(@Nullable List<QuizDetailInfo> quizDetailInfos) {
        // Returns without change on a null or empty page, a missing advert config, or when the
        // show-limit and show-time test used in loadFirstPage fails.
        AdvertGroup group = getTopicAdvert();
        if (quizDetailInfos == null || quizDetailInfos.size() == 0 || group == null || !group.isShowLimitReached() ||
                group.isInShowTime())
            return;
        int listSize = quizDetailInfos.size();
        // Also skipped when groupCount is not positive, since the modulo below would throw, or
        // when the page holds fewer items than one full group.
        if (group.groupCount <= 0 || listSize < group.groupCount)
            return;
        int adCount = 0;
        // The loop runs over the original size, so inserted placeholders do not extend it. Each
        // placeholder goes in at info_index + adCount, the current position of original item
        // info_index, which pushes that item after it. Example with 20 items, groupCount 5 and
        // showAdvCount 0: placeholders land at indexes 4, 10, 16 and 22, before original items 4,
        // 9, 14 and 19, giving 24 entries.
        for (int info_index = 0; info_index < listSize; info_index++) {
            // The second condition caps the number of placeholders at listSize / groupCount, one
            // for each full group of original items.
            if (((info_index + 1) - group.showAdvCount) % group.groupCount == 0 && listSize >= group.groupCount * (adCount + 1)) {
                QuizDetailInfo qInfo = new QuizDetailInfo();
                qInfo.txAdListItemInfo = new AdvertStatus();
                // The placeholder carries no reply data, only a disabled advert status tagged with
                // the picture-topic advert's API code.
                qInfo.txAdListItemInfo.enabled = false;
                qInfo.txAdListItemInfo.message = TxAdvertConfig.AD_ID_IMAGE_TOPIC.getApiCode();
                quizDetailInfos.add(info_index + adCount, qInfo);
                adCount++;
            }
        }
    }

    /**
     * Looks the advert config up again on each call; the result may be null, which every caller
     * checks.
     */
    private AdvertGroup getTopicAdvert() {
        return AdvertConfigManager.getInstance().getAdvertByConfig(TxAdvertConfig.AD_ID_IMAGE_TOPIC);
    }

    @Override
    public void loadDetail(String quizContent) {
        // Submits a new reply with the user's region and community and the topic's title and quiz
        // type; linkUrl is filled with the topic's objId.
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.ATD_TITLE, this.getObjId(), getDetailInfo().model.title);
        view.showLoading();
        final Map params = new HashMap<>();
        params.put("objId", getObjId());
        params.put("objType", String.valueOf(BbsBussEnums.ACTIVITY.value()));
        params.put("quizContent", quizContent);
        params.put("userId", userInfo.userId);
        params.put("quizTypeId", getDetailInfo().model.quizTypeId);
        params.put("linkTitle", getDetailInfo().model.title);
        params.put("linkUrl", getDetailInfo().model.objId);
        params.put("regionId", userInfo.regionId);
        params.put("organId", userInfo.communityId);
        // The area and community names are joined with no separator, while removeQuiz puts a space
        // between them.
        params.put("communityName", "来自" + userInfo.areaName + userInfo.communityName);
        params.put("communityId", userInfo.communityId);
        params.put("quizRangeId", "3");
        model.submitIntegral(params, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.TOPICDETAIL.value(), getObjId()) {

            @Override
            public void onDataLoaded(Object data) {
                view.resetInput();
            }

            @Override
            public void onError(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // Loading is hidden in preProcess so that every outcome clears it.
                view.hideLoading();

            }

            @Override
            public void onFailure(int code, String message) {
                // Code 1001 shows the sensitive-words message and still clears the input; any
                // other failure only shows the server message.
                if (code == 1001) {
                    view.showMessageRes(R.string.have_sensitive_words);
                    view.resetInput();
                } else {
                    view.showToast5(message);
                }
            }

            @Override
            public void onEmpty(String message) {
            }
        });
    }

    @Override
    protected TopicIntegralPresenter createModel() {
        return new TopicIntegralPresenter();
    }

    @Override
    public void loadNextPage() {
        // Requests the page after year while year is below month, e.g. year 2 and month 5 request
        // "3"; otherwise it only ends the load-more spinner.
        DateParts pageState = getPageState();
        if (pageState.year < pageState.month) {
            requestReply(String.valueOf(pageState.year + 1));
        } else {
            if (view != null) {
                view.showLoadMoreComplete();
            }
        }
    }

    public DateParts getPageState() {
        return pageState;
    }

    @Override
    public void removeQuiz(final QuizDetailInfo quiz) {
        // Tracks a LIKE event, then sends a PRAISE operation on the reply (objType QUESTION)
        // together with message fields that name the reply's author, picture and text.
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.LIKE_TITLE, String.valueOf(quiz.linkUrl), String.valueOf(quiz.linkTitle), "1");
        String communityName = "来自" + userInfo.areaName + " " + userInfo.communityName;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("objId", String.valueOf(quiz.quizId));
        paramsMap.put("objType", String.valueOf(BbsBussEnums.QUESTION.value()));
        paramsMap.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        paramsMap.put("userId", userInfo.userId);
        paramsMap.put("objPicUrlForMsg", quiz.quizPic);
        paramsMap.put("objTitleForMsg", quiz.quizContent);
        paramsMap.put("byReviewUserId", quiz.userId);
        paramsMap.put("communityName", communityName);
        paramsMap.put("parentObjId", String.valueOf(quiz.quizId));
        paramsMap.put("creator", userInfo.userName);
        paramsMap.put("parentObjType", String.valueOf(BbsBussEnums.ACTIVITY.value()));
        paramsMap.put("operationType", String.valueOf(UGCTypeEnums.TOPIC.value()));
        model.loadIntegralBalance(paramsMap, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.TOPICDETAIL.value(), objId) {
            @Override
            public void onFailure(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onError(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // The reply is updated locally only on result code 0 and only if it is not already
                // flagged, so a repeated success does not count twice: isParise becomes 1 and
                // praiseTotal rises by one.
                if (response.getResultCode() == 0) {
                    if (1 != quiz.isParise) {
                        quiz.isParise = 1;
                        quiz.praiseTotal += 1;
                        view.notifyDataChanged();
                    }
                }
            }

            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @Override
    public void refresh() {
        try {
            // Reports a share for growth integral through the router-provided utility, which may
            // be null; any exception is caught and printed so it does not reach the caller.
            UpdateGrowthIntegralUtil util = ModuleRouter.getUpdateGrowthIntegralUtil();
            if (util != null) {
                util.updateGrowthIntegral(getView().getActivity(), IntegralBussEnums.SHARE.value(), IntegralModuleCodeEnums.TOPICDETAIL.value(), getObjId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void publishReply(String objId, String objType) {
        view.showLoading();
        // Queries the integral rule for the objId and objType passed in, which may differ from the
        // presenter's own objId; the response data is ignored and only loading and errors are
        // handled.
        Map<String, String> ruleParams = new HashMap<>();
        ruleParams.put("objId", objId);
        ruleParams.put("objType", objType);
        model.queryIntegralRule(ruleParams, new IntegralReportPresenter<Object>(view) {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onError(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void onEmpty(String message) {

            }
        });
    }

    @Override
    public void addQuiz(final QuizDetailInfo quiz) {
        // Sends the PRAISE operation for the reply through loadIntegralTask with only the id,
        // types and user.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("objId", String.valueOf(quiz.quizId));
        paramsMap.put("objType", String.valueOf(BbsBussEnums.QUESTION.value()));
        paramsMap.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
        paramsMap.put("userId", userInfo.userId);
        model.loadIntegralTask(paramsMap, new IntegralReportPresenter<Object>(view) {

            @Override
            public void onFailure(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onError(int code, String message) {
                view.showToast5(message);
            }

            @Override
            public void onDataLoaded(Object data) {
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                // On result code 0 a flagged reply is reset to isParise 0 and praiseTotal drops by
                // one; this is skipped when isParise is already 0, so the count does not drop
                // twice.
                if (response.getResultCode() == 0) {
                    if (quiz.isParise != 0) {
                        quiz.isParise = 0;
                        quiz.praiseTotal -= 1;
                        view.notifyDataChanged();
                    }
                }
            }

            @Override
            public void onEmpty(String message) {
            }
        });
    }
}
