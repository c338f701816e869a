/*
 * Account unregistration screen. The user loads an image captcha, types it to request an SMS or
 * voice code, enters the received code, and confirms in a dialog before the presenter is asked to
 * unregister. The title-bar OK button is enabled only while both code fields hold non-blank text.
 * A countdown driven by a WeakHandler posts one message per second to onMessage and keeps the SMS
 * and voice buttons disabled until it runs out. The presenter reports back through an anonymous
 * SettingOptionView whose callbacks show the captcha image, reload it, start the countdown, or go
 * to the login screen.
 */
package com.welvaza.view.must.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import app.userdata.UserDataStore;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.mp.must.setting.SettingOptionView;
import com.welvaza.mp.must.setting.UnregisterContract;
import com.welvaza.mp.must.setting.UnregisterPresenter;

/**
 *
 *   描述：账号注销
 *
 */
public class UnregisterActivity extends BaseActivity<UnregisterContract.UnregisterPresenterApi> implements View.OnClickListener, WeakHandler.MessageCallback {

    /**
     * Seconds shown on the SMS button. startCountDown resets it to 60 and onMessage decrements it.
     * Ticks display 60 down to 0, which is 61 values, before the buttons come back.
     */
    private int countDown = 60;
    private EditText imageCodeEt, phoneCodeEt;
    private Button okBtn;
    private TextView phoneCodeBtn, imageCodeBtn,voiceCodeBtn;
    private ImageView imageCodeIv;

    /**
     * Built with this activity as its MessageCallback, so every message reaches onMessage, which
     * ignores msg.what.
     */
    private Handler countDownHandler = new WeakHandler<>(this);

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ((Button) findViewById(ResourceIds.LButton)).setText(StringResources.unregister_account);
        okBtn = findViewById(ResourceIds.RButton);
        okBtn.setText(StringResources.ok);
        okBtn.setVisibility(View.VISIBLE);
        // OK starts greyed and disabled until inputWatcher sees both fields filled.
        okBtn.setTextColor(getResources().getColor(ColorRes2.gray4));
        okBtn.setEnabled(false);
        imageCodeEt = findViewById(ResourceIds.et_image_code);
        phoneCodeEt = findViewById(ResourceIds.et_phone_code);
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        TextView phoneTv = findViewById(ResourceIds.tv_phone);
        // A null phone number is shown as empty text.
        phoneTv.setText(userInfo.phone == null ? "" : userInfo.phone);
        phoneCodeBtn = findViewById(ResourceIds.bt_get_phone_code);
        voiceCodeBtn = findViewById(ResourceIds.get_voice_code);
        imageCodeIv = findViewById(ResourceIds.iv_image_code);
        imageCodeBtn = findViewById(ResourceIds.bt_get_image_code);
        showLoadingRes(false, StringResources.please_wait);
    }

    /**
     * Sends the first tick at once and disables both code buttons. Only the else branch of
     * onMessage turns them back on.
     */
    private void startCountDown(){
        countDown = 60;
        countDownHandler.sendEmptyMessage(0);
        voiceCodeBtn.setEnabled(false);
        voiceCodeBtn.setTextColor(getResources().getColor(ColorRes2.gray3));
        phoneCodeBtn.setEnabled(false);
        phoneCodeBtn.setTextColor(getResources().getColor(ColorRes2.gray3));
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.act_unregister;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Requests the first captcha image, which arrives through showOptionImage.
        presenter.loadImgCode();
    }

    @Override
    protected void loadData() {
        super.loadData();
        findViewById(ResourceIds.LButton).setOnClickListener(this);
        okBtn.setOnClickListener(this);
        imageCodeBtn.setOnClickListener(this);
        imageCodeIv.setOnClickListener(this);
        phoneCodeBtn.setOnClickListener(this);
        voiceCodeBtn.setOnClickListener(this);
        // One watcher serves both fields, because the OK state depends on the two of them
        // together.
        imageCodeEt.addTextChangedListener(inputWatcher);
        phoneCodeEt.addTextChangedListener(inputWatcher);
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are re-read on every change, so an edit to either one updates OK.
            // Because of trim, input made only of spaces counts as empty.
            String imageCode = imageCodeEt.getText().toString().trim();
            String phoneCode = phoneCodeEt.getText().toString().trim();

            if (TextUtils.isEmpty(imageCode) || TextUtils.isEmpty(phoneCode)) {
                okBtn.setTextColor(getResources().getColor(ColorRes2.gray4));
                okBtn.setEnabled(false);
            } else {
                okBtn.setTextColor(getResources().getColor(ColorRes2.color_theme));
                okBtn.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.RButton){
            // A rapid repeat tap is dropped before a second dialog can open.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            // The code is read into a final local before the dialog opens, so onConfirm sends the
            // text that was present when OK was tapped.
            final String phoneCode = phoneCodeEt.getText().toString().trim();
            showButtonDialogCancelable("",
                    getResources().getString(StringResources.unregister_phone_tips),
                    getResources().getString(StringResources.cancel),
                    getResources().getString(StringResources.unregister),
                    new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Unregistration is requested only from the dialog's confirm callback.
                            presenter.confirmUnregister(phoneCode);
                        }

                        @Override
                        public void onCancel() {

                        }
                    },false
            );
        }else if (id == ResourceIds.bt_get_image_code || id == ResourceIds.iv_image_code) {
            // Disables both captcha controls, then clears the typed captcha and requests a new
            // image.
            setImageCodeEnabled(false);
            resetPage();
        }else if (id == ResourceIds.bt_get_phone_code) {//发送手机验证码
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            String imageCode = imageCodeEt.getText().toString().trim();
            // SMS and voice requests both need a non-blank captcha. Otherwise a toast asks for it
            // and nothing is sent.
            if (TextUtils.isEmpty(imageCode)) {
                showToastRes(StringResources.input_img_verify);
                return;
            }
            presenter.sendSmsCode(imageCode);
        }else if(id == ResourceIds.get_voice_code){//发送语音验证码
            if(ClickThrottle.isRapidClick()){
                return;
            }
            String imageCode = imageCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(imageCode)) {
                showToastRes(StringResources.input_img_verify);
                return;
            }
            // Voice codes go through requestForgetPwdCode with the same captcha.
            presenter.requestForgetPwdCode(imageCode);
        }
    }

    private void resetPage() {
        // Clearing the field also fires inputWatcher, which disables OK until the captcha is typed
        // again.
        imageCodeEt.setText("");
        //请求验证图形码
        presenter.loadImgCode();
    }

    private void setImageCodeEnabled(boolean enable) {
        imageCodeIv.setEnabled(enable);
        imageCodeBtn.setEnabled(enable);
    }


    private void navigateToLogin() {
        Intent intent = new Intent(AppActions.GOIN_ACTION);
        intent.putExtra("extra_from", 13);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so back cannot return to
        // screens of the unregistered account.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected UnregisterContract.UnregisterPresenterApi createPresenter() {
        // Each override calls super first and then adds the behaviour of this screen.
        return new UnregisterPresenter(new SettingOptionView(this) {
            @Override
            public void showOptionImage(Bitmap bitmap) {
                super.showOptionImage(bitmap);
                // A null bitmap keeps the image that is already shown.
                if (bitmap != null) {
                    imageCodeIv.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onOptionSuccess() {
                super.onOptionSuccess();
                // After success, the captcha field is cleared and a fresh image is requested.
                resetPage();
            }

            @Override
            public void onOptionFailed() {
                super.onOptionFailed();
                // Both code buttons stay locked until the countdown ends.
                startCountDown();
            }

            @Override
            public void onOptionDone() {
                super.onOptionDone();
                navigateToLogin();
            }

            @Override
            public void setOptionLoading(boolean loading) {
                super.setOptionLoading(loading);
                // The enabled state of both captcha controls follows the loading flag passed in.
                setImageCodeEnabled(loading);
            }

            @Override
            public void showErrorCode(int errCode) {
                super.showErrorCode(errCode);
                // Code -4001 also clears the phone code field, which disables OK through
                // inputWatcher.
                if (-4001 == errCode) {
                    phoneCodeEt.setText("");
                }
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        // Shows the current count, schedules the next tick one second later, then decrements.
        // Starting at 60, the tick that shows 0 leaves -1, and the following tick falls through to
        // the else branch.
        if(countDown >= 0){
            phoneCodeBtn.setText(String.format(getResources().getString(StringResources.sms_code_remaining_time), String.valueOf(countDown)));
            countDownHandler.sendEmptyMessageDelayed(0, 1000);
            countDown -- ;
        }else{
            // Ends the countdown by restoring both buttons and their colours. No further message
            // is scheduled.
            phoneCodeBtn.setEnabled(true);
            phoneCodeBtn.setText(StringResources.get_confirmation_code_again);
            phoneCodeBtn.setTextColor(getResources().getColor(ColorRes2.color_theme));

            voiceCodeBtn.setEnabled(true);
            voiceCodeBtn.setTextColor(getResources().getColor(ColorRes2.color_s3));
        }
    }
}
