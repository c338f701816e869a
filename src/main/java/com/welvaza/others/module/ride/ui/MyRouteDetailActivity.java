/*
 * Shows the full details of one route to its own publisher and lets them open it for editing. The
 * service id arrives as an int extra, and initListeners sends a single detail request through the
 * shared data loader. The reply comes back in onFailure, which fills the header fields through
 * showRouteInfo and copies the route's user list into the list that the avatar grid adapter
 * already holds. The loaded RouteBean is kept so that the edit button can pass it on to
 * CreateRouteActivity.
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

import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import telrono.data.TelronoDataLoader;
import telrono.action.TelronoRequest;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.scroll.NoScrollGridView;
import com.welvaza.baselib.adapter.ContactAvatarAdapter;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.ScreenUtils2;
import com.welvaza.others.module.ride.model.RouteBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 路线详情
 */

public class MyRouteDetailActivity extends BaseActivity implements View.OnClickListener {

    private TelronoDataLoader routeService;
    /**
     * Id of the route being shown. It is 0 when the extra is absent, because Bundle.getInt
     * defaults to 0.
     */
    private int serviceId;
    /**
     * Null until a detail response arrives with result code 0 and non-null data; showRouteInfo and
     * the edit button both read it.
     */
    private RouteBean routeBean;

    private ImageView imageView;
    private TextView nameView;
    private TextView routeView;
    private TextView timeView;
    private TextView typeView;
    private TextView userNumView;
    private TextView infoView;
    private ImageView joinImageView;
    private TextView joinNameView;
    /**
     * Created once in initContentView and handed to the adapter. Later updates clear and refill
     * this same list in place, so the adapter keeps seeing it.
     */
    private ArrayList<ContactInfo> userList;
    private ContactAvatarAdapter userAdapter;
    private NoScrollGridView userListView;

    @Override
    protected int getLayoutId() {
        return LayoutRes.route_detail;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Must run before screenWidth is read below for the image height.
        ScreenUtils2.initScreenSize(this);
        userList = new ArrayList<>();
        Button backButton = findViewById(ResIds.LButton);
        Button detailButton = findViewById(ResIds.RButton);
        imageView = findViewById(ResIds.detail_images);
        joinImageView = findViewById(ResIds.detial_joinimg);
        joinNameView = findViewById(ResIds.detial_joinname);
        nameView = findViewById(ResIds.detial_name);
        routeView = findViewById(ResIds.detail_route);
        timeView = findViewById(ResIds.detial_time);
        typeView = findViewById(ResIds.detial_type);
        infoView = findViewById(ResIds.detial_info);
        userNumView = findViewById(ResIds.detail_usernum);
        userListView = findViewById(ResIds.detail_userlist);

        // The height is two thirds of the screen width, a 3:2 frame that matches the 720x480
        // placeholder; a 1080 px wide screen gives a 720 px tall image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.screenWidth * 2 / 3);
        imageView.setLayoutParams(params);

        // Starts the attendee count at 0; it is only replaced when the response carries a
        // non-empty user list.
        userNumView.setText(String.format(getResources().getString(ResString.ride_detail_userlist), "0"));

        backButton.setText(ResString.detail);
        detailButton.setText(ResString.edit);
        detailButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResIds.LButton) {
            finish();
        } else if (id == ResIds.RButton) {
            Intent intent = new Intent(this, CreateRouteActivity.class);
            // routeBean is set only by a successful detail response, so a tap before then sends
            // null under this key.
            intent.putExtra("extra_data1", routeBean);
            startActivity(intent);
        }
    }

    @Override
    protected void initListeners() {
        // Uses the userList created in initContentView, so that method has to have run first.
        userAdapter = new ContactAvatarAdapter(this, userList);
        userListView.setAdapter(userAdapter);

        routeService = TelronoDataLoader.getInstance();
        Bundle bundle = getIntent().getExtras();
        // With no extras, no request is sent and the loading dialog is never shown.
        if (bundle != null) {
            serviceId = bundle.getInt("extra_data1");

            showLoadingDialog(true, getResources().getString(ResString.loading));
            beforeRequest();
            HashMap<String, String> valueMap = new HashMap<>();
            valueMap.put("serviceId", Integer.toString(serviceId));

            sendRequest(routeService, TelronoRequest.detailRequest, valueMap);
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);

        // The loading dialog is dismissed for every response, whatever its outcome, before the
        // action id is checked.
        dismissLoadingDialog();
        if (request.getActionId() == TelronoRequest.detailRequest) {
            // Result code 0 is handled as a loaded route; any other code shows the server's
            // description as a toast.
            if (response.getResultCode() == 0) {
                routeBean = (RouteBean) response.getResultData();
                if (null != routeBean) {
                    showRouteInfo();
                    // An empty or missing user list leaves the count at 0 and the grid unchanged.
                    if (routeBean.getUserList() != null && routeBean.getUserList().size() > 0) {
                        userNumView.setText(String.format(getResources().getString(ResString.ride_detail_userlist), String.valueOf( routeBean.getUserList().size() )));
                        // Clearing and refilling keeps the list object shared with userAdapter,
                        // and notifyDataSetChanged then redraws the grid.
                        userList.clear();
                        userList.addAll(routeBean.getUserList());
                        userAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                showToast(response.getResultDesc());
            }
        }
    }

    /**
     * Copies the loaded route into the views, so it needs routeBean to be non-null.
     */
    private void showRouteInfo() {
        nameView.setText(routeBean.getName());
        routeView.setText(routeBean.getBrief());
        infoView.setText(routeBean.getDescription());
        timeView.setText(DateUtils2.formatMinute(routeBean.getStartDate()));
        joinNameView.setText(routeBean.getIssuePersonName());
        // A value of 1 from getIsHaveCare picks the car-owner labels; any other value picks the
        // passenger and shared-ride labels.
        if (routeBean.getIsHaveCare() == 1) {
            ((TextView) findViewById(ResIds.neigh_route_car_owner)).setText(ResString.ride_car_owner);
            typeView.setText(ResString.ride_create_type_havecar);
        } else {
            ((TextView) findViewById(ResIds.neigh_route_car_owner)).setText(ResString.ride_passenger);
            typeView.setText(ResString.ride_create_type_shared);
        }

        // With no first picture the header image is removed from the layout. Otherwise the picture
        // path is appended to the image host prefix.
        if (TextUtils.isEmpty(routeBean.getPic1())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderFacade.loadWithPlaceholderSized(this, imageView, "https://pic.imagehost.example" + routeBean.getPic1(), DrawableRes2.pic_default_720x480);
        }

        // The description row and its divider are hidden or shown together, depending on whether
        // the description is empty.
        if (TextUtils.isEmpty(routeBean.getDescription())) {
            findViewById(ResIds.line1).setVisibility(View.GONE);
            findViewById(ResIds.layout1).setVisibility(View.GONE);
        } else {
            findViewById(ResIds.line1).setVisibility(View.VISIBLE);
            findViewById(ResIds.layout1).setVisibility(View.VISIBLE);
        }

        joinNameView.setText(routeBean.getIssuePersonName());
        // The publisher avatar is fetched from the host's small-image path, with a default head
        // placeholder; the last argument is the x10 dimension converted to pixels.
        ImageLoaderFacade.loadWithPlaceholder(this, joinImageView, "https://pic.imagehost.example/small" + routeBean.getIssuePersonImg(), DrawableRes2.headportrait_default_80x80, getResources().getDimensionPixelOffset(DimenRes2.x10));
    }
}
