/*
 * Lets the user change the bound phone number. The user types the new number and a picture code,
 * and an SMS code is requested for that number. The SMS code is then submitted together with the
 * number. The presenter reports back through the anonymous view built in createPresenter. That
 * view keeps the picture-code token as the tag of the picture-code field, toggles the views that
 * refresh the picture, and starts a 60-second resend countdown driven by countdownHandler. A text
 * watcher keeps the submit button grey and unclickable until all three fields hold text.
 */
package com.welvaza.view.must.setting;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.mp.must.setting.PhoneVerifyView;
import com.welvaza.mp.must.setting.UpdatePhoneNumberContract.UpdatePhoneNumberPresenterApi;
import com.welvaza.mp.must.setting.UpdatePhoneNumberPresenter;

/**
 * 修改手机号码页面
 */
public class UpdatePhoneNumberActivity extends BaseActivity<UpdatePhoneNumberPresenterApi>
        implements View.OnClickListener {

    private Button leftButton; // 页面头的返回键
    private Button submitButton; // 完成修改按钮
    private EditText phoneNumberEdit; // 手机号码
    private EditText smsCodeEdit; // 短信验证码
    private EditText picCodeEdit; // 图片验证码
    private TextView getCodeView; // 获取验证码的TEXTVIEW
    private TextView changeCodeView; // 切换图片验证码View
    /**
     * Seconds left on the resend label. It is set to 60 when onPhoneVerified runs and drops by one
     * each tick until it falls below zero.
     */
    private int countdownSeconds; // 倒计时总秒数
    private ImageView verityCodeImage; // 图片验证码

    /**
     * Each message 0 redraws the label and posts itself again one second later. Starting from 60,
     * the label shows 60 down to 0, and the 62nd message, about 61 seconds after the first,
     * re-enables the button. Other message codes are ignored.
     */
    @SuppressLint("HandlerLeak") Handler countdownHandler = new Handler() { // 验证码倒计时的Handler

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

            case 0:
                if (countdownSeconds >= 0) { // 正在倒计时中

                    getCodeView.setText(String.format(getResources().getString(StringResources.sms_code_remaining_time),
                            String.valueOf(countdownSeconds)));
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    countdownSeconds--;
                } else { // 倒计时结束

                    // This undoes the setEnabled(false) applied when the send button was clicked.
                    getCodeView.setEnabled(true); // 返回验证按钮，可以点击
                    getCodeView.setText(StringResources.get_confirmation_code_again); // 显示获取验证码的文字
                    getCodeView.setTextColor(getResources().getColor(ColorRes2.color_theme));
                }
                break;

            default:

                break;
            }
        };
    };

    /**
     * 表单复位
     */
    private void resetForm() {
        
        // The refresh views stay unclickable until setSendEnabled(true) is called through the
        // view. The old entry is cleared because it cannot match the new image that loadImgCode
        // fetches.
        setVerifyViewsClickable(false);
        if(picCodeEdit != null) {
            
            picCodeEdit.setText("");
        }
        
        presenter.loadImgCode();
    }
    
    @Override
    protected int getLayoutId() {

        return LayoutRes.owner_update_phone_number;
    }

    @Override
    protected void onDestroy() {

        // Drops pending countdown ticks so that none touch the label after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceIds.LButton) {

            finish();
        } else if (v.getId() == ResourceIds.get_code) {

            // Sending is refused when the account has no bound phone, even if a new number has
            // been typed.
            if(TextUtils.isEmpty(presenter.getUserInfo().tel)) {
                
                showToastRes(StringResources.bind_phone_is_null);
                return;
            }
            
            // The checks run in order and stop at the first failure: empty number, then a trimmed
            // length other than 11, then an empty picture code.
            if (TextUtils.isEmpty(phoneNumberEdit.getText().toString().trim())) { // 请输入登录手机号码

                showToastRes(StringResources.login_phonenumber_tip);
            } else if (phoneNumberEdit.getText().toString().trim().length() != 11) { // 手机号码不是11位

                showToastRes(StringResources.phone_number_length_tip);
            } else if (TextUtils.isEmpty(picCodeEdit.getText().toString().trim())) { // 图片验证码不能为空

                showToastRes(StringResources.please_input_img_code);
            } else if (picCodeEdit != null && picCodeEdit.getTag() != null) { // 发送短信验证码

                // The button stays disabled until the countdown ends or setPhoneLoading re-enables
                // it, which blocks repeated sends. If no tag has been stored yet, this branch is
                // skipped and nothing is sent.
                v.setEnabled(false); // 获取验证码按钮设置为不可更改
                VerifyCodeInfo verifyCodeInfo = (VerifyCodeInfo) picCodeEdit.getTag();
                // The token stored by showVerifyInfo goes with the typed picture code, which is
                // sent untrimmed, and with the trimmed new number.
                presenter.sendSmsCode(verifyCodeInfo.randomToken, picCodeEdit.getText().toString(),
                        phoneNumberEdit.getText().toString().trim());
            }
        } else if(v.getId() == ResourceIds.change_code || v.getId() == ResourceIds.img_verity_code) {
            
            // Tapping the image or the change link fetches a fresh picture code.
            resetForm();
        } else if (v.getId() == ResourceIds.complete) {

            // Submitting checks only the number length and that a picture-code token exists. The
            // SMS code is passed exactly as typed, without trimming.
            if (phoneNumberEdit.getText().toString().trim().length() != 11) {
                
                showToastRes(StringResources.phone_number_length_tip);
                return;
            }

            // 完成修改
            if (picCodeEdit == null || picCodeEdit.getTag() == null) {
                
                return;
            }
                
            presenter.changePhoneNumber(phoneNumberEdit.getText().toString().trim(), smsCodeEdit.getText().toString());
        }
    }

    @Override
    protected void initListeners() {

        resetForm();
    }

    @Override
    protected void loadData() {

        // These assignments rely on the views bound in initContentView. The submit button starts
        // unclickable and becomes clickable only through inputWatcher. All three fields share that
        // watcher, so any edit re-evaluates the button.
        leftButton.setOnClickListener(this);
        findViewById(ResourceIds.get_code).setOnClickListener(this); // 发送验证码
        changeCodeView.setOnClickListener(this); // 切换图片验证
        submitButton.setOnClickListener(this); // 完成修改
        submitButton.setClickable(false); // 完成修改button
        phoneNumberEdit.addTextChangedListener(inputWatcher);
        picCodeEdit.addTextChangedListener(inputWatcher);
        smsCodeEdit.addTextChangedListener(inputWatcher);
        verityCodeImage.setOnClickListener(this);
        // The back button also carries the page title.
        leftButton.setText(getResources().getString(StringResources.change_phone_number));
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

        leftButton = findViewById(ResourceIds.LButton);
        phoneNumberEdit = findViewById(ResourceIds.phone_number);
        picCodeEdit = findViewById(ResourceIds.et_pic_code);
        getCodeView = findViewById(ResourceIds.get_code);
        smsCodeEdit = findViewById(ResourceIds.sms_code_edit);
        submitButton = findViewById(ResourceIds.complete);
        // The grey background matches the unclickable state set in loadData.
        submitButton.setBackgroundColor(getResources().getColor(ColorRes2.gray6));
        verityCodeImage = findViewById(ResourceIds.img_verity_code);
        changeCodeView = findViewById(ResourceIds.change_code);
    }

    @Override
    protected UpdatePhoneNumberPresenterApi createPresenter() {

        return new UpdatePhoneNumberPresenter(new PhoneVerifyView(this) {

            @Override
            public void showPhoneImage(Bitmap bitmap) {
                
                verityCodeImage.setImageBitmap(bitmap);
            }

            @Override
            public void setSendEnabled(boolean enabled) {

                setVerifyViewsClickable(enabled);
            }

            @Override
            public void onPhoneVerified() { // 开始倒计时

                // Starting at 60 gives the countdown traced at the handler. The label turns grey
                // while counting and returns to the theme colour when the countdown ends.
                countdownSeconds = 60;
                countdownHandler.sendEmptyMessage(0);
                getCodeView.setTextColor(getResources().getColor(ColorRes2.gray3));
            }

            @Override
            public void onPhoneFailed() {
                
                // The flags clear the current task, so the screen for this action becomes the only
                // one and Back cannot return here.
                Intent intent = new Intent(AppActions.GOIN_ACTION);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onPhoneDone() {
                
                // Resetting clears the picture code and loads a new image, so any further send
                // needs a fresh token.
                resetForm();
            }

            @Override
            public void showVerifyInfo(VerifyCodeInfo info) {

                if (picCodeEdit != null) {
                    
                    // The info is kept on the field itself. onClick reads it back to get
                    // randomToken and treats a missing tag as not ready.
                    picCodeEdit.setTag(info);
                }
            }
            
            @Override
            public void setPhoneLoading(boolean isSend) {
                
                getCodeView.setEnabled(true);
            }
        });
    }
    
    /**
     * Switches both ways of refreshing the picture code on or off together.
     */
    private void setVerifyViewsClickable(boolean enabled) {
        
        changeCodeView.setClickable(enabled);
        verityCodeImage.setClickable(enabled);
    }

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String phoneNumber = phoneNumberEdit.getText().toString().trim();
            String picCode = picCodeEdit.getText().toString().trim();
            String smsCode = smsCodeEdit.getText().toString().trim();

            // Only non-emptiness is checked here; the length rule is applied on click.
            if (!TextUtils.isEmpty(picCode) && !TextUtils.isEmpty(smsCode)
                    && !TextUtils.isEmpty(phoneNumber)) {
                
                // Background and clickability change together, so the button looks active exactly
                // when it accepts taps.
                submitButton.setBackgroundResource(DrawableIds.shape_rectangle_6px_theme);
                submitButton.setClickable(true);
            } else {
                
                submitButton.setBackgroundResource(DrawableIds.shape_rectangle_6px_gray);
                submitButton.setClickable(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };
}
