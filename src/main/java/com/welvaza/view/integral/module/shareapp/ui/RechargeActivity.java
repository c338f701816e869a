/*
 * Collects a phone number to claim a recharge, confirms it in a dialog, submits it through the
 * presenter, and then swaps the form for a submitted-state view. On opening, if the winId from the
 * intent matches the winId UserDataStore holds for the current user, the submitted state is shown
 * straight away. Presenter callbacks come back through an anonymous RechargeView that fills or
 * hides the advert area and reacts to a successful submit. Both the start-up check and
 * showSubmitted rely on accountId, which is read from the current user before either runs.
 */
package com.welvaza.view.integral.module.shareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.core.view.R;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.config.AdvertTypeEnums;
import com.welvaza.baselib.mp.advert.view.AdvertLayout;
import com.welvaza.baselib.view.dialog.SubmitNumDialog;
import com.welvaza.mp.integral.shareapp.contract.RechargeIPresenter;
import com.welvaza.mp.integral.shareapp.contract.RechargeView;
import com.welvaza.mp.integral.shareapp.presenter.RechargePresenter;

import java.util.List;

public class RechargeActivity extends BaseActivity<RechargeIPresenter> implements
        View.OnClickListener {

    private EditText inputPhone;
    private Button submitButton;
    private TextView submitTip;
    private TextView submitState;
    private TextView submitTime;
    private Button contactButton;
    /**
     * Minimum character count for a phone entry. A 10-character input such as 1380013800 gets the
     * input_num_tip toast, while 11 characters open the confirm dialog.
     */
    private int minPhoneLength = 11;
    /**
     * Identifies the win being claimed. It starts empty, is overwritten by the intent's winId
     * extra, and is sent with the phone number on submit.
     */
    private String winId = "";
    private String accountId = "";
    private SubmitNumDialog confirmDialog;
    private AdvertLayout advertLayout;

    /**
     * Hides the input, button and tip, and shows the state, time and contact button. The time
     * comes from the recharge time UserDataStore keeps for accountId, so accountId must already be
     * set.
     */
    private void showSubmitted() {
        inputPhone.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        submitTip.setVisibility(View.GONE);
        submitState.setVisibility(View.VISIBLE);
        submitTime.setVisibility(View.VISIBLE);
        contactButton.setVisibility(View.VISIBLE);
        submitTime.setText(getString(R.string.submit_num_time, UserDataStore.getInstance().getRechargeTime(accountId)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shareapp_recharge_activity;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button btnLeft = (Button) findViewById(R.id.LButton);
        btnLeft.setText(R.string.recharge_title);
        btnLeft.setOnClickListener(this);
        inputPhone = (EditText) findViewById(R.id.input_phonenum);
        inputPhone.setHintTextColor(this.getResources().getColor(R.color.gray3));
        submitButton = (Button) findViewById(R.id.submit_phonenum);
        submitButton.setOnClickListener(this);
        submitTip = (TextView) findViewById(R.id.submit_tip);
        submitState = (TextView) findViewById(R.id.submit_state);
        submitTime = (TextView) findViewById(R.id.submit_time);
        contactButton = (Button) findViewById(R.id.contact_customer_service);
        contactButton.setOnClickListener(this);
        advertLayout = new AdvertLayout(this);
        // advert height keeps a fixed ratio to 92% of the screen width
        double param = 0.348;
        // For a 1080-pixel-wide screen, 1080 × 0.92 = 993.6 is truncated to 993, then 993 × 0.348
        // = 345.56 is truncated to a height of 345 pixels.
        advertLayout.setLayoutHeight((int)((int)(getResources().getDisplayMetrics().widthPixels * 0.92) * param));
        if (getIntent() != null) {
            winId = getIntent().getStringExtra("winId");
        }
        accountId = UserDataStore.getInstance().getUser().userId;
        String localWinId = UserDataStore.getInstance().getWinId(accountId);
        // The form is skipped only when the stored winId for this account is non-null, the
        // intent's winId is non-empty and the two are equal. For example, intent "w1" with stored
        // "w1" shows the submitted state, while a stored null or a different value keeps the form.
        if (localWinId != null && !TextUtils.isEmpty(winId) && winId.equals(UserDataStore.getInstance().getWinId(accountId))) {
            showSubmitted();
        }
    }

    @Override
    protected RechargeIPresenter createPresenter() {
        // The anonymous view routes presenter callbacks back into this activity's widgets.
        return new RechargePresenter(new RechargeView(this){

            @Override
            public void showAdverts(List<AdvertInfo> adverts) {
                RelativeLayout pictorialLayout = (RelativeLayout)findViewById(R.id.advert_pictorial);
                TextView title = (TextView)findViewById(R.id.advert);
                // The title is looked up before the container is cleared and added back after
                // advertLayout, so the children end in advert-then-title order. An empty list
                // hides the whole area instead.
                pictorialLayout.removeAllViews();
                if (adverts.size() > 0) {
                    pictorialLayout.setVisibility(View.VISIBLE);
                    advertLayout.setAdvertInfos(adverts);
                    pictorialLayout.addView(advertLayout);
                    pictorialLayout.addView(title);
                } else {
                    pictorialLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSubmitSuccess() {
                showSubmitted();
            }

            @Override
            public void setLoadSuccess(boolean success) {
                // Toggles the same advert container that showAdverts fills, depending on whether
                // the load succeeded.
                if (success) {
                    findViewById(R.id.advert_pictorial).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.advert_pictorial).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.submit_phonenum) {
            final String phone = inputPhone.getText().toString();
            // Length is counted in characters of the raw text, with no check that they are digits.
            if (phone.length() < minPhoneLength) {
                showToastRes(R.string.input_num_tip);
            } else {
                // Only onBack submits: it closes the dialog, shows the loading dialog and sends
                // winId with the phone to the presenter. onOk just closes the dialog without
                // sending anything. A successful submit returns through onSubmitSuccess.
                confirmDialog = new SubmitNumDialog(this, phone, new SubmitNumDialog.SubmitListener() {
                    @Override
                    public void onBack() {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                        showSubmitLoading();
                        presenter.submitPhone(winId, phone);
                    }

                    @Override
                    public void onOk() {
                        if (confirmDialog != null && confirmDialog.isShowing()) {
                            confirmDialog.dismiss();
                        }
                    }
                });
                confirmDialog.show();
                // Non-cancelable, so the back key does not close it and one of its two callbacks
                // has to.
                confirmDialog.setCancelable(false);
            }
        } else if (id == R.id.contact_customer_service) {
                Intent intent = new Intent(this, RechargeFeedbackActivity.class);
                startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open confirm dialog so its window does not outlive the activity.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    private void showSubmitLoading(){
        showLoadingDialog(false, (CharSequence) getResources().getString(R.string.loading));
        displayLoadingDialog();
    }

    @Override
    protected void initListeners() {
        // Requests adverts of the pictorial-detail type, which arrive in showAdverts.
        presenter.loadRecords(String.valueOf(AdvertTypeEnums.PICTORIAL_DETAIL.value()));
    }
}
