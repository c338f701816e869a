/*
 * Each conversation screen shares this list, input and sending code, and a subclass supplies the
 * conversation ids and the adapter. Sending merges messageExtras with fixed keys into one JSON
 * body. The stored copy returned by the server is appended to messages, and the list scrolls to
 * it. Picked images are uploaded, and their server paths go to onImagesUploaded together with the
 * anchor view's id. Every request result, success or not, comes back through onFailure, which
 * branches on the action id.
 */
package com.welvaza.others.module.homeservice.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.message.ChatProcessor;
import app.message.api.MessageApi;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.PicTypeListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.message.adapter.MessageAdapter;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.Taotie;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会话基类：消息列表、文字输入与发送、图片选择上传。
 * A subclass sets groupId (read in initContentView), peerUserId, serviceId and conversationType,
 * fills messageExtras in initMessageExtras (called before each send) and sets the adapter.
 * Messages are sent through ChatProcessor (privateChatCode), which stores the sent copy; the
 * conversation's stored messages are read back by groupId (messageSyncCode).
 */
public abstract class BaseConversationActivity extends BaseActivity implements View.OnClickListener {

    /** 会话id */
    protected String groupId;
    /** 会话类型（消息的type） */
    protected String conversationType;
    /** 对方用户id */
    protected String peerUserId;
    /** 服务id */
    protected String serviceId;
    /** 随每条消息发送的附加参数 */
    protected Map<String, String> messageExtras = new HashMap<String, String>();
    /**
     * Backing list for the adapter; onFailure fills and extends it, and refreshMessages only tells
     * the adapter and scrolls.
     */
    protected List<MessageInfo> messages = new ArrayList<MessageInfo>();

    protected Button leftButton;
    protected ListView listView;
    protected EditText inputEditText;
    protected TextView sendTextView;
    /**
     * Stays null until the subclass sets it, and refreshMessages does nothing while it is null.
     */
    protected MessageAdapter adapter;

    /** Extra text handed back with the uploaded images. */
    private String uploadExtData;

    /**
     * Fills messageExtras; called before every message is sent.
     */
    protected abstract void initMessageExtras();

    @Override
    protected int getLayoutId() {
        return LayoutRes.base_conversation;
    }

    @Override
    protected void initContentView(android.os.Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        leftButton = (Button) findViewById(ResIds.LButton);
        listView = (ListView) findViewById(ResIds.chat_chatroom_listview);
        inputEditText = (EditText) findViewById(ResIds.content_et);
        sendTextView = (TextView) findViewById(ResIds.send_content);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The message read starts here, so groupId must already be set by the time listeners are
        // initialised.
        loadMessages();
    }

    /**
     * Reads the stored messages of this conversation (local, by groupId).
     */
    protected void loadMessages() {
        // An empty groupId skips the read, and the list stays empty.
        if (!TextUtils.isEmpty(groupId)) {
            createRequestSimple(ChatProcessor.getInstance(), MessageApi.messageSyncCode, groupId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.LButton) {
            finish();
        } else if (id == ResIds.send_content) {
            String text = inputEditText.getText().toString();
            // Blank input sends nothing.
            if (!TextUtils.isEmpty(text.trim())) {
                sendMessage(text, 1);
                // The input is cleared once the request is made, before the server has answered.
                inputEditText.setText("");
            }
        }
    }

    /**
     * 发送消息
     *
     * @param content     文字内容，或图片的上传路径
     * @param contentType 1文字，2图片
     */
    protected void sendMessage(String content, int contentType) {
        // Extras are rebuilt before each send, so they can depend on state at send time.
        initMessageExtras();
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        // Extras are copied first, so the fixed keys put below overwrite any extra of the same
        // name.
        Map<String, String> params = new HashMap<String, String>(messageExtras);
        params.put("msgType", "0");
        params.put("userId", peerUserId);
        params.put("description", content);
        params.put("type", conversationType);
        // An empty or null serviceId is sent as "0".
        params.put("serviceId", !TextUtils.isEmpty(serviceId) ? serviceId : "0");
        params.put("from", "2");
        params.put("contentType", String.valueOf(contentType));
        params.put("content", content);
        params.put("groupId", groupId);
        params.put("userType", "1");
        // title is the one key an extra can supply; with extras {title: "A"} the title stays "A",
        // and otherwise it falls back to the user name when a user is stored.
        if (!params.containsKey("title") && userInfo != null) {
            params.put("title", userInfo.userName);
        }
        // The dialog is closed in the privateChatCode branch of onFailure, whatever the outcome.
        showLoadingDialog();
        createRequest(ChatProcessor.getInstance(), MessageApi.privateChatCode, new JSONObject(params).toString());
    }

    /**
     * 选择图片并上传：the picked images are uploaded and handed to onImagesUploaded.
     *
     * @param anchor     the view the choice pops up from
     * @param maxCount   how many images may be picked
     * @param showCamera whether taking a photo is offered besides the album
     */
    protected void setUploadTarget(Activity activity, View anchor, final int maxCount, boolean showCamera) {
        // The cast requires a FragmentActivity; any other Activity throws here.
        final FragmentActivity host = (FragmentActivity) activity;
        // Only the latest call's anchor id is kept, so a second pick before the first upload
        // returns replaces the value handed back.
        uploadExtData = anchor == null ? null : String.valueOf(anchor.getId());
        final Taotie.ResultCallback callback = new Taotie.ResultCallback() {
            @Override
            public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                // The same callback serves camera and album, so the request codes 0 and 1 are
                // ignored.
                uploadImages(images);
            }
        };
        SelectPicTypePopupWindow popupWindow = new SelectPicTypePopupWindow(activity, new PicTypeListener() {
            @Override
            public void showCamera() {
                Taotie.from(host).capture().deliverResult(0, callback);
            }

            @Override
            public void showAlbum() {
                Taotie.from(host).selectMore(maxCount).deliverResult(1, callback);
            }
        }, showCamera, true, false);
        popupWindow.showPopupWindow(anchor);
    }

    private void uploadImages(ArrayList<ImageInfo> images) {
        // Cancelling the picker delivers nothing to upload, so no request is made and no loading
        // dialog is shown.
        if (images == null || images.isEmpty()) {
            return;
        }
        List<String> paths = new ArrayList<String>();
        for (ImageInfo info : images) {
            paths.add(info.getUrl());
        }
        showLoadingDialog();
        createRequest(ListResultHandler.getInstance(), UploadRequest.multipartFileUpload, paths);
    }

    /**
     * Called with the server paths of the uploaded images (empty when the upload failed).
     */
    protected void onImagesUploaded(List<String> imgs, String extData) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int actionId = request.getActionId();
        if (actionId == MessageApi.messageSyncCode) {
            Object data = response.getResultData();
            // The list is cleared before refilling, so each read replaces the content; a reply
            // that is not a list leaves it empty.
            messages.clear();
            if (data instanceof List<?>) {
                messages.addAll((List<MessageInfo>) data);
            }
            refreshMessages();
        } else if (actionId == MessageApi.privateChatCode) {
            dismissLoadingDialog();
            // Only a successful reply carrying a MessageInfo is appended; a failure with no
            // description gives no feedback.
            if (response.getResultCode() == 0 && response.getResultData() instanceof MessageInfo) {
                messages.add((MessageInfo) response.getResultData());
                refreshMessages();
            } else if (!TextUtils.isEmpty(response.getResultDesc())) {
                showToast5(response.getResultDesc());
            }
        } else if (actionId == UploadRequest.multipartFileUpload) {
            dismissLoadingDialog();
            List<String> imgs = new ArrayList<String>();
            Object data = response.getResultData();
            if (response.getResultCode() == 0 && data instanceof String) {
                // The reply is one comma-joined string, so "a.jpg,b.jpg" becomes two paths.
                imgs.addAll(Arrays.asList(((String) data).split(",")));
            } else if (!TextUtils.isEmpty(response.getResultDesc())) {
                showToast5(response.getResultDesc());
            }
            // Runs after success and failure alike, and on failure imgs is empty.
            onImagesUploaded(imgs, uploadExtData);
        }
    }

    private void refreshMessages() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (listView != null && !messages.isEmpty()) {
                // The list scrolls to the newest item: with 5 messages the selection is index 4.
                listView.setSelection(messages.size() - 1);
            }
        }
    }
}
