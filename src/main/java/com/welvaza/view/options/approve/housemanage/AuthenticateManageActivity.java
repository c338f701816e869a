/*
 * Lists the user's houses and their approval states, and routes taps on the list and header to
 * follow-up pages. The adapter is built over the presenter's house list, and houses are reloaded
 * on every onResume. The presenter's view callbacks switch between the list and the empty layout
 * and refresh the adapter. Item views carry an ApproveHouseInfo tag that onClick uses to set the
 * default house, open member management, call the service phone or restart a failed approval. On
 * restart it chooses self-service or manual approval from the stored approve config.
 */
package com.welvaza.view.options.approve.housemanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.localstore.ApproveAddress;
import app.model.pair.KeyValuePair;
import app.userdata.UserDataStore;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;
import app.owner.house.adapter.ApproveHouseAdapter;

import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ApprovalNavigator;
import com.welvaza.mp.options.approve.contract.IHouseManagePresenter;
import com.welvaza.mp.options.approve.contract.HouseManageView;
import com.welvaza.mp.options.approve.enums.ApproveHouseStatusEnums;
import com.welvaza.mp.options.approve.model.ApproveHouseInfo;
import com.welvaza.mp.options.approve.model.ApproveInfo;
import com.welvaza.mp.options.approve.presenter.HouseManagePresenterImpl;

public class AuthenticateManageActivity extends BaseActivity<IHouseManagePresenter> implements View.OnClickListener {

    /**
     * Wraps the list object returned by presenter.getHouseList, so notifyDataSetChanged in
     * refreshList shows whatever the presenter has put into that list.
     */
    private ApproveHouseAdapter houseAdapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        this.setEmptyView(OwnerDrawableRes.pic_fangwurenzheng_dafualt, OwnerDrawableRes.pic_default_renzheng,
                OwnerStringRes.auth_no_house_tips);
        Button leftBtn = (Button) findViewById(ViewIds.LButton);
        leftBtn.setOnClickListener(this);
        // Uses the inherited title when set, otherwise auth_manage_title.
        leftBtn.setText(TextUtils.isEmpty(title) ? getResources().getString(OwnerStringRes.auth_manage_title) : title);
        findViewById(ViewIds.auth).setOnClickListener(this);
        findViewById(ViewIds.add).setOnClickListener(this);
        TextView tvCreate = ((TextView) findViewById(ViewIds.add));
        tvCreate.setText(OwnerStringRes.open_door_guide_auth);
        NoScrollListView listView = (NoScrollListView) findViewById(ViewIds.house_list);
        // The activity is passed as the click listener, so item views with ids default_house,
        // success_lay and fail_action come back to onClick with their house in the tag.
        houseAdapter = new ApproveHouseAdapter(this, presenter.getHouseList(), OwnerLayoutRes.house_manage_item, this);
        listView.setAdapter(houseAdapter);
        // The loading state is shown here, while the data request itself starts in onResume.
        showLoadingRes(true, OwnerStringRes.loading);
        displayLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the approval or member pages shows current
        // statuses.
        presenter.loadHouses();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.numeric_manage_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the header auth entry and the add entry open the same approval page.
        if (id == ViewIds.auth || id == ViewIds.add) {
            ApprovalNavigator.openApprovalPage(this);

        } else if (id == ViewIds.LButton) {
            finish();

        } else if (id == ViewIds.default_house) {
            Object object = v.getTag();
            // Taps whose tag is not an ApproveHouseInfo are ignored.
            if (object instanceof ApproveHouseInfo) {
                ApproveHouseInfo info = (ApproveHouseInfo) object;
                // A house whose defaultFlag is "1" sends no request, so tapping it again does
                // nothing.
                if (!"1".equals(info.defaultFlag)) {
                    presenter.selectHouse(info);
                }
            }

        } else if (id == ViewIds.success_lay) {
            Object object = v.getTag();
            if (object instanceof ApproveHouseInfo) {
                ApproveHouseInfo info = (ApproveHouseInfo) object;
                Intent intent = new Intent("com.ganglian.uhome.action.HOUSE_MEMBER_MANAGE");
                intent.putExtra("params_user_type", info.type);
                intent.putExtra("params_house_id", info.houseId);
                intent.putExtra("params_house_name", info.houseName);
                startActivity(intent);
            }

        } else if (id == ViewIds.fail_action) {
            Object object = v.getTag();
            if (object instanceof ApproveHouseInfo) {
                ApproveHouseInfo info = (ApproveHouseInfo) object;

                // Only the APPLYING and APPLY_FAIL states act; any other authFlag value does
                // nothing.
                if (ApproveHouseStatusEnums.APPLYING.value() == info.authFlag) {
                    final String phone = UserDataStore.getInstance().getUser().servicePhone;

                    // No dialog is shown when the stored service phone is empty.
                    if (!TextUtils.isEmpty(phone))
                        this.showButtonDialogCancelable("", phone,
                                this.getResources().getString(OwnerStringRes.cancel),
                                this.getResources().getString(OwnerStringRes.call),
                                new DialogCallback() {
                                    @Override
                                    public void onPositive() {
                                        // The call permission is requested only after the user
                                        // confirms, and ACTION_CALL dials directly, so it is sent
                                        // only from onSuccess.
                                        PermissionRequest permissionRequest = PermissionRequest.of(AuthenticateManageActivity.this);
                                        permissionRequest.callPhone();
                                        permissionRequest.request(new PermissionCallback() {
                                                    @SuppressLint("MissingPermission")
                                                    @Override
                                                    protected void onSuccess() {
                                                        Intent intent = new Intent(
                                                                Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                                        AuthenticateManageActivity.this.startActivity(intent);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                }, false);
                } else if (ApproveHouseStatusEnums.APPLY_FAIL.value() == info.authFlag) {
                    // Clearing first keeps fields from an earlier address out of the saved one;
                    // ids are stored as strings and roomNo is saved as the house name.
                    ApproveAddress.getInstance().clear();
                    ApproveAddress.getInstance().setBuildId(String.valueOf(info.buildId));
                    ApproveAddress.getInstance().setBuildName(info.buildName);
                    ApproveAddress.getInstance().setUnitId(String.valueOf(info.unitId));
                    ApproveAddress.getInstance().setUnitName(info.unitName);
                    ApproveAddress.getInstance().setHouseId(info.houseId);
                    ApproveAddress.getInstance().setHouseName(info.roomNo);
                    ApproveAddress.getInstance().saveAddress();

                    ApproveInfo approve = new ApproveInfo();
                    approve.mBuildingName = info.buildName;
                    approve.mBuildingId = info.buildId;
                    approve.mUnitName = info.unitName;
                    approve.mUnitId = info.unitId;
                    approve.mHouseName = info.roomNo;
                    approve.mHouseId = info.houseId;
                    KeyValuePair keyValuePair = UserDataStore.getInstance().getApproveConfig();
                    String url;
                    // A config value of "1" opens self-service resident approval; a missing config
                    // or any other value opens manual approval.
                    if (keyValuePair != null && "1".equals(keyValuePair.value)) {
                        // 业主自助认证
                        url = "com.ganglian.uhome.action.RESIDENT_APPROVE";
                    } else {
                        // 人工认证
                        url = "com.ganglian.uhome.action.ARTIFICIAL_APPROVE";
                    }
                    Intent intent = new Intent(url);
                    // Passes the failed record's relId on to the approval page.
                    intent.putExtra("old_rel_id", info.relId);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected IHouseManagePresenter createPresenter() {
        return new HouseManagePresenterImpl(new HouseManageView(this) {

            @Override
            public void showHouseList() {
                // The list and empty layouts are toggled together so exactly one of them is
                // visible.
                AuthenticateManageActivity.this.findViewById(ViewIds.no_house_lay).setVisibility(View.GONE);
                AuthenticateManageActivity.this.findViewById(ViewIds.house_list_lay).setVisibility(View.VISIBLE);
            }

            @Override
            public void showNoHouseView() {
                AuthenticateManageActivity.this.findViewById(ViewIds.no_house_lay).setVisibility(View.VISIBLE);
                AuthenticateManageActivity.this.findViewById(ViewIds.house_list_lay).setVisibility(View.GONE);
            }

            @Override
            public void refreshList() {
                // houseAdapter is set only in initContentView, so a refresh arriving before then
                // is skipped.
                if (null != houseAdapter) {
                    houseAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
