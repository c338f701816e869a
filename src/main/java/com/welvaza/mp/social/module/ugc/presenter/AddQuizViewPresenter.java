/*
 * Keeps a posting draft (sendQuizInfo, helpTypeInfo, helpCardInfo, quizPic) and turns it into
 * parameter maps for model.saveQuiz. Four publish methods share one pattern of tracking an event,
 * showing loading, filling user fields and posting: setQuizTitle sends a chat quiz, selectTopic a
 * PICTORIAL post, saveDraft a reward help request and setLocation an ACTIVITY post. setImages
 * uploads pictures and PicUploadCallback stores the returned URL in quizPic, which any publish
 * call made afterwards sends. Result code 0 calls view.onLoadData; failure code 1001 shows the
 * sensitive-words message and calls onRefreshData.
 */
package com.welvaza.mp.social.module.ugc.presenter;

import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.res8.ResourceIds;
import app.cms.request.IntegralRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.social.module.ugc.contract.AddQuizViewPresenterApi;
import com.welvaza.mp.social.module.ugc.contract.VisibilityAwareView;
import com.welvaza.mp.social.module.ugc.enums.NeiHelpQuizTypeEnums;
import com.welvaza.mp.social.module.ugc.model.HelpCardInfo;
import com.welvaza.mp.social.module.ugc.model.HelpTypeInfo;
import com.welvaza.mp.social.module.ugc.model.SendQuizInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draft fields start null except quizPic; selectTopic and setLocation need setSendQuizInfo to have
 * run first, and saveDraft needs setHelpType.
 */
public class AddQuizViewPresenter extends BasePresenter<IntegralRequest, VisibilityAwareView> implements AddQuizViewPresenterApi {
    // 问吧信息
    private SendQuizInfo sendQuizInfo;
    // 帮助类型
    private HelpTypeInfo helpTypeInfo;
    // 帮助卡信息
    private HelpCardInfo helpCardInfo;
    /**
     * Starts empty, so a post made before any upload succeeds sends an empty quizPic.
     */
    private String quizPic = "";
    /**
     * Fetched once when the presenter is built; the publish methods read its fields with no null
     * check, so it must be non-null before any of them runs, while getContent guards against null.
     */
    private UserInfo user = UserDataStore.getInstance().getUser();

    public AddQuizViewPresenter(VisibilityAwareView view) {
        super(view);
    }

    /**
     * 新建发布内容（闲聊类型）
     */
    @Override
    public void setQuizTitle(String quizContnet) {
        // Tracking happens before the request, so the event is recorded even when the post later
        // fails; this chat path tags it with UGCTypeEnums.HELP, as saveDraft does.
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.PUB_HELP, "", quizContnet,
                String.valueOf(UGCTypeEnums.HELP.value()));
        // The matching hideLoading is in preProcess of the callback below.
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("objType", String.valueOf(BbsBussEnums.QUESTION.value()));
        params.put("quizContent", quizContnet);
        params.put("userId", user.userId);
        params.put("quizTypeId", NeiHelpQuizTypeEnums.CHAT.value());
        params.put("regionId", user.regionId);
        params.put("organId", user.organId);
        // Only this path checks the debug flag: debug builds send the bare community name, others
        // prefix it, so city A and community B become "来自A B".
        params.put("communityName", AppConfig.isDebug() ? user.communityName : "来自" + user.cityName + " " + user.communityName);
        // communityId gets the same organId value as the organId param.
        params.put("communityId", user.organId);
        // Same fixed value in all four publish paths.
        params.put("quizRangeId", "3");
        params.put("quizPic", getQuizPic());
        // Integral reporting is keyed to NEIGHBORHOODCIRCLE here and in selectTopic and saveDraft;
        // setLocation uses TOPICDETAIL plus the topic objId.
        model.saveQuiz(params, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                // Base handling runs first, then loading is hidden for any response; only result
                // code 0 counts as a successful post.
                super.preProcess(request, response);
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    view.onLoadData();
                }
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                // errorDesc is shown as given, with no fallback text, unlike the upload callback.
                view.showToast5(errorDesc);
            }

            @Override
            public void onEmpty(String emptyMsg) {

            }

            @Override
            public void onFailure(int authorityErrorCode, String authorityErrorMsg) {
                // 1001：内容含有敏感词汇
                if (authorityErrorCode == 1001) {
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                    // The message comes first, then onRefreshData; selectTopic and saveDraft call
                    // the two in the reverse order.
                    view.onRefreshData();
                } else {
                    view.showToast5(authorityErrorMsg);
                }
            }

        });
    }

    @Override
    public SendQuizInfo getSendQuizInfo() {
        return sendQuizInfo;
    }

    public String getQuizPic() {
        return quizPic;
    }

    /**
     * 发布晒图分享内容
     */
    @Override
    public void selectTopic(String quizContnet) {
        // Without a draft nothing is tracked, no loading is shown and no request is sent.
        if (getSendQuizInfo() == null) {
            return;
        }

        EventTracker.track(view.getActivity(), BehaviorsEventEnum.PUB_HELP, "", quizContnet,
                String.valueOf(UGCTypeEnums.PGCSHARE.value()));
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("objId", getSendQuizInfo().objId);
        // objId, quizTypeId, linkTitle and linkUrl all come from the stored SendQuizInfo; null
        // fields go into the HashMap as null values.
        params.put("objType", String.valueOf(BbsBussEnums.PICTORIAL.value()));
        params.put("quizContent", quizContnet);
        params.put("userId", user.userId);
        params.put("quizTypeId", getSendQuizInfo().quizTypeId);
        params.put("linkTitle", getSendQuizInfo().linkTitle);
        params.put("linkUrl", getSendQuizInfo().linkUrl);
        params.put("regionId", user.regionId);
        params.put("organId", user.organId);
        // Unlike setQuizTitle, the 来自 prefix is added in every build.
        params.put("communityName", "来自" + user.cityName + " " + user.communityName);
        params.put("communityId", user.organId);
        params.put("quizRangeId", "3");
        params.put("quizPic", getQuizPic());
        model.saveQuiz(params, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    view.onLoadData();
                }
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                view.showToast5(errorDesc);
            }

            @Override
            public void onEmpty(String emptyMsg) {

            }

            @Override
            public void onFailure(int authorityErrorCode, String authorityErrorMsg) {
                if (authorityErrorCode == 1001) {
                    view.onRefreshData();
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                } else {
                    view.showToast5(authorityErrorMsg);
                }
            }
        });
    }

    @Override
    public HelpTypeInfo getHelpType() {
        return helpTypeInfo;
    }

    /**
     * Does nothing unless publishQuiz has already created a help card.
     */
    public void setQuizId(String quizId) {
        if (helpCardInfo != null) {
            helpCardInfo.quizId = quizId;
        }
    }

    /**
     * Called by PicUploadCallback after a successful upload; the value is sent as quizPic by the
     * next publish call.
     */
    public void setQuizPic(String quizPic) {
        this.quizPic = quizPic;
    }

    @Override
    public HelpCardInfo getHelpCard() {
        return helpCardInfo;
    }

    @Override
    public String getContent() {
        // Returns an empty string when no user was found at construction.
        return user != null ? user.communityName : "";
    }

    /**
     * 图片上传回调
     */
    private class PicUploadCallback extends TypedResponseCallback {
        @Override
        public void onDataLoaded(Object data) {
            // 请求成功
            String imgurl = (String) data;
            onPicUploaded(imgurl);
        }

        /**
         * 图片上传成功后保存图片地址
         */
        public void onPicUploaded(String imgId) {
            // Storing first means the view, on onReleaseData, already gets the new URL from
            // getQuizPic.
            setQuizPic(imgId);
            view.onReleaseData();
        }

        @Override
        public void preProcess(IRequest request, IResponse response) {
            super.preProcess(request, response);
            view.hideLoading();
            // Only a non-zero result code calls onVisibilityChanged(true); hideLoading runs either
            // way.
            if (response.getResultCode() != 0) {
                view.onVisibilityChanged(true);
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            // TextUtils.isEmpty covers both null and "", so a missing description falls back to
            // the fixed upload-failure text.
            view.showToast5(TextUtils.isEmpty(errorDesc) ? "图片上传失败，请重新上传" : errorDesc);
        }

        @Override
        public void onFailure(int authorityErrorCode, String authorityErrorMsg) {
            view.showToast5(TextUtils.isEmpty(authorityErrorMsg) ? "图片上传失败，请重新上传" : authorityErrorMsg);
        }

        @Override
        public void onEmpty(String emptyMsg) {
            // An empty upload reply shows the topic_img_tip string resource.
            view.showToast5(view.getActivity().getResources().getString(ResourceIds.topic_img_tip));
        }
    }

    @Override
    protected IntegralRequest createModel() {
        // Returns a new IntegralRequest, the model type named in the class's type arguments.
        return new IntegralRequest();
    }

    @Override
    public void setSendQuizInfo(SendQuizInfo sendQuizInfo) {
        // Stored by reference; selectTopic and setLocation read objId, quizTypeId, linkTitle and
        // linkUrl from it when they post.
        this.sendQuizInfo = sendQuizInfo;
    }

    /**
     * 发布悬赏求助内容
     */
    @Override
    public void saveDraft(String content, String contact, String contactTel) {
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.PUB_HELP, "", content,
                String.valueOf(UGCTypeEnums.HELP.value()));
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("objType", String.valueOf(BbsBussEnums.QUESTION.value()));
        params.put("quizContent", content);
        params.put("userId", user.userId);
        // Reward type, where setQuizTitle sends NeiHelpQuizTypeEnums.CHAT.
        params.put("quizTypeId", NeiHelpQuizTypeEnums.REWARD.value());
        params.put("regionId", user.regionId);
        params.put("organId", user.organId);
        params.put("communityName", "来自" + user.cityName + " " + user.communityName);
        params.put("communityId", user.organId);
        params.put("quizRangeId", "3");
        params.put("quizPic", getQuizPic());
        // isBroadCast is set to "1" only on this path.
        params.put("isBroadCast", "1");
        // getHelpType() is read with no null check; String.valueOf turns a null labelId into the
        // text "null", so such a help type sends labelId as "null".
        params.put("labelId", String.valueOf(getHelpType().labelId));
        params.put("contact", contact);
        // contact and contactTel go to the server here; the help card's contact fields are set
        // separately by publishQuiz.
        params.put("contactTel", contactTel);
        model.saveQuiz(params, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    // The server result data becomes the card's quizId; String.valueOf makes a
                    // null result "null", and nothing is stored unless publishQuiz created the
                    // card first.
                    setQuizId(String.valueOf(response.getResultData()));
                    view.onLoadData();
                }
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                view.showToast5(errorDesc);
            }

            @Override
            public void onEmpty(String emptyMsg) {

            }

            @Override
            public void onFailure(int authorityErrorCode, String authorityErrorMsg) {
                if (authorityErrorCode == 1001) {
                    // A rejected post clears the card's quizId to an empty string.
                    setQuizId("");
                    view.onRefreshData();
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                } else {
                    view.showToast5(authorityErrorMsg);
                }
            }
        });
    }

    @Override
    public void setImages(List<String> images) {
        // hideLoading runs in PicUploadCallback.preProcess once the upload answers.
        view.showLoading();
        // Each call makes its own PicUploadCallback, so the last successful upload to answer is
        // the one that sets quizPic.
        model.uploadImages(images, new PicUploadCallback());
    }

    @Override
    public void publishQuiz(String imgUrl, String content, String labelName, String contactName, String contact) {
        // Each call replaces the previous card; quizId starts null and is only set later through
        // setQuizId.
        helpCardInfo = new HelpCardInfo();
        helpCardInfo.imgUrl = imgUrl;
        helpCardInfo.content = content;
        helpCardInfo.labelName = labelName;
        helpCardInfo.contactName = contactName;
        helpCardInfo.contact = contact;
    }

    /**
     * 发布活动话题内容
     */
    @Override
    public void setLocation(String quizContnet) {
        if (getSendQuizInfo() == null) {
            return;
        }

        // Tracks ATD_TITLE with the topic objId and linkTitle rather than the typed content.
        EventTracker.track(view.getActivity(), BehaviorsEventEnum.ATD_TITLE, getSendQuizInfo().objId, getSendQuizInfo().linkTitle);
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("objId", getSendQuizInfo().objId);
        // ACTIVITY objType; otherwise the map matches the one selectTopic builds.
        params.put("objType", String.valueOf(BbsBussEnums.ACTIVITY.value()));
        params.put("quizContent", quizContnet);
        params.put("userId", user.userId);
        params.put("quizTypeId", getSendQuizInfo().quizTypeId);
        params.put("linkTitle", getSendQuizInfo().linkTitle);
        params.put("linkUrl", getSendQuizInfo().linkUrl);
        params.put("regionId", user.regionId);
        params.put("organId", user.organId);
        params.put("communityName", "来自" + user.cityName + " " + user.communityName);
        params.put("communityId", user.organId);
        params.put("quizRangeId", "3");
        params.put("quizPic", getQuizPic());

        model.saveQuiz(params, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.TOPICDETAIL.value(), getSendQuizInfo().objId) {
            @Override
            public void onDataLoaded(Object data) {

            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
                if (response.getResultCode() == 0) {
                    view.onLoadData();
                }
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                view.showToast5(errorDesc);
            }

            @Override
            public void onEmpty(String emptyMsg) {

            }

            @Override
            public void onFailure(int authorityErrorCode, String authorityErrorMsg) {
                if (authorityErrorCode == 1001) {
                    view.showMessageRes(ResourceIds.have_sensitive_words);
                    view.onRefreshData();
                } else {
                    view.showToast5(authorityErrorMsg);
                }
            }
        });
    }

    @Override
    public void setHelpType(HelpTypeInfo helpType) {
        // Stored by reference; saveDraft reads its labelId.
        this.helpTypeInfo = helpType;
    }
}
