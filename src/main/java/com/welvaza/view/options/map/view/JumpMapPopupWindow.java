/*
 * Bottom-anchored popup that offers whichever of Tencent Map, Baidu Map and Amap are installed.
 * Rows for apps that are not installed are hidden. A tap on a row reports the choice through one
 * of three Listener callbacks before the popup closes, and the caller decides what each callback
 * launches.
 */
package com.welvaza.view.options.map.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import callback.Listener;
import map.nav.MapNavigator;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.ResStyle;
import app.owner.resource.ViewIds;

import com.framework.lib.popup.base.BaseFrameworkPopupWindowV2;

/**
 * 跳转地图选择弹窗
 */
public class JumpMapPopupWindow extends BaseFrameworkPopupWindowV2 implements View.OnClickListener {
    private FrameLayout txMapView, bdMapView, gdMapView;
    private Listener listener;

    public JumpMapPopupWindow(Context context, Listener listener) {
        super(context);
        // The listener may be null; onClick checks it before every callback.
        this.listener = listener;
        init();
    }

    @Override
    protected int getAnimationStyleRes() {
        return ResStyle.BottomToTopAnim;
    }

    @Override
    protected int getContentLayoutId() {
        return OwnerLayoutRes.jump_map_popup;
    }

    @Override
    protected void initViews() {
        txMapView = (FrameLayout) findView(ViewIds.jump_tx_map);
        bdMapView = (FrameLayout) findView(ViewIds.jump_bd_map);
        gdMapView = (FrameLayout) findView(ViewIds.jump_gd_map);
    }

    @Override
    protected void initData() {
        // Each check is independent, so with only Baidu Map installed just the Baidu row stays
        // visible.
        if (!MapNavigator.isTencentMapInstalled()) {
            txMapView.setVisibility(View.GONE);
        }
        if (!MapNavigator.isBaiduMapInstalled()) {
            bdMapView.setVisibility(View.GONE);
        }
        if (!MapNavigator.isAmapInstalled()) {
            gdMapView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        txMapView.setOnClickListener(this);
        bdMapView.setOnClickListener(this);
        gdMapView.setOnClickListener(this);
        findView(ViewIds.cancel).setOnClickListener(this);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tencent maps to onSuccess, Baidu to onStart and Amap to onError; cancel matches no
        // branch and only closes the popup.
        if (id == ViewIds.jump_tx_map) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (id == ViewIds.jump_bd_map) {
           if (listener != null) {
               listener.onStart();
           }
        } else if (id == ViewIds.jump_gd_map) {
            if (listener != null) {
                listener.onError();
            }
        }

        // This runs for every click, so any row, including cancel, closes the popup after its
        // callback.
        dismissPopup();
    }

    /**
     * Left empty, so this popup reports nothing through the base class result hook.
     */
    @Override
    protected void onResult(boolean isSuccess, CharSequence msg) {}
}
