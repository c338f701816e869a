/*
 * Shows a phone number with a title and two tip lines, and forwards its back and ok buttons to a
 * SubmitListener. The number given to the constructor is applied in onCreate; setTitle, setTips
 * and setPhoneNumStyle touch views found there, so they need the dialog to have been shown first.
 * Neither button dismisses the dialog; that is left to whoever owns the listener.
 */
package com.welvaza.baselib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.StyleRes2;
import app.res3.ViewIds;

/**
 * 提交号码对话框，用来显示提示信息
 */
public class SubmitNumDialog extends Dialog implements View.OnClickListener {

    private Button backButton;
    private Button okButton;

    private TextView titleView;
    private TextView tips1View;
    private TextView tips2View;
    private TextView phoneNumView;

    private String phoneNum;
    private SubmitListener listener;

    /**
     * 公共的自定义对话框
     * @param context
     */
    public SubmitNumDialog(Context context, String phoneNum, SubmitListener listener) {
        super(context, StyleRes2.CustomDialog);
        this.phoneNum = phoneNum;
        this.listener = listener;
    }
    
    /**
     * This overload takes a String, so a String argument picks this method over
     * Dialog.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void dismiss() {
        // Drops the listener so the dismissed dialog no longer holds a reference to it.
        listener = null;
        super.dismiss();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.dialog_back) {
            listener.onBack();
        } else if (id == ViewIds.dialog_ok) {
            listener.onOk();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.shareapp_submit_num_dialog);

        titleView = (TextView) findViewById(ViewIds.title);
        tips1View = (TextView) findViewById(ViewIds.tips_1);
        tips2View = (TextView) findViewById(ViewIds.tips_2);

        backButton = (Button) findViewById(ViewIds.dialog_back);
        backButton.setOnClickListener(this);
        okButton = (Button) findViewById(ViewIds.dialog_ok);
        okButton.setOnClickListener(this);

        phoneNumView = (TextView) findViewById(ViewIds.phone_num);
        phoneNumView.setText(phoneNum);
    }

    public void setPhoneNumStyle(Context context, String phoneNum, int resId, int topPadding) {
        phoneNumView.setText(phoneNum);
        // Uses the context-taking setTextAppearance; the padding call sets only the top and zeroes
        // the other three sides.
        phoneNumView.setTextAppearance(context, resId);
        phoneNumView.setPadding(0, topPadding, 0, 0);
    }

    public void setTips(String tips1, String tips2) {
        tips1View.setText(tips1);
        tips2View.setText(tips2);
    }



    /**
     * 定义接口
     */
    public interface SubmitListener {
        void onOk();
        void onBack();
    }

}
