/*
 * Shows a sign-in success dialog with an optional award line and a button that closes it. Here
 * initViews itself calls setContentView, so onCreate only has to call initViews once the
 * superclass has run.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.animation.DrawableRes2;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.res3.StyleRes2;

/**
 * 签到成功dialog
 */
public class SignSuccessDialog extends Dialog {

    private Context context;
    private String award;

    /**
     * The award is stored for initViews. A null or empty award leaves the layout's own award text.
     */
    public SignSuccessDialog(@NonNull Context context, String award) {
        super(context, StyleRes2.CustomDialog);
        this.context = context;
        this.award = award;
    }


    private void initViews() {

        setContentView(LayoutRes.sign_success_dialog);

        TextView awardView = (TextView) findViewById(IdRes2.award_tv);
        // A non-empty award is shown after a fixed prefix; for example, "5" is shown as "获得5".
        if (!TextUtils.isEmpty(award)) {
            awardView.setText("获得" + award);
        }

        Button knowButton = (Button) findViewById(IdRes2.sign_succ_know);
        // The text colour comes from a colour resource looked up through the stored context.
        knowButton.setTextColor(context.getResources().getColor(DrawableRes2.gray1));
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
