/*
 * Runs the registration step where a four-character SMS code is typed and new SMS or voice codes
 * are requested. One EditText takes the input, and a TextWatcher mirrors its characters into four
 * TextViews, enabling next at exactly four. A Handler counts down from 60, keeping the resend and
 * voice buttons disabled until the count runs out. Asking for a new code first opens an
 * ImageVerifyDialog, whose submit reports the image code to the presenter. Presenter callbacks
 * restart the countdown, re-enable buttons, or on success open SetPasswordRegisterActivity with
 * the collected values.
 */
package com.welvaza.view.must.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.dialog.ImageVerifyDialog;
import com.welvaza.mp.must.account.contract.VerifySmsCodeRegisterPresenterApi;
import com.welvaza.mp.must.account.contract.VerifySmsCodeRegisterView;
import com.welvaza.mp.must.account.presenter.VerifySmsCodeRegisterPresenter;

/**
 * 验证短信--注册界面
 * 
 */
public class VerifySmsCodeRegisterActivity extends BaseActivity<VerifySmsCodeRegisterPresenterApi> implements View.OnClickListener {

    // 返回按钮
    private Button backButton;
    // 标题
    private TextView titleView;
    // 手机号
    private TextView phoneView;
    // 重新发送
    private TextView resendButton;
    // 验证码输入框
    private EditText codeInput;
    // 输入框四个框
    private TextView[] codeBoxes = new TextView[4];
    // 验证码显示
    private RelativeLayout codeInputLayout;
    // 验证码显示 linearlayout
    private LinearLayout codeInputContainer;
    // 语音验证
    private TextView voiceCodeButton;
    // 下一步
    private TextView nextButton;

    // 倒计时
    private int countdownSeconds = 60;

    @Override
    protected int getLayoutId() {
        return LayoutRes.verify_message_register_activity;
    }

    /**
     * Created on the first showCaptchaDialog call and reused after that; it stays null until then,
     * so every other use checks for null.
     */
    private ImageVerifyDialog captchaDialog;

    // 当前图形验证码弹框对应的是否为语音验证
    private boolean captchaForVoice;

    /**
     * Dismisses the image-code dialog, resets the count to 60 and sends message 0 at once, so the
     * label shows 60 without waiting a second.
     */
    private void startCountdown() {
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessage(0);
        // 计时时，关闭语音验证
        voiceCodeButton.setEnabled(false);
        voiceCodeButton.setTextColor(getResources().getColor(ColorRes2.gray3));
        // 计时时，关闭重新发送
        resendButton.setEnabled(false);
        resendButton.setTextColor(getResources().getColor(ColorRes2.gray3));
    }

    private void resetResendButton() {
        // Calls presenter.resendSmsCode before restoring the resend button to its enabled color_s3
        // state with the request-again text.
        presenter.resendSmsCode();
        resendButton.setEnabled(true);
        resendButton.setText(StringResources.get_confirmation_code_again);
        resendButton.setTextColor(getResources().getColor(ColorRes2.color_s3));
    }

    private void resetVoiceButton() {
        // Follows the same pattern for the voice button but leaves its label alone, since the
        // countdown never writes to it.
        presenter.resendSmsCode();
        voiceCodeButton.setEnabled(true);
        voiceCodeButton.setTextColor(getResources().getColor(ColorRes2.color_s3));
    }

    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (countdownSeconds >= 0) {
                        resendButton.setText("("
                                + getResources().getString(StringResources.sms_code_remaining_time, countdownSeconds + "") + ")");
                        sendEmptyMessageDelayed(0, 1000);
                        countdownSeconds--;

                    } else {// 重新发送Button可用，为蓝色
                        resendButton.setEnabled(true);
                        resendButton.setTextColor(getResources().getColor(ColorRes2.color_s3));
                        resendButton.setText(StringResources.get_confirmation_code_again);
                        voiceCodeButton.setEnabled(true);
                        voiceCodeButton.setTextColor(getResources().getColor(ColorRes2.color_s3));
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id != ResourceIds.message_code_edittext_rl
                && id != ResourceIds.message_verify_et && id != ResourceIds.message_verify_ll) {
            // Taps outside the code area are dispatched here. Resend opens the image-code dialog
            // in SMS mode, voice opens it in voice mode, and next passes the typed code to
            // presenter.setRequestId.
            if (id == ResourceIds.send_verify_time) {
                showCaptchaDialog(false);
            } else if (id == ResourceIds.next) {
                presenter.setRequestId(codeInput.getText().toString());
            } else if (id == ResourceIds.send_voice_code_tv2) {
                showCaptchaDialog(true);
            }
        } else {
            // Taps on the code layout, its container or the input itself all focus the one
            // EditText, since the four boxes only display its text.
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            codeInput.requestFocus();

            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput opens a hidden keyboard and closes a shown one, so a second tap on
            // the code area closes it.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        backButton = (Button) findViewById(ResourceIds.LButton);
        titleView = (TextView) findViewById(ResourceIds.title_big);
        phoneView = (TextView) findViewById(ResourceIds.phone_tv);
        resendButton = (TextView) findViewById(ResourceIds.send_verify_time);
        codeInput = (EditText) findViewById(ResourceIds.message_verify_et);
        codeBoxes[0] = (TextView) findViewById(ResourceIds.message_verify_tv1);
        codeBoxes[1] = (TextView) findViewById(ResourceIds.message_verify_tv2);
        codeBoxes[2] = (TextView) findViewById(ResourceIds.message_verify_tv3);
        codeBoxes[3] = (TextView) findViewById(ResourceIds.message_verify_tv4);
        codeInputLayout = (RelativeLayout) findViewById(ResourceIds.message_code_edittext_rl);
        codeInputContainer = (LinearLayout) findViewById(ResourceIds.message_verify_ll);
        voiceCodeButton = (TextView) findViewById(ResourceIds.send_voice_code_tv2);
        nextButton = (TextView) findViewById(ResourceIds.next);


        /** 监听设置 */
        backButton.setOnClickListener(this);
        codeInputLayout.setOnClickListener(this);
        codeInputContainer.setOnClickListener(this);
        // 倒计时期间不可重新发送
        resendButton.setEnabled(false);
        resendButton.setTextColor(getResources().getColor(ColorRes2.gray3));
        resendButton.setOnClickListener(this);
        titleView.setText(getResources().getString(StringResources.sended_code_new));
        backButton.setOnClickListener(this);
        // Moves the EditText above its siblings in its parent.
        codeInput.bringToFront();
        codeInput.setFocusable(true);
        codeInput.requestFocus();
        codeInput.addTextChangedListener(codeWatcher);

        voiceCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        codeInput.setTextIsSelectable(false);
        // Comes after setOnClickListener, which would otherwise leave the button clickable. The
        // watcher enables clicks at four characters.
        nextButton.setClickable(false);
    }
   
    /**
     * Rewrites all four boxes on every change: for "27" they read 2, 7, empty, empty. Next is
     * enabled only at exactly length 4, so a longer text keeps it disabled while the boxes show
     * its first four characters.
     */
    private TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            char[] chars = s.toString().toCharArray();
            for (int i = 0; i < 4; i++) {
                if (i >= chars.length) {
                    codeBoxes[i].setText("");
                } else {
                    codeBoxes[i].setText(String.valueOf(chars[i]));
                }
            }
            if (4 == chars.length) {
                /** 将按钮变成可点击的状态 */
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_44px_theme);
                nextButton.setTextColor(getResources().getColor(ColorRes2.black_tip));
                nextButton.setClickable(true);
            } else {
                /** 初始话一个不可点击的背景 */
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_44px_gray6);
                nextButton.setTextColor(getResources().getColor(ColorRes2.white));
                nextButton.setClickable(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        if (null != intent) {
            String phone = intent.getStringExtra("register_phone");
            String verifyImageCode =  intent.getStringExtra("register_verify_img");
            String verifyImageToken =  intent.getStringExtra("register_verify_img_token");
            phoneView.setText("手机号" + phone);
            presenter.setConfirmPassword(phone);
            presenter.checkCode(verifyImageCode);
            presenter.submit(verifyImageToken);
        }
        // Starts whether or not an intent was present, so resend and voice stay disabled for the
        // first 60 seconds.
        startCountdown();
        // setText("") also fires the watcher, which empties the boxes and disables next.
        if (!TextUtils.isEmpty(codeInput.getText().toString())) {
            for (TextView codeBox : codeBoxes) {
                codeBox.setText("");
            }
            codeInput.setText("");
        }

    }

    @Override
    protected VerifySmsCodeRegisterPresenterApi createPresenter() {
        return new VerifySmsCodeRegisterPresenter(new VerifySmsCodeRegisterView(this) {
            @Override
            public void showVerifyImage(Bitmap bitmapData) {
                // The bitmap is dropped unless the dialog exists and is on screen.
                if (captchaDialog != null && captchaDialog.isShowing()) {
                    captchaDialog.setVerifyImage(bitmapData);
                }
            }

            @Override
            public void onCountdownStart() {
                startCountdown();
            }

            @Override
            public void onResendEnabled() {
                resetResendButton();
            }

            @Override
            public void onVoiceEnabled() {
                resetVoiceButton();
            }

            @Override
            public void onVerifySuccess() {
                // Writes the keys that SetPasswordRegisterActivity.initListeners reads.
                // register_verify_sms is the typed code trimmed of surrounding whitespace; the
                // other values come from presenter getters.
                Intent intent = new Intent(VerifySmsCodeRegisterActivity.this, SetPasswordRegisterActivity.class);
                intent.putExtra("register_phone", presenter.getPhoneNum());
                intent.putExtra("register_verify_sms",codeInput.getText().toString().trim());
                intent.putExtra("register_verify_img_token", presenter.getRandomToken());
                intent.putExtra("register_verify_img", presenter.getSmsCode());
                startActivity(intent);
            }

            @Override
            public void dismissCaptchaDialog() {
                // Acts only once the dialog exists, calling enableRefresh on it without dismissing
                // it.
                if (captchaDialog != null) {
                    captchaDialog.enableRefresh();
                }
            }
        });
    }

    private void showCaptchaDialog(final boolean voice) {
        // Kept in a field because the dialog and its listener are built only once. onSubmit reads
        // this field, so a dialog first opened for SMS and later for voice uses the latest mode.
        captchaForVoice = voice;
        if (captchaDialog == null) {
            captchaDialog = new ImageVerifyDialog(VerifySmsCodeRegisterActivity.this, new ImageVerifyDialog.VerifyListener2() {

                @Override
                public void onRefresh() {
                    presenter.resendSmsCode();
                }

                @Override
                public void onSubmit(String code) {
                    // The image code goes to checkCode first. The mode from the last opening then
                    // selects onCountdownTick for voice or onCountdownFinish for SMS.
                    presenter.checkCode(code);
                    if (captchaForVoice) {
                        presenter.onCountdownTick();
                    } else {
                        presenter.onCountdownFinish();
                    }
                }
            }, false);
        }

        // Every opening, including a reuse, shows the dialog with its keyboard and calls
        // presenter.resendSmsCode.
        captchaDialog.show();
        captchaDialog.showKeyboard();
        presenter.resendSmsCode();
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending countdown message, so no tick touches the views
        // after the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
