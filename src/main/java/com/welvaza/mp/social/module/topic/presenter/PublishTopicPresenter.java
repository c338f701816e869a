/*
 * Publishes a post tied to the topic chosen through setSelectedTopic, optionally after turning a
 * list of images into one picture string. publishWithImages passes the images to loadByIds and
 * feeds the returned string into publishTopic. publishTopic builds the request from the selected
 * topic and the current user, then submits it through submitIntegralChange. Both paths report back
 * through the view's loading, toast and onPublished calls.
 */
package com.welvaza.mp.social.module.topic.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.modules.social.main.R;
import topic.presenter.TopicMiscPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.raltero.analysis.event.BehaviorsEventEnum;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.utils.EventTracker;
import com.welvaza.baselib.utils.IntegralReportPresenter;
import com.welvaza.mp.social.module.topic.contract.PublishTopicView;
import com.welvaza.mp.social.module.topic.contract.PublishTopicPresenterApi;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishTopicPresenter extends BasePresenter<TopicMiscPresenter, PublishTopicView>
        implements PublishTopicPresenterApi {
    /**
     * Set only by setSelectedTopic. While it is null, publishTopic returns at once, including at
     * the end of the image path.
     */
    private TalkSquareItemInfo selectedTopic;

    @Override
    public TalkSquareItemInfo getSelectedTopic() {
        return selectedTopic;
    }

    public PublishTopicPresenter(PublishTopicView view) {
        super(view);
    }

    @Override
    public void publishTopic(final String content, final String pic) {
        if (selectedTopic == null) {
            return;
        }
        // The event is tracked before any request is sent, so a publish that later fails is still
        // recorded.
        Activity activity = view.getActivity();
        EventTracker.track(activity, BehaviorsEventEnum.ATD_TITLE, selectedTopic.objId, selectedTopic.title);

        final UserInfo user = UserDataStore.getInstance().getUser();

        // Only the no-picture path shows loading here; publishWithImages shows it before its own
        // request.
        if(TextUtils.isEmpty(pic)){
            view.showLoading();
        }

        Map<String,String> params = new HashMap<>();

        // Blank topic fields become empty strings so no parameter is sent as null, except objType,
        // which falls back to the QUESTION type code.
        params.put("objId", TextUtils.isEmpty(selectedTopic.objId) ? "" :selectedTopic.objId);
        params.put("objType", TextUtils.isEmpty(selectedTopic.objType) ? String.valueOf(BbsBussEnums.QUESTION.value()) :selectedTopic.objType);
        params.put("quizContent", content);
        params.put("userId", user.userId);
        params.put("quizTypeId", TextUtils.isEmpty(selectedTopic.quizTypeId) ? "" :selectedTopic.quizTypeId);
        params.put("linkTitle", TextUtils.isEmpty(selectedTopic.title) ? "" :selectedTopic.title);
        // linkUrl carries the topic's objId, the same value sent as objId above.
        params.put("linkUrl", TextUtils.isEmpty(selectedTopic.objId) ? "" :selectedTopic.objId);
        params.put("regionId", user.regionId);
        params.put("organId", user.organId);
        // Built from a fixed prefix, the user's city name, a space and the area name; communityId
        // below reuses organId.
        params.put("communityName", "来自"+user.cityName+" "+user.areaName);
        params.put("communityId", user.organId);
        params.put("quizRangeId", "3");
        params.put("quizPic", TextUtils.isEmpty(pic) ? "" :pic);

        // The callback is built with the view and the NEIGHBORHOODCIRCLE module code, which
        // IntegralReportPresenter receives alongside the usual response hooks.
        model.submitIntegralChange(params, new IntegralReportPresenter<Object>(view, IntegralModuleCodeEnums.NEIGHBORHOODCIRCLE.value()) {
            @Override
            public void onDataLoaded(Object data) {
                view.onPublished();
            }

            @Override
            public void onError(int code, String msg) {
                view.showToast5(msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            // On that code the user sees the resource message and the view still gets onPublished,
            // just as after a success; any other failure only shows the server message.
            @Override
            public void onFailure(int code, String msg) {
                // 1001: the content was flagged for sensitive words
                if(code == 1001){
                    view.showMessageRes(R.string.have_sensitive_words);
                    view.onPublished();
                }else {
                    view.showToast5(msg);
                }
            }

            // An empty response neither calls onPublished nor shows a message.
            @Override
            public void onEmpty(String msg) {
            }
        });
    }

    @Override
    protected TopicMiscPresenter createModel() {
        return new TopicMiscPresenter();
    }

    @Override
    public void publishWithImages(final String content, List<String> images) {
        view.showLoading();

        // The returned data is cast to String and becomes the post's pic value.
        model.loadByIds(images, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                publishWithPicture((String) data);
            }

            @Override
            public void onError(int code, String msg) {
                // An empty server message is replaced by a fixed fallback text, and onFailure does
                // the same.
                view.showToast5(TextUtils.isEmpty(msg) ? "图片上传失败，请重新上传" :msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showToast5(TextUtils.isEmpty(msg) ? "图片上传失败，请重新上传" :msg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                super.preProcess(request, response);
                view.hideLoading();
            }

            @Override
            public void onEmpty(String msg) {
                // An empty result shows the topic_img_tip resource string and publishes nothing.
                view.showToast5(view.getActivity().getResources().getString(R.string.topic_img_tip));
            }

            // Reached only from onDataLoaded above; content is the outer method's captured
            // argument.
            public void publishWithPicture(String picture) {
                publishTopic(content, picture);
            }
        });
    }

    /**
     * Must be called before either publish method; passing null disables publishing again.
     */
    @Override
    public void setSelectedTopic(TalkSquareItemInfo selectedTopic) {
        this.selectedTopic = selectedTopic;
    }
}
