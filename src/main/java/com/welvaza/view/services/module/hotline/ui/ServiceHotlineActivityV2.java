/*
 * Shows three contact sections, a housekeeper carousel, a property service centre number and a
 * national supervision hotline, each filled from a presenter callback. initContentView finds the
 * views, binds the carousel adapter to the housekeepers list and hides both phone sections;
 * initListeners then starts three loads whose results arrive in the anonymous HotlineView built by
 * createPresenter. Each callback shows or hides its own section and calls updateEmptyState, which
 * swaps the data layout for the empty layout once every section is GONE. The phone buttons and the
 * carousel's call button all dial through callPhone, which confirms in a dialog and asks for the
 * call permission first.
 */
package com.welvaza.view.services.module.hotline.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.task.DrawableRes;
import app.module.feature.integral.IdRes;
import app.res3.LayoutRes;
import app.resources.StringRes;

import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.baselib.view.scrolling_indicator.ScrollingPagerIndicator;
import com.welvaza.baselib.view.viewpager.WrapContentViewPager;
import com.welvaza.mp.services.hotline.contract.HotlineIPresenter;
import com.welvaza.mp.services.hotline.contract.HotlineView;
import com.welvaza.mp.services.hotline.model.HotLineDictionary;
import com.welvaza.mp.services.hotline.model.HouseKeeperInfo;
import com.welvaza.mp.services.hotline.presenter.HotlinePresenter;
import com.welvaza.view.services.module.hotline.adapter.HouseKeeperAdapterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 服务热线页面
 *
 */
public class ServiceHotlineActivityV2 extends BaseActivity<HotlineIPresenter> implements View.OnClickListener, HouseKeeperAdapterV2.HouseKeeperCallListener {
    /**
     * 管家V2
     */
    private WrapContentViewPager housekeeperPager;
    /**
     * Wraps the same housekeepers list object that showHouseKeepers refills in place before
     * notifying this adapter.
     */
    private HouseKeeperAdapterV2 housekeeperAdapter;
    private ScrollingPagerIndicator pagerIndicator;
    private RelativeLayout housekeeperLayout;

    /**
     * 客户服务中心
     */
    private RelativeLayout propertyCenterLayout;
    /**
     * Its tag, not its text, holds the number to dial; the tag is set only when a non-empty number
     * arrives.
     */
    private TextView servicePhoneView;
    private ImageView servicePhoneCallButton;

    /**
     * 全国监督热线
     */
    private RelativeLayout nationalLayout;
    /**
     * Its tag holds the dialed number, set only from a non-empty type field of the first hotline
     * entry.
     */
    private TextView nationalPhoneView;
    private ImageView nationalCallButton;




    /**
     * 物管工作人员
     */
    private ArrayList<HouseKeeperInfo> housekeepers = new ArrayList<>();

    /**
     * 城市：shown as the page title when the "city" extra is given.
     */
    private String city;

    /**
     * A null bundle or a missing key leaves city null, so the title falls back to the default
     * string.
     */
    @Override
    protected void onIntentExtras(Bundle intentExtras) {
        super.onIntentExtras(intentExtras);
        city = intentExtras == null ? null : intentExtras.getString("city");
    }

    /**
     * Nothing is kept locally: every section fills from the loads started in initListeners.
     */
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.service_hotline_activity_v2;
    }

    /**
     * A call button dials only once its number tag exists; before a number has been delivered, the
     * click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.LButton) {
            finish();
        }else if (v.getId() == IdRes.service_phone_call_img) {
            if (null != servicePhoneCallButton && servicePhoneView.getTag() != null) {
                String phone = servicePhoneView.getTag().toString();
                callPhone(phone);
            }
        }else if (v.getId() == IdRes.national_call_img) {
            if (null != nationalCallButton && nationalPhoneView.getTag() != null) {
                String phone = nationalPhoneView.getTag().toString();
                callPhone(phone);
            }
        }
    }

    /**
     * Only starts the loads; results come back through the HotlineView overrides in
     * createPresenter, which update the housekeeper, property and national sections.
     */
    @Override
    protected void initListeners() {
        presenter.loadHouseKeepers();
        presenter.loadHotlineNumber();
        presenter.loadServiceTels();
    }
    /**
     * An empty number shows a toast instead of a dialog. Otherwise the number is the dialog
     * message, and confirming requests the call permission and, on success, dials through
     * ACTION_CALL.
     */
    private void callPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            MessageDialog dialog = buildButtonDialogCancelable("", phone,
                    getResources().getString(StringRes.cancel), getResources().getString(StringRes.call),
                    new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            final PermissionRequest request = PermissionRequest.of(ServiceHotlineActivityV2.this);
                            request.callPhone();

                            request.request(new PermissionCallback() {
                                @Override
                                protected void onSuccess() {
                                    if (!TextUtils.isEmpty(phone)) {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                        // Rechecked because starting ACTION_CALL without
                                        // CALL_PHONE throws a SecurityException; if the permission
                                        // is still missing, nothing is dialed.
                                        if (ContextCompat.checkSelfPermission(ServiceHotlineActivityV2.this, Manifest.permission.CALL_PHONE)
                                            == PackageManager.PERMISSION_GRANTED)
                                            ServiceHotlineActivityV2.this.startActivity(intent);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, false);
            dialog.show();
            dialog.setContentBold();
        } else {
            showToast(StringRes.housekeeper_no_num);
        }
    }

    /**
     * city must already be set by onIntentExtras for the title to show it. Both phone sections
     * start GONE and reappear only when their numbers arrive, while the housekeeper section keeps
     * its layout visibility until showHouseKeepers or setState(0) decides it.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        findViewById(IdRes.LButton).setOnClickListener(this);
        ((Button) findViewById(IdRes.LButton)).setText(TextUtils.isEmpty(city) ?
                getResources().getString(StringRes.service_hotline_title_v2) : city);

        housekeeperLayout = findViewById(IdRes.housekeeper_rl);
        // The adapter starts on the empty housekeepers list, so the pager has no pages until
        // showHouseKeepers fills it.
        housekeeperAdapter = new HouseKeeperAdapterV2(this, housekeepers, LayoutRes.service_hotline_hp_item);
        housekeeperPager = (WrapContentViewPager) findViewById(IdRes.housekeeper_vp_v2);
        housekeeperPager.setAdapter(housekeeperAdapter);
        housekeeperAdapter.setOnCallListener(this);

        pagerIndicator = findViewById(IdRes.scroll_indicator);
        pagerIndicator.attachToPager(housekeeperPager);

        propertyCenterLayout = findViewById(IdRes.property_service_center);
        propertyCenterLayout.setVisibility(View.GONE);
        servicePhoneView = (TextView)findViewById(IdRes.service_phone);
        servicePhoneCallButton = (ImageView)findViewById(IdRes.service_phone_call_img);
        servicePhoneCallButton.setOnClickListener(this);

        nationalLayout = findViewById(IdRes.national_supervision_hotline);
        nationalLayout.setVisibility(View.GONE);
        nationalPhoneView = (TextView)findViewById(IdRes.national_phone);
        nationalCallButton = (ImageView)findViewById(IdRes.national_call_img);
        nationalCallButton.setOnClickListener(this);

        showLoadingDialog(false, getResources().getString(StringRes.loading));
        initData();

        setEmptyView(DrawableRes.pic_guanjiadianhua_default, 0, 0);
    }

    @Override
    public void onCallClick(String callNum) {
        callPhone(callNum);
    }

    /**
     * Each override calls super first, then adjusts its own section, then refreshes the empty
     * state.
     */
    @Override
    protected HotlineIPresenter createPresenter() {
        return new HotlinePresenter(new HotlineView(this) {
            @Override
            public void showHouseKeepers(ArrayList<HouseKeeperInfo> data) {
                super.showHouseKeepers(data);
                // Made visible first and hidden again on empty data, so the section ends VISIBLE
                // only for a non-empty list; an empty list while the other sections are GONE
                // brings up the empty layout.
                housekeeperLayout.setVisibility(View.VISIBLE);
                if (data != null && data.size() > 0) {
                    housekeepers.clear();
                    ServiceHotlineActivityV2.this.housekeepers.addAll(data);
                    housekeeperAdapter.notifyDataSetChanged();
                }else {
                    housekeeperLayout.setVisibility(View.GONE);
                }

                updateEmptyState();
            }

            @Override
            public void showServiceTels(List<HotLineDictionary> data) {
                super.showServiceTels(data);
                nationalLayout.setVisibility(View.VISIBLE);
                if (data != null && data.size() > 0) {
                    // Only the first entry is used; its type field is both shown and dialed.
                    HotLineDictionary hotLineDictionary = data.get(0);
                    if (!TextUtils.isEmpty(hotLineDictionary.type)) {
                        nationalPhoneView.setText(hotLineDictionary.type);
                        nationalPhoneView.setTag(hotLineDictionary.type);
                    }else {
                        nationalLayout.setVisibility(View.GONE);
                    }
                }else {
                    nationalLayout.setVisibility(View.GONE);
                }

                updateEmptyState();
            }

            @Override
            public void showServicePhone(String serviceTel) {
                super.showServicePhone(serviceTel);
                propertyCenterLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(serviceTel)) {
                    servicePhoneView.setText(serviceTel);
                    servicePhoneView.setTag(serviceTel);
                }else {
                    propertyCenterLayout.setVisibility(View.GONE);
                }

                updateEmptyState();
            }

            @Override
            public void setState(int state) {
                super.setState(state);
                if (state == 0) {
                    housekeeperLayout.setVisibility(View.GONE);
                }else if (state == 1) {
                    propertyCenterLayout.setVisibility(View.GONE);
                }else if (state == 2) {
                    nationalLayout.setVisibility(View.GONE);
                }
                updateEmptyState();
            }
        });
    }

    /**
     * The empty view replaces the data layout only when the housekeeper, property and national
     * layouts are all GONE; an INVISIBLE section still counts as content.
     */
    private void updateEmptyState() {
        if (View.GONE == housekeeperLayout.getVisibility() &&
                View.GONE == propertyCenterLayout.getVisibility() &&
                View.GONE == nationalLayout.getVisibility()) {
            findViewById(IdRes.empty_layout).setVisibility(View.VISIBLE);
            findViewById(IdRes.data_layout).setVisibility(View.GONE);
        }else {
            findViewById(IdRes.empty_layout).setVisibility(View.GONE);
            findViewById(IdRes.data_layout).setVisibility(View.VISIBLE);
        }
    }
}
