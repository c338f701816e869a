/*
 * Resets a forgotten password. The user enters a phone number, an image captcha, an SMS or voice
 * code, and a new password of at least 8 characters on a secure-keyboard field. Clicks check the
 * input locally and hand the work to the presenter. Results come back through the anonymous
 * BindPhoneNumViewBase, which shows the captcha image or an error, starts a 60-second countdown
 * that disables both code-request views, or returns result code 18261 and closes. Captcha refresh
 * clicks are blocked after each reset until the presenter re-enables them through setSendEnabled.
 */
package com.welvaza.view.must.account.ui;

import android.annotation.SuppressLint;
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
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.framework.safe.keyboard.SafeKeyboardHelper;

import com.framework.lib.util.KeyboardUtils;
import com.framework.safe.keyboard.SafeKeyboardEditText;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.must.account.contract.BindPhoneNumViewBase;
import com.welvaza.mp.must.account.contract.ForgetPasswordPresenterApi;
import com.welvaza.mp.must.account.presenter.ForgetPasswordPresenter;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenterApi> implements View.OnClickListener {
    /**
     * 注册手机号码
     */
    EditText phoneNumberEdit;
    /**
     * 短信验证码
     */
    EditText smsCodeEdit;
    /**
     * 新密码
     */
    private SafeKeyboardEditText newPasswordEdit;
    /**
     * 获取验证码状态
     */
    TextView getSmsCodeView;
    /**
     * 获取语音验证码
     */
    TextView getVoiceCodeView;
    /**
     * Ticks left in the code-request countdown; startSmsCountdown resets it to 60.
     */
    int countdownSeconds = 60;
    /**
     * 图形验证码输入框
     */
    EditText picVerifyEdit;
    private Button submitButton;
    private Button backButton;
    /**
     * Hidden at startup in initContentView, yet the watcher toggles its clickability and
     * background alongside submitButton, and onClick treats it like the submit button.
     */
    private Button hiddenOkButton;
    /**
     * 图形验证码图片
     */
    private ImageView captchaImage;
    /**
     * 更换图形验证码
     */
    private TextView refreshCaptchaView;
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countdownSeconds != 0) {
                getSmsCodeView.setText(String.format(getResources().getString(StringResources.sms_code_remaining_time), String.valueOf(countdownSeconds)));
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
                countdownSeconds--;
            } else {
                getSmsCodeView.setEnabled(true);
                getSmsCodeView.setTextColor(getResources().getColor(
                        ColorRes2.color_theme));// 设置字体颜色
                getSmsCodeView
                        .setText(StringResources.get_confirmation_code_again);// 设置文本
                getVoiceCodeView.setEnabled(true);// 设置可用
                getVoiceCodeView.setTextColor(getResources().getColor(ColorRes2.color_s3));// 设置字体颜色
            }
        }
    };
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Submit is enabled only when phone, SMS code, new password and image code are all
            // non-empty. The password is not trimmed, so a password of spaces counts as filled.
            String phone = phoneNumberEdit.getText().toString().trim();
            String vcode = smsCodeEdit.getText().toString().trim();
            String pwd = newPasswordEdit.getText().toString();
            String pic = picVerifyEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vcode) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pic)) {
                submitButton.setTextColor(getResources().getColor(
                        ColorRes2.color_theme));
                submitButton.setClickable(true);
                hiddenOkButton.setClickable(true);
                hiddenOkButton.setBackgroundResource(DrawableIds.shape_rectangle_6px_theme);
            } else {
                submitButton.setTextColor(getResources().getColor(
                        ColorRes2.gray4));
                submitButton.setClickable(false);
                hiddenOkButton.setBackgroundResource(DrawableIds.shape_rectangle_6px_gray);
                hiddenOkButton.setClickable(false);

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

    /**
     * Called when the presenter reports a sent code. The immediate message shows 60 at once, and
     * both request views stay disabled and grey until the handler reaches zero.
     */
    private void startSmsCountdown() {
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessage(0);
        // 完成倒计时之前设置不能获取验证码
        getVoiceCodeView.setEnabled(false);
        getVoiceCodeView.setTextColor(getResources().getColor(ColorRes2.gray3));// 设置字体颜色
        getSmsCodeView.setEnabled(false);
        getSmsCodeView.setTextColor(getResources().getColor(ColorRes2.gray3));
    }

    /**
     * Used at start, on captcha refresh clicks and after login success. It blocks further refresh
     * clicks, clears the typed image code and calls presenter.requestSmsCode(); clicks come back
     * only through setSendEnabled.
     */
    private void resetForm() {
        setCaptchaClickable(false);
        if (null != picVerifyEdit) {
            picVerifyEdit.setText("");
        }
        presenter.requestSmsCode();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.owner_forget_password;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.LButton) {
            KeyboardUtils.hideKeyboard(this);// 隐藏软键盘
            finish();
        } else if (id == ResourceIds.RButton || id == ResourceIds.ok) {
            final String phone = phoneNumberEdit.getText().toString().trim();
            final String smsCode = smsCodeEdit.getText().toString().trim();
            final String pwd = newPasswordEdit.getText().toString();
            // Length is checked on the trimmed text; e.g. a 10-digit number toasts and stops.
            if (phoneNumberEdit.getText().toString().trim().length() != 11) {
                showToastRes(StringResources.phone_number_length_tip);
            } else {
                // Without the presenter's verify-code info the click does nothing and shows no
                // toast; the same guard protects both code-request paths below.
                if (null == presenter.getVerifyCodeInfo()) {
                    return;
                }
                // Length counts every character, spaces included: 7 characters toast, 8 go on to
                // resetPassword.
                if (pwd.length() < 8) {
                    // 密码不足8位
                    showToastRes(StringResources.password_short_length_tips);
                } else {
                    presenter.resetPassword(phone, smsCode, pwd);
                }
            }
        } else if (id == ResourceIds.get_sms_code_txt) {
            final String tel = phoneNumberEdit.getText().toString().trim();
            final String imgCode = picVerifyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(tel)) {
                showToastRes(StringResources.login_phonenumber_tip);
            } else if (tel.length() != 11) {
                showToastRes(StringResources.phone_number_length_tip);
            } else if (TextUtils.isEmpty(imgCode)) {
                showToastRes(StringResources.please_input_img_code);
            } else {
                if (null == presenter.getVerifyCodeInfo()) {
                    return;
                }
                presenter.submitAccount(tel, imgCode);
            }
        } else if (id == ResourceIds.getVoiceCode) {
            final String tel = phoneNumberEdit.getText().toString().trim();
            final String imgCode = picVerifyEdit.getText().toString().trim();
            if (TextUtils.isEmpty(tel)) {
                showToastRes(StringResources.login_phonenumber_tip);
            } else if (tel.length() != 11) {
                showToastRes(StringResources.phone_number_length_tip);
            } else if (TextUtils.isEmpty(imgCode)) {
                showToastRes(StringResources.please_input_img_code);
            } else {
                if (null == presenter.getVerifyCodeInfo()) {
                    return;
                }
                presenter.verifyImageCode(tel, imgCode);
            }
        } else if (id == ResourceIds.refresh_pic_code || id == ResourceIds.vfi_code_iv) {
            resetForm();
        }
    }

    @Override
    protected int getWindowFeature() {
        // Applies setSecureWindow as a side effect of this hook, then returns the base feature
        // value unchanged.
        setSecureWindow();
        return super.getWindowFeature();
    }

    @Override
    protected void initListeners() {
        // resetForm runs before the phone is filled in, so captcha clicks are blocked from the
        // start.
        resetForm();
        if (null != getIntent()) {
            String tel = getIntent().getStringExtra("extra_data1");
            // Places the prefilled phone number with the cursor at its end; setSelection reads its
            // length, so the extra must be present.
            phoneNumberEdit.setText(tel);
            phoneNumberEdit.setSelection(tel.length());
        }
        // Requests the first captcha image, which arrives through showImageCode.
        presenter.requestImageCode();
    }

    @Override
    protected void loadData() {
        // The same watcher is on all four inputs, so any edit re-evaluates the submit state.
        phoneNumberEdit.addTextChangedListener(inputWatcher);
        smsCodeEdit.addTextChangedListener(inputWatcher);
        newPasswordEdit.addTextChangedListener(inputWatcher);
        picVerifyEdit.addTextChangedListener(inputWatcher);
        // The new-password field is handed to SafeKeyboardHelper.disableSystemSoftInput after its
        // watcher is attached.
        SafeKeyboardHelper.disableSystemSoftInput(newPasswordEdit);
        getSmsCodeView.setOnClickListener(this);
        getVoiceCodeView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        hiddenOkButton.setOnClickListener(this);
        refreshCaptchaView.setOnClickListener(this);
        captchaImage.setOnClickListener(this);

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        phoneNumberEdit = (EditText) findViewById(ResourceIds.phoneNumber);
        smsCodeEdit = (EditText) findViewById(ResourceIds.sms_code_edit);
        newPasswordEdit = findViewById(ResourceIds.newPassword);
        getSmsCodeView = (TextView) findViewById(ResourceIds.get_sms_code_txt);
        getVoiceCodeView = (TextView) findViewById(ResourceIds.getVoiceCode);
        picVerifyEdit = findViewById(ResourceIds.pic_verify_code_et);

        backButton = (Button) findViewById(ResourceIds.LButton);
        submitButton = (Button) findViewById(ResourceIds.RButton);
        backButton.setText(StringResources.forget_password);
        hiddenOkButton = (Button) findViewById(ResourceIds.ok);
        submitButton.setText(StringResources.ok);
        // Submit starts grey and unclickable; the watcher takes over once text changes.
        submitButton.setTextColor(getResources().getColor(ColorRes2.gray4));
        submitButton.setClickable(false);
        submitButton.setVisibility(View.VISIBLE);
        hiddenOkButton.setVisibility(View.GONE);
        captchaImage = (ImageView) findViewById(ResourceIds.vfi_code_iv);
        refreshCaptchaView = (TextView) findViewById(ResourceIds.refresh_pic_code);
        getVoiceCodeView.setTextColor(getResources().getColor(ColorRes2.color_s3));
    }

    @Override
    protected ForgetPasswordPresenterApi createPresenter() {
        return new ForgetPasswordPresenter(new BindPhoneNumViewBase(this) {
            @Override
            public void showImageCode(Bitmap img) {
                // Sets the bitmap straight into the inline captcha view, since this screen uses no
                // dialog.
                captchaImage.setImageBitmap(img);
            }

            @Override
            public void showError(String msg) {
                // Reveals the set_psw_tip text and fills it with the presenter's message; nothing
                // here hides it again.
                findViewById(ResourceIds.set_psw_tip).setVisibility(View.VISIBLE);
                ((TextView) findViewById(ResourceIds.set_psw_tip)).setText(msg);
            }

            @Override
            public void onLoginSuccess() {
                // After the base handling, resetForm clears the image code and blocks captcha
                // clicks again.
                super.onLoginSuccess();
                resetForm();
            }


            @Override
            public void onSmsSent() {
                startSmsCountdown();
            }

            @Override
            public void onBindFailed() {
                // Returns result code 18261 to the launching screen and closes.
                setResult(18261);
                finish();
            }

            @Override
            public void setSendEnabled(boolean isEnabled) {
                // The presenter's only path in this code to re-enable captcha refresh clicks after
                // resetForm blocks them.
                setCaptchaClickable(isEnabled);
            }
        });
    }

    private void setCaptchaClickable(boolean clickable) {
        refreshCaptchaView.setClickable(clickable);
        captchaImage.setClickable(clickable);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so no delayed message updates views after destroy.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
