/*
 * Password change screen. The user enters the old password, the new password twice and an image
 * captcha, then submits through the presenter. The three password fields are bound to a safe
 * keyboard, and setSecureWindow is called while the window feature is read. The title-bar OK
 * button becomes clickable only when all four fields are non-empty. A bottom OK button gets the
 * same state changes but is hidden. resetPage reloads the captcha, and presenter callbacks on an
 * anonymous ImageCodeView show the image or an error, reload after verification, or send the user
 * to login.
 */
package com.welvaza.view.must.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ColorRes2;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.safe.keyboard.SafeKeyboardEditText;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.mp.must.setting.ImageCodeView;
import com.welvaza.mp.must.setting.UpdatePasswordContract;
import com.welvaza.mp.must.setting.UpdatePasswordPresenter;
import com.framework.keyboard.util.KeyboardUtils;

/**
 * 描述: 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity<UpdatePasswordContract.UpdatePasswordPresenterApi> implements View.OnClickListener {
    private Button submitBtn, okBtn;
    private SafeKeyboardEditText oldPasswordEt;
    private SafeKeyboardEditText newPasswordEt;
    private SafeKeyboardEditText newPasswordAgainEt;
    private EditText picVerifyCodeEt;
    private ImageView picVerifyCodeIv;
    private TextView refreshPicCodeTv;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button button = findViewById(ResourceIds.LButton);
        button.setOnClickListener(this);
        button.setText(StringResources.owner_reset_password);

        submitBtn = findViewById(ResourceIds.RButton);
        // The bottom button is hidden in loadData, but the watcher still updates its background
        // and clickability.
        okBtn = findViewById(ResourceIds.ok);//底部确定更新按钮
        oldPasswordEt = (SafeKeyboardEditText) findViewById(
                ResourceIds.oldPassword);
        newPasswordEt = findViewById(
                ResourceIds.newPasswordEt);
        newPasswordAgainEt = (SafeKeyboardEditText) findViewById(
                ResourceIds.newPasswordAgain);
        picVerifyCodeEt = findViewById(ResourceIds.pic_verify_code_et);
        refreshPicCodeTv = findViewById(ResourceIds.refresh_pic_code);
        picVerifyCodeIv = findViewById(ResourceIds.vfi_code_iv);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.owner_update_password;
    }

    @Override
    protected void initListeners() {
        // Loads the first captcha, then has the presenter show the initial password tips.
        resetPage();
        presenter.showPasswordInitTips();
    }

    @Override
    protected void loadData() {
        submitBtn.setText(getResources().getString(StringResources.ok));
        submitBtn.setTextColor(getResources().getColor(ColorRes2.gray4));
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it to leave
        // submit inert until the watcher enables it.
        submitBtn.setClickable(false);
        okBtn.setVisibility(View.GONE);
        oldPasswordEt.addTextChangedListener(inputWatcher);
        newPasswordEt.addTextChangedListener(inputWatcher);
        newPasswordAgainEt.addTextChangedListener(inputWatcher);
        picVerifyCodeEt.addTextChangedListener(inputWatcher);
        // Each password field gets the safe keyboard, while the captcha field keeps the normal
        // one.
        KeyboardUtils.bindSafeKeyboard(oldPasswordEt);
        KeyboardUtils.bindSafeKeyboard(newPasswordEt);
        KeyboardUtils.bindSafeKeyboard(newPasswordAgainEt);
        refreshPicCodeTv.setOnClickListener(this);
        picVerifyCodeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.RButton||id == ResourceIds.ok) {
            // Passwords are compared untrimmed, so spaces count as characters. A 7-character new
            // password gets the short-length toast. An 8-character one that differs from the
            // second entry gets the mismatch toast.
            String pswTemp = newPasswordEt.getText().toString();
            String pswTemp2 = newPasswordAgainEt.getText().toString();
            if(pswTemp.length() < 8)
                showToastRes(StringResources.update_password_short_length_tips);
            else if(!pswTemp.equals(pswTemp2)){
                // 输入的两次密码不相同
                showToastRes(StringResources.password_diff_error);
            }else{
                // Argument order is new password, old password, trimmed captcha.
                presenter.updatePassword(newPasswordEt.getText().toString(), oldPasswordEt.getText().toString(),picVerifyCodeEt.getText().toString().trim());
            }
        } else if (id == ResourceIds.refresh_pic_code
                || id == ResourceIds.vfi_code_iv) {//刷新页面
            resetPage();
        }
    }

    @Override
    protected UpdatePasswordContract.UpdatePasswordPresenterApi createPresenter() {
        return new UpdatePasswordPresenter(new ImageCodeView(this){
            @Override
            public void showImageCode(Bitmap bitmap) {
                picVerifyCodeIv.setImageBitmap(bitmap);
            }

            @Override
            public void showImageError(String errorMsg) {
                // The tip view is made visible and gets the message on every error.
                findViewById(ResourceIds.set_psw_tip).setVisibility(View.VISIBLE);
                ((TextView)findViewById(ResourceIds.set_psw_tip)).setText(errorMsg);
            }

            @Override
            public void onImageVerified() {
                // After the captcha is verified, the page is reset and a new image is loaded.
                resetPage();
            }

            @Override
            public void onImageFailed() {
                // NEW_TASK together with CLEAR_TASK drops this task's stack before login opens.
                Intent intent = new Intent(AppActions.GOIN_ACTION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void setImageLoading(boolean loading) {
                // The clickability of both refresh controls follows the loading flag passed in.
                setPicCodeClickable(loading);
            }
        });
    }

    private void setPicCodeClickable(boolean clickable) {
        refreshPicCodeTv.setClickable(clickable);
        picVerifyCodeIv.setClickable(clickable);
    }

    /**
     * Locks the refresh controls, clears the typed captcha (which makes submit non-clickable
     * through the watcher), then requests a new image.
     */
    private void resetPage() {
        setPicCodeClickable(false);
        clearPicCode();
        presenter.loadImgCode();
    }
    private void clearPicCode() {
        if (picVerifyCodeEt != null)
            picVerifyCodeEt.setText("");
    }
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // All four fields are read on every change, untrimmed, so a lone space counts as input
            // here.
            String oldPasswrodStr = oldPasswordEt.getText().toString();
            String newPasswrodStr = newPasswordEt.getText().toString();
            String newTwoPasswrodStr = newPasswordAgainEt.getText().toString();
            String picVerifyCode = picVerifyCodeEt.getText().toString();
            if (TextUtils.isEmpty(oldPasswrodStr)
                    || TextUtils.isEmpty(newPasswrodStr)
                    || TextUtils.isEmpty(newTwoPasswrodStr)
                    || TextUtils.isEmpty(picVerifyCode)) {
                submitBtn.setTextColor(getResources().getColor(
                        ColorRes2.gray4));
                submitBtn.setClickable(false);
                okBtn.setBackgroundResource(DrawableIds.shape_rectangle_6px_gray);
                okBtn.setClickable(false);
            } else {
                submitBtn.setTextColor(getResources().getColor(
                        ColorRes2.color_theme));
                submitBtn.setClickable(true);
                okBtn.setBackgroundResource(DrawableIds.shape_rectangle_6px_theme);
                okBtn.setClickable(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected int getWindowFeature() {
        // Called before the base feature value is returned, so it takes effect while the window is
        // being set up.
        setSecureWindow();
        return super.getWindowFeature();
    }
}
