/*
 * The onboarding step where the user sets an avatar and nickname before choosing a profession. The
 * presenter keeps the uploaded head image path and the value received as extra_data1. go_on checks
 * that an avatar exists, either on UserInfo or newly uploaded, and that the nickname is not blank.
 * It then opens the profession picker with extra_from 8193 and request code 4369. skip opens the
 * same picker with empty nickname and image extras. Avatar uploads go through picTypeListener to
 * presenter.uploadHeadImage, and the URL that comes back is drawn by loadHeadPortrait.
 */
package com.welvaza.view.options.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.mp.options.profile.constract.PrefectHeadAndNickNameContract.PrefectHeadAndNickNamePresenterApi;
import com.welvaza.mp.options.profile.constract.PrefectGenderView;
import com.welvaza.mp.options.profile.presenter.PrefectHeadAndNickNamePresenter;

import java.util.ArrayList;

public class PerfectInformationActivity extends BaseActivity<PrefectHeadAndNickNamePresenterApi> implements View.OnClickListener{
    private ImageView headPortraitView;
    private EditText nickNameEditText;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.perfect_personal_information;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.back) {
            finish();
        } else if (id == ViewIds.skip) {
            // choose profession
            Intent intent = new Intent("com.ganglian.uhome.action.CHOOSE_PROFESSION");
            // Skipping still forwards extra_data1 from the presenter, but sends empty strings for
            // the nickname and image path, so the picker gets no new profile values.
            intent.putExtra("extra_from", 8193);
            intent.putExtra("extra_data1", presenter.getNickNameInput());
            intent.putExtra("extra_data2", "");
            intent.putExtra("extra_data3", "");
            startActivityForResult(intent , 4369);
        } else if (id == ViewIds.go_on) {
            // Either a saved avatar or one uploaded on this screen is enough. The nickname check
            // runs only after the avatar check passes, so at most one toast appears.
            if (TextUtils.isEmpty(presenter.getUserInfo().avatar) && TextUtils.isEmpty(presenter.getHeadImagePath())) {
                showToast6("请上传头像");
                return;
            } else if (TextUtils.isEmpty(nickNameEditText.getText().toString().trim())) {
                showToastRes(OwnerStringRes.please_input_nickname);
                return;
            }
            Intent intent = new Intent("com.ganglian.uhome.action.CHOOSE_PROFESSION");
            intent.putExtra("extra_from", 8193);
            intent.putExtra("extra_data1", presenter.getNickNameInput());
            intent.putExtra("extra_data2", nickNameEditText.getText().toString().trim());
            // extra_data3 carries the presenter's head image path, which may be empty when the
            // user kept an existing avatar.
            intent.putExtra("extra_data3", presenter.getHeadImagePath());
            startActivityForResult(intent , 4369);
        } else if (id == ViewIds.upload_head_portrait_container) {
            new SelectPicTypePopupWindow(this, picTypeListener).clearAndDismiss();
        }
    }

    /**
     * Pre-fills the avatar and nickname from the stored UserInfo, reading its fields directly, so
     * the presenter must already hold one. When presenter.getNickName returns something non-empty,
     * the info_perfect banner shows it.
     */
    @Override
    protected void initListeners() {
        UserInfo userInfo = presenter.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            loadHeadPortrait("https://pic.images.example" + userInfo.avatar);
        }
        if (!TextUtils.isEmpty(userInfo.nickName)) {
            nickNameEditText.setText(userInfo.nickName);
        }
        String tmpNickName = presenter.getNickName();
        if (!TextUtils.isEmpty(tmpNickName)) {
            findViewById(ViewIds.info_perfect).setVisibility(View.VISIBLE);
            ((TextView)findViewById(ViewIds.info_perfect)).setText(getResources().getString(OwnerStringRes.info_perfect, tmpNickName));
        }
    }

    @Override
    protected void loadData() {
        findViewById(ViewIds.back).setOnClickListener(this);
        findViewById(ViewIds.upload_head_portrait_container).setOnClickListener(this);
        findViewById(ViewIds.go_on).setOnClickListener(this);
        findViewById(ViewIds.skip).setOnClickListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Extras may be absent. When present, the extra_data1 value, which PerfectGenderActivity
        // fills with the gender code, is stored through setNickName before any view is bound.
        Bundle param = getIntent().getExtras();
        if (param != null) {
            presenter.setNickName(param.getString("extra_data1"));
        }
        headPortraitView = (ImageView) findViewById(ViewIds.img_head_portrait);
        nickNameEditText = (EditText) findViewById(ViewIds.et_nick_name);
    }

    /**
     * Both choices crop to 300x300 and upload only when at least one image comes back, so a
     * cancelled pick or capture sends nothing.
     */
    private OnSelectPicTypeListener picTypeListener = new OnSelectPicTypeListener() {
        @Override
        public void onTakePhoto() {
            Taotie.PhotoRequest photoRequest = Taotie.from(PerfectInformationActivity.this).capture();
            photoRequest.crop(true, 300, 300);
            photoRequest.start(0, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                    if (images != null && images.size() > 0) {
                        presenter.uploadHeadImage(images);
                    }
                }
            });
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSelectAlbum() {
            Taotie.PhotoRequest photoRequest = Taotie.from(PerfectInformationActivity.this).selectMore(1);
            photoRequest.crop(true, 300, 300);
            photoRequest.start(1, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                    if (images != null && images.size() > 0) {
                        presenter.uploadHeadImage(images);
                    }
                }
            });
        }
    };

    /**
     * The null check covers calls made before initContentView binds the view. icon_login_upload is
     * the placeholder, and invalidate requests a redraw once the loader has the new URL.
     */
    private void loadHeadPortrait(String url) {
        if (headPortraitView != null) {
            ImageLoaderFacade.loadWithCrossFadeSized(this, headPortraitView, url, OwnerDrawableRes.icon_login_upload);
            headPortraitView.invalidate();
        }
    }

    /**
     * onPrefectGenderSaved receives the uploaded avatar URL and shows it through loadHeadPortrait
     * without adding the image host prefix.
     */
    @Override
    protected PrefectHeadAndNickNamePresenterApi createPresenter() {
        return new PrefectHeadAndNickNamePresenter(new PrefectGenderView(this) {
            @Override
            public void onPrefectGenderSaved(String url) {
                loadHeadPortrait(url);
            }
        });
    }
}
