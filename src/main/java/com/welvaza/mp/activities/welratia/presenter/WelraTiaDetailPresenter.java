/*
 * Presents an activity's detail screen and handles its actions: loading the detail, commenting,
 * liking, joining or signing up, lottery, question praise, paging questions, trigger-event
 * navigation and sharing. Every action builds a parameter map or JSON object from actId, actDetail
 * and the cached user, passes it to a ShopRequest model call, and drives the view from the
 * callback. showDetail must run first, because it sets actId and actDetail from the launching
 * Intent and most later calls read them. Other methods fill shared fields for later use: switchTab
 * stores signInfo for showShareDialog, showLottery stores lotteryPrice for getActivityId, and
 * checkSignState and deleteActivity set joinType for requestJoin.
 */
package com.welvaza.mp.activities.welratia.presenter;

import android.content.Intent;
import android.text.TextUtils;

import app.biz.activity.main.R;
import app.request.api.ShopRequest;
import app.model.item.ItemInfo;
import app.userdata.UserDataStore;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.StringUtil2;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.bean.social.QuizListResponse;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.BbsOperationEnums;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.utils.ApprovalChecker;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.activities.welratia.contract.WelraTiaDetailIPresenter;
import com.welvaza.mp.activities.welratia.contract.WelraTiaDetailView;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;
import com.welvaza.mp.activities.welratia.model.LineActInfo;
import com.welvaza.mp.activities.welratia.model.LotteryInfo;
import com.welvaza.mp.activities.welratia.model.LotteryPrizeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The model is the ShopRequest built by createModel, and the view is the screen this presenter
 * reports to.
 */
public class WelraTiaDetailPresenter extends BasePresenter<ShopRequest, WelraTiaDetailView> implements WelraTiaDetailIPresenter {
    /**
     * Activity id read from the "extra_data1" Intent extra in showDetail; it is sent with most
     * requests and returned by getShareUrl.
     */
    private String actId;
    /**
     * Set to 1 by checkSignState and 2 by deleteActivity, then passed to showJoinPage once
     * requestJoin succeeds; it stays 0 until one of them runs.
     */
    private int joinType = 0;
    /**
     * Comes from the Intent in showDetail, or from the server in cancelJoin when the Intent has
     * none; many actions do nothing while it is null.
     */
    private WelraTiaDetailInfo actDetail;
    /**
     * The user is captured once when the presenter is created, so later changes in the store are
     * not seen here, except in cancelJoin and switchTab, which read the store again.
     */
    private UserInfo userInfo = UserDataStore.getInstance().getUser();
    /**
     * Filled by switchTab and read by the "completeTask" branch of showShareDialog.
     */
    private ItemInfo signInfo;
    /**
     * Price from the last showLottery response, stored as a string; getActivityId returns it.
     */
    private String lotteryPrice;

    public WelraTiaDetailPresenter(WelraTiaDetailView view) {
        super(view);
    }

    @Override
    public void submitComment(String text) {
        // A rapid repeat tap is dropped before any checks, so no message is shown twice.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // With no detail loaded, the comment is dropped silently.
        if (actDetail != null) {
            // The empty check uses the untrimmed text, so "   " passes here, then trims to length
            // 0 and gets the too-short message below.
            if (TextUtils.isEmpty(text)) {
                view.showMessageRes(R.string.please_input_quiz_content);
                return;
            }
            // The trimmed length must be between 2 and 140 inclusive: "a " trims to 1 and is
            // rejected, 140 characters pass, and 141 are rejected.
            if (text.trim().length() < 2) {
                view.showMessage(view.getActivity().getString(R.string.add_tips_short, "2"));
                return;
            }
            if (text.trim().length() > 140) {
                view.showMessage(view.getActivity().getString(R.string.input_tip, "140"));
                return;
            }
            // The behavior event is recorded before the request is sent, so it is recorded even
            // when the request later fails.
            EventTracker.track(view.getActivity(), BehaviorsEventEnum.REPLY_ACT, String.valueOf(actId), actDetail.actName, "1");
            submitValidatedComment(text);
        }
    }

    /**
     * Skips the request when actId is empty; otherwise shows the "creating" loading state and
     * posts the text.
     */
    public void submitValidatedComment(final String text) {
        if (!TextUtils.isEmpty(actId)) {
            view.setStatus(false, R.string.creating);
            view.showLoading();
            postActComment(text);
        }
    }

    /**
     * 发表评论
     */
    public void postActComment(final String content) {
        // objId is the activity id and objType is the activity business type, so the comment is
        // stored against this activity.
        Map param = new HashMap<>();
        param.put("objId", actId);
        param.put("provinceId", userInfo.provinceId);
        param.put("cityId", userInfo.cityId);
        param.put("region", userInfo.region);
        param.put("quizContent", content);
        param.put("show", "1");
        // In debug builds the raw community name is sent; otherwise it is the literal prefix
        // followed by the city name, a space and the community name.
        param.put("communityName", AppConfig.isDebug() ? userInfo.communityName : ("来自" + userInfo.cityName + " " + userInfo.communityName));
        param.put("objType", String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value()));
        param.put("quizTypeId", "90000");
        // Results are handled in preProcess by result code: 0 clears the input and reloads the
        // comments, 1001 shows the sensitive-words message and still clears and reloads, and any
        // other code shows the server's description.
        model.queryExchange(param, new IntegralReportPresenter(view) {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                WelraTiaDetailPresenter.this.view.dismissLoading();
                if (response.getResultCode() == 0) {
                    WelraTiaDetailPresenter.this.view.clearInput();
                    WelraTiaDetailPresenter.this.view.refreshComments(actId);
                } else if (response.getResultCode() == 1001) {
                    // 敏感词命中
                    WelraTiaDetailPresenter.this.view.showMessageRes(R.string.have_sensitive_words);
                    WelraTiaDetailPresenter.this.view.clearInput();
                    WelraTiaDetailPresenter.this.view.refreshComments(actId);
                } else {
                    WelraTiaDetailPresenter.this.view.showMessage(response.getResultDesc());
                }
            }

            @Override
            public void onError(int type, String code) {
                // Only onError ends the request state here; onDataLoaded, onFailure and onEmpty do
                // nothing.
                WelraTiaDetailPresenter.this.view.finishRequest();
            }

            @Override
            public void onDataLoaded(Object object) {

            }

            @Override
            public void onFailure(int value, String code) {

            }

            @Override
            public void onEmpty(String code) {

            }
        });
    }

    @Override
    public void showDetail() {
        // actId and actDetail must be set here before any other action, since most requests read
        // them.
        if (view.getActivity().getIntent() != null) {
            actId = view.getActivity().getIntent().getStringExtra("extra_data1");
            actDetail = (WelraTiaDetailInfo) view.getActivity().getIntent().getSerializableExtra("act_detail_info");
            // A detail passed in the Intent is shown at once; otherwise cancelJoin fetches it, but
            // only when actId is a positive number.
            if (actDetail != null) {
                view.showContent();
                view.showActivityDetail(actDetail);
                EventTracker.track(view.getActivity(), BehaviorsEventEnum.CLK_ACT, String.valueOf(actDetail.actId), actDetail.actName);
            } else {
                cancelJoin();
            }
            // Sends the "1" action on every open, whether the detail came from the Intent or is
            // still loading.
            updateActAction("1");
            // afterInit runs right after the requests are sent, before their responses arrive.
            view.afterInit();
        }
    }

    @Override
    public void refreshDetail(){
        try {
            view.setStatus(false, R.string.creating);
            view.showLoading();
            JSONObject object = new JSONObject();
            object.put("triggerEventId","0");
            object.put("actId", actId);
            // actObj of the activity detail is sent as the lottery id.
            object.put("lotteryId", actDetail.actObj);
            object.put("userId", userInfo.userId);
            object.put("communityId", userInfo.communityId);
            object.put("provinceId", userInfo.provinceId);
            object.put("cityId", userInfo.cityId);
            object.put("region", userInfo.region);
            // The callback is tagged with the activity-detail module code and actId; preProcess
            // hands the raw response straight to showResult.
            model.submitPayment(object, new IntegralReportPresenter(view, IntegralModuleCodeEnums.ACTIVITYDETAIL.value(),actId) {
                @Override
                public void onError(int type, String code) {
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    WelraTiaDetailPresenter.this.view.dismissLoading();
                    WelraTiaDetailPresenter.this.view.showResult(response);
                }

                @Override
                public void onDataLoaded(Object object) {

                }

                @Override
                public void onFailure(int value, String code) {

                }

                @Override
                public void onEmpty(String code) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLottery() {
        try {
            JSONObject object = new JSONObject();
            object.put("lotteryId", actDetail.actObj);
            object.put("userId", userInfo.userId);
            object.put("isLotteryAct", "1");
            // onSuccess2 only ends the request state; the response is handled in onFailure, which
            // branches on the result code.
            model.submitRefund(object, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.finishRequest();
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    view.dismissLoading();
                    // On code 0 with data, the data is cast to LotteryInfo and shown, and its
                    // price is kept as a string; on code 0 without data nothing is shown.
                    if (response.getResultCode() == 0) {
                        Object obj = response.getResultData();
                        if (obj != null) {
                            LotteryInfo resultInfo = (LotteryInfo) obj;
                            view.showLottery(resultInfo);
                            lotteryPrice = String.valueOf(resultInfo.price);
                            view.showContent();
                        }
                    } else {
                        view.showMessage(response.getResultDesc());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openSignPage() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("offlineId", actDetail.actObj);
            jsonObject.put("userId", userInfo.userId);
            jsonObject.put("actId", actId);
            model.submitOrder(jsonObject, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.finishRequest();
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    view.dismissLoading();
                    if (response.getResultCode() == 0) {
                        Object obj = response.getResultData();
                        if (obj != null) {
                            LineActInfo resultInfo = (LineActInfo) obj;
                            view.showLineActivity(resultInfo);
                            view.showContent();
                        }
                    } else {
                        view.showMessage(response.getResultDesc());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void likeActivity() {
        // Acts only when isLikeed is "2"; any other value, including null, ignores the tap without
        // a message.
        if (actDetail != null && "2".equals(actDetail.isLikeed)) {
            // Status "1" shows the not-begun message and status "3" shows the ended message, so
            // neither sends the like.
            if ("1".equals(actDetail.actStatus)) {
                view.showMessageRes(R.string.act_not_begin);
                return;
            }
            if ("3".equals(actDetail.actStatus)) {
                view.showMessageRes(R.string.act_ending);
                return;
            }
            EventTracker.track(view.getActivity(), BehaviorsEventEnum.LIKE_ACT, String.valueOf(actId), actDetail.actName, "1");
            // The "2" action is the one that shows loading and delivers the result to
            // showLikeResult.
            updateActAction("2");
        }
    }

    @Override
    public void checkSignState() {
        // Uses the same status checks as likeActivity, then asks requestJoin to open the join page
        // in mode 1.
        if (actDetail != null) {
            if("1".equals(actDetail.actStatus)){
                view.showMessageRes(R.string.act_not_begin);
                return;
            }else if("3".equals(actDetail.actStatus)){
                view.showMessageRes(R.string.act_ending);
                return;
            }
            this.joinType = 1;
            requestJoin();
        }
    }

    @Override
    public void deleteActivity() {
        if (actDetail != null) {
            if("1".equals(actDetail.actStatus)){
                view.showMessageRes(R.string.act_not_begin);
                return;
            }else if("3".equals(actDetail.actStatus)){
                view.showMessageRes(R.string.act_ending);
                return;
            }
            // joinObj as text must contain "1" and no "0" for the approval tip to be possible: "1"
            // shows the tip when needsApproval is true, while "0,1" or "2" go on to requestJoin
            // with mode 2.
            if (!String.valueOf(actDetail.joinObj).contains("0") && String.valueOf(actDetail.joinObj).contains("1") && ApprovalChecker.needsApproval()) {
                view.showApprovalTip();
            } else {
                this.joinType = 2;
                requestJoin();
            }
        }
    }

    //流程检查
    public void requestJoin() {
        // Asks the server with actId before opening the join page; on result code 0, handled in
        // onFailure, showJoinPage gets the joinType set by the caller, and any other code shows
        // the server's description.
        model.fetchDetail(actId, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.finishRequest();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.dismissLoading();
                if (response.getResultCode() == 0) {
                    view.showJoinPage(joinType);
                } else {
                    view.showMessage(response.getResultDesc());
                }
            }
        });
    }

    @Override
    public void cancelJoin() {
        try {
            // actId must be non-empty and digits only and parse above zero: "12" is sent, while
            // "0", "-5" and "" skip the request and show nothing.
            if (!TextUtils.isEmpty(actId) && TextUtils.isDigitsOnly(actId) && Integer.valueOf(actId) > 0) {
                view.setStatus(true, R.string.loading);
                view.showLoading();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("actId", actId);
                // The user id is read from the store again rather than from the cached userInfo
                // field.
                jsonObject.put("userId", UserDataStore.getInstance().getUser().userId);
                model.fetchByText(jsonObject.toString(), new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        view.finishRequest();
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        view.dismissLoading();
                        if (response.getResultCode() == 0) {
                            Object obj = response.getResultData();
                            // actDetail is replaced only when the data is a WelraTiaDetailInfo;
                            // otherwise any earlier detail stays and is still used for the click
                            // event below.
                            if (obj != null && obj instanceof WelraTiaDetailInfo) {
                                view.showContent();
                                actDetail = (WelraTiaDetailInfo) obj;
                                view.showActivityDetail(actDetail);
                            }
                            if (actDetail != null) {
                                EventTracker.track(view.getActivity(), BehaviorsEventEnum.CLK_ACT, String.valueOf(actDetail.actId), actDetail.actName);
                            }
                        } else if (-3 == response.getResultCode()) {
                            view.showNotExist();
                        } else {
                            view.showMessage(response.getResultDesc());
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchTab() {
        try {
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            JSONObject checkOutObject = new JSONObject();
            checkOutObject.put("communityId", userInfo.communityId);
            checkOutObject.put("provinceId", userInfo.provinceId);
            checkOutObject.put("cityId", userInfo.cityId);
            checkOutObject.put("region", userInfo.region);
            model.submitWithCallback(checkOutObject, new DataResponseCallback<ItemInfo>() {

                @Override
                public void onError(int errorCode, String errorMsg) {

                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {

                }

                @Override
                public void onDataLoaded(ItemInfo resultData, String msg) {
                    if (resultData != null) {
                        signInfo = resultData;
                    }
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitSignIn(String realName, String phoneNumber, String countNum, String remark) {
        // Every house id in the owner's house list goes into the houseIds array; with no houses,
        // or a null list, an empty array is sent.
        List<HouseInfo> houseList = UserDataStore.getInstance().getOwnerHouseList();
        JSONArray jsonArray = new JSONArray();
        if (houseList != null && houseList.size() > 0) {
            for (HouseInfo info : houseList) {
                jsonArray.put(info.houseId);
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actId", actId);
            // Reads actDetail.actObj as the offline id, so actDetail must be set.
            jsonObject.put("offlineId", actDetail.actObj);
            jsonObject.put("userName", realName);
            jsonObject.put("userSex", view.getUserSex());
            jsonObject.put("userTel", phoneNumber);
            jsonObject.put("applyCount", countNum);
            jsonObject.put("remark", remark);
            jsonObject.put("userId", userInfo.userId);
            jsonObject.put("communityId", userInfo.communityId);
            jsonObject.put("provinceId", userInfo.provinceId);
            jsonObject.put("cityId", userInfo.cityId);
            jsonObject.put("region", userInfo.region);
            jsonObject.put("houseIds", jsonArray);
            model.submitCancel(jsonObject, new IntegralReportPresenter(view,IntegralModuleCodeEnums.ACTIVITYDETAIL.value(),actId) {
                @Override
                public void onError(int type, String code) {
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    // Unlike the other preProcess overrides here, this one runs the parent
                    // handling first.
                    super.preProcess(request,response);
                    WelraTiaDetailPresenter.this.view.dismissLoading();
                    WelraTiaDetailPresenter.this.view.finishRequest();
                    // On code 0 the success message is shown and cancelJoin reloads the detail, so
                    // the screen shows the new sign-up state.
                    if (response.getResultCode() == 0) {
                        WelraTiaDetailPresenter.this.view.showMessageRes(R.string.act_line_success);
                        cancelJoin();
                    }else {
                        WelraTiaDetailPresenter.this.view.showMessage(response.getResultDesc());
                    }
                }

                @Override
                public void onDataLoaded(Object object) {

                }

                @Override
                public void onFailure(int value, String code) {

                }

                @Override
                public void onEmpty(String code) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新活动信息
     */
    public void updateActAction(final String actionType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actId", actId);
            jsonObject.put("actionType", actionType);
            jsonObject.put("userId", userInfo.userId);
            jsonObject.put("communityId",userInfo.communityId);
            jsonObject.put("provinceId", userInfo.provinceId);
            jsonObject.put("cityId", userInfo.cityId);
            jsonObject.put("region", userInfo.region);
            if ("2".equals(actionType)) {
                view.setStatus(false, R.string.creating);
                view.showLoading();
                // The result is typed as String; onDataLoaded casts it and passes it to
                // showLikeResult, and onFailure shows the given code text as the message.
                model.submitIntegralChange(jsonObject, new IntegralReportPresenter<String>(view) {
                    @Override
                    public void onError(int type, String code) {
                        WelraTiaDetailPresenter.this.view.finishRequest();
                    }

                    @Override
                    public void preProcess(IRequest request, IResponse response) {
                        WelraTiaDetailPresenter.this.view.dismissLoading();
                    }

                    @Override
                    public void onDataLoaded(Object object) {
                        String message = (String) object;
                        WelraTiaDetailPresenter.this.view.showLikeResult(message);
                    }

                    @Override
                    public void onFailure(int value, String code) {
                        WelraTiaDetailPresenter.this.view.showMessage(code);
                    }

                    @Override
                    public void onEmpty(String code) {

                    }
                });
            } else if ("1".equals(actionType)) {
                // For "1", showDetail sends this when the screen opens; the reply only ends the
                // request and clears loading.
                model.submitJson(jsonObject, new ResponseCallback() {
                    @Override
                    public void onSuccess2(IRequest request, IResponse response) {
                        view.finishRequest();
                    }

                    @Override
                    public void onFailure(IRequest request, IResponse response) {
                        view.dismissLoading();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ShopRequest createModel() {
        return new ShopRequest();
    }

    /**
     * 点赞或取消赞
     */
    @Override
    public void setQuizDetail(QuizDetailInfo obj) {
        // A positive isParise removes the praise; zero or negative records the event and adds it.
        // A null item does nothing.
        if (obj != null) {
            if (obj.isParise > 0) {
                cancelPraiseQuiz(obj);
            } else {
                // Reads actDetail.actName, so this branch needs actDetail to be set.
                EventTracker.track(view.getActivity(), BehaviorsEventEnum.LIKE_ACT, String.valueOf(actId), actDetail.actName, "2");
                praiseQuiz(obj);
            }
        }
    }

    /**
     * 取消赞
     */
    public void cancelPraiseQuiz(QuizDetailInfo itemInfo) {
        // Removes the current user's praise on a question by quiz id; on success setLoading(false)
        // is passed to the view, and otherwise the server's description is shown.
        if (!TextUtils.isEmpty(actId)) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("objId", String.valueOf(itemInfo.quizId));
            param.put("objType", String.valueOf(BbsBussEnums.QUESTION.value()));
            param.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
            param.put("userId", userInfo.userId);
            model.queryIntegralDetail(param, new IntegralReportPresenter(view) {
                @Override
                public void onError(int type, String code) {
                    WelraTiaDetailPresenter.this.view.finishRequest();
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    WelraTiaDetailPresenter.this.view.dismissLoading();
                    if (response.getResultCode() == 0) {
                        WelraTiaDetailPresenter.this.view.setLoading(false);
                    } else {
                        WelraTiaDetailPresenter.this.view.showMessage(response.getResultDesc());
                    }
                }

                @Override
                public void onDataLoaded(Object object) {

                }

                @Override
                public void onFailure(int value, String code) {

                }

                @Override
                public void onEmpty(String code) {

                }
            });
        }
    }

    /**
     * 点赞
     */
    public void praiseQuiz(QuizDetailInfo itemInfo) {
        if (!TextUtils.isEmpty(actId)) {
            // The community name is always prefixed here, with no debug-build case as in
            // postActComment.
            String communityName = "来自" + userInfo.cityName + " " + userInfo.communityName;
            Map<String, String> param = new HashMap<String, String>();
            param.put("objId", String.valueOf(itemInfo.quizId));
            param.put("objType", String.valueOf(BbsBussEnums.QUESTION.value()));
            param.put("type", String.valueOf(BbsOperationEnums.PRAISE.value()));
            param.put("userId", userInfo.userId);
            // The message-related fields are added only when actDetail is loaded; the parent and
            // creator fields are always sent.
            if (actDetail != null) {
                param.put("objPicUrlForMsg", itemInfo.quizPic);
                param.put("objTitleForMsg", itemInfo.quizContent);
                //评论人id(可以看成问题发布人)
                param.put("byReviewUserId", itemInfo.userId);
                //社区名称
                param.put("communityName", communityName);
            }
            //父评论id
            param.put("parentObjId", String.valueOf(itemInfo.quizId));
            //评论人昵称
            param.put("creator", userInfo.nickName);
            // Ties the praise to the activity business type; on success the view gets
            // setLoading(true), the opposite of cancelPraiseQuiz.
            param.put("parentObjType", String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value()));
            model.queryIntegralList(param, new IntegralReportPresenter(view) {
                @Override
                public void onError(int type, String code) {
                    WelraTiaDetailPresenter.this.view.finishRequest();
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    WelraTiaDetailPresenter.this.view.dismissLoading();
                    if (response.getResultCode() == 0) {
                        WelraTiaDetailPresenter.this.view.setLoading(true);
                    } else {
                        WelraTiaDetailPresenter.this.view.showMessage(response.getResultDesc());
                    }
                }

                @Override
                public void onDataLoaded(Object object) {

                }

                @Override
                public void onFailure(int value, String code) {

                }

                @Override
                public void onEmpty(String code) {

                }
            });
        }
    }

    /**
     * 加载问题列表
     *
     * @param pageNo 页码
     */
    @Override
    public void loadQuiz(final String pageNo) {
        // Pages of 15 questions for this activity; pageNo is passed through as given, for example
        // "1" for the first page.
        Map<String, String> param = new HashMap<String, String>();
        param.put("pageNo", pageNo);
        param.put("pageSize", "15");
        param.put("objId", actId);
        param.put("objType", String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value()));
        param.put("userId", userInfo.userId);
        // The parameters are built first, but nothing is sent when actId is empty.
        if (!TextUtils.isEmpty(actId)) {
            model.queryPointRules(param, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.finishRequest();
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    view.dismissLoading();
                    if (response.getResultCode() == 0) {
                        // Only a QuizListResponse payload reaches showSocialInfo; other payload
                        // types are dropped without a message.
                        if (response.getResultData() != null && response.getResultData() instanceof QuizListResponse) {
                            QuizListResponse resultInfo = (QuizListResponse) response.getResultData();
                            view.showSocialInfo(resultInfo);
                        }
                    } else {
                        view.showMessage(response.getResultDesc());
                    }
                }
            });
        }
    }

    /**
     * 根据活动的触发事件跳转到对应页面
     */
    @Override
    public void showShareDialog() {
        // The catch below covers the whole dispatch, so a null actDetail or a value that can't be
        // parsed ends it without navigating.
        try {
            String triggerEvent = actDetail.triggerEvent;
            String eventValue = String.valueOf(actDetail.eventValue);
            // Picks the target from triggerEvent; an empty or unmatched event does nothing.
            // "topic", "reply-daily" and "purchanceProduct" also need a non-empty eventValue.
            if (!TextUtils.isEmpty(triggerEvent)) {
                Intent intent = new Intent();
                if ("topic".equals(triggerEvent)) {
                    if (!StringUtil2.isEmpty(eventValue)) {
                        intent.setAction("com.ganglian.uhome.action.TOPIC_DETAIL");
                        intent.putExtra("topic_id", eventValue);
                        view.getActivity().startActivity(intent);
                    }
                } else if ("reply-daily".equals(triggerEvent)) {
                    if (!StringUtil2.isEmpty(eventValue)) {
                        intent.setAction("com.ganglian.uhome.action.PICTORIAL_DETAIL");
                        intent.putExtra("pictorial_id", eventValue);
                        view.getActivity().startActivity(intent);
                    }
                } else if ("purchanceProduct".equals(triggerEvent)) {
                    if (!StringUtil2.isEmpty(eventValue)) {
                        intent.setAction("com.ganglian.uhome.action.GROUPBUY_DETAIL");
                        // The value must parse as an Integer: "42" opens the page, while "abc"
                        // throws before startActivity and is caught below.
                        intent.putExtra("extra_data1", Integer.valueOf(eventValue));
                        view.getActivity().startActivity(intent);
                    }
                } else if ("postForHelp".equals(triggerEvent)) {
                    intent.setAction("com.ganglian.uhome.action.MAIN");
                    intent.putExtra("extra_data1", "TAB_UGC");
                    view.getActivity().startActivity(intent);
                } else if ("marktForHelp".equals(triggerEvent)) {
                    intent.setAction("com.ganglian.uhome.action.EXCHANGE");
                    view.getActivity().startActivity(intent);
                } else if ("openDoor".equals(triggerEvent)) {
                    view.openDoor();
                } else if ("joinwj".equals(triggerEvent)) {
                    view.openQuestionnaire(intent, eventValue);
                } else if ("completeTask".equals(triggerEvent)) {
                    intent.setAction("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL");
                    // Passes the sign count from the last switchTab result, or an empty string
                    // when switchTab has not stored anything.
                    intent.putExtra("extra_data1", signInfo != null ? String.valueOf(signInfo.count) : "");
                    view.getActivity().startActivity(intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分享信息
     */
    @Override
    public void exitActivity() {
        // Requests share data for this activity; on code 0 with data, the data is cast to String
        // and passed as the URL with actId and the server's description, and any other code
        // reports a share failure for actId.
        Map<String, String> param = new HashMap<>();
        param.put("objId", actId);
        param.put("objType", String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value()));
        model.queryRecords(param, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.finishRequest();
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                view.dismissLoading();
                if (response.getResultCode() == 0) {
                    Object resultData = response.getResultData();
                    if (resultData != null) {
                        String glassesUrl = (String) resultData;
                        view.showShareInfo(actId,glassesUrl, response.getResultDesc());
                    }
                } else {
                    view.showShareFailed(actId);
                }
            }
        });
    }

    @Override
    public String getShareUrl() {
        // Returns the activity id itself, not a URL.
        return actId;
    }

    @Override
    public WelraTiaDetailInfo getDetailInfo() {
        return actDetail;
    }

    @Override
    public String getActivityId(){
        // Returns the lottery price stored by showLottery, or null if no lottery has been loaded.
        return lotteryPrice;
    }

    @Override
    public void setLotteryPrize(LotteryPrizeInfo lotteryPrizeInfo) {
        if (actDetail != null) {
            if("1".equals(actDetail.actStatus)){
                view.showMessageRes(R.string.act_not_begin);
                return;
            }else if("3".equals(actDetail.actStatus)){
                view.showMessageRes(R.string.act_ending);
                return;
            }
            if(lotteryPrizeInfo != null && lotteryPrizeInfo.lotteryTimes <= 0){
                view.showMessageRes(R.string.lottery_num_over_tip);
                return;
            }
            // Uses the same joinObj and approval rule as deleteActivity; when it passes,
            // refreshDetail sends the draw request.
            if (!String.valueOf(actDetail.joinObj).contains("0") && String.valueOf(actDetail.joinObj).contains("1") && ApprovalChecker.needsApproval()) {
                view.showApprovalTip();
            } else {
                refreshDetail();
            }
        }
    }

    @Override
    public void reportActivity(String shareType) {
        // Reads actDetail.actName, so actDetail must be set; shareType is recorded as passed in.
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.SHARE_ACT, String.valueOf(actId), actDetail.actName, shareType);
    }
}
