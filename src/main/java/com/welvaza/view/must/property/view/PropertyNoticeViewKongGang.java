/*
 * Shows the community's property notices as a rotating banner, with a red dot, and makes the whole
 * widget a tap target that opens the property notice screen. loadData sends a province/city
 * message request and a group request keyed by service number and community id. Replies come
 * through onFailure and onSuccess2: a province/city reply leads to another group request, and a
 * group reply fills messageList and redraws the flipper. An EventBus event reloads data while the
 * widget is attached, and pause and resume stop and restart the rotation.
 */
package com.welvaza.view.must.property.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;
import app.localstore.RedPointCache;
import app.localstore.ServiceNumberCache;
import app.result.UpdateBusinessNoticeResult;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知栏
 */
public class PropertyNoticeViewKongGang extends RequestWidget implements View.OnClickListener {

    /**
     * Assigned only by initViews, which only the menu-section constructor calls, so it stays null
     * after the other constructors.
     */
    private ViewFlipper noticeFlipper;
    /**
     * Holds the last non-empty group result; an empty or failed reply leaves the previous messages
     * here, so the banner keeps showing them.
     */
    private ArrayList<MessageInfo> messageList = new ArrayList();
    private ImageView redPointImage;

    public PropertyNoticeViewKongGang(Context context) {
        super(context);
    }

    /**
     * Requests messages for the group "serviceNumberId|communityId", e.g. service number 12 and
     * community 34 give "12|34"; onFailure handles the reply under TYPE_2.
     */
    private void getLocalMessageList(){
        String groupId = ServiceNumberCache.getInstance().getServiceNumbers().serviceNumberId+"|"+ UserDataStore.getInstance().getUser().communityId;
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        newRequest(MessageHandler.getInstance(),GetMessageRequest.TYPE_2, params);
    }

    /**
     * Returns early with no network; otherwise asks for messages by the user's province and city,
     * and the TYPE_GET_MSG reply leads to a further group request.
     */
    private void getMessageList() {
        if (NetworkUtils.isNetworkAvailable() == false) {
            return;
        }

        UserInfo m = UserDataStore.getInstance().getUser();
        Map<String, String> params = new HashMap<>();
        params.put("provinceId", m.provinceId);
        params.put("cityId", m.cityId);
        newRequestAlt(MessageHandler.getInstance(),GetMessageRequest.TYPE_GET_MSG, params);
    }

    private void hideRedPoint() {
        redPointImage.setVisibility(GONE);
    }

    /**
     * Rebuilds the flipper from messageList: one title row per message, up to five, or a single
     * placeholder row naming the user's community when the list is empty. Old rows are removed
     * first so repeated loads do not stack.
     */
    private void refreshNotices() {
        if (messageList != null && messageList.size() > 0) {
            noticeFlipper.removeAllViews();

            // Seven messages give five rows and rotation; one message gives a single still row.
            final int count = Math.min(messageList.size(), 5);
            for (int i = 0; i < count; ++i) {

                final MessageInfo info = messageList.get(i);

                View itemView = LayoutInflater.from(getContext())
                        .inflate(LayoutRes.property_notice_flipper_itemview, null);
                TextView textView = itemView.findViewById(ViewIds.notice_tv);
                textView.setText(info.title);

                noticeFlipper.addView(itemView);
            }

            noticeFlipper.invalidate();
            noticeFlipper.requestLayout();

            if (count > 1) {
                noticeFlipper.startFlipping();
            } else {
                noticeFlipper.stopFlipping();
            }
            // The red dot follows the red point cache entry for the first item's settingsId and
            // stays hidden while selectedItem is null.
            if (selectedItem != null && RedPointCache.getInstance().hasRedPoint(items.get(0).settingsId)) {
                showRedPoint();
            } else {
                hideRedPoint();
            }
        } else {
            noticeFlipper.removeAllViews();
            View itemView = LayoutInflater.from(getContext())
                    .inflate(LayoutRes.property_notice_flipper_itemview, null);
            TextView textView = itemView.findViewById(ViewIds.notice_tv);

            // The property_notice_str_v2 format is filled with the community name.
            textView.setText(String.format(getResources().getString(StringRes2.property_notice_str_v2), UserDataStore.getInstance().getUser().communityName));

            noticeFlipper.addView(itemView);

            noticeFlipper.stopFlipping();

            hideRedPoint();
        }
    }

    private void initViews() {

        redPointImage = (ImageView) findViewById(ViewIds.red_point_ivp);
        redPointImage.setVisibility(GONE);
        noticeFlipper = (ViewFlipper) findViewById(ViewIds.notice_header_view);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the property notice screen for the same group id that getLocalMessageList
                // uses, then clears the stored property notice data if any is set.
                String groupId = ServiceNumberCache.getInstance().getServiceNumbers().serviceNumberId;
                Intent intent = new Intent("com.ganglian.uhome.action.PROPERTY_PUBLIC");
                intent.putExtra("groupId", groupId +"|"+ UserDataStore.getInstance().getUser().communityId);
                getContext().startActivity(intent);
                if (!android.text.TextUtils.isEmpty(RedPointCache.getInstance().getPropertyNoticeData())) {
                    RedPointCache.getInstance().setPropertyNoticeData("");
                }
            }
        });
    }

    private void showRedPoint() {
        redPointImage.setVisibility(VISIBLE);
    }

    private void startFlipping() {
        // Restarts rotation only when the flipper exists, is idle and has more than one message.
        if (noticeFlipper != null && !noticeFlipper.isFlipping() && messageList.size() > 1) {
            noticeFlipper.startFlipping();
        }
    }

    private void stopFlipping() {
        if (noticeFlipper != null && noticeFlipper.isFlipping()) {
            noticeFlipper.stopFlipping();
        }
    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle params) {
        View v= LayoutInflater.from(context)
                .inflate(LayoutRes.property_notice_view_kg, null);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        startFlipping();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both requests go out together; with no network only the group request is sent.
        getMessageList();
        getLocalMessageList();
    }

    public PropertyNoticeViewKongGang(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means update events reload data only
        // while the widget is in a window.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so loadData and the view updates it leads to run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(UpdateBusinessNoticeResult event) {
        loadData();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        // The province/city reply only leads to a group request; the group reply replaces
        // messageList only when it has result code 0 and a non-empty list.
        final int actionId = request.getActionId();
        if (actionId == GetMessageRequest.TYPE_GET_MSG) {
            getLocalMessageList();
        } else if (actionId == GetMessageRequest.TYPE_2) {
            if (response.getResultCode() == 0) {
                ArrayList<com.welvaza.baselib.mp.message.model.MessageInfo> list = (ArrayList<com.welvaza.baselib.mp.message.model.MessageInfo>) response.getResultData();
                if (list != null && list.size() > 0) {
                    messageList.clear();
                    messageList.addAll(list);
                }
            }
            // Runs even for a failed or empty reply, so the banner is redrawn from whatever
            // messageList already holds.
            refreshNotices();
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        final int actionId = request.getActionId();
        // A TYPE_GET_MSG reply here also triggers the group request; other actions are ignored.
        if (actionId == GetMessageRequest.TYPE_GET_MSG) {
            getLocalMessageList();
        }
    }

    public PropertyNoticeViewKongGang(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    /**
     * Only this constructor calls initViews, so only widgets built from a menu section get their
     * views bound.
     */
    public PropertyNoticeViewKongGang(@NonNull Context context, MenuSection menuSection, WidgetViewPadding padding, Bundle params) {
        super(context, menuSection, padding, params);
        initViews();
    }

}
