/*
 * Changes the phone number bound to a customer whose CustInfo arrives in the auth_user_info extra.
 * The get-code button is enabled only when no countdown is running and the new phone has 11
 * characters. Pressing it rejects a number equal to the current one, shows loading and calls
 * presenter.submitAuth. The presenter's onRequestSmsCode callback then starts a 60-second
 * countdown and requests the SMS code. Submit is enabled when the phone has 11 characters and the
 * code has 4; it copies the code into CustInfo and calls submitCustBinding. Success opens
 * ApproveSuccessActivity with the owner type.
 */
package com.welvaza.view.options.elberel.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.mp.options.elberel.contract.SubmitApproveCallback;
import com.welvaza.mp.options.elberel.contract.SubmitApproveIPresenter;
import com.welvaza.mp.options.elberel.model.CustInfo;
import com.welvaza.mp.options.elberel.presenter.SubmitApprovePresenter;

public class ChangePhoneActivity extends BaseActivity<SubmitApproveIPresenter> implements View.OnClickListener {

    private TextView newPhoneView;
    private TextView smsCodeView;
    private TextView submitButton;
    private TextView smsCodeButton;
    /**
     * 60 means no countdown is running. The phone watcher only touches the get-code button at that
     * value, and the handler sets it back to 60 when a countdown ends.
     */
    private int countdownSeconds = 60;

    /**
     * Shared request object filled in by this screen: changePhone from the phone field, and
     * smsCode at submit.
     */
    private CustInfo custInfo;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.change_phone_activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.LButton) {
            finish();
        } else if (v.getId() == ViewIds.get_sms_code_tv) {
            // Repeated taps in quick succession are dropped so that only one request goes out.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            String newPhone = newPhoneView.getText().toString().trim();
            if (null != custInfo) {
                // The trimmed new number is compared with the current custTel. If they match, a
                // failure toast is shown and no request is made.
                if (newPhone.equals(custInfo.custTel)) {
                    setProgress(OwnerDrawableRes.icon_toast_fail, OwnerStringRes.change_phone_equals_old_phone);
                    return;
                }
                showLoading();
                // The countdown and the SMS request do not start here; they start from the
                // presenter's onRequestSmsCode callback.
                presenter.submitAuth(custInfo);
            }
        } else if (v.getId() == ViewIds.submit) {
            if (null != custInfo) {
                // The code is read at submit time, trimmed, and stored on the same CustInfo sent
                // for binding.
                custInfo.smsCode = smsCodeView.getText().toString().trim();
                presenter.submitCustBinding(custInfo);
            }

        }

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ((TextView) findViewById(ViewIds.LButton)).setText(OwnerStringRes.change_num);
        findViewById(ViewIds.LButton).setOnClickListener(this);
        newPhoneView = (TextView) findViewById(ViewIds.new_phone_et);
        smsCodeView = (TextView) findViewById(ViewIds.sms_code_et);
        smsCodeButton = (TextView) findViewById(ViewIds.get_sms_code_tv);
        submitButton = (TextView) findViewById(ViewIds.submit);

        // Both buttons start disabled; only the input watchers and the countdown handler enable
        // them.
        smsCodeButton.setSelected(false);
        smsCodeButton.setEnabled(false);
        submitButton.setSelected(false);
        submitButton.setEnabled(false);

        // Watcher type 1 tracks the phone field and type 2 tracks the code field.
        newPhoneView.addTextChangedListener(new InputWatcher(1));
        smsCodeView.addTextChangedListener(new InputWatcher(2));
        smsCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        if (null != getIntent()) {
            custInfo = ((CustInfo) getIntent().getSerializableExtra("auth_user_info"));
        }

    }

    @Override
    protected SubmitApproveIPresenter createPresenter() {

        return new SubmitApprovePresenter(new SubmitApproveCallback(this) {
            @Override
            public void onApproveSuccess() {
                // approve_type 1 makes the success screen show the owner texts, and no old_rel_id
                // is sent.
                Intent intent = new Intent(ChangePhoneActivity.this, ApproveSuccessActivity.class);
                intent.putExtra("approve_type", 1);
                ChangePhoneActivity.this.startActivity(intent);
            }

            @Override
            public void onRequestSmsCode() {
                // The button is disabled before the first tick so it cannot be pressed again while
                // the request is on its way.
                smsCodeButton.setSelected(false);
                smsCodeButton.setEnabled(false);
                countdownHandler.sendEmptyMessage(0);
                if (null != custInfo) {
                    // The untrimmed field text is sent, unlike the trimmed value stored in
                    // changePhone.
                    presenter.requestSmsCode(newPhoneView.getText().toString(), custInfo);
                }
            }
        });

    }

    // Counts down once per second until the code can be requested again
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only tick message; each tick schedules the next one after 1000 ms.
            switch (msg.what) {
                case 0:
                    // The label runs from "60秒重新获取" down to "0秒重新获取", which is 61 ticks. The tick
                    // after 0 sees -1 and ends the countdown.
                    if (countdownSeconds >= 0) {
                        smsCodeButton.setText(countdownSeconds + "秒重新获取");
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                        --countdownSeconds;
                        smsCodeButton.setSelected(false);
                        smsCodeButton.setEnabled(false);
                    } else {
                        smsCodeButton.setText(getResources().getString(OwnerStringRes.get_confirmation_code));
                        // When the countdown ends, the button is re-enabled only if the phone
                        // field holds exactly 11 characters, since the watcher skipped any edits
                        // made during the countdown.
                        boolean phoneReady = newPhoneView.getText().toString().length() == 11;
                        if (phoneReady) {
                            custInfo.changePhone = newPhoneView.getText().toString().trim();
                        }
                        smsCodeButton.setSelected(phoneReady);
                        smsCodeButton.setEnabled(phoneReady);
                        // Resetting to 60 lets the phone watcher control the button again;
                        // removeMessages drops any tick still queued.
                        countdownSeconds = 60;
                        countdownHandler.removeMessages(0);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the handler does not touch the views after the screen is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks the input after each edit. Phone edits enable the get-code button, and code edits
     * enable submit.
     */
    class InputWatcher implements TextWatcher {

        int watchType;

        public InputWatcher(int watchType) {
            this.watchType = watchType;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (1 == watchType) {
                // Phone edits update the get-code button only while no countdown is running; the
                // handler checks the phone again when the countdown ends.
                if (countdownSeconds == 60) {
                    int length = newPhoneView.getText().toString().length();
                    if (length == 11) {
                        // An 11-character phone is stored as changePhone right away, trimmed.
                        custInfo.changePhone = newPhoneView.getText().toString().trim();
                        smsCodeButton.setSelected(true);
                        smsCodeButton.setEnabled(true);
                    } else {
                        smsCodeButton.setSelected(false);
                        smsCodeButton.setEnabled(false);
                    }
                }
            } else if (2 == watchType) {
                // Submit state is checked only on code edits. Both lengths are measured untrimmed,
                // so the phone must be 11 characters and the code exactly 4.
                int length1 = newPhoneView.getText().toString().length();
                int length2 = smsCodeView.getText().toString().length();
                if (length1 == 11 && length2 == 4) {
                    submitButton.setSelected(true);
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setSelected(false);
                    submitButton.setEnabled(false);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
