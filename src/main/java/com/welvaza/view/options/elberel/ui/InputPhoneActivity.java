/*
 * Asks the user to prove they know a phone number by typing its last four digits. initContentView
 * shows the first seven characters of the 11-character number from the auth_user_info CustInfo
 * extra and creates a verification-code dialog for it. Each edit mirrors the typed characters into
 * four digit views and enables the confirm button only at exactly four characters. On confirm, a
 * match with characters eight to eleven opens the code dialog; otherwise a dialog offers to retry
 * or to leave for the house certification screen. countdownHandler drives a per-second countdown
 * shown on the code dialog.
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

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;
import app.elberel.dialog.TwoButtonDialog;
import app.elberel.dialog.VerifyCodeDialog;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.MessageVerifyEdittext;
import com.welvaza.mp.options.elberel.model.CustInfo;

/**
 * 验证手机号界面
 */
public class InputPhoneActivity extends BaseActivity implements View.OnClickListener {
    private MessageVerifyEdittext phoneEdit;
    private TextView confirmButton;
    private CustInfo custInfo;
    /**
     * initContentView binds indexes 0 to 3, and the watcher writes only those four.
     */
    private TextView[] digitViews = new TextView[6];
    private VerifyCodeDialog verifyDialog;
    /**
     * Seconds left on the code countdown; passed to the dialog when it is created and reset to 60
     * once the count runs out.
     */
    private int countdown = 60;

    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The length is read from the edit box; exactly 4 enables and selects the button, and
            // any other length disables it.
            int length = phoneEdit.getText().toString().length();
            if (length == 4) {
                confirmButton.setEnabled(true);
                confirmButton.setSelected(true);
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setSelected(false);
            }
            // Each of the four views shows the character at its position or blank past the end, so
            // typing 12 fills views 0 and 1 and clears 2 and 3.
            char[] digos = s.toString().toCharArray();
            for (int i = 0; i < 4; i++) {
                if (i >= digos.length) {
                    digitViews[i].setText("");
                } else {
                    digitViews[i].setText(String.valueOf(digos[i]));
                }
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
    protected int getLayoutId() {
        return OwnerLayoutRes.input_phone_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.confirm) {
            if (custInfo != null) {
                // verifyDialog exists only when the number had 11 characters; the input is
                // compared with indexes 7 to 10 of the stored number.
                if (verifyDialog != null && custInfo.custTel.substring(7,11).equals(phoneEdit.getText().toString())) {
                    verifyDialog.show();
                } else {
                    final TwoButtonDialog dialog = new TwoButtonDialog(this,
                            OwnerStringRes.quit_approve,OwnerStringRes.reinput_phone,OwnerStringRes.phone_verify_fail,OwnerStringRes.phone_verify_fail_tips);
                    dialog.setButtonListener(new TwoButtonDialog.ButtonClickListener() {
                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                            // Leaving opens the certification screen by action; CLEAR_TOP with
                            // SINGLE_TOP reuses an existing instance in the task and closes the
                            // screens above it rather than stacking a new copy.
                            Intent intent = new Intent("com.ganglian.uhome.action.BCH_HOUSE_CERTIFICATION");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onPositiveClick() {
                            // This button only closes the dialog so the user can type the digits
                            // again.
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ((TextView)findViewById(ViewIds.LButton)).setText(getResources().getString(OwnerStringRes.call_manager));
        findViewById(ViewIds.LButton).setOnClickListener(this);
        TextView tv_phone_number = (TextView) findViewById(ViewIds.owner_phone_forward_seven);
        digitViews[0] = (TextView) findViewById(ViewIds.phone_num1_tv);
        digitViews[1] = (TextView) findViewById(ViewIds.phone_num2_tv);
        digitViews[2] = (TextView) findViewById(ViewIds.phone_num3_tv);
        digitViews[3] = (TextView) findViewById(ViewIds.phone_num4_tv);
        phoneEdit = (MessageVerifyEdittext) findViewById(ViewIds.input_phone_num_et);
        confirmButton = (TextView) findViewById(ViewIds.confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        confirmButton.setSelected(false);
        phoneEdit.addTextChangedListener(inputWatcher);
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("auth_user_info") != null) {
                custInfo = (CustInfo) getIntent().getSerializableExtra("auth_user_info");
                if (custInfo != null) {
                    // Only an 11-character number shows its first seven characters and gets a code
                    // dialog; otherwise verifyDialog stays null and confirm always opens the
                    // failure dialog.
                    if (custInfo.custTel.length() == 11) {
                        tv_phone_number.setText(custInfo.custTel.substring(0,7));
                        verifyDialog = new VerifyCodeDialog(this,custInfo,countdown);
                        verifyDialog.setCanceledOnTouchOutside(false);
                    }
                }
            }
        }
    }

    /**
     * On message 0 it shows the count, schedules the next tick one second later and decrements;
     * after the tick showing 0 it resets to 60, restores the code button and drops pending ticks,
     * so a start at 60 shows 61 values, 60 down to 0.
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && verifyDialog != null) {
                if (countdown >= 0) {
                    verifyDialog.showCountdown(countdown);
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    countdown--;
                } else {
                    countdown = 60;
                    verifyDialog.resetCodeButton();
                    countdownHandler.removeMessages(0);
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so no delayed message reaches the dialog after the screen is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
