/*
 * Shows a single address on a Baidu map and lets the user hand it off to an installed navigation
 * app. Setup fetches a map creator through the router and builds the map service from it. It then
 * reads the name, description and GCJ-02 coordinates from the intent and draws the map centred on
 * that point with a marker. The map service's pause, resume and destroy follow the activity's own
 * lifecycle. The jump button opens a bottom popup whose three callbacks each start a different
 * navigation app with the same name and coordinates.
 */
package com.welvaza.view.options.map.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.router.ARouterHelper;
import callback.Listener;
import map.nav.MapNavigator;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.third.service.bd.location.LocationInfo;
import com.framework.third.service.bd.map.BDMapCreatorService;
import com.framework.third.service.bd.map.BDMapService;
import com.framework.third.service.bd.map.MapOptions;
import com.framework.third.service.bd.map.model.LatLngInfo;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.view.options.map.view.JumpMapPopupWindow;

/**
 * 地址地图查看界面
 */
public class AddressMapActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout mapLayout;
    private TextView addressNameView, addressDescView;
    private BDMapService mapService;
    BDMapCreatorService mapCreator;
    private String addressName, addressDesc;
    private double latitude, longitude;
    private JumpMapPopupWindow jumpMapPopup;

    /**
     * The callback names do not describe outcomes here: onSuccess launches Tencent Map, onStart
     * Baidu Map and onError Amap, matching the rows of JumpMapPopupWindow. All three read the
     * fields at click time, so they use the values loaded from the intent.
     */
    private final Listener jumpMapListener = new Listener() {
        @Override
        public void onSuccess() {
            MapNavigator.navigateWithTencentMap(AddressMapActivity.this, addressName, latitude, longitude);
        }

        @Override
        public void onStart() {
            MapNavigator.navigateWithBaiduMap(AddressMapActivity.this, addressName, latitude, longitude);
        }

        @Override
        public void onError() {
            MapNavigator.navigateWithAmap(AddressMapActivity.this, addressName, latitude, longitude);
        }
    };

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.address_map_activity;
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Without the routed creator or its service nothing is drawn and the name and description
        // stay empty. This method also needs mapLayout and the two text views, which
        // initContentView looks up.
        if (mapCreator == null || mapService == null) {
            return;
        }

        MapOptions options = MapOptions.factory().setScrollGesturesEnabled(true).setZoomGesturesEnabled(true);
        mapLayout.addView(mapService.initBaiduMap(this, options));
        // 将传入的GCJ-02坐标转换为BD-09坐标进行定位
        LatLngInfo bdLatLng = mapCreator.gcj02ToBd09(new LatLngInfo(latitude, longitude));
        // Zoom 15 centres the camera on the converted point, and the marker is placed at the same
        // BD-09 point so the two line up.
        mapService.gotoMyLocationSite(new LocationInfo(bdLatLng), 15.0F);
        mapService.addMarker(bdLatLng, OwnerDrawableRes.icon_map_center);
        addressNameView.setText(addressName);
        addressDescView.setText(addressDesc);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.jump_map) {
            // The popup is only offered when at least one of the three apps is installed;
            // otherwise a one-button notice asks the user to install one.
            if (!MapNavigator.isTencentMapInstalled() && !MapNavigator.isBaiduMapInstalled() && !MapNavigator.isAmapInstalled()) {
                showAlertDialog("", getString(OwnerStringRes.please_install_map), "",
                        getString(OwnerStringRes.idle_i_know), null, false);
            } else {
                // A new popup is built on each tap, and the latest one is kept so onDestroy can
                // dismiss it if it is still showing.
                jumpMapPopup = new JumpMapPopupWindow(this, jumpMapListener);
                jumpMapPopup.showPopup();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapService != null) {
            mapService.onDestroy();
        }
        if (jumpMapPopup != null && jumpMapPopup.isPopupShowing()) {
            jumpMapPopup.dismissPopup();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapService != null) {
            mapService.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapService != null) {
            mapService.onResume();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // 获取地图创建服务
        mapCreator = (BDMapCreatorService) ARouterHelper.getInstance().build("/third_service/bd_map/api").navigation();
        if (mapCreator != null) {
            // 创建地图服务实例
            mapService = mapCreator.create();
        }

        if (getIntent() != null) {
            addressName = getIntent().getStringExtra("address_name");
            addressDesc = getIntent().getStringExtra("address_desc");
            // Missing coordinate extras default to 0, so the map is then centred on the converted
            // 0, 0 point.
            latitude = getIntent().getDoubleExtra("address_latitude", 0);
            longitude = getIntent().getDoubleExtra("address_longitude", 0);
        }
        initMap();
    }

    @Override
    protected void loadData() {
        super.loadData();

        findViewById(ViewIds.jump_map).setOnClickListener(this);
        findViewById(ViewIds.LButton).setOnClickListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        mapLayout = findViewById(ViewIds.map_layout);
        addressNameView = findViewById(ViewIds.address_name);
        addressDescView = findViewById(ViewIds.address_desc);

        // The back button doubles as the screen title, so its text is set here, while onClick
        // treats the same id as back.
        TextView title = findViewById(ViewIds.LButton);
        title.setText(OwnerStringRes.map_title);
    }
}
