package com.welvaza.mp.must.account.contract;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the SMS-code registration step. VerifySmsCodeRegisterPresenter reports through the
 * methods in the first group; each hands on to a screen hook in the second group, which does
 * nothing by default.
 */
public abstract class VerifySmsCodeRegisterView extends BaseViewWrapper {

    public VerifySmsCodeRegisterView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showImageCode(Bitmap bitmap) {
        showVerifyImage(bitmap);
    }

    /**
     * 正在获取新的图片验证码
     */
    public void onImageCodeFailed() {
        dismissCaptchaDialog();
    }

    /**
     * 验证码（短信或语音）已发送
     */
    public void onSmsSent() {
        onCountdownStart();
    }

    /**
     * 短信验证码发送失败
     */
    public void onSmsFailed() {
        onResendEnabled();
    }

    /**
     * 语音验证码发送失败
     */
    public void onSubmitFailed() {
        onVoiceEnabled();
    }

    /**
     * 短信验证码校验通过
     */
    public void onSubmitSuccess() {
        onVerifySuccess();
    }

    public void showVerifyImage(Bitmap bitmap) {
    }

    public void onCountdownStart() {
    }

    public void onResendEnabled() {
    }

    public void onVoiceEnabled() {
    }

    public void onVerifySuccess() {
    }

    public void dismissCaptchaDialog() {
    }
}
