/*
 * Loads the shopping messages for the group id held in the launching Intent's extra_data1 value
 * and keeps them in one list that the view reads through getMessages. A successful reply replaces
 * the list contents and asks the view to redraw. Failure, error and empty replies leave both the
 * list and the view untouched.
 */
package com.welvaza.mp.must.message.presenter;

import app.message.presenter.MessageDefaultPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.mp.must.message.contract.ShoppingMessagePresenterApi;
import com.welvaza.mp.must.message.contract.ShoppingMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物消息
 */
public class ShoppingMessagePresenter extends BasePresenter<MessageDefaultPresenter, ShoppingMessageView>
        implements ShoppingMessagePresenterApi {
    private ArrayList<MessageInfo> messages = new ArrayList<>();

    /**
     * As a field initializer, this runs after the superclass constructor and reads view at that
     * point. It uses the key extra_data1, not groupId.
     */
    private String groupId = view.getActivity().getIntent().getStringExtra("extra_data1");

    public ShoppingMessagePresenter(ShoppingMessageView view) {
        super(view);
    }

    @Override
    public void loadMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        model.loadMessageTypes(params, new TypedResponseCallback<ArrayList<MessageInfo>>() {
            @Override
            public void onDataLoaded(ArrayList<MessageInfo> datas) {
                // Cleared and refilled in place, so the list returned by getMessages reflects the
                // new reply.
                messages.clear();
                messages.addAll(datas);
                view.notifyDataChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onEmpty(String s) {
            }
        });
    }

    @Override
    public List<MessageInfo> getMessages() {
        return messages;
    }

    @Override
    protected MessageDefaultPresenter createModel() {
        return new MessageDefaultPresenter();
    }
}
