/*
 * Shows the signed-in user's profile and sends each row tap to the screen that edits it. The
 * presenter made in createPresenter holds the UserInfo. Its view callbacks feed updateUserInfo,
 * which fills the text and icon fields, and loadHeadPortrait, which draws the avatar. Edits happen
 * in other activities started for result with request codes 4096 to 4100. When the user comes
 * back, onRestart runs initListeners again so presenter.loadUserInfo refreshes the fields, and
 * onResume redraws the avatar from whatever UserInfo the presenter holds. The gender, profession,
 * address and level rows are hidden when LoginState reports them disabled.
 */
package com.welvaza.view.options.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.lib.login.LoginState;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.OnSelectPicTypeListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.mp.options.profile.constract.MyUserInfoContract.MyUserInfoPresenterApi;
import com.welvaza.mp.options.profile.constract.UserInfoView;
import com.welvaza.mp.options.profile.presenter.MyUserInfoPresenter;

import java.util.ArrayList;

/**
 * 用户信息页面
 **/

public class OwnerInfoActivity extends BaseActivity<MyUserInfoPresenterApi> implements View.OnClickListener{

    /**
     * Stays null until initContentView binds it, which is why loadHeadPortrait checks it before
     * loading.
     */
    private ImageView headImageView;

    private TextView nickNameView;
    private TextView addressView;
    private TextView phoneView;
    private TextView introduceView;
    private TextView levelView;
    private TextView genderView;
    private TextView professionView;
    private ImageView userLevelImageView;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.owner_info;
    }

    /**
     * Handles every row registered in initContentView by view id. The nickname and introduction
     * rows pass the text currently on screen to OwnerInfoEditActivity, with 4097 or 4098 as both
     * request code and edit mode. The introduction edit also carries the nickname, because that
     * screen saves both together.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.btn_img) {
            // Builds the photo source popup bound to picTypeListener, whose callbacks do the
            // capture or album pick and then the upload.
            new SelectPicTypePopupWindow(this, picTypeListener).clearAndDismiss();
        } else if (id == ViewIds.btn_adress) {
            startActivityForResult(new Intent("com.ganglian.uhome.action.ADDRESS_LIST"),4096);
        } else if (id == ViewIds.phone_number_container || id == ViewIds.phoneNumber) {
            showToast6(getString(OwnerStringRes.my_phone_edit_inavailable));
        } else if (id == ViewIds.btn_nikename) {
            OwnerInfoEditActivity.start(this,nickNameView.getText().toString(),4097,null);
        } else if (id == ViewIds.btn_description) {
            OwnerInfoEditActivity.start(this,introduceView.getText().toString(),4098,nickNameView.getText().toString());
        } else if (id == ViewIds.user_level_view) {
            // Opens the level rules page in the in-app web view, at AppConfig.baseUrl plus a fixed
            // path.
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/bonuses-h5/index.html?router=lvcondition");
            intent.putExtra("params_title", "等级说明");
            startActivity(intent);
        } else if (id == ViewIds.gender_container) {
            startActivityForResult(new Intent("com.ganglian.uhome.action.CHOOSE_GENDER"),4099);
        } else if (id == ViewIds.profession_container) {
            Intent profession = new Intent("com.ganglian.uhome.action.CHOOSE_PROFESSION");
            // Also passes the request code 4100 as extra_from. PerfectInformationActivity sends
            // 8193 in the same extra when it opens this picker.
            profession.putExtra("extra_from",4100);
            startActivityForResult(profession,4100);
        }
    }

    /**
     * Reloads user info each time the activity returns from a stopped state, which is how edits
     * made in the child screens appear here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initListeners();
    }

    /**
     * Redraws the avatar from the presenter's current UserInfo on every resume, prefixing the
     * stored path with the image host. With no UserInfo held yet, the avatar is left as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = presenter.getUserInfo();
        if (userInfo != null){
            loadHeadPortrait("https://pic.images.example" + userInfo.avatar);
        }
    }

    /**
     * Starts the user info request instead of attaching listeners. The result comes back through
     * onUserInfoLoaded in createPresenter.
     */
    @Override
    protected void initListeners() {
        presenter.loadUserInfo();
    }

    @Override
    protected void loadData() {
        phoneView.setOnClickListener(this);
    }

    /**
     * Binds every view and click listener. updateUserInfo writes to these fields without null
     * checks, so they must be bound here before any user info arrives.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button titleView = (Button) findViewById(ViewIds.LButton);
        titleView.setText(OwnerStringRes.my_info);
        titleView.setOnClickListener(this);
        headImageView = (ImageView) findViewById(ViewIds.headImg);
        nickNameView = (TextView) findViewById(ViewIds.nickNameTv);
        addressView = (TextView) findViewById(ViewIds.delivery_address);
        phoneView = (TextView) findViewById(ViewIds.phoneNumber);
        introduceView = (TextView) findViewById(ViewIds.ownerIntroduceEt);
        userLevelImageView = (ImageView) findViewById(ViewIds.img_user_level);
        genderView = (TextView) findViewById(ViewIds.tx_gender);
        professionView = (TextView) findViewById(ViewIds.tx_profession);
        levelView = (TextView) findViewById(ViewIds.leveTv);
        findViewById(ViewIds.btn_adress).setOnClickListener(this);
        findViewById(ViewIds.btn_description).setOnClickListener(this);
        findViewById(ViewIds.btn_nikename).setOnClickListener(this);
        findViewById(ViewIds.btn_img).setOnClickListener(this);
        findViewById(ViewIds.user_level_view).setOnClickListener(this);
        findViewById(ViewIds.phoneNumber).setOnClickListener(this);
        findViewById(ViewIds.gender_container).setOnClickListener(this);
        findViewById(ViewIds.profession_container).setOnClickListener(this);
        findViewById(ViewIds.phone_number_container).setOnClickListener(this);
        // Each optional row is removed together with its divider line, so no stray separator is
        // left when a feature is off.
        if (!LoginState.isGenderEnabled()) {
            findViewById(ViewIds.gender_container).setVisibility(View.GONE);
            findViewById(ViewIds.gender_container_line).setVisibility(View.GONE);
        }
        if (!LoginState.isProfessionEnabled()) {
            findViewById(ViewIds.profession_container).setVisibility(View.GONE);
            findViewById(ViewIds.profession_container_line).setVisibility(View.GONE);
        }
        if (!LoginState.isAddressEnabled()) {
            findViewById(ViewIds.btn_adress).setVisibility(View.GONE);
            findViewById(ViewIds.btn_adress_line).setVisibility(View.GONE);
        }
        if (!LoginState.isUserLevelEnabled()) {
            findViewById(ViewIds.user_level_view).setVisibility(View.GONE);
            findViewById(ViewIds.user_level_view_line).setVisibility(View.GONE);
        }
    }

    /**
     * Both popup choices request a 300x300 crop and, on result, upload the images with the trimmed
     * nickname currently shown. onCancel does nothing.
     */
    private OnSelectPicTypeListener picTypeListener = new OnSelectPicTypeListener() {
        @Override
        public void onTakePhoto() {
            Taotie.PhotoRequest photoRequest = Taotie.from(OwnerInfoActivity.this).capture();
            photoRequest.crop(true, 300, 300);
            photoRequest.start(0, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                    presenter.uploadImages(images,nickNameView.getText().toString().trim());
                }
            });
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onSelectAlbum() {
            Taotie.PhotoRequest photoRequest = Taotie.from(OwnerInfoActivity.this).selectMore(1);
            photoRequest.crop(true, 300, 300);
            photoRequest.start(1, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                    presenter.uploadImages(images,nickNameView.getText().toString().trim());
                }
            });
        }
    };

    /**
     * The null check covers calls made before the view is bound. The default 80x80 portrait
     * drawable is passed as the placeholder.
     */
    private void loadHeadPortrait(String url) {
        if (headImageView != null) {
            ImageLoaderFacade.loadWithCrossFadeSized(this, headImageView, url, OwnerDrawableRes.headportrait_default_80x80);
        }
    }

    /**
     * Fills the profile fields from a loaded UserInfo. Gender and profession are written only when
     * present, so an earlier value stays on screen if a later load lacks them. Phone and
     * introduction are cleared instead.
     */
    private void updateUserInfo(UserInfo userInfo) {
        nickNameView.setText(userInfo.nickName);
        // Only an 11-character phone is masked. For example, 12345678901 keeps characters 0-2 and
        // 7-10 and shows 123****8901. Any other length blanks the field.
        if (userInfo.phone != null && !TextUtils.isEmpty(userInfo.phone) && userInfo.phone.length() == 11){
            // 隐藏手机号中间四位
            phoneView.setText(userInfo.phone.substring(0, 3).concat("****").concat(userInfo.phone.substring(7, 11)));
        } else {
            phoneView.setText("");
        }
        addressView.setText(userInfo.deliveryAddress);
        levelView.setText(userInfo.levelName);
        // With no level icon the image view is hidden, so a previous icon does not remain visible.
        if (TextUtils.isEmpty(userInfo.levelIcon)) {
            userLevelImageView.setVisibility(View.GONE);
        } else {
            userLevelImageView.setVisibility(View.VISIBLE);
            ImageLoaderFacade.loadWithPlaceholderSized(this, userLevelImageView, "https://pic.images.example"+userInfo.levelIcon , 0);
        }
        // Code "1" shows my_female and "2" shows my_male; any other value leaves the text
        // unchanged. The equals checks ensure Integer.valueOf only ever sees "1" or "2".
        if (!TextUtils.isEmpty(userInfo.gender) && (userInfo.gender.equals("1") || userInfo.gender.equals("2"))) {
            genderView.setText(Integer.valueOf(userInfo.gender).intValue() == 1?getResources().getString(OwnerStringRes.my_female):getResources().getString(OwnerStringRes.my_male));
        }
        if (!TextUtils.isEmpty(userInfo.profession)) {
            professionView.setText(userInfo.profession);
        }
        if (TextUtils.isEmpty(userInfo.introduce)) {
            introduceView.setText("");
        } else {
            introduceView.setText(userInfo.introduce);
        }
    }

    /**
     * Routes the presenter's view callbacks back into this activity. Loaded info goes to
     * updateUserInfo, and an uploaded portrait URL goes to loadHeadPortrait, which draws it as
     * given without adding the image host prefix.
     */
    @Override
    protected MyUserInfoPresenterApi createPresenter() {
        return new MyUserInfoPresenter(new UserInfoView(this) {
            @Override
            public void onUserInfoLoaded(UserInfo userInfo) {
                updateUserInfo(userInfo);
            }

            @Override
            public void onHeadPortraitUploaded(String url) {
                loadHeadPortrait(url);
            }
        });
    }
}
