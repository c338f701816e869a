/*
 * Shows one prize record and lets the user act on it while the prize is still open. initListeners
 * reads recordId from the intent and asks the presenter for details. The view callback passes the
 * result to showPrizeDetails, which inflates a layout for the prize type and shows sections based
 * on sendStatus and the recipient fields. fillCommonDetails then fills the shared rows and greys
 * out actions for invalid records, using the actionable flag set just before it. The user can
 * submit a phone number through a confirm dialog, or start a claim screen whose OK result triggers
 * a refetch.
 */
package com.welvaza.view.activities.module.record.welratia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.owner.main.R;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.account.model.WinningRecordDetailsInfo;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.view.dialog.SubmitNumDialog;
import com.welvaza.mp.activities.record.welratia.contract.WinningRecordDetailsIPresenter;
import com.welvaza.mp.activities.record.welratia.contract.WinningRecordDetailsView;
import com.welvaza.mp.activities.record.welratia.presenter.WinningRecordDetailsPresenter;
import com.welvaza.mp.activities.record.enums.PrizeTypeEnums;

/**
 * 奖品领取详情
 */

public class WinningRecordDetailsActivity extends BaseActivity<WinningRecordDetailsIPresenter>
        implements View.OnClickListener, TextWatcher {

    /**
     * Read from the "extra_data1" extra in initListeners. It is sent with every fetch, recharge
     * submit and claim.
     */
    private String recordId;// 领取记录id
    /**
     * Updated on every edit by afterTextChanged; null until the user types.
     */
    private String phoneNumber; // 充值的手机号

    private Button backButton;                  // 头部返回
    private LinearLayout detailsContainer;      // 奖品信息
    private SubmitNumDialog phoneDialog;        // 充值手机号

    /**
     * Reset to false at the start of each showPrizeDetails. It is set true only in branches where
     * the user can still act: an unsubmitted recharge, an unclaimed online prize, or any offline
     * prize. fillCommonDetails reads it to decide whether to mark the record invalid.
     */
    private boolean actionable = false;         // 是否可操作（手机号充值/领取实物）

    @Override
    protected int getLayoutId() {
        return R.layout.owner_winning_record_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the request code used by the get_prize claim triggers a refetch,
        // which redraws the page with the latest details.
        if (requestCode == 0x4754 && resultCode == Activity.RESULT_OK) { // 领取实物奖品回调
            presenter.fetchDetails(recordId);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.submitPhoneNum) { // 提交手机号码充值话费
            // A click that the throttle reports as rapid is ignored, so repeated taps do not stack
            // dialogs or requests.
            if (ClickThrottle.isRapidClick())
                return;
            // Only the length is checked. A 10-character entry shows the input tip; 11 or more
            // characters go on to the dialog.
            if (phoneNumber == null || phoneNumber.isEmpty() || phoneNumber.length() < 11)
                showToastRes(R.string.input_num_tip);
            else {
                // In this dialog, onBack is the path that submits the recharge: it dismisses the
                // dialog, shows the creating loader and calls the presenter. onOk only dismisses.
                phoneDialog = new SubmitNumDialog(this, phoneNumber, new SubmitNumDialog.SubmitListener() {

                    @Override
                    public void onBack() {
                        if (phoneDialog != null && phoneDialog.isShowing())
                            phoneDialog.dismiss();
                        showCreatingDialog();
                        presenter.submitRecharge(phoneNumber, recordId);
                    }

                    @Override
                    public void onOk() {
                        if (phoneDialog != null && phoneDialog.isShowing())
                            phoneDialog.dismiss();
                    }
                });
                phoneDialog.show();
                // Once the dialog is shown it cannot be cancelled, so it closes only through one
                // of the two callbacks.
                phoneDialog.setCancelable(false);
            }
        } else if (id == R.id.get_prize) { // 领取实物奖品
            if (ClickThrottle.isRapidClick())
                return;
            // Starts the claim screen through an implicit action, passing the value 0 and the
            // record id. The result returns to onActivityResult.
            Intent intent = new Intent("com.ganglian.uhome.action.ADDRESS_LIST");
            intent.putExtra("extra_data1", 0);
            intent.putExtra("extra_data3", recordId);
            startActivityForResult(intent, 0x4754);
        } else if (id == R.id.copy) {
            presenter.copyWinnerInfo();
        }
    }

    @Override
    protected void initListeners() {
        showLoadingRes(true, R.string.loading);
        displayLoadingDialog();

        Intent intent = getIntent();
        if (intent != null) {
            recordId = intent.getStringExtra("extra_data1");
        }

        backButton.setText(getResources().getString(R.string.winning_detail_title));
        // The fetch runs after recordId is read; if the intent lacks the extra, it is sent as
        // null.
        presenter.fetchDetails(recordId);
    }

    @Override
    protected void loadData() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        backButton = (Button) findViewById(R.id.LButton);
        detailsContainer = (LinearLayout) findViewById(R.id.record_details_container);
    }

    @Override
    protected WinningRecordDetailsIPresenter createPresenter() {
        WinningRecordDetailsView view = new WinningRecordDetailsView(this) {

            @Override
            public void showDetails(WinningRecordDetailsInfo info) {
                showPrizeDetails(info, -1);
            }
        };

        return new WinningRecordDetailsPresenter(view);
    }

    private void showPrizeDetails(WinningRecordDetailsInfo info, Object... obj) {

        // Clearing first lets a refetch, such as the one after a claim, replace the old layout
        // instead of stacking a second one.
        detailsContainer.removeAllViews();
        actionable = false;
        View view = null;
        // prizeType is compared with each enum value in turn. A type that matches none leaves view
        // null, so the container stays empty.
        if (PrizeTypeEnums.COST.value().equals(info.prizeType)) { // 话费奖品
            view = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_cost, null);
            Button button = (Button) view.findViewById(R.id.submitPhoneNum);
            button.setTextColor(getResources().getColor(R.color.white));
            view.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            // For phone-credit prizes, sendStatus "1" shows the success section. Otherwise, a
            // non-empty rechargeTel shows the submitted section. Only when both fail is the input
            // form shown and the record made actionable.
            if ("1".equals(info.sendStatus)) { // 已充值成功
                view.findViewById(R.id.phoneChargeSuccessContainer).setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(info.rechargeTel)) { // 已提交充值
                view.findViewById(R.id.phoneChargeSubmitContainer).setVisibility(View.VISIBLE);
                view.findViewById(R.id.phoneChargeContainer).setVisibility(View.GONE);
                TextView tv = (TextView) view.findViewById(R.id.phoneChargeSubmitDetails);
                // Every "${rechargeTel}" placeholder in the resource string is replaced with the
                // submitted number.
                tv.setText(getResources().getString(R.string.winning_cost_submit_details).replace("${rechargeTel}", info.rechargeTel));
            } else { // 提交充值点击
                actionable = true;
                view.findViewById(R.id.phoneChargeContainer).setVisibility(View.VISIBLE);
                view.findViewById(R.id.phoneChargeSubmitContainer).setVisibility(View.GONE);
                EditText editText = (EditText) view.findViewById(R.id.phoneNumber);
                editText.addTextChangedListener(this);
                view.findViewById(R.id.submitPhoneNum).setOnClickListener(this);
            }
            fillCommonDetails(info, view);
        } else if (PrizeTypeEnums.INTEGRAL.value().equals(info.prizeType)) { // 积分奖品
            view = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_xc_coin, null);
            view.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            fillCommonDetails(info, view);
        } else if (PrizeTypeEnums.RECHARGE.value().equals(info.prizeType)) { // 充值卡
            view = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_recharge, null);
            view.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            // A delivered recharge card shows its number and password. An undelivered one shows
            // only a pending message built around the prize name.
            if ("1".equals(info.sendStatus)) { // 已发放
                view.findViewById(R.id.sendContainer).setVisibility(View.VISIBLE);
                view.findViewById(R.id.notSendContainer).setVisibility(View.GONE);
                TextView tv1 = (TextView) view.findViewById(R.id.prizeDeliveredDetails);
                TextView tv2 = (TextView) view.findViewById(R.id.cardNumber);
                TextView tv3 = (TextView) view.findViewById(R.id.cardPassword);
                tv1.setText(getResources().getString(R.string.winning_recharge_you_acquired) + info.prizeName + getResources().getString(R.string.winning_recharge_has_already_delivered));
                tv2.setText(info.cardNum);
                tv3.setText(info.cardPass);
            } else {
                view.findViewById(R.id.notSendContainer).setVisibility(View.VISIBLE);
                view.findViewById(R.id.sendContainer).setVisibility(View.GONE);
                TextView tv = (TextView) view.findViewById(R.id.prizeNotDeliveredDetails);
                tv.setText(getResources().getString(R.string.winning_recharge_you_acquired) + info.prizeName + getResources().getString(R.string.winning_recharge_will_be_delivered));
            }
            fillCommonDetails(info, view);
        } else if (PrizeTypeEnums.ONLINE.value().equals(info.prizeType)) { // 线上实物奖品
            view = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_entity_online, null);
            Button button = (Button) view.findViewById(R.id.get_prize);
            button.setTextColor(getResources().getColor(R.color.white));
            // Online prizes have three states: delivered shows the recipient, courier and copy
            // button; undelivered with all three recipient fields filled shows the recipient and a
            // "not generated" courier text; otherwise the claim button is shown.
            if ("1".equals(info.sendStatus)) {
                view.findViewById(R.id.entity_delivered_container).setVisibility(View.VISIBLE);
                view.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
                view.findViewById(R.id.last_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.compDetailsContainer).setVisibility(View.VISIBLE);
                TextView tv1 = (TextView) view.findViewById(R.id.receive_name);
                TextView tv2 = (TextView) view.findViewById(R.id.receive_phone);
                TextView tv3 = (TextView) view.findViewById(R.id.receive_address);
                tv1.setText(info.reciveName);
                tv2.setText(info.reciveTel);
                tv3.setText(info.reciveAddr);
                view.findViewById(R.id.copy).setVisibility(View.VISIBLE);
                view.findViewById(R.id.copy).setOnClickListener(this);

                TextView tv_comp_details = (TextView) view.findViewById(R.id.compDetails);
                TextView tv_comp_number = (TextView) view.findViewById(R.id.comp_number);
                // Spaces are removed from both the courier name and the tracking number before
                // display.
                tv_comp_details.setText(info.comp.replace(" ", ""));
                tv_comp_number.setText(info.compNum.replace(" ", ""));
                fillCommonDetails(info, view); // 通用信息
            } else {

                if (!TextUtils.isEmpty(info.reciveName) && !TextUtils.isEmpty(info.reciveTel) &&
                        !TextUtils.isEmpty(info.reciveAddr)) {
                    view.findViewById(R.id.entity_delivered_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.compDetailsContainer).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.last_line).setVisibility(View.VISIBLE);
                    TextView tv1 = (TextView) view.findViewById(R.id.receive_name);
                    TextView tv2 = (TextView) view.findViewById(R.id.receive_phone);
                    TextView tv3 = (TextView) view.findViewById(R.id.receive_address);
                    TextView tv4 = (TextView) view.findViewById(R.id.compDetails);
                    tv1.setText(info.reciveName);
                    tv2.setText(info.reciveTel);
                    tv3.setText(info.reciveAddr);
                    tv4.setText(getResources().getString(R.string.comp_have_not_generate));
                    fillCommonDetails(info, view); // 通用信息
                } else {
                    actionable = true;
                    view.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.click_get_prize_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.get_prize).setOnClickListener(this);
                    fillCommonDetails(info, view); // 通用信息
                }
            }
        } else if (PrizeTypeEnums.OFFLINE.value().equals(info.prizeType)) { // 线下实物奖品
            // Offline prizes are always actionable, so the invalid marking in fillCommonDetails
            // can apply to them even while a receipt code is shown.
            actionable = true;
            view = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_entity_offline, null);
            view.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.receive_code_container).setVisibility(View.VISIBLE);
            TextView receiveCode = (TextView) view.findViewById(R.id.code_of_receipt);
            receiveCode.setText(info.acceptNum);
            fillCommonDetails(info, view);
        }
        // view stays null only when no prize type matched.
        if (view != null) {
            detailsContainer.addView(view);
        }
    }

    /**
     * Expects a view that contains the prizeName, actName, winnerTime and sendStatus ids. Every
     * inflated prize layout is passed here.
     */
    private void fillCommonDetails(WinningRecordDetailsInfo info, View view) {

        TextView tv_prize = (TextView) view.findViewById(R.id.prizeName); // 奖品名称
        TextView tv_region = (TextView) view.findViewById(R.id.actName);  // 活动名称
        TextView tv_time = (TextView) view.findViewById(R.id.winnerTime);      // 中奖时间
        TextView tv_status = (TextView) view.findViewById(R.id.sendStatus);           // 发放状态

        tv_prize.setText(info.prizeName);
        tv_region.setText(info.actName);
        // winnerTime is in seconds and is scaled to milliseconds in long arithmetic. For example,
        // 1,700,000,000 becomes 1,700,000,000,000.
        tv_time.setText(TimeUtils.formatTime(info.winnerTime * 1000L));
        tv_status.setText("1".equals(info.sendStatus) ? getResources().getString(R.string.winning_status_delivered) :
                getResources().getString(R.string.winning_status_not_deliver));
        tv_status.setTextColor("1".equals(info.sendStatus) ? getResources().getColor(R.color.color_theme) :
                getResources().getColor(R.color.gray1));
        if (PrizeTypeEnums.COST.value().equals(info.prizeType) || PrizeTypeEnums.ONLINE.value().equals(info.prizeType)
                || PrizeTypeEnums.OFFLINE.value().equals(info.prizeType)) {
            // The invalid marking needs all three conditions. For example, a delivered
            // phone-credit prize with isInvalid 1 keeps its delivered status, and a submitted but
            // unsent recharge is not actionable, so it is not marked either.
            if (1 == info.isInvalid && !"1".equals(info.sendStatus) && actionable) {
                tv_status.setText(getResources().getString(R.string.is_invalid));
                tv_status.setTextColor(getResources().getColor(R.color.gray3));
                view.findViewById(R.id.invalid_img).setVisibility(View.VISIBLE);
                if (PrizeTypeEnums.COST.value().equals(info.prizeType)) { // 置灰话费充值
                    view.findViewById(R.id.submitPhoneNum).setBackgroundResource(R.drawable.shape_rectangle_4px_gray6);
                    view.findViewById(R.id.submitPhoneNum).setEnabled(false);
                    view.findViewById(R.id.phoneNumber).setEnabled(false);
                }
                if (PrizeTypeEnums.ONLINE.value().equals(info.prizeType)) { // 置灰实物领取
                    view.findViewById(R.id.get_prize).setBackgroundResource(R.drawable.shape_rectangle_4px_gray6);
                    view.findViewById(R.id.get_prize).setEnabled(false);
                }
            }

            // 有效期
            if (0L != info.prizeTime) {
                // A prizeTime of 0 hides the validity row. Any other value is scaled from seconds
                // to milliseconds, as winnerTime is.
                view.findViewById(R.id.invalid_time_line).setVisibility(View.VISIBLE);
                view.findViewById(R.id.invalid_time_lay).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.invalid_time)).setText(TimeUtils.formatTime(info.prizeTime * 1000L));
            }
        }
    }

    /**
     * 正在创建..
     */
    private void showCreatingDialog() {
        // Called from the recharge dialog after it is dismissed, so the creating loader covers the
        // submit request.
        showLoadingDialog(false, getResources().getString(R.string.creating));
        displayLoadingDialog();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole field text is kept on every change, and only the last value is read when
        // submit is tapped.
        phoneNumber = s.toString();
    }
}
