/*
 * Binds a phone number to an account whose open id arrives in the "extra_data1" extra. The user
 * types a phone number, then passes an image captcha in a dialog to request an SMS code, then
 * submits the phone and the code to the presenter. The presenter reports back through the
 * anonymous BindPhoneNumView. That view updates the captcha image, starts a resend countdown
 * driven by a main-thread Handler, or moves on to the community list or the main screen. The bind
 * button is enabled only while both fields hold non-blank text.
 */
package com.welvaza.view.must.account.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.dialog.ImageVerifyDialog;
import com.welvaza.mp.must.account.contract.BindPhoneNumPresenterApi;
import com.welvaza.mp.must.account.contract.BindPhoneNumView;
import com.welvaza.mp.must.account.presenter.BindPhoneNumPresenter;

public class BindPhoneNumActivity extends BaseActivity<BindPhoneNumPresenterApi> implements View.OnClickListener {
    /**
     * 手机号码
     */
    private EditText phoneNumberEdit;
    /**
     * 短信验证码
     */
    private EditText verifyCodeEdit;
    /**
     * 获取验证码
     */
    private TextView sendCodeView;
    /**
     * 确认绑定
     */
    private TextView bindView;
    /**
     * Seconds left before another code can be requested; resetCountdown sets it to 60 and the
     * handler decrements it.
     */
    private int countdownSeconds = 60;
    /**
     * Created lazily on the first request and reused; the presenter callbacks check it for null
     * and for showing before touching it.
     */
    private ImageVerifyDialog captchaDialog;
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (countdownSeconds >= 0) {
                    sendCodeView.setText(getResources().getString(StringResources.sms_code_remaining_time, String.valueOf(countdownSeconds)));
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    countdownSeconds--;
                } else {
                    sendCodeView.setEnabled(true);
                    sendCodeView
                            .setText(StringResources.get_confirmation_code_again);
                }
            }
        }
    };
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The same watcher is attached to both fields, so both are checked on any change.
            // Trimming keeps input of spaces alone from enabling bind.
            String phone = phoneNumberEdit.getText().toString().trim();
            String pwd = verifyCodeEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                bindView.setBackgroundResource(DrawableIds.selector_theme_pre_nor);
                bindView.setClickable(true);
            } else {
                bindView.setBackgroundResource(ColorRes2.gray6);
                bindView.setClickable(false);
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
    protected void initListeners() {
        super.initListeners();
        // Hands the open id from the launching intent to the presenter; goToCommunityList reads it
        // back.
        presenter.setOpenId(getIntent().getStringExtra("extra_data1"));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Click listeners are attached here, after initContentView has found the views. Bind
        // starts unclickable until the watcher sees both fields filled.
        sendCodeView.setOnClickListener(this);
        bindView.setOnClickListener(this);
        bindView.setClickable(false);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        phoneNumberEdit = findViewById(ResourceIds.phone_number);
        phoneNumberEdit.addTextChangedListener(inputWatcher);
        verifyCodeEdit = findViewById(ResourceIds.message_verify_et);
        verifyCodeEdit.addTextChangedListener(inputWatcher);
        sendCodeView = findViewById(ResourceIds.send_verify_time);
        bindView = findViewById(ResourceIds.bind);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The captcha dialog opens only for an 11-character trimmed number; empty input and
        // wrong-length input each get their own toast.
        if (id == ResourceIds.send_verify_time) {
            String tel = phoneNumberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(tel)) {
                showToastRes(StringResources.login_phonenumber_tip);
            } else if (tel.length() != 11) {
                showToastRes(StringResources.please_input_right_num);
            } else {
                showCaptchaDialog();
            }
        } else if (id == ResourceIds.bind) {
            presenter.verifySmsCode(phoneNumberEdit.getText().toString().trim(), verifyCodeEdit.getText().toString().trim());
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.bind_phone_num;
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so no delayed message updates views after destroy.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BindPhoneNumPresenterApi createPresenter() {
        return new BindPhoneNumPresenter(new BindPhoneNumView(this) {
            @Override
            public void showImageCode(Bitmap img) {
                // A new image is shown only while the dialog is open; one that arrives after
                // dismissal is dropped.
                if (null != captchaDialog && captchaDialog.isShowing()) {
                    captchaDialog.setVerifyImage(img);
                }
            }

            @Override
            public void onLoginSuccess() {
                dismissDialog();
            }

            @Override
            public void onSmsSent() {
                // A sent SMS clears the old code, closes the captcha dialog and starts the
                // countdown with the send view disabled.
                resetCountdown();
            }

            @Override
            public void onBindFailed() {
                // Starts the main-screen action and finishes this screen.
                goToMainPage();
            }

            @Override
            public boolean isCaptchaShowing() {
                return null != captchaDialog && captchaDialog.isShowing();
            }

            @Override
            public void refreshCaptcha() {
                if (null != captchaDialog) {
                    captchaDialog.enableRefresh();
                }
            }

            @Override
            public void goToCommunityList() {
                // After the base handling, opens the community list with source 1001, the trimmed
                // phone and the presenter's open id as extras.
                super.goToCommunityList();
                Intent intent = new Intent("com.ganglian.uhome.action.COMMUNITY_LIST");
                intent.putExtra("extra_from", 1001);
                intent.putExtra("fast_register_tel", phoneNumberEdit.getText().toString().trim());
                intent.putExtra("fast_register_openid", presenter.getOpenId());
                startActivity(intent);
            }
        });
    }

    private void dismissDialog() {
        if (null != captchaDialog && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }

    /**
     * 重置倒计时计时器
     */
    private void resetCountdown() {
        verifyCodeEdit.setText("");
        if (null != captchaDialog) {
            captchaDialog.dismiss();
        }
        // Restarting from 60 and sending an immediate message shows the first tick at once rather
        // than after a second.
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessage(0);
        sendCodeView.setEnabled(false);
    }

    private void goToMainPage() {
        startActivity(new Intent("com.ganglian.uhome.action.MAIN"));
        finish();
    }

    private void showCaptchaDialog() {
        // Built once. Submit sends the trimmed phone and the typed image code to request an SMS,
        // and refresh fetches a new image.
        if (null == captchaDialog) {
            captchaDialog = new ImageVerifyDialog(this, new ImageVerifyDialog.VerifyListener2() {
                @Override
                public void onSubmit(String imgCode) {
                    presenter.requestSmsCode(phoneNumberEdit.getText().toString().trim(), imgCode);
                }

                @Override
                public void onRefresh() {
                    presenter.refreshImageCode();
                }
            }, false);
        }
        captchaDialog.show();
        captchaDialog.showKeyboard();
        // Every opening, including a reopening, requests a fresh captcha image, which
        // showImageCode accepts because the dialog is now showing.
        presenter.refreshImageCode();
    }
}
