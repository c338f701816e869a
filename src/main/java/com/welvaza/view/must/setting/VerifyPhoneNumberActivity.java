/*
 * Checks the currently bound phone before the user may change it. The user enters a picture code,
 * which is submitted with its token. When the presenter reports success, the SMS-code countdown
 * starts. The SMS code is then checked, and on success the phone-update screen is opened for a
 * result. The presenter calls back through the anonymous view built in createPresenter. That view
 * stores the picture-code token as the tag of the picture-code field and reloads the form on
 * failure. A text watcher enables the next button only when both code fields hold text, and a
 * RESULT_OK from the update screen closes this one.
 */
package com.welvaza.view.must.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.mp.must.setting.VerifyPhoneNumberContract.VerifyPhoneNumberPresenterApi;
import com.welvaza.mp.must.setting.VerifyPhoneNumberPresenter;
import com.welvaza.mp.must.setting.VerifyPhoneNumberView;

public class VerifyPhoneNumberActivity extends BaseActivity<VerifyPhoneNumberPresenterApi> implements View.OnClickListener {

    private Button leftButton; // 左边按钮
    private TextView boundPhoneText; // 显示绑定的手机号码
    private EditText picCodeEdit; // 图片验证码
    private EditText smsCodeEdit; // 短信验证码
    private Button nextButton; // 下一步按钮
    private ImageView verityCodeImage; // 图片验证码
    private TextView getCodeView; // 获取短信验证码按钮
    /**
     * Remaining seconds shown on the resend label. It is set to 60 in onVerifySuccess and
     * decremented once per tick.
     */
    private int countdownSeconds; // 验证码等待秒数
    private TextView changeCodeView; // 切换图片验证码View
    
    /**
     * Starting from 60, the label reads 60 down to 0, one step per second. The 62nd message, about
     * 61 seconds after the first, re-enables the button. Only message 0 is handled.
     */
    @SuppressLint("HandlerLeak") Handler countdownHandler = new Handler() { // 短信验证码的倒计时handler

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
        
        // Locks the refresh views until setSendEnabled(true) arrives, clears the stale entry and
        // asks the presenter for a new picture code.
        setVerifyViewsClickable(false);
        if(picCodeEdit != null) {
            
            picCodeEdit.setText("");
        }
        
        presenter.loadImgCode();
    }

    @Override
    protected int getLayoutId() {

        return LayoutRes.owner_verify_phone_number;
    }

    @Override
    protected void onDestroy() {

        // Removes pending ticks so that the handler stops touching views after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        
        resetForm();
    }

    @Override
    protected void loadData() {
        
        leftButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        changeCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The next button starts unclickable; only inputWatcher makes it clickable.
        nextButton.setClickable(false);
        picCodeEdit.addTextChangedListener(inputWatcher);
        smsCodeEdit.addTextChangedListener(inputWatcher);
        verityCodeImage.setOnClickListener(this);
        // Masks the bound number, keeping the first three characters and everything from index 7.
        // For an 11-digit value such as 12345678901 this shows 123****8901. The substring calls
        // need at least seven characters.
        String boundPhoneNumber = presenter.getUserInfo().tel;
        if(!TextUtils.isEmpty(boundPhoneNumber)) {
            
            String firstThreeNumber = boundPhoneNumber.substring(0, 3); // 前三位
            String lastFourNumber = boundPhoneNumber.substring(7); // 后4位
            boundPhoneText.setText("已绑定" + firstThreeNumber + "****" + lastFourNumber + "手机号");
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

        leftButton = findViewById(ResourceIds.LButton);
        boundPhoneText = findViewById(ResourceIds.bind_phone_number);
        smsCodeEdit = findViewById(ResourceIds.sms_code_edit);
        getCodeView = findViewById(ResourceIds.get_code);
        picCodeEdit = findViewById(ResourceIds.et_pic_code);
        nextButton = findViewById(ResourceIds.next); // 下一步按钮，验证短信验证码
        // The grey background matches the unclickable state set in loadData.
        nextButton.setBackgroundColor(getResources().getColor(ColorRes2.gray6));
        verityCodeImage = findViewById(ResourceIds.img_verity_code);
        changeCodeView = findViewById(ResourceIds.change_code);
        // The back button also carries the page title.
        leftButton.setText(StringResources.update_phone_number);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == ResourceIds.LButton) { // 左边返回按钮，退出
            
            finish();
        } else if(v.getId() == ResourceIds.get_code) { // 获取短信验证码
            
            // Without a bound phone there is nothing to verify, so the request stops after a
            // toast.
            if(TextUtils.isEmpty(presenter.getUserInfo().tel)) {
                
                showToastRes(StringResources.bind_phone_is_null);
                return;
            }
            
            if(TextUtils.isEmpty(picCodeEdit.getText().toString().trim())) {
                
                showToastRes(StringResources.please_input_img_code);
                return;
            }
            
            // The tag holds the token from showVerifyInfo. Until it arrives, the click does
            // nothing and the button stays enabled.
            if(picCodeEdit == null || picCodeEdit.getTag() == null) {
                
                return;
            }
            // The button stays disabled until setLoadingState or the end of the countdown
            // re-enables it.
            v.setEnabled(false); // 获取验证码按钮设置为不可更改
            VerifyCodeInfo verifyCodeInfo = (VerifyCodeInfo) picCodeEdit.getTag();
            // Sends the typed picture code, untrimmed, together with the token that goes with the
            // shown image.
            presenter.verifyPhoneNumber(picCodeEdit.getText().toString(), verifyCodeInfo.randomToken);
        } else if(v.getId() == ResourceIds.change_code || v.getId() == ResourceIds.img_verity_code) { // 切换图片验证码或者图片验证码
            
            // Tapping the image or the change link loads a fresh picture code.
            resetForm();
        } else if (v.getId() == ResourceIds.next) { // 下一步，验证短信验证码是否正确
            
            // Next also requires a bound phone and a stored token. The SMS code is handed to
            // verifyImgCode untrimmed.
            if(TextUtils.isEmpty(presenter.getUserInfo().tel)) {
                
                showToastRes(StringResources.bind_phone_is_null);
                return;
            }
            
            if (picCodeEdit == null || picCodeEdit.getTag() == null) {
                
                return;
            }
            
            presenter.verifyImgCode(smsCodeEdit.getText().toString());
        }
    }

    @Override
    protected VerifyPhoneNumberPresenterApi createPresenter() {

        return new VerifyPhoneNumberPresenter(new VerifyPhoneNumberView(this) {

            @Override
            public void showImageCode(Bitmap bitmap) { // 显示图片验证码
                
                verityCodeImage.setImageBitmap(bitmap);
            }

            @Override
            public void setSendEnabled(boolean enabled) {

                setVerifyViewsClickable(enabled);
            }

            @Override
            public void onVerifySuccess() { // 开始倒计时
                
                // Starting at 60 gives the countdown traced at the handler. The label stays grey
                // until the countdown ends.
                countdownSeconds = 60;
                countdownHandler.sendEmptyMessage(0);
                getCodeView.setTextColor(getResources().getColor(ColorRes2.gray3));
            }

            @Override
            public void onVerifyFailed() {
                
                // A failed check clears the picture code and loads a new image, so the user must
                // enter it again.
                resetForm();
            }

            @Override
            public void onVerifyDone() {
                
                // Opens the screen registered for the update action with request code 0. Its
                // result comes back through onActivityResult.
                Intent intent = new Intent("com.ganglian.uhome.action.UPDATE_PHONE_NUMBER");
                startActivityForResult(intent, 0);
            }

            @Override
            public void showVerifyInfo(VerifyCodeInfo info) {
                
                if(picCodeEdit != null) {
                    
                    picCodeEdit.setTag(info);
                }
            }

            @Override
            public void setLoadingState(boolean isSend) {
                
                // The enabled state of the send button follows the flag passed in by the
                // presenter.
                getCodeView.setEnabled(isSend);
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK closes this screen. Other results leave the user
        // here.
        if(resultCode == Activity.RESULT_OK) {
            
            finish();
        }
    }
    
    /**
     * Switches both ways of refreshing the picture code on or off together.
     */
    private void setVerifyViewsClickable(boolean enabled) {
        
        changeCodeView.setClickable(enabled);
        verityCodeImage.setClickable(enabled);
    }
    
    // 表单监控
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            
            String picCode = picCodeEdit.getText().toString().trim();
            String smsCode = smsCodeEdit.getText().toString().trim();
            
            // The phone is not typed on this screen, so only the two code fields decide whether
            // the next button is active.
            if(!TextUtils.isEmpty(picCode) && !TextUtils.isEmpty(smsCode)) {
                
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_6px_theme);
                nextButton.setClickable(true);
            } else {
                
                nextButton.setBackgroundResource(DrawableIds.shape_rectangle_6px_gray);
                nextButton.setClickable(false);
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
}
