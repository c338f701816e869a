/*
 * Drives an SMS-code login screen. The phone and SMS code fields share one watcher, which makes
 * the next button clickable only when the SMS layout is visible and both fields are filled. The
 * next button then passes the code and phone to the presenter, once the policy box is checked and
 * the phone is 11 characters. Asking for a code first opens an image verification dialog, whose
 * submit goes to presenter.loginBySms. Presenter callbacks come through the RegisterViewBase
 * subclass built in createPresenter; they dismiss that dialog, start a 60-second resend countdown,
 * or open other screens. One Handler serves both the countdown (what 2) and the double-back exit
 * window (what 1). EventBus is registered in loadData and unregistered in onDestroy; its events
 * update the presenter's account or show the not-logged-in dialog.
 */
package com.welvaza.view.must.account.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.crash.Logger;
import app.result.NotLoggedInResult;
import app.result.UserAuthorizationResult;
import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.immersionbar.ImmersionBar;
import com.framework.lib.net.cookie.PersistentCookieStore;
import com.framework.lib.util.DoubleClickUtil;
import com.framework.lib.util.KeyboardUtils;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.SoftKeyboardWatcher;
import com.welvaza.baselib.view.dialog.ImageVerifyDialog;
import com.welvaza.baselib.view.widget.TextViewFixTouchConsume;
import com.welvaza.mp.must.account.contract.LoginPresenterApi;
import com.welvaza.mp.must.account.contract.RegisterViewBase;
import com.welvaza.mp.must.account.presenter.LoginPresenter;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 *
 */
public class LoginActivityV2 extends BaseActivity<LoginPresenterApi> implements
        View.OnClickListener {

    private ScrollView loginScrollView;//scrollview

    private EditText phoneNumberEdit;

    private LinearLayout smsLayout;
    private EditText messageVerifyEdit;
    private TextView sendVerifyButton;

    private TextView nextButton;

    private ImageVerifyDialog verifyDialog;

    private CheckBox policyCheckBox;
    private TextView privacyPolicyTips;

    //退出标记
    private volatile AtomicBoolean exitRequested = new AtomicBoolean(false);

    /**
     * Seconds still to show on the resend button. startCountdown resets it to 60 and each tick
     * lowers it by one, so one run shows 60 down to 0 (61 ticks) before the button comes back.
     */
    private int countdownSeconds = 60;
    /**
     * Handler on the activity's main looper. Message 1 clears the back-press exit flag. Message 2
     * is one countdown tick that reschedules itself a second later until countdownSeconds drops
     * below zero.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Arrives 3000 ms after the first back press, so a press after that window
                    // starts the exit prompt over instead of finishing.
                    exitRequested.set(false);
                    break;
                case 2:
                    if (countdownSeconds >= 0) {
                        sendVerifyButton.setText(getResources().getString(StringResources.sms_code_remaining_time, String.valueOf(countdownSeconds)));
                        // The next tick is scheduled before the decrement. When 0 is shown the
                        // value becomes -1, and the following tick takes the else branch.
                        timerHandler.sendEmptyMessageDelayed(2, 1000);
                        countdownSeconds--;
                    } else {
                        // Reached on the tick after 0 was displayed. This is the only place the
                        // resend button is re-enabled.
                        sendVerifyButton.setEnabled(true);
                        sendVerifyButton.setText(StringResources.get_confirmation_code_again);
                    }
                    break;
            }
        }
    };

    /**
     * Handles both a dialog that was never created and one already hidden. Called from
     * onRegisterSuccess and from onDestroy.
     */
    private void dismissVerifyDialog() {
        if (null != verifyDialog && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
    }


    /**
     * Dismisses the image dialog and restarts the tick from 60. Pending what-2 messages are
     * removed first; otherwise a restart during a running countdown would leave two tick chains,
     * and the count would drop twice per second.
     */
    private void startCountdown() {
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
        countdownSeconds = 60;
        timerHandler.removeMessages(2);
        timerHandler.sendEmptyMessage(2);
        // Stays disabled until the handler's else branch re-enables it at the end of the
        // countdown.
        sendVerifyButton.setEnabled(false);
    }


    /**
     * Shows the not-logged-in dialog only when the launch extras carry extra_from equal to 14.
     * Without extras the -1 default skips it, and so does a bundle without the key, since getInt
     * then yields 0.
     */
    private void showNotLoginTipIfNeeded() {
        Bundle bundle = getIntent().getExtras();
        int extra = -1;
        if (null != bundle) {
            extra = bundle.getInt("extra_from");
        }
        if (14 == extra) {
            showOkDialogRes(StringResources.not_login_tip);
        }
    }

    /**
     * Opens the main screen by implicit action and finishes this one, so back does not return to
     * login.
     */
    private void gotoMain() {
        Intent intent = new Intent("com.ganglian.uhome.action.MAIN");
        startActivity(intent);
        finish();
    }

    /**
     * Builds the image verification dialog once and reuses it on later requests. Each show, like
     * the dialog's refresh callback, also calls presenter.showForgetPassword. On submit, the phone
     * text is read at that moment, not when the dialog was built.
     */
    private void showVerifyDialog() {

        if (verifyDialog == null) {
            verifyDialog = new ImageVerifyDialog(this, new ImageVerifyDialog.VerifyListener2() {
                @Override
                public void onRefresh() {
                    presenter.showForgetPassword();
                }

                @Override
                public void onSubmit(String verifyCode) {
                    presenter.loginBySms(phoneNumberEdit.getText().toString(), verifyCode);
                }
            }, false);
        }

        verifyDialog.show();
        verifyDialog.showKeyboard();
        presenter.showForgetPassword();
    }

    /**
     * Binds the views and attaches inputWatcher to both input fields plus the keyboard listener.
     * It then makes the tail of privacy_tips clickable.
     */
    @Override
    protected void initContentView(Bundle bundle) {

        loginScrollView = (ScrollView) findViewById(ResourceIds.login_sl);

        phoneNumberEdit = (EditText) findViewById(ResourceIds.phone_number);

        smsLayout = (LinearLayout) findViewById(ResourceIds.sms_layout);
        messageVerifyEdit = (EditText) findViewById(ResourceIds.message_verify_et);
        sendVerifyButton = (TextView) findViewById(ResourceIds.send_verify_time);

        nextButton = (TextView) findViewById(ResourceIds.next);
        phoneNumberEdit.addTextChangedListener(inputWatcher);
        messageVerifyEdit.addTextChangedListener(inputWatcher);
        SoftKeyboardWatcher.setListener(this, keyboardListener);

        privacyPolicyTips = (TextView) findViewById(ResourceIds.privacy_policy_tips);

        String text = getResources().getString(StringResources.privacy_tips);
        SpannableString spannable = new SpannableString(text);

        // Span positions count from the end of the string. Characters length-13 to length-7 open
        // link type 1 and the last six open type 2, with one unlinked character between them; for
        // a 20-character text that is 7..13 and 14..20. Text of 13 characters or fewer gets no
        // spans and no movement method.
        if (text.length() > 13) {
            spannable.setSpan(new PolicyLinkSpan(1), text.length() - 13,
                    text.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new PolicyLinkSpan(2), text.length() - 6,
                    text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // ClickableSpan clicks are delivered only through a link-aware movement method. The
            // transparent highlight hides the pressed background.
            privacyPolicyTips.setMovementMethod(TextViewFixTouchConsume.FixTouchMovementMethod.getInstance());
            privacyPolicyTips.setHighlightColor(Color.TRANSPARENT);
        }

        privacyPolicyTips.setText(spannable);

        policyCheckBox = (CheckBox) findViewById(ResourceIds.check_stand_with_policy);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.owner_login_v2;
    }

    @Override
    protected int getWindowFeature() {
        // setSecureWindow runs inside the window-feature hook, before the base implementation
        // supplies the feature value.
        setSecureWindow();
        return super.getWindowFeature();
    }

    @Override
    protected void initListeners() {
        // 判断未登录
        showNotLoginTipIfNeeded();
        presenter.goRegister();
        // 清空Cookie
        PersistentCookieStore.getInstance().clearCookies();
    }

    @Override
    protected void loadData() {

        sendVerifyButton.setOnClickListener(this);
        findViewById(ResourceIds.login_by_wx).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Set after setOnClickListener, which would otherwise leave the button clickable. From
        // here on only inputWatcher changes it.
        nextButton.setClickable(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected LoginPresenterApi createPresenter() {
        return new LoginPresenter(new RegisterViewBase(this) {
            @Override
            public void showImageCode(Bitmap bitmap) {
                // A bitmap that arrives while the dialog is not on screen is dropped.
                if (verifyDialog != null && verifyDialog.isShowing()) {
                    verifyDialog.setVerifyImage(bitmap);
                }
            }

            @Override
            public void showPhoneError(String phone) {
                // Puts the returned phone into the field and, when it is non-empty, moves the
                // cursor to its end.
                phoneNumberEdit.setText(phone);
                if (!TextUtils.isEmpty(phone)) {
                    phoneNumberEdit.setSelection(phone.length());
                }
            }

            @Override
            public void onWxUnbound() {
                // After the base handling, opens the bind-phone screen with the presenter's open
                // id as extra_data1.
                super.onWxUnbound();
                //open bind phone view
                openBindPhone(presenter.getOpenId());

            }

            @Override
            public void onRegisterSuccess() {
                dismissVerifyDialog();
            }

            @Override
            public void onRegisterFailed() {
                super.onRegisterFailed();
                // A failed call starts the 60-second resend countdown, which also dismisses the
                // image dialog.
                startCountdown();
            }

            @Override
            public void onCountdownFinish() {
                gotoMain();
            }

            @Override
            public boolean isImageCodeRequired() {
                // Image code counts as required exactly while the verification dialog is visible.
                return verifyDialog != null && verifyDialog.isShowing();
            }

            @Override
            public void showTerms() {
                if (verifyDialog != null) {
                    verifyDialog.enableRefresh();
                }
            }

            @Override
            public void showCountdown(int validCount) {
                // Opens the community list with extra_from 1001 and the presenter's account. The
                // open id is added only when validCount is 2, so any other value sends the phone
                // alone.
                super.showCountdown(validCount);
                Intent intent = new Intent("com.ganglian.uhome.action.COMMUNITY_LIST");
                intent.putExtra("extra_from", 1001);
                intent.putExtra("fast_register_tel", presenter.getAccount());
                if (validCount == 2) {
                    intent.putExtra("fast_register_openid", presenter.getOpenId());
                }
                startActivity(intent);
            }
        });
    }

    private void openBindPhone(String openId) {
        Intent intent = new Intent(this, BindPhoneNumActivity.class);
        intent.putExtra("extra_data1", openId);
        startActivity(intent);
    }

    /**
     * The first back press sets exitRequested, shows a toast and schedules message 1 for 3000 ms
     * later; a second press inside that window finishes. getAndSet checks and sets in one step.
     * Returning true consumes the press so the base class does not close the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!exitRequested.getAndSet(true)) {
                    showToastRes(StringResources.exit_system);
                    timerHandler.sendEmptyMessageDelayed(1,
                            3000);
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Turns the global debugEnabled flag off every time this screen comes to the foreground.
        AppConfig.debugEnabled = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the countdown and exit timer from touching views
        // after destruction.
        timerHandler.removeCallbacksAndMessages(null);
        dismissVerifyDialog();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(UserAuthorizationResult event) {
        Logger.log("onBusEventReceived",event.getData());
        // String.valueOf turns any payload into text, so a null payload becomes the string "null".
        presenter.setAccount(String.valueOf(event.getData()));
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == ResourceIds.next) {
            // A click within 1000 ms of the previous one is ignored.
            if (DoubleClickUtil.isFastDoubleClick(1000)) return;
            if (!policyCheckBox.isChecked()) {
                showToastRes(StringResources.check_policy);
                KeyboardUtils.hideKeyboard(this);
                return;
            } else {
                String phoneNumberInput = phoneNumberEdit.getText().toString().trim();
                String messageVerifyInput = messageVerifyEdit.getText().toString().trim();
                // Only a trimmed phone of exactly 11 characters passes. The code is passed before
                // the phone. When the SMS layout is hidden, nothing is sent.
                if (phoneNumberInput.length() != 11) {
                    showToastRes(StringResources.phone_number_length_tip);
                    return;
                } else if (smsLayout.getVisibility() == View.VISIBLE) {
                    //短信验证码登陆
                    presenter.register(messageVerifyInput, phoneNumberInput);
                }
            }


        } else if (i == ResourceIds.phoneNumber && i == ResourceIds.password) {
            scrollToBottomAfterKeyboard();
        } else if (i == ResourceIds.login_by_wx) {
            if (!policyCheckBox.isChecked()) {
                showToastRes(StringResources.check_policy);
            } else {
                // With the policy box checked, the login_by_wx button calls
                // presenter.onLoginSuccess directly; otherwise it only shows the policy toast.
                presenter.onLoginSuccess();
            }

        } else if (i == ResourceIds.send_verify_time) {
            // Needs a non-empty, 11-character trimmed phone. This click only opens the image
            // dialog and sends nothing itself; the countdown starts later, from onRegisterFailed.
            String phoneInput = phoneNumberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneInput)) {
                showToastRes(StringResources.login_phonenumber_tip);
                return;
            } else if (phoneInput.length() != 11) {
                showToastRes(StringResources.phone_number_length_tip);
                return;
            }
            showVerifyDialog();
        }
    }

    /**
     * 键盘监听事件
     */
    private SoftKeyboardWatcher.SoftKeyboardListener keyboardListener = new SoftKeyboardWatcher.SoftKeyboardListener() {
        // The privacy tips are visible only while the soft keyboard is up. When the keyboard
        // hides, the scroll view is also pushed to the bottom.
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            if (privacyPolicyTips != null) {
                privacyPolicyTips.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onKeyboardHide(int keyboardHeight) {
            scrollToBottomAfterKeyboard();
            if (privacyPolicyTips != null) {
                privacyPolicyTips.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 手机号判断
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-reads both fields instead of using s, since this one watcher serves both. Themed
            // and clickable only when the SMS layout is visible and both trimmed values are
            // non-empty; gray and unclickable in every other case.
            String phoneNumberInput = phoneNumberEdit.getText().toString().trim();
            String messageVerifyInput = messageVerifyEdit.getText().toString().trim();
            if (smsLayout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(messageVerifyInput) && !TextUtils.isEmpty(phoneNumberInput)) {
                    nextButton.setBackgroundResource(DrawableIds.shape_rectangle_45px_theme);
                    nextButton.setClickable(true);
                } else {
                    nextButton.setBackgroundResource(DrawableIds.shape_rectangle_50px_gray3);
                    nextButton.setClickable(false);
                }
            } else {
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_50px_gray3);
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

    /**
     * 拉起键盘，自动滑到底部
     */
    protected void scrollToBottomAfterKeyboard() {
        // Switches the window to adjust-resize, then scrolls after 50 ms plus the 100 ms in
        // scrollViewTo. Scrolling to the view's own height lands at the bottom because ScrollView
        // clamps the offset to its content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loginScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollViewTo(loginScrollView, loginScrollView.getHeight());

            }
        }, 50);
    }

    protected void scrollViewTo(final ScrollView scrollView, final int height) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, height);
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEventReceived(NotLoggedInResult event) {
        // Hides any loading indicator before showing the not-logged-in dialog.
        hideLoading();
        showOkDialogRes(StringResources.not_login_tip);
    }

    /**
     * Click target for the two privacy-tip links. Type 1 opens the disclaimer page and type 2 the
     * privacy page, each through the H5 web view action with a path relative to AppConfig.baseUrl
     * and a title. Any other type does nothing.
     */
    class PolicyLinkSpan extends ClickableSpan {

        /**
         * 1: 免责声明
         * 2: 隐私条款
         */
        private int linkType = 0;

        public PolicyLinkSpan(int type) {
            this.linkType = type;
        }


        @Override
        public void onClick(View widget) {


            if (linkType == 1) {
                //免责声明
                if (widget != null) {
                    Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url", AppConfig.baseUrl + "h5/protocol/disclaimer.html");
                    intent.putExtra("params_title", getResources().getString(StringResources.disclaimer_title));
                    startActivity(intent);
                }
            } else if (linkType == 2) {

                if (widget != null) {
                    Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url", AppConfig.baseUrl + "h5/policy/policy.html");
                    intent.putExtra("params_title", getResources().getString(StringResources.privacy_title));
                    startActivity(intent);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            // Removes the default underline and draws the link in color_theme.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(ColorRes2.color_theme));


        }
    }

}
