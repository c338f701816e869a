/*
 * Lets the user pick the owner approval or the lessee approval. Either choice clears the stored
 * ApproveAddress and opens SubmitApproveActivity with approve_type 1 (owner) or 2 (lessee). The
 * title bar button only closes the screen.
 */
package com.welvaza.view.options.elberel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.localstore.ApproveAddress;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ClickThrottle;

public class ElbeRelActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        TextView titleBar = (TextView) findViewById(ViewIds.LButton);
        titleBar.setOnClickListener(this);
        titleBar.setText(getResources().getString(OwnerStringRes.approve_type));
        findViewById(ViewIds.go_approve_tv).setOnClickListener(this);
        findViewById(ViewIds.lessee_go_approve_tv).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.elberel_activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.LButton) {
            finish();
        } else {
            // The throttle applies only to the approval buttons; the back button is never
            // throttled.
            if (ClickThrottle.isRapidClick())
                return;
            // Clears any address left from an earlier attempt so each approval flow starts empty.
            ApproveAddress.getInstance().clear();
            Intent intent = new Intent(this, SubmitApproveActivity.class);
            int approveType;
            if (v.getId() == ViewIds.go_approve_tv) {
                approveType = 1;
            } else if (v.getId() == ViewIds.lessee_go_approve_tv) {
                approveType = 2;
            } else {
                // Any other clicked view falls back to the owner type, 1.
                approveType = 1;
            }
            intent.putExtra("approve_type", approveType);
            startActivity(intent);
        }

    }
}
