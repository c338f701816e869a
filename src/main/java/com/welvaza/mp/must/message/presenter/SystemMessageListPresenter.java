/*
 * Loads the system message list through the model's loadMessageBadge request, using the groupId
 * extra of the launching Intent. The result is kept in one list that the view reads via
 * getMessages. A successful reply replaces the list contents and redraws the view. Error, failure
 * and empty replies show the empty view and leave the list unchanged.
 */
package com.welvaza.mp.must.message.presenter;

import app.message.presenter.MessageSettingPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.mp.must.message.contract.SystemMessageListPresenterApi;
import com.welvaza.mp.must.message.contract.SystemMessageListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息列表
 */
public class SystemMessageListPresenter extends BasePresenter<MessageSettingPresenter, SystemMessageListView>
        implements SystemMessageListPresenterApi {
    private ArrayList<MessageInfo> messages = new ArrayList<>();

    public SystemMessageListPresenter(SystemMessageListView view) {
        super(view);
    }

    @Override
    public void loadMessages() {
        Map<String, String> params = new HashMap<>();
        // The Intent is read on every call, so the group id is never cached. A missing extra sends
        // a null groupId value.
        params.put("groupId", view.getActivity().getIntent().getStringExtra("groupId"));
        model.loadMessageBadge(params, new TypedResponseCallback<ArrayList<MessageInfo>>() {
            @Override
            public void onError(int code, String msg) {
                view.showEmptyView();
            }

            @Override
            public void onDataLoaded(ArrayList<MessageInfo> datas) {
                // Refilled in place, so the list already returned by getMessages sees the new
                // messages.
                messages.clear();
                messages.addAll(datas);
                view.notifyDataChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showEmptyView();
            }

            @Override
            public void onEmpty(String s) {
                view.showEmptyView();
            }
        });
    }

    @Override
    public List<MessageInfo> getMessages() {
        return messages;
    }

    @Override
    protected MessageSettingPresenter createModel() {
        return new MessageSettingPresenter();
    }
}
