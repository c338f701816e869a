/*
 * Gift variant of the idle-item form. Before the shared setup it tags the presenter with the gift
 * type and hides the second-hand, rental and type-line views. It submits through
 * presenter.submitRent with a fixed "0" argument.
 */
package com.welvaza.view.social.module.idle.activity;

import android.view.View;

import app.res6.ResourceIds;

import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;

public class AddGiftActivity extends AddIdleActivity {

    @Override
    protected void initViews() {
        this.presenter.setContact(String.valueOf(IdleTypeEnums.GIFT.value()));
        this.presenter.setDescription("GIFT");
        findViewById(ResourceIds.sec_hand_view).setVisibility(View.GONE);
        findViewById(ResourceIds.rend_view).setVisibility(View.GONE);
        findViewById(ResourceIds.type_view_line).setVisibility(View.GONE);
        super.initViews();
    }

    @Override
    protected void submitIdle(String images) {
        presenter.submitRent(getIdleTitle(), getDesc(), buildImageUrls(images), "0");
    }

}
