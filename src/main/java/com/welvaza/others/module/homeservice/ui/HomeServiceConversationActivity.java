/*
 * Runs a chat with one home-service provider on top of BaseConversationActivity. The provider and
 * service ids are parsed from the group id in the launching intent and the provider detail is
 * requested. When that reply arrives, showProvider sets the chat peer and service and attaches the
 * click and text listeners. Adapter actions go through onMessageAction either to an order detail
 * screen or to an image viewer. Uploaded images are sent as messages of content type 2.
 */
package com.welvaza.others.module.homeservice.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.mp.message.adapter.MessageActionListener;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DeviceInfo;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.others.R;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;
import com.welvaza.others.module.homeservice.adapter.ChatMessageAdapter;
import com.welvaza.others.module.homeservice.model.ProviderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeServiceConversationActivity extends BaseConversationActivity {

    protected String providerName;
    private ProviderInfo providerInfo;
    private String providerSid; //商家id
    private String serviceSid; //服务id

    @Override
    protected void initMessageExtras() {
        // Reads providerInfo without a null check, so it relies on the provider detail having
        // arrived first.
        messageExtras.put("provider", providerName);
        messageExtras.put("title", providerInfo.brandLogo);
        messageExtras.put("providerIcon", providerInfo.brandLogo);
        messageExtras.put("providerSid", providerSid);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        groupId = getIntent().getStringExtra("extra_data1");

        if (!TextUtils.isEmpty(groupId)) {
            // The group id is split on the pipe character and used only when it has exactly five
            // parts, e.g. a|p1|s1|g1|x gives provider p1 and service s1; otherwise both ids stay
            // null and the provider request goes out with a null id.
            String[] ids = groupId.split("\\|");
            if (ids != null && ids.length == 5) {
                providerSid = ids[1];
                serviceSid = ids[2];
                String goodsSid = ids[3];
            }
        }
        leftButton = (Button) findViewById(R.id.LButton);
        findViewById(R.id.btn_left_with_img).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_right_with_img).setVisibility(View.VISIBLE);
        // The send control stays hidden until text is typed; the TextWatcher added in showProvider
        // swaps it with the upload button.
        sendTextView.setVisibility(View.GONE);

        //获取商铺信息 |请求：获取商铺信息接口
        Map<String, String> params = new HashMap<String, String>();
        params.put("providerSid", providerSid);
        sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.PROVIDER_DETAIL, params);
        // Actions raised by message rows are forwarded to onMessageAction.
        adapter = new ChatMessageAdapter(this, messages, new MessageActionListener() {
            @Override
            public void onAction(int actionId, Object answerInfo) {
                onMessageAction(actionId, answerInfo);
            }
        });
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // 按钮点击
    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        // The dialog shows the provider phone. Confirming asks for the call-phone permission and,
        // on success, checks the grant again before placing the call directly.
        if (R.id.btn_left_with_img == id) {
            //点击查看电话号码：弹出拨打电话对话框
            showButtonDialog("", providerInfo.contactPhone, getResources()
                            .getString(R.string.cancel),
                    getResources().getString(R.string.call),
                    new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // 拨打电话
                            PermissionRequest request = PermissionRequest.of(HomeServiceConversationActivity.this);
                            request.callPhone();
                            request.request(new PermissionCallback() {
                                @Override
                                protected void onSuccess() {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + providerInfo.contactPhone));
                                    if (ContextCompat.checkSelfPermission(HomeServiceConversationActivity.this,
                                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (R.id.btn_right_with_img == id) //设置上传
            setUploadTarget(this, findViewById(R.id.btn_right_with_img), 1, true);
    }

    private void onMessageAction(int actionId, Object answerInfo) {
        // Action 3 opens the order detail for the message; action 4 opens the image viewer. Other
        // ids and payloads that are not MessageInfo are ignored.
        if (actionId == 3) {
            if (answerInfo != null && answerInfo instanceof MessageInfo) {
                addTimeMessage((MessageInfo) answerInfo);
            }
        } else if (actionId == 4) {
            if (answerInfo != null && answerInfo instanceof MessageInfo) {
                appendMessage((MessageInfo) answerInfo);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the conversation type and the shared cached device id are set to the same fixed
        // value after the base onCreate runs.
        conversationType = "100888";

        DeviceInfo.cachedDeviceId = "100888";
    }

    private void showProvider(ProviderInfo providerInfo) {
        providerName = providerInfo.brandName;
        // The ids parsed from the group id become the chat peer and service only here, once the
        // provider reply has arrived.
        peerUserId = providerSid;
        serviceId = serviceSid;
        leftButton.setText(providerName);
        leftButton.setOnClickListener(this);
        findViewById(R.id.btn_left_with_img).setOnClickListener(this);
        findViewById(R.id.btn_right_with_img).setOnClickListener(this);
        sendTextView.setOnClickListener(this);

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Non-empty input shows the send control and hides the upload button; empty input
                // does the reverse.
                if (inputEditText.getText().toString().length() != 0) {
                    sendTextView.setVisibility(View.VISIBLE);
                    findViewById(R.id.btn_right_with_img).setVisibility(View.GONE);
                } else {
                    sendTextView.setVisibility(View.GONE);
                    findViewById(R.id.btn_right_with_img).setVisibility(View.VISIBLE);
                }
            }

        });
    }

    private void appendMessage(MessageInfo messageInfo) {
        // Collects the image address of every content-type 2 message in list order, by prefixing a
        // fixed image path, then opens the viewer at the tapped message's image. E.g. the second
        // of three images gives index 1; an unmatched message opens at 0, and with no images no
        // viewer opens.
        ArrayList<String> imgs = new ArrayList<String>();

        for (MessageInfo item : messages) {
            if (item.contentType == 2) {

                imgs.add("https://images.example" + item.content);
            }
        }

        int pIndex = 0;
        for (int i = 0; i < imgs.size(); i++) {
            String path = imgs.get(i);

            if (!TextUtils.isEmpty(path)
                    && path.equals("https://images.example"
                    + messageInfo.content)) {
                pIndex = i;
                break;
            }
        }

        if (imgs.size() > 0) {

            JumpUtils.openImageViewer(imgs, pIndex);
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);

        // Only a result code of 0 dismisses the loading dialog, and only a ProviderInfo reply to
        // the provider-detail request is used.
        if (response.getResultCode() == 0) {
            dismissLoadingDialog();
            if (request.getActionId() == OrderApi.PROVIDER_DETAIL) {
                if (response.getResultData() != null
                        && response.getResultData() instanceof ProviderInfo) {
                    providerInfo = (ProviderInfo) response.getResultData();
                    showProvider(providerInfo);
                }
            }
        }
    }

    @Override
    protected void onImagesUploaded(List<String> imgs, String extData) {
        super.onImagesUploaded(imgs, extData);
        // An empty upload is ignored; when several images are uploaded only the first is sent, as
        // content type 2.
        if (imgs.size() == 0) {
            return;
        }
        conversationType = "100888";
        sendMessage(imgs.get(0),
                2);
    }

    private void addTimeMessage(MessageInfo messageInfo) {
        // The message's objectId is passed as the order sid for the detail screen.
        Intent intent = new Intent(this,
                HomeServiceOrderDetailActivity.class);
        intent.putExtra("order_sid", messageInfo.objectId);
        startActivity(intent);
    }
}
