/*
 * Shows sign-in rules, rendered from HTML, in a dialog that the confirm view closes. The views are
 * bound in onCreate. Until the dialog has been created, signRuleView is null and setRuleText
 * silently does nothing, so the rule text should be set after show().
 */
package com.welvaza.view.activities.module.welratia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.res3.StyleRes2;

/**
 * 签到规则dialog
 */
public class SignRuleDialog extends Dialog implements View.OnClickListener {

    private TextView signRuleView;
    private TextView confirmView;

    public SignRuleDialog(@NonNull Context context) {
        super(context, StyleRes2.customDialog);
    }


    /**
     * Only the confirm view gets a listener; the rule text view is kept for setRuleText.
     */
    private void initViews() {
        signRuleView = (TextView) findViewById(IdRes2.sign_rule_tv);
        confirmView = (TextView) findViewById(IdRes2.confirm);
        confirmView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.confirm) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.sign_rule_dialog);
        initViews();
    }


    /**
     * A null or empty rule leaves the current text in place. Otherwise the HTML markup is rendered
     * as styled text.
     */
    public void setRuleText(String rule) {
        if (signRuleView != null) {
            if (!TextUtils.isEmpty(rule)) {
                signRuleView.setText(Html.fromHtml(rule));
            }
        }
    }
}
