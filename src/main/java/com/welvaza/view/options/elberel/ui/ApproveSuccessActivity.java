/*
 * Confirmation screen shown after an approval has been submitted. The approve_type extra chooses
 * the owner texts (1) or the lessee texts (2); only the lessee case reads old_rel_id. That id
 * decides where the back arrow and the back key lead: when it is empty, they open the
 * house-certification action; otherwise they open AuthenticateManageActivity. Either way the stack
 * is cleared to it and this screen finishes. The go-home view instead opens the main action with
 * the TAB_SHARE extra.
 */
package com.welvaza.view.options.elberel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.view.options.approve.housemanage.AuthenticateManageActivity;

public class ApproveSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only for approve_type 2. If it stays null or empty, navigateNext goes to house
     * certification instead of AuthenticateManageActivity.
     */
    private String oldRelId;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.approve_success_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(ViewIds.LButton).setOnClickListener(this);
        TextView approveType = (TextView) findViewById(ViewIds.approve_type_tips);
        TextView approveTips = (TextView) findViewById(ViewIds.approve_success_tips);
        TextView goHome = findViewById(ViewIds.go_home);
        goHome.setOnClickListener(this);
        if (null != getIntent()) {
            // A missing extra defaults to 1 and shows the owner texts. Any value other than 1 or 2
            // leaves both texts as the layout defines them.
            int approveTypeInt = getIntent().getIntExtra("approve_type", 1);
            if (1 == approveTypeInt) {
                approveType.setText(getResources().getString(OwnerStringRes.approve_success_owner));
                approveTips.setText(getResources().getString(OwnerStringRes.approve_success_tips_owner));
            } else if (2 == approveTypeInt) {
                approveType.setText(getResources().getString(OwnerStringRes.approve_success_lessee));
                approveTips.setText(getResources().getString(OwnerStringRes.approve_success_tips_lessee));
                oldRelId = getIntent().getStringExtra("old_rel_id");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ViewIds.LButton == v.getId()) {
            navigateNext();
        } else if (ViewIds.go_home == v.getId()) {
            // Implicit action intent. CLEAR_TOP brings back an existing main screen with
            // everything above it removed, and the extra selects its TAB_SHARE tab.
            Intent intent = new Intent("com.ganglian.uhome.action.MAIN");
            intent.putExtra("extra_data1", "TAB_SHARE");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first runs the default handling and then the same navigation as the title
        // bar back button, so both leave through navigateNext.
        super.onBackPressed();
        navigateNext();
    }

    private void navigateNext() {
        Intent intent;
        // An empty oldRelId (null or "") picks the certification screen. Both targets use
        // CLEAR_TOP plus SINGLE_TOP, so an instance already on the stack is reused instead of
        // stacking a new copy.
        if (TextUtils.isEmpty(oldRelId)) {
            intent = new Intent("com.ganglian.uhome.action.BCH_HOUSE_CERTIFICATION");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(this, AuthenticateManageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
        finish();
    }
}
