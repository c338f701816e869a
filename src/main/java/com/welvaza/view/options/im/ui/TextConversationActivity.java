/*
 * Runs a text chat screen for one group. The group id comes from the "extra_data1" extra, the
 * presenter loads the area info, and the list adapter renders presenter.getMessages(). The list is
 * redrawn whenever the view's refreshMessages callback fires. Sending rejects blank input, passes
 * the untrimmed text to presenter.sendMessage and then clears the box. The activity registers with
 * EventDispatcher in initContentView and unregisters in onDestroy, and three event codes trigger a
 * reload. A row action of type 2 with a String payload opens contact info through an implicit
 * intent.
 */
package com.welvaza.view.options.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import app.message.chat.adapter.ChatMessageAdapter;

import com.framework.lib.util.KeyboardUtils;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.message.adapter.MessageActionListener;
import com.welvaza.baselib.mp.message.adapter.MessageAdapter;
import com.welvaza.baselib.utils.DeviceInfo;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.mp.options.im.contract.TextConversationView;
import com.welvaza.mp.options.im.contract.ConversationPresenterApi;
import com.welvaza.mp.options.im.presenter.TextConversationPresenter;

/**
 * 文字消息
 */
public class TextConversationActivity extends BaseActivity<ConversationPresenterApi> implements View.OnClickListener, EventListener {
    //列表适配器
    protected MessageAdapter chatAdapter;

    //内容编辑框
    protected EditText contentEdit;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        //添加事件监听
        EventDispatcher.addListener(this);

        // Writes a shared static field with the same value as the first event code checked in
        // onEvent.
        DeviceInfo.cachedDeviceId = "101800";

        //标题
        Button titleBtn = (Button) findViewById(ViewIds.LButton);
        titleBtn.setText(getIntent().getStringExtra("common_title"));
        titleBtn.setOnClickListener(this);
        contentEdit = (EditText) findViewById(ViewIds.content_et);
        //占位文字
        contentEdit.setHint("");

        //发送消息
        TextView sendBtn = (TextView) findViewById(ViewIds.send_content);
        sendBtn.setOnClickListener(this);
        ListView listView = (ListView) findViewById(ViewIds.chat_chatroom_listview);

        showLoadingRes(true, OwnerStringRes.creating);

        //设置列表适配器
        chatAdapter = new ChatMessageAdapter(this, presenter.getMessages(), new MessageActionListener() {
            @Override
            public void onAction(int act, Object data) {

                openContactInfo(act, data);

            }
        });
        listView.setAdapter(chatAdapter);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.im_conversation;
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, including back and a rejected send.
        KeyboardUtils.hideKeyboard(this);
        int id = v.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.send_content && !TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            //发送消息
            presenter.sendMessage(contentEdit.getText().toString());
            // The box is cleared only after a send. Input made only of spaces fails the trim check
            // and stays in the box. The text that is sent keeps its surrounding spaces.
            contentEdit.setText("");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除事件监听
        EventDispatcher.removeListener(this);
    }


    /**
     * No refresh work is done here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused.
        KeyboardUtils.hideKeyboard(this);
    }


    @Override
    protected void initListeners() {
        String groupId = getIntent().getStringExtra("extra_data1");
        //设置群id
        presenter.setConversationInfo(groupId);
        // If the presenter holds no group id after setConversationInfo, for example because the
        // extra was missing, the screen closes instead of loading.
        if (!TextUtils.isEmpty(presenter.getGroupId())) {
            presenter.loadAreaInfo();
        } else {
            finish();
        }
    }


    /**
     * 打开人员信息
     *
     * @param act
     * @param data
     */
    private void openContactInfo(int act, Object data) {
        // The String payload travels as "contactID", the same extra that ContactDetailActivity
        // reads. Any other action code or payload type is ignored.
        if (act == 2 && (data instanceof String)) {
            Intent intent = new Intent("com.ganglian.uhome.action.CONTACTS_INFO");
            intent.putExtra("contactID", (String) data);
            startActivity(intent);
        }
    }

    @Override
    protected ConversationPresenterApi createPresenter() {
        return new TextConversationPresenter(new TextConversationView(this) {
            @Override
            public void refreshMessages() {
                super.refreshMessages();
                // chatAdapter is created in initContentView, and this callback relies on that
                // having happened.
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onEvent(String event, Object data) {
        // Any of these three event codes reloads the area info. All other events are ignored.
        if ("101800".equals(event) || "100320".equals(event) || "100888".equals(event)) {
            presenter.loadAreaInfo();
        }
    }

}
