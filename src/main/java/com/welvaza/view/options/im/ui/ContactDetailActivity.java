/*
 * Shows one contact's details. The contact id is read from the "contactID" intent extra, the
 * presenter loads that contact, and when showContactDetail fires the nickname, description and
 * avatar are copied from presenter.getContactInfo() into the widgets. Each widget is overwritten
 * only when its value is non-empty, so the layout defaults remain for missing data. The back
 * button closes the screen.
 */
package com.welvaza.view.options.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.options.im.contract.ContactDetailView;
import com.welvaza.mp.options.im.contract.ContactDetailPresenterApi;
import com.welvaza.mp.options.im.presenter.ContactDetailPresenter;

/**
 * 联系人详情
 */
public class ContactDetailActivity extends BaseActivity<ContactDetailPresenterApi> implements View.OnClickListener {

    //头像
    private UhomeHeaderImageView headImageView;
    //昵称
    private TextView nicknameText;
    //描述
    private TextView descriptionText;
    //昵称
    private TextView nicknameSecondText;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button backBtn = (Button) findViewById(ViewIds.LButton);
        backBtn.setOnClickListener(this);
        backBtn.setText(OwnerStringRes.im_contact_deatil);
        headImageView = (UhomeHeaderImageView) findViewById(ViewIds.headImg);
        headImageView.setBorderWidth(0);
        nicknameText = (TextView) findViewById(ViewIds.name1);
        nicknameSecondText = (TextView) findViewById(ViewIds.name2);
        descriptionText = (TextView) findViewById(ViewIds.desc);
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.im_contact_detail;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.LButton) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        // The id is set before loadContactDetail so the load has an id to use. If the extra is
        // missing, null is passed to the presenter.
        presenter.setContactId(getIntent().getStringExtra("contactID"));
        presenter.loadContactDetail();
    }

    @Override
    protected ContactDetailPresenterApi createPresenter() {
        return new ContactDetailPresenter(new ContactDetailView(this) {

            @Override
            public void showContactDetail() {
                super.showContactDetail();
                // The widgets are refreshed only after the base view's showContactDetail has run.
                refreshViews();
            }
        });
    }


    /**
     * 刷新数据
     */
    private void refreshViews() {
        // With no contact loaded yet, every widget keeps its layout default.
        if (presenter.getContactInfo() == null) {
            return;
        }
        if (!TextUtils.isEmpty(presenter.getContactInfo().getNickname())) {
            // The same nickname fills both name views, so "Lee" appears in name1 and in name2.
            nicknameText.setText(presenter.getContactInfo().getNickname());
            nicknameSecondText.setText(presenter.getContactInfo().getNickname());
        }
        if (!TextUtils.isEmpty(presenter.getContactInfo().getDescription())) {
            descriptionText.setText(presenter.getContactInfo().getDescription());
        }
        if (!TextUtils.isEmpty(presenter.getContactInfo().getAvatarUrl())) {
            // The default head portrait is the placeholder while the avatar loads. An empty avatar
            // URL skips the load altogether.
            ImageLoaderFacade.loadWithCrossFadeSized(this,headImageView, presenter.getContactInfo().getAvatarUrl(),OwnerDrawableRes.headportrait_default_96x96);

        }
    }
}
