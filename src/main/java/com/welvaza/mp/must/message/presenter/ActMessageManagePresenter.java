/*
 * Loads one message group for a list screen and can put an advert entry into the loaded list. The
 * constructor reads the group id and message type from the launching intent. loadAdvert stores the
 * advert for that type, and loadMessages then fills the shared list, inserts the advert and asks
 * the view to refresh. Call loadAdvert before loadMessages, or no advert is inserted. Every
 * failure, error or empty result calls onViewDestroy, which MessageListView turns into showEmpty.
 */
package com.welvaza.mp.must.message.presenter;

import android.content.Intent;

import androidx.annotation.Nullable;

import app.advert.service.AdvertConfigManager;
import app.message.presenter.MessageLocalPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.advert.AdvertStatus;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.mp.must.message.contract.ActMessageManagePresenterApi;
import com.welvaza.mp.must.message.contract.MessageListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActMessageManagePresenter extends BasePresenter<MessageLocalPresenter, MessageListView>
    implements ActMessageManagePresenterApi {

    /**
     * The same list instance is returned by getMessages and rebuilt in place on each load, so a
     * holder of it sees the new contents.
     */
    private ArrayList<MessageInfo> messages = new ArrayList<>();

    /**
     * Set only by loadAdvert; while it is null, insertAdvert adds nothing.
     */
    private AdvertGroup advert;
    private String groupId;
    private String messageType;

    public ActMessageManagePresenter(MessageListView view) {
        super(view);

        // With no intent, groupId and messageType stay null, and loadMessages sends a null
        // groupId.
        Intent intent = this.view.getActivity().getIntent();
        if (intent == null) {
            return;
        }
        // "extra_data1" is the group id and "extra_data2" the message type.
        groupId = intent.getStringExtra("extra_data1");
        messageType = intent.getStringExtra("extra_data2");
    }

    @Override
    public void loadMessages() {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        model.loadMessageList(map, new TypedResponseCallback<ArrayList<MessageInfo>>() {
            @Override
            public void onDataLoaded(ArrayList<MessageInfo> data) {
                // Clear then add replaces the old list, so repeat loads do not pile up entries.
                messages.clear();
                messages.addAll(data);
                // Runs before refreshContent, so the view's first redraw already has the advert
                // row.
                insertAdvert(messages, advert);

                view.refreshContent();
            }

            @Override
            public void onFailure(int responseCode, String errorMessage) {

                view.onViewDestroy();
            }

            @Override
            public void onError(int actionId, String errorMessage) {

                view.onViewDestroy();
            }

            @Override
            public void onEmpty(String message) {
                view.onViewDestroy();
            }
        });
    }

    @Override
    public List<MessageInfo> getMessages() {
        return messages;
    }

    @Override
    public void loadAdvert() {
        // Only the exact type "ACTIVITYTAG" picks the activity advert id; any other type,
        // including null, picks the recommendation one.
        TxAdvertConfig advertId = "ACTIVITYTAG".equals(messageType) ? TxAdvertConfig.AD_ID_MESSAGE_ACT : TxAdvertConfig.AD_ID_MESSAGE_RECOMMENDATION;
        advert = AdvertConfigManager.getInstance().getAdvertByConfig(advertId);
        // The view is asked to show content only when an advert exists and isInShowTime is false.
        if (advert != null && !advert.isInShowTime()) {
            view.showContent();
        }
    }

    @Override
    public String getMessageType() {
        return messageType;
    }

    @Override
    protected MessageLocalPresenter createModel() {
        return new MessageLocalPresenter();
    }

    /**
     * 将广告插入到消息列表
     */
    private void insertAdvert(@Nullable List<MessageInfo> messages, @Nullable AdvertGroup advert) {
        // Nothing is inserted for a null or empty list, a null advert, or an advert in its show
        // time.
        if (messages == null || messages.size() == 0 || advert == null || advert.isInShowTime()) {
            return;
        }
        if (messages.size() > 0) {
            MessageInfo messageInfo = new MessageInfo();
            AdvertStatus advertStatus = new AdvertStatus();
            // The entry carries only a disabled status and the advert's API code, chosen by
            // message type as in loadAdvert.
            advertStatus.enabled = false;
            advertStatus.message = "ACTIVITYTAG".equals(messageType) ? TxAdvertConfig.AD_ID_MESSAGE_ACT.getApiCode() : TxAdvertConfig.AD_ID_MESSAGE_RECOMMENDATION.getApiCode();
            messageInfo.txInfo = advertStatus;
            // Index 1 puts the advert after the first message, so [A, B, C] becomes [A, ad, B, C],
            // and a single [A] becomes [A, ad].
            messages.add(1, messageInfo);

        }
    }
}
