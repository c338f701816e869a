/*
 * Builds the resident approval form. It wires the house label, the name and phone fields, the
 * owner fields and the two title buttons, then prefills the owner name from the extra_data1 extra.
 * initListeners shows the stored user's phone. onResume reloads the house label and houseRelId
 * from ApproveAddress each time the page becomes visible, which picks up the room chosen in the
 * building, unit and room pages. The right button passes houseRelId to submit, an empty hook that
 * subclasses can override.
 */
package com.welvaza.view.options.approve.approve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.localstore.ApproveAddress;
import app.userdata.UserDataStore;
import app.owner.resource.ColorIds;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.UserInfo;

public class BaseApproveActivity extends BaseActivity implements View.OnClickListener {


    protected TextView houseNameTv;
    protected EditText nameEt;
    protected EditText phoneEt;
    protected EditText ownerNameEt;
    protected TextView ownerPhoneTv;
    /**
     * House id copied from ApproveAddress in onResume, only when an address is stored; it stays
     * null before that.
     */
    protected String houseRelId;
    protected UserInfo ownerInfo;


    @Override
    protected void loadData() {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {


        houseNameTv = (TextView) findViewById(ViewIds.house_name);
        nameEt = (EditText) findViewById(ViewIds.et_name);
        // The name field's cursor starts hidden and is shown on the first tap, in onClick.
        nameEt.setCursorVisible(false);
        nameEt.setOnClickListener(this);
        nameEt.setTextColor(getResources().getColor(ColorIds.black_tip));

        phoneEt = (EditText) findViewById(ViewIds.et_phone);
        phoneEt.setTextColor(getResources().getColor(ColorIds.black_tip));
        ownerNameEt = (EditText) findViewById(ViewIds.apply_owner_et_name);
        ownerPhoneTv = (TextView) findViewById(ViewIds.apply_owner_tv_phone);
        LinearLayout ownerLayout = (LinearLayout) findViewById(ViewIds.approve_house_owner_info_ll);


        Button leftButton = (Button) findViewById(ViewIds.LButton);
        leftButton.setText(OwnerStringRes.call_manager);
        leftButton.setOnClickListener(this);

        Button rightButton = (Button) findViewById(ViewIds.RButton);
        rightButton.setOnClickListener(this);
        rightButton.setText(OwnerStringRes.submit2);
        rightButton.setVisibility(View.VISIBLE);
        findViewById(ViewIds.btn_build).setOnClickListener(this);


        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("old_rel_id");
            // The owner name is filled only from a non-empty extra, so an empty one keeps the
            // field's default.
            if (!TextUtils.isEmpty(intent.getStringExtra("extra_data1"))) {
                ownerNameEt.setText(intent.getStringExtra("extra_data1"));
            }
        }


        UserDataStore.getInstance().getApproveConfig();


    }

    @Override
    protected int getLayoutId() {

        return OwnerLayoutRes.resident_approve_activity;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();


        if (i == ViewIds.RButton) {
            submit(houseRelId);
        } else if (i == ViewIds.btn_build) {
            startActivity(new Intent(this, ChooseBuildActivity.class));
        } else if (i == ViewIds.et_name) {
            nameEt.setCursorVisible(true);
        } else if (i == ViewIds.LButton) {
            finish();
        }


    }

    protected void submit(String houseRelId) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Show the address picked in the building/unit/room flow
        String a = ApproveAddress.getInstance().getAddress();


        // An empty address leaves the label, with its hint, and any earlier houseRelId unchanged.
        if (!TextUtils.isEmpty(a)) {
            houseRelId = ApproveAddress.getInstance().getHouseId();
            houseNameTv.setText(a);
            houseNameTv.setTextColor(getResources().getColor(ColorIds.black_tip));
        }

    }


    @Override
    protected void initListeners() {


        ownerInfo = UserDataStore.getInstance().getUser();

        // When no user is stored, the owner phone label is left empty.
        if (ownerInfo != null) {
            ownerPhoneTv.setText(ownerInfo.phone);
        }


    }


}
