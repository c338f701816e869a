/*
 * Bottom popup with open, close and stop buttons for one door. Each tap, after a rapid-click
 * check, shows loading and sends a DoorApi.ACTION_OPEN_DOOR_V2 request whose actionType is "1",
 * "2" or "3" with the current user's and the door's IDs. The request goes through
 * AccessResponseProcessor. Success and failure both dismiss the popup, and failure also hides
 * loading and shows the response's result description as a toast.
 */
package com.welvaza.view.hardware.module.doorV2.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.anim.res.StringRes2;
import app.api.door.DoorApi;
import app.door.access.net.AccessResponseProcessor;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.AppInfo;
import com.welvaza.baselib.base.BaseNetPopupWindowV2;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ShutterPopupWindow extends BaseNetPopupWindowV2 implements View.OnClickListener {
    private AccessInfo accessInfo;

    public ShutterPopupWindow(Context context, AccessInfo accessInfo) {
        super(context);
        this.accessInfo = accessInfo;
        init();
    }

    /**
     * Builds the request body from the stored user and the door. doorId is sent as text, and
     * appType is always "1". The user from UserDataStore must be non-null, because its fields are
     * read directly.
     */
    private void sendDoorAction(String actionType) {
        startLoading();
        UserInfo user = UserDataStore.getInstance().getUser();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", user.userId);
            jsonObject.put("custId", user.custId);
            jsonObject.put("doorId", "" + this.accessInfo.doorId);
            jsonObject.put("communityId", user.communityId);
            jsonObject.put("doorIdStr", this.accessInfo.doorIdStr);
            jsonObject.put("appVersion", AppInfo.getVersionName());
            jsonObject.put("appType", "1");
            jsonObject.put("actionType", actionType);
            AccessResponseProcessor processor = AccessResponseProcessor.getInstance();
            sendRequest(processor, DoorApi.ACTION_OPEN_DOOR_V2, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.door_shutter_popupwindow;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestSuccess(IRequest request, IResponse response) {
        // The base class handles the response before the popup is dismissed.
        super.onRequestSuccess(request, response);
        dismissPopup();
    }

    @Override
    public void onRequestFailure(IRequest request, IResponse response) {
        // Loading is hidden explicitly here before the popup closes, then the server's result
        // description is shown to the user.
        hideLoading();
        dismissPopup();
        showToast(response.getResultDesc());
    }

    @Override
    protected void showLoading() {
        // Replaces the base loading display with a loading dialog that shows the creating string.
        showLoadingDialog(false, StringRes2.creating);
    }

    @Override
    protected void bindClickListeners() {
        findView(IdRes2.open_door_tv).setOnClickListener(this);
        findView(IdRes2.close_door_tv).setOnClickListener(this);
        findView(IdRes2.stop_door_tv).setOnClickListener(this);
    }

    @Override
    protected void setupViews() {
        // The base setup runs first, then the popup is anchored to the bottom of the screen.
        super.setupViews();
        setShowGravity(Gravity.BOTTOM);
    }

    /**
     * Each button checks the throttle before sending, so a rapid repeat tap is dropped. Open maps
     * to action "1", close to "2" and stop to "3".
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.open_door_tv) {
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            sendDoorAction("1");
        } else if (v.getId() == IdRes2.close_door_tv) {
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            sendDoorAction("2");
        } else if (v.getId() == IdRes2.stop_door_tv) {
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            sendDoorAction("3");
        }
    }
}
