/*
 * Feedback screen opened from the recharge page. The right title button reads the suggestion text
 * and, when it is non-empty, shows the loading dialog and hands the text to the presenter for
 * submission.
 */
package com.welvaza.view.integral.module.shareapp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.view.R;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.integral.shareapp.contract.RechargeFeedbackIPresenter;
import com.welvaza.mp.integral.shareapp.contract.RechargeFeedbackView;
import com.welvaza.mp.integral.shareapp.presenter.RechargeFeedbackPresenter;

public class RechargeFeedbackActivity extends BaseActivity<RechargeFeedbackIPresenter>
    implements View.OnClickListener {

    private EditText suggestEdit;
    private LinearLayout qqGroupLayout;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button btnLeft = (Button) findViewById(R.id.LButton);
        btnLeft.setOnClickListener(this);
        btnLeft.setText(R.string.suggest_title);
        Button btnRight = (Button) findViewById(R.id.RButton);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);
        btnRight.setText(R.string.submit2);
        btnRight.setTextColor(this.getResources().getColor(R.color.color_theme));
        suggestEdit = (EditText) findViewById(R.id.suggest_et);
        suggestEdit.setHintTextColor(this.getResources().getColor(R.color.gray3));
        qqGroupLayout = (LinearLayout)findViewById(R.id.layout_qq);
        TextView tips = (TextView)findViewById(R.id.recharge_tips);
        tips.setText("如果您在使用" + this.getString(R.string.app_name) + "时遇到问题或者有好的建议，欢迎加入我们的用户反馈QQ群：");

        showLoadingDialog(true, (CharSequence) getResources().getString(R.string.creating));
        tips.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shareapp_recharge_feedback_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.RButton) {
            String content = suggestEdit.getText().toString();
            // Empty input gets the recharge_feedback_tip toast and nothing is sent.
            // Whitespace-only text counts as non-empty for TextUtils.isEmpty, so it is submitted.
            if (TextUtils.isEmpty(content)) {
                showToastRes(R.string.recharge_feedback_tip);
            } else {
                displayLoadingDialog();
                presenter.submitFeedback(content);
            }
        }
    }

    @Override
    protected RechargeFeedbackIPresenter createPresenter() {
        // The anonymous subclass overrides nothing, so every presenter callback uses
        // RechargeFeedbackView's own behavior.
        return new RechargeFeedbackPresenter(new RechargeFeedbackView(this) {

        });
    }
}
