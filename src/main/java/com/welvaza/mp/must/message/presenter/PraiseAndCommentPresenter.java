/*
 * Drives the praise-and-comment screen with two chained requests. loadComments fetches the
 * messages for the groupId in the launching Intent, gathers each distinct senderId into one
 * comma-separated string and passes it to loadUserInfos. That request returns user infos keyed by
 * id. bindUserInfos attaches them to the matching messages, and only then is the view told to
 * redraw. Any error, failure or empty reply at either step shows the empty view.
 */
package com.welvaza.mp.must.message.presenter;

import app.message.presenter.MessageActionPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.mp.message.model.MessageUserInfo;
import com.welvaza.mp.must.message.contract.PraiseAndCommentPresenterApi;
import com.welvaza.mp.must.message.contract.PraiseAndCommentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点赞和评论
 */
public class PraiseAndCommentPresenter extends BasePresenter<MessageActionPresenter, PraiseAndCommentView>
        implements PraiseAndCommentPresenterApi {
    /**
     * The view reads this list through getMessages. It is cleared and refilled in place, so a
     * reference returned earlier sees the new contents.
     */
    private ArrayList<MessageInfo> messages = new ArrayList<>();
    private String extraType = "";
    private String groupId = "";
    private HashMap<String, MessageUserInfo> userInfos;

    public PraiseAndCommentPresenter(PraiseAndCommentView view) {
        super(view);
        // Both values come from the launching Intent and are null when the extra is absent.
        // extraType becomes the screen title and groupId the request parameter.
        extraType = view.getActivity().getIntent().getStringExtra("extra_type");
        groupId = view.getActivity().getIntent().getStringExtra("groupId");
    }

    @Override
    public void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        model.loadMessageDetail(params, new TypedResponseCallback<ArrayList<MessageInfo>>() {
            @Override
            public void onError(int code, String msg) {
                view.showEmptyView();
            }

            @Override
            public void onDataLoaded(ArrayList<MessageInfo> datas) {
                messages.clear();
                messages.addAll(datas);
                StringBuffer ids = new StringBuffer();
                for(int index = 0 ; index < messages.size(); index++) {
                    String tmpId = messages.get(index).senderId;
                    // 按完整的逗号分隔项去重，避免一个id是另一个id的子串时被漏掉
                    if(("," + ids).indexOf("," + tmpId + ",") == -1){
                        // For example, with ids "12,3," and sender "2", the search for ",2," in
                        // ",12,3," fails, so "2," is appended even though "2" occurs inside "12".
                        ids.append(tmpId);
                        ids.append(",");
                    }
                }
                // Trims the comma that each append leaves behind, so "12,3,2," becomes "12,3,2"
                // before it is sent as the ids parameter.
                if(ids.lastIndexOf(",") == (ids.length() -1)) {
                    ids.deleteCharAt(ids.length() -1);
                }
                // User infos are requested only after the list is stored, because bindUserInfos
                // walks that list.
                loadUserInfos(ids);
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
    public String getTitle() {
        return extraType;
    }

    @Override
    protected MessageActionPresenter createModel() {
        return new MessageActionPresenter();
    }

    @Override
    public List<MessageInfo> getMessages() {
        return messages;
    }

    private void loadUserInfos(StringBuffer ids){
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids.toString());
        model.fetchOrderDetail(params, new TypedResponseCallback<HashMap<String, MessageUserInfo>>() {
            @Override
            public void onError(int code, String msg) {
                // At this point messages already holds the new list, but the view is switched to
                // its empty state.
                view.showEmptyView();
            }

            @Override
            public void onDataLoaded(HashMap<String, MessageUserInfo> datas) {
                bindUserInfos(datas);
                // The view is not notified after the first request, so rows are first drawn with
                // sender details already bound.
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

    private void bindUserInfos(HashMap<String, MessageUserInfo> infos) {
        // Keeps the whole map. A message whose senderId is missing from it keeps whatever
        // messageUserInfo it already had.
        userInfos = infos;
        if(messages != null && messages.size() > 0) {
            if(userInfos != null) {
                for (int index = 0; index < messages.size(); index++) {
                    String tmpId = messages.get(index).senderId;
                    if (userInfos.containsKey(tmpId)) {
                        messages.get(index).messageUserInfo = userInfos.get(tmpId);
                    }
                }
            }
        }
    }
}
