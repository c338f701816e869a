/*
 * Runs a registration form with phone, image code, SMS code and password fields. The presenter
 * supplies image codes through requestSmsCode, called at start and on refresh, and the
 * showImageCode callback draws them. The get-code and voice-code buttons validate phone and image
 * code, disable both buttons, then call presenter.submitPhone or presenter.checkSmsCode. Callbacks
 * from the RegisterViewAdapter built in createPresenter start a 60-second countdown on
 * onRegisterFailed and re-enable the buttons with a fresh image code on onRegisterSuccess.
 * onCountdownFinish forwards all four inputs plus the presenter's random token to the community
 * list screen. One inputWatcher on all four fields enables next only when every field is valid.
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
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.input.keyboard.SafeKeyboardUtils;
import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.immersionbar.ImmersionBar;
import com.framework.safe.keyboard.SafeKeyboardEditText;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.must.account.contract.RegisterPresenterApi;
import com.welvaza.mp.must.account.contract.RegisterViewAdapter;
import com.welvaza.mp.must.account.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity<RegisterPresenterApi>
        implements View.OnClickListener {

    private EditText phoneEdit;
    private ImageView clearPhoneButton;

    /**
     * image verify code
     */
    private EditText picCodeEdit;
    private ImageView picCodeImage;

    /**
     * sms verify code
     */
    private EditText codeEdit;
    private TextView getCodeButton;
    private TextView voiceCodeButton;

    /**
     * password
     */
    private SafeKeyboardEditText passwordEdit;
    private ImageView clearPasswordButton;
    private TextView nextButton;
    private Button registerButton;

    /**
     * Seconds left in the resend countdown. startCountdown resets it to 60 and each message-0 tick
     * lowers it by one.
     */
    private int countdownSeconds = 60;
    /**
     * Message 0 is one countdown tick: it shows the remaining seconds and reschedules itself a
     * second later. Once the count falls below zero, both code buttons are re-enabled and
     * recolored.
     */
    @SuppressLint("HandlerLeak")
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (countdownSeconds >= 0) {
                        getCodeButton.setText(String.format(getResources().getString(StringResources.sms_code_remaining_time), String.valueOf(countdownSeconds)));
                        timerHandler.sendEmptyMessageDelayed(0, 1000);
                        countdownSeconds--;
                    } else {

                        getCodeButton.setEnabled(true);
                        voiceCodeButton.setEnabled(true);
                        getCodeButton.setTextColor(getResources().getColor(ColorRes2.theme));
                        getCodeButton.setText(StringResources.get_confirmation_code_again);
                        voiceCodeButton.setTextColor(getResources().getColor(ColorRes2.color_s3));

                    }
                    break;
            }
        }
    };

    /**
     * Clears the typed image code and asks the presenter for a new one. Used at start, on refresh
     * or image taps, and from resetButtons.
     */
    private void resetPicCode() {
        picCodeEdit.setText("");
        presenter.requestSmsCode();
    }

    /**
     * Re-enables and recolors both code buttons, then starts over with an empty image code field
     * and a newly requested image.
     */
    private void resetButtons() {
        resetPicCode();
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(getResources().getColor(ColorRes2.color_theme));
        voiceCodeButton.setEnabled(true);
        voiceCodeButton.setTextColor(getResources().getColor(ColorRes2.color_s3));
    }

    @Override
    protected int getWindowFeature() {
        setSecureWindow();
        return super.getWindowFeature();
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the base teardown, so no message updates the buttons
        // after destruction.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Clears any typed SMS code, restarts the count at 60 and grays out both code buttons until
     * the tick's else branch restores them.
     */
    private void startCountdown() {
        if (!TextUtils.isEmpty(codeEdit.getText().toString())) {
            codeEdit.setText("");
        }
        countdownSeconds = 60;
        timerHandler.sendEmptyMessage(0);
        getCodeButton.setEnabled(false);
        getCodeButton.setTextColor(getResources().getColor(ColorRes2.gray3));
        voiceCodeButton.setEnabled(false);
        voiceCodeButton.setTextColor(getResources().getColor(ColorRes2.gray3));

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds.LButton) {
            finish();
        } else if (i == ResourceIds.getCode) {
            // Checks run in order: empty phone, length other than 11, empty image code. The first
            // failure shows its toast and returns. On success both code buttons are disabled
            // before the request, so further taps are ignored until the countdown ends or
            // resetButtons runs.
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                showToastRes(StringResources.login_phonenumber_tip);
                return;
            } else if (phoneEdit.getText().toString().trim().length() != 11) {
                showToastRes(StringResources.phone_number_length_tip);
                return;
            } else if (TextUtils.isEmpty(picCodeEdit.getText().toString().trim())) {
                showToastRes(StringResources.please_input_img_code);
                return;
            }
            //disable
            v.setEnabled(false);
            voiceCodeButton.setEnabled(false);
            presenter.submitPhone(phoneEdit.getText().toString(), picCodeEdit.getText().toString());

        } else if (i == ResourceIds.next) {
            // Repeats the field checks that inputWatcher applies, then needs at least 8 password
            // characters before passing the password to presenter.setPhoneNum.
            if (phoneEdit.getText().toString().trim().length() != 11) {
                showToastRes(StringResources.phone_number_length_tip);
                return;
            } else if (TextUtils.isEmpty(picCodeEdit.getText().toString().trim())) {
                showToastRes(StringResources.please_input_img_code);
                return;
            } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                showToastRes(StringResources.confirmation_code_tips);
                return;
            }
            String password = passwordEdit.getText().toString();
            if (password.length() < 8) {
                showToastRes(StringResources.password_short_length_tips);
            } else {
                presenter.setPhoneNum(password);
            }

        } else if (i == ResourceIds.clear) {
            phoneEdit.setText("");

        } else if (i == ResourceIds.psw_clear) {
            passwordEdit.setText("");

        } else if (i == ResourceIds.getVoiceCode) {
            // Same checks as get-code, but the emptiness checks use untrimmed text. Spaces alone
            // pass them; for the phone they are still caught by the trimmed length check.
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                showToastRes(StringResources.login_phonenumber_tip);
                return;
            } else if (phoneEdit.getText().toString().trim().length() != 11) {
                showToastRes(StringResources.phone_number_length_tip);
                return;
            } else if (TextUtils.isEmpty(picCodeEdit.getText().toString())) {
                showToastRes(StringResources.please_input_img_code);
                return;
            }
            //disable
            v.setEnabled(false);
            getCodeButton.setEnabled(false);

            presenter.checkSmsCode(phoneEdit.getText().toString(), picCodeEdit.getText().toString());

        } else if (i == ResourceIds.refresh_pic_code || i == ResourceIds.vfi_code_iv) {
            resetPicCode();
        } else if (i == ResourceIds.go_login) {
            finish();
        }
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Asks for the first image code once the base listeners are set up.
        resetPicCode();
        presenter.showTerms();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // next starts disabled with the gray background set in initContentView; only inputWatcher
        // enables it.
        nextButton.setEnabled(false);
        picCodeImage.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        voiceCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        findViewById(ResourceIds.refresh_pic_code).setOnClickListener(this);
        findViewById(ResourceIds.go_login).setOnClickListener(this);
        phoneEdit.requestFocus();
        // Phone and password each get two watchers, one toggling its clear icon and one
        // re-evaluating the whole form. picCodeEdit and codeEdit get only the form watcher.
        phoneEdit.addTextChangedListener(phoneClearWatcher);
        passwordEdit.addTextChangedListener(passwordClearWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
        picCodeEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
        SafeKeyboardUtils.bind(passwordEdit);
    }

    @Override
    protected void setupStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        phoneEdit = (EditText) findViewById(ResourceIds.phoneNumber);
        clearPhoneButton = (ImageView) findViewById(ResourceIds.clear);

        picCodeEdit = (EditText) findViewById(ResourceIds.pic_verify_code_et);
        picCodeImage = (ImageView) findViewById(ResourceIds.vfi_code_iv);

        codeEdit = (EditText) findViewById(ResourceIds.code);
        getCodeButton = (TextView) findViewById(ResourceIds.getCode);
        voiceCodeButton = (TextView) findViewById(ResourceIds.getVoiceCode);

        passwordEdit = (SafeKeyboardEditText) findViewById(ResourceIds.password);
        clearPasswordButton = (ImageView) findViewById(ResourceIds.psw_clear);
        nextButton = (TextView) findViewById(ResourceIds.next);
        nextButton.setBackgroundResource(DrawableIds.shape_rectangle_40px_gray);
        // The title button shows the register text, but its click finishes the activity, the same
        // as go_login.
        registerButton = (Button) findViewById(ResourceIds.LButton);
        registerButton.setOnClickListener(this);
        registerButton.setText(getResources().getString(StringResources.register));
        registerButton.setVisibility(View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.owner_register;
    }

    /**
     * 手机号删除监听事件
     */
    TextWatcher phoneClearWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon whenever the field has text and removes it from layout (GONE)
            // when the field is empty.
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                clearPhoneButton.setVisibility(View.VISIBLE);
            } else {
                clearPhoneButton.setVisibility(View.GONE);
            }


        }
    };


    /**
     * 密码删除监听事件
     */
    TextWatcher passwordClearWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                clearPasswordButton.setVisibility(View.VISIBLE);
            } else {
                clearPasswordButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 文本监听事件
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneNum = phoneEdit.getText().toString().trim();
            String imgCode = picCodeEdit.getText().toString().trim();
            String smsCode = codeEdit.getText().toString().trim();
            // The password is not trimmed, so spaces count toward its length.
            String password = passwordEdit.getText().toString();

            // Example: an 11-character phone, both codes filled and a 7-character password leave
            // next gray and disabled; an eighth password character enables it.
            if (phoneNum.length() == 11 && !TextUtils.isEmpty(imgCode) && !TextUtils.isEmpty(smsCode) && password.length() >= 8) {
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_40px_theme);
                nextButton.setEnabled(true);
            } else {
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_40px_gray);
                nextButton.setEnabled(false);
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
    protected RegisterPresenterApi createPresenter() {
        return new RegisterPresenter(new RegisterViewAdapter(this) {

            @Override
            public void showImageCode(Bitmap bitmap) {
                super.showImageCode(bitmap);
                // Draws the new image code on the tap-to-refresh image view.
                picCodeImage.setImageBitmap(bitmap);

            }

            @Override
            public void showError(String error) {
                super.showError(error);
                ((TextView) findViewById(ResourceIds.password_tips)).setText(error);
            }


            @Override
            public void onSmsSent() {
                super.onSmsSent();
                // After onSmsSent, passes the phone and the text of codeEdit, the SMS code field,
                // to presenter.verifyImageCode.
                presenter.verifyImageCode(phoneEdit.getText().toString(), codeEdit.getText().toString());
            }

            @Override
            public void onRegisterSuccess() {
                super.onRegisterSuccess();
                resetButtons();
            }


            @Override
            public void onRegisterFailed() {
                super.onRegisterFailed();
                // A failed call starts the 60-second countdown and clears the SMS code field.
                startCountdown();
            }

            @Override
            public void onCountdownFinish() {
                super.onCountdownFinish();
                Intent intent = new Intent("com.ganglian.uhome.action.COMMUNITY_LIST");
                // Restricted to this app's package. It carries extra_from 1000, then phone, SMS
                // code, password and the presenter's randomToken as extra_data1 to extra_data4.
                intent.setPackage(getPackageName());
                intent.putExtra("extra_from", 1000);
                intent.putExtra("extra_data1", phoneEdit.getText().toString());
                intent.putExtra("extra_data2", codeEdit.getText().toString());
                intent.putExtra("extra_data3", passwordEdit.getText().toString());
                intent.putExtra("extra_data4", presenter.getVerifyCodeInfo().randomToken);
                startActivity(intent);
            }
        });
    }
}
