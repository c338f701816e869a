/*
 * Shows one route to a user who did not publish it and lets them contact the publisher.
 * initListeners requests the route detail by service id, and the response fills the views through
 * fillRouteInfo, which also decides whether the contact button stays visible. When getIsAttend is
 * not 0, tapping contact opens the chat straight away. Otherwise it asks for confirmation, sends
 * an insert-related request and opens the chat once that request returns result code 0.
 * openConversation builds the chat key from the two user ids in ascending order.
 */
package com.welvaza.others.module.ride.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.account.response.AccountResponseHandler;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import telrono.data.TelronoDataLoader;
import telrono.action.TelronoRequest;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.ScreenUtils2;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.others.module.ride.model.RouteBean;

import java.util.HashMap;

/**
 * 路线详情
 */

public class RouteDetailActivity extends BaseActivity implements View.OnClickListener {

    private TelronoDataLoader routeService;
    /**
     * Service id from the launching intent; it is also sent with the insert-related request.
     */
    private int serviceId;
    /**
     * Null until the detail response arrives; the contact tap returns early while it is null.
     */
    private RouteBean routeBean;

    private ImageView imageView;
    private TextView nameView;
    private TextView routeView;
    private TextView timeView;
    private TextView typeView;
    private TextView infoView;
    private UhomeHeaderImageView issuerImageView;
    private TextView issuerNameView;
    private Button contactButton;

    @Override
    protected int getLayoutId() {
        return LayoutRes.route_detail;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ScreenUtils2.initScreenSize(this);
        Button backButton = findViewById(ResIds.LButton);
        imageView = findViewById(ResIds.detail_images);
        issuerImageView = findViewById(ResIds.detial_joinimg);
        issuerNameView = findViewById(ResIds.detial_joinname);
        nameView = findViewById(ResIds.detial_name);
        routeView = findViewById(ResIds.detail_route);
        timeView = findViewById(ResIds.detial_time);
        typeView = findViewById(ResIds.detial_type);
        infoView = findViewById(ResIds.detial_info);
        contactButton = findViewById(ResIds.contact);

        // Same rule as the owner screen: the image is two thirds of the width tall, so a 1080 px
        // width gives 720 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.screenWidth * 2 / 3);
        imageView.setLayoutParams(params);

        contactButton.setVisibility(View.VISIBLE);
        backButton.setText(ResString.detail);
        backButton.setVisibility(View.VISIBLE);
        // The second divider and section of the shared route_detail layout are hidden on this
        // screen.
        findViewById(ResIds.line2).setVisibility(View.GONE);
        findViewById(ResIds.layout2).setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResIds.LButton) {
            finish();
        } else if (id == ResIds.contact) {
            // the route details have not been loaded yet
            if (routeBean == null) {
                return;
            }
            // A getIsAttend value of 0 means a confirmation dialog and an insert-related request
            // come first; any other value opens the chat directly.
            if (routeBean.getIsAttend() == 0) {
                showCancelDialog("确定发送意向给对方？", new DialogCallback(){

                    @Override
                    public void onConfirm() {
                        HashMap<String, String> value = new HashMap<>();
                        value.put("serviceId", Integer.toString(serviceId));
                        // The description is always sent as an empty string.
                        value.put("description", "");
                        sendRequest(routeService, TelronoRequest.insertRelatedRequest, value);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                openConversation();
            }
        }
    }

    @Override
    protected void initListeners() {
        routeService = TelronoDataLoader.getInstance();
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra yields service id 0, and that id is still sent in the request.
            serviceId = intent.getIntExtra("extra_data1", 0);
            showLoadingDialog(true, getResources().getString(ResString.loading));

            beforeRequest();
            HashMap<String, String> value = new HashMap<>();
            value.put("serviceId", Integer.toString(serviceId));

            sendRequest(routeService, TelronoRequest.detailRequest, value);
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);

        // Dismissed for both detail and insert-related responses.
        dismissLoadingDialog();
        int actionId = request.getActionId();
        if (actionId == TelronoRequest.detailRequest) {
            if (response.getResultCode() == 0) {
                routeBean = (RouteBean) response.getResultData();
                if (null != routeBean) {
                    fillRouteInfo();
                }
            } else {
                showToast(response.getResultDesc());
            }
        } else if (actionId == TelronoRequest.insertRelatedRequest) {
            // Only result code 0 opens the chat; any other code shows nothing here.
            if (response.getResultCode() == 0) {
                openConversation();
            }
        }
    }

    /**
     * 填充路线信息
     */
    private void fillRouteInfo() {
        nameView.setText(routeBean.getName());
        routeView.setText(routeBean.getBrief());
        infoView.setText(routeBean.getDescription());
        timeView.setText(DateUtils2.formatMinute(routeBean.getStartDate()));

        // A getIsHaveCare value of 1 selects the car-owner wording for the label, the type and the
        // contact button; anything else selects the passenger wording.
        if (routeBean.getIsHaveCare() == 1) {
            ((TextView) findViewById(ResIds.neigh_route_car_owner)).setText(ResString.ride_car_owner);
            typeView.setText(ResString.ride_create_type_havecar);
            contactButton.setText(ResString.ride_apply_btn1);
        } else {
            ((TextView) findViewById(ResIds.neigh_route_car_owner)).setText(ResString.ride_passenger);
            typeView.setText(ResString.ride_create_type_shared);
            contactButton.setText(ResString.ride_apply_btn2);
        }

        if (TextUtils.isEmpty(routeBean.getPic1())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderFacade.loadWithPlaceholderSized(this, imageView, "https://pic.imagehost.example" + routeBean.getPic1(), DrawableRes2.pic_default_720x480);
        }

        if (TextUtils.isEmpty(routeBean.getDescription())) {
            findViewById(ResIds.line1).setVisibility(View.GONE);
            findViewById(ResIds.layout1).setVisibility(View.GONE);
        } else {
            findViewById(ResIds.line1).setVisibility(View.VISIBLE);
            findViewById(ResIds.layout1).setVisibility(View.VISIBLE);
        }

        // The contact button is hidden when the publisher name is empty. It is also hidden when
        // the publisher id equals the logged-in user's id from the account handler.
        if (!TextUtils.isEmpty(routeBean.getIssuePersonName())) {
            issuerNameView.setText(routeBean.getIssuePersonName());
            ImageLoaderFacade.loadWithCrossFadeSized(this, issuerImageView, "https://pic.imagehost.example/small" + routeBean.getIssuePersonImg(), DrawableRes2.headportrait_default_80x80);
            if (AccountResponseHandler.getInstance().getUserInfo().userId.equals(routeBean.getIssuePerson())) {
                contactButton.setVisibility(View.GONE);
            }
        } else {
            contactButton.setVisibility(View.GONE);
        }
    }

    /**
     * 开启聊天会话
     */
    private void openConversation() {
        // An implicit intent for a text conversation screen, handled by whichever activity
        // declares this action.
        Intent intent = new Intent("com.ganglian.uhome.action.TEXT_CONVERSATION");

        UserInfo userInfo = UserDataStore.getInstance().getUser();
        // Both ids are parsed with Integer.valueOf, so they must be numeric strings; a non-numeric
        // value throws NumberFormatException.
        int id = Integer.valueOf(userInfo.userId);
        int sellerId = Integer.valueOf(routeBean.getIssuePerson());
        // No conversation is opened with oneself.
        if (id == sellerId) {
            return;
        }
        // The smaller id always comes first, so both users get the same key: user 42 with
        // publisher 17 gives "17|42|1", and so does user 17 with publisher 42.
        if (id < sellerId) {
            intent.putExtra("extra_data1", userInfo.userId + "|" + sellerId + "|1");
        } else {
            intent.putExtra("extra_data1", sellerId + "|" + userInfo.userId + "|1");
        }

        // The conversation title is the publisher's name.
        intent.putExtra("common_title", routeBean.getIssuePersonName());
        startActivity(intent);
    }
}
