/*
 * Collects the new password in the registration flow and hands it to SetPasswordRegisterPresenter.
 * initListeners loads the values from the SMS verification screen's intent extras into the
 * presenter. A TextWatcher enables the submit button once the input holds at least eight
 * characters, and a tap on it sends the text to presenter.checkPassword. The presenter answers
 * through the anonymous SetPasswordViewBase: errors appear in the tip view, and success starts the
 * community list screen with the stored values and the typed password.
 */
package com.welvaza.view.must.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.framework.keyboard.util.KeyboardUtils;

import com.framework.safe.keyboard.SafeKeyboardEditText;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.must.account.contract.SetPasswordRegisterPresenterApi;
import com.welvaza.mp.must.account.contract.SetPasswordViewBase;
import com.welvaza.mp.must.account.presenter.SetPasswordRegisterPresenter;

/**
 * 设置密码
 * 
 */
public class SetPasswordRegisterActivity extends BaseActivity<SetPasswordRegisterPresenterApi> implements View.OnClickListener {
    
    // 返回按钮
    private Button backButton;
    // 标题
    private TextView titleView;
    // 设置密码
    private SafeKeyboardEditText  passwordInput;
    // 是否能真实观察密码
    private ImageView visibilityToggle;
    // 完成
    private TextView submitButton;
    // 是否显示密码（用于切换）
    private boolean passwordVisible = false;
    
    @Override
    protected int getLayoutId() {
        return LayoutRes.set_psw_register_activity;
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.cansee) {
            // togglePasswordVisible receives the state before the tap and flips it. Changing the
            // transformation method can reset the cursor, so the selection is moved back to the
            // end of the text: with 10 characters, index 10.
            togglePasswordVisible(passwordVisible);
            passwordInput.setSelection(passwordInput.getText().length());
        } else if (id == ResourceIds.goin_uhome) {
            // Uses the same eight-character minimum as the watcher. A 7-character entry shows the
            // short-password toast and never reaches the presenter.
            if (passwordInput.getText().toString().length() >= 8) {
                submitPassword(passwordInput.getText().toString());
            } else {
                showToast(StringResources.password_short_length_tips);
            }
        }
    }

    private void submitPassword(String oldPassword ) {
        // The screen learns of any outcome only through the view callbacks set up in
        // createPresenter.
        presenter.checkPassword(oldPassword);
       
    }
    
    @Override
    protected int getWindowFeature() {
        // setSecureWindow runs as part of window setup, and the base class's feature value is
        // returned unchanged.
        setSecureWindow();
        return super.getWindowFeature();
    }
    
    /** ***********************一些Init函数******************************** */
    @Override
    protected void initListeners() {
        // Reads the keys that VerifySmsCodeRegisterActivity.onVerifySuccess writes. getStringExtra
        // returns null for a missing key, and that null goes to the presenter as it is.
        Intent intent = getIntent();
        if (null != intent) {
            String phone = intent.getStringExtra("register_phone");
            String smsCode = intent.getStringExtra("register_verify_sms");
            String imgToken = intent.getStringExtra("register_verify_img_token");
            String imgCode = intent.getStringExtra("register_verify_img");
            presenter.setConfirmPassword(phone);
            presenter.setPhoneNum(smsCode);
            presenter.submit(imgToken);
            presenter.setPassword(imgCode);
        }
        // Called whether or not an intent was present.
        presenter.onSuccess();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        backButton = (Button) findViewById(ResourceIds.LButton);
        titleView = (TextView) findViewById(ResourceIds.title_big);
        passwordInput = (SafeKeyboardEditText) findViewById(ResourceIds.password);
        visibilityToggle = (ImageView) findViewById(ResourceIds.cansee);
        submitButton = (TextView) findViewById(ResourceIds.goin_uhome);
        /**监听事件*/
        backButton.setOnClickListener(this);
        titleView.setText(getResources().getString(StringResources.set_psw_title));
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.setFocusable(true);
        passwordInput.requestFocus();
        KeyboardUtils.showKeyboard(passwordInput);
        visibilityToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable. The watcher turns
        // clicks back on at eight characters.
        submitButton.setClickable(false);

    }

    /**
     * Runs on every edit. An empty text or one shorter than 8 gives the gray, unclickable button
     * with white text. With 8 or more characters, such as "abcd1234", the button gets the theme
     * background, black_tip text and becomes clickable.
     */
    private TextWatcher  passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text1 = passwordInput.getText().toString();
            // 判断 密码长度
            if (TextUtils.isEmpty(text1) || text1.length() < 8) {
                /** 初始话一个不可点击的背景 */
                submitButton.setBackgroundResource(DrawableIds.shape_rectangle_44px_gray6);
                submitButton.setClickable(false);
                submitButton.setTextColor(getResources().getColor(ColorRes2.white));
            } else {
                /** 将按钮变成可点击的状态 */
                submitButton.setBackgroundResource(DrawableIds.shape_rectangle_44px_theme);
                submitButton.setClickable(true);
                submitButton.setTextColor(getResources().getColor(ColorRes2.black_tip));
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
    protected SetPasswordRegisterPresenterApi createPresenter() {
        return new SetPasswordRegisterPresenter(new SetPasswordViewBase(this) {
            // Shows presenter errors in the set_psw_tip view rather than in a toast, looking the
            // view up on each call.
            @Override
            public void showError(String message) {
                ((TextView)findViewById(ResourceIds.set_psw_tip)).setText(message);
            }

            @Override
            public void onSubmitSuccess() {
                // Starts the next screen by action name, limited by setPackage to this app's
                // package. extra_from is fixed at 1000. extra_data3 is the password as typed at
                // the moment of success; the other extras come from presenter getters.
                Intent intent = new Intent("com.ganglian.uhome.action.COMMUNITY_LIST");
                intent.setPackage(getPackageName());
                intent.putExtra("extra_from", 1000);
                intent.putExtra("extra_data1", presenter.getPhoneNum());
                intent.putExtra("extra_data2", presenter.getConfirmPassword());
                intent.putExtra("extra_data3", passwordInput.getText().toString());
                intent.putExtra("extra_data4", presenter.getPassword());
                startActivity(intent);
            }
        });
    }

    /** *************************一些功能函数 *********************************** */

    /**
     * 变更密码可视状态
     */
    private void togglePasswordVisible(boolean isVisiable) {
        // When isVisiable is true, the password is masked again, the hide icon is shown and the
        // keyboard is closed. When it is false, plain text and the show icon are shown and the
        // keyboard is left as it is.
        if (isVisiable) {
            // 如果密码可见，将图片变成密码不可见
            visibilityToggle.setImageResource(DrawableIds.btn_pw_hide);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            KeyboardUtils.hideKeyboard(passwordInput);
        } else {
            // 如果密码不可见，将图片变成密码可见；同时将密码隐藏去掉
            visibilityToggle.setImageResource(DrawableIds.btn_login_show);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Stores the new state, so the next tap passes the opposite value.
        passwordVisible = !isVisiable;
    }
}
