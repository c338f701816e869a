/*
 * Dialog for entering an image verification code: the caller supplies images through
 * setVerifyImage and receives refresh and submit requests through VerifyListener2. Views are
 * looked up in onCreate, so the setters and showKeyboard only work once the dialog has been shown.
 * Tapping the image or the refresh icon asks the listener for a new image and disables both until
 * the caller calls enableRefresh; the next button stays disabled until the input holds non-blank
 * text.
 */
package com.welvaza.baselib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res3.StyleRes2;
import app.res3.ViewIds;

/**
 * 图形验证码对话框
 */
public class ImageVerifyDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageView closeButton;  //关闭按钮
    private ImageView verifyImage;   //验证码图片
    private ImageView refreshButton; //刷新按钮
    private EditText codeInput;        //编辑框
    private TextView nextButton;       //下一步按钮
    private VerifyListener2 listener;
    /**
     * Applied in initViews, so it takes effect when the dialog is created.
     */
    private boolean cancelable = false;

    public ImageVerifyDialog(Context context, VerifyListener2 listener, boolean cancelable) {
        super(context, StyleRes2.CustomDialog);
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(ViewIds.close);
        verifyImage = (ImageView) findViewById(ViewIds.img_verify_img);
        refreshButton = (ImageView) findViewById(ViewIds.verify_img_refresh);

        codeInput = (EditText) findViewById(ViewIds.img_verity_code_et);
        nextButton = (TextView) findViewById(ViewIds.next);
        codeInput.addTextChangedListener(textWatcher);
        closeButton.setOnClickListener(this);
        verifyImage.setOnClickListener(this);   //强制刷新

        refreshButton.setOnClickListener(this);

        nextButton.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable again; the text watcher
        // enables it later.
        nextButton.setClickable(false);
        // Replaces Dialog's own cancelable state with the value given to the constructor.
        this.setCancelable(cancelable);
    }

    public void showKeyboard() {
        // Waits 500 ms before focusing the input and asking the input method to show the keyboard.
        codeInput.postDelayed(new Runnable() {

            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputManager != null) {
                    codeInput.setFocusable(true);
                    codeInput.setFocusableInTouchMode(true);
                    codeInput.requestFocus();
                    inputManager.showSoftInput(codeInput, 0);
                }

            }
        }, 500);
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        // Clearing the input also fires the text watcher, which disables the next button for the
        // next showing.
        codeInput.setText("");
        super.dismiss();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.close) {
            this.dismiss();
        } else if (id == ViewIds.verify_img_refresh || id == ViewIds.img_verify_img) {
            if (listener != null) {
                listener.onRefresh();
            }
            // Both stay unclickable until enableRefresh is called, so repeated taps send no
            // further refresh requests.
            verifyImage.setClickable(false);
            refreshButton.setClickable(false);
        } else if (id == ViewIds.next) {
            if (listener != null) {
                // Sends the text untrimmed; the dialog does not dismiss itself here.
                listener.onSubmit(codeInput.getText().toString());
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.img_verify_dialog);
        initViews();
    }

    /**
     * 定义接口
     */
    public interface VerifyListener2 {
        void onRefresh();

        void onSubmit(String verifyCode);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s and trims it, so input made only of spaces keeps next
            // disabled.
            if (!TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                nextButton.setTextColor(context.getResources().getColor(ColorRes2.black_tip));
                nextButton.setClickable(true);
            } else {
                disableNext();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void setNextText(String nextText) {
        // Null or empty text leaves the current label in place.
        if (null != nextText && !TextUtils.isEmpty(nextText))
            nextButton.setText(nextText);
    }


    public void enableRefresh() {
        verifyImage.setClickable(true);
        refreshButton.setClickable(true);
    }

    public void disableNext() {
        nextButton.setTextColor(context.getResources().getColor(ColorRes2.gray4));
        nextButton.setClickable(false);
    }

    public void setVerifyImage(Bitmap bitmap) {
        if (bitmap != null) {
            verifyImage.setImageBitmap(bitmap);
        }
        // Clears the input even when bitmap is null, which disables next through the text watcher.
        codeInput.setText("");

    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }
    }
}
