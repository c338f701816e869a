/*
 * Shows one task winning record and lets the user act on it according to its prize type.
 * initListeners passes the record id from the intent's extra_data1 to presenter.fetchDetails. The
 * presenter's view calls renderPrize, which clears detailsContainer, inflates one layout per prize
 * type, and toggles sections by winnerStatus and by whether winnerDetail is set. Buttons inside
 * that layout route to onClick, which can do several things: submit a phone number through a
 * confirmation dialog, open the address list for a result, open a coupon link in a browser, or
 * copy shipment details. phoneNumber is filled by the TextWatcher callbacks, and a successful
 * return from the address list triggers refreshDetails.
 */
package com.welvaza.view.activities.module.record.task.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaza.record.module.R;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.dialog.SubmitNumDialog;
import com.welvaza.mp.activities.record.enums.PrizeTypeEnums;
import com.welvaza.mp.activities.record.task.contract.TaskWinningRecordDetailsIPresenterApi;
import com.welvaza.mp.activities.record.task.contract.TaskWinningRecordDetailsView;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;
import com.welvaza.mp.activities.record.task.presenter.TaskWinningRecordDetailsPresenter;

/**
 * 任务中奖记录详情
 */

public class TaskWinningRecordDetailsActivity extends BaseActivity<TaskWinningRecordDetailsIPresenterApi> implements View.OnClickListener, TextWatcher {

    private Button backButton;

    private LinearLayout detailsContainer;

    /**
     * Holds the current text of the phone field. It stays null until the user types, and the
     * watcher that fills it is registered only in the phone-charge input branch of renderPrize.
     */
    private String phoneNumber;

    /**
     * Kept in a field so the dialog's own callbacks can check and dismiss it.
     */
    private SubmitNumDialog phoneDialog;


    private void showCreatingDialog() {
        // Shows the creating message while the phone number submission runs.
        showLoadingDialog(false, getResources().getString(R.string.creating));
        displayLoadingDialog();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit overwrites the field, so it always holds the full current text rather than the
        // change.
        phoneNumber = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.owner_winning_record_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18260 is the request code that onClick passes to startActivityForResult for the address
        // list. Only a RESULT_OK return reloads the details.
        if (requestCode == 18260 && resultCode == Activity.RESULT_OK) {
            presenter.refreshDetails();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.submitPhoneNum) {
            // Throttling stops rapid taps from opening more than one confirmation dialog.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            // Only the length is checked. A 10-character entry such as "1380013800" shows the
            // input tip, while 11 or more characters go on to the dialog.
            if (phoneNumber == null || phoneNumber.isEmpty() || phoneNumber.length() < 11) {
                showToastRes(R.string.input_num_tip);
            } else {
                // Of the two callbacks, onBack is the one that submits: it dismisses the dialog,
                // shows the creating dialog and calls submitTel. onOk only dismisses.
                phoneDialog = new SubmitNumDialog(this, phoneNumber, new SubmitNumDialog.SubmitListener() {
                    @Override
                    public void onBack() {
                        if (phoneDialog != null && phoneDialog.isShowing()) {
                            phoneDialog.dismiss();
                        }
                        showCreatingDialog();
                        presenter.submitTel(phoneNumber);
                    }

                    @Override
                    public void onOk() {
                        if (phoneDialog != null && phoneDialog.isShowing()) {
                            phoneDialog.dismiss();
                        }
                    }
                });
                phoneDialog.show();
                // Because the dialog is not cancelable, the back key and outside taps cannot close
                // it, so the user has to choose one of the two callbacks.
                phoneDialog.setCancelable(false);
            }
        } else if (id == R.id.get_prize) {
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            // The record may not have arrived yet, in which case the tap does nothing.
            if (presenter.getRecordInfo() == null) {
                return;
            }
            // For an ONLINE prize, the address list opens with 2 in extra_data1 and the record id
            // in extra_data3, and its result comes back to onActivityResult.
            if (PrizeTypeEnums.ONLINE.value().equals(presenter.getRecordInfo().prizeType)) {
                Intent intent = new Intent("com.ganglian.uhome.action.ADDRESS_LIST");
                intent.putExtra("extra_data1", 2);
                intent.putExtra("extra_data3", presenter.getRecordId());
                startActivityForResult(intent, 18260);
            } else if (PrizeTypeEnums.COUPON.value().equals(presenter.getRecordInfo().prizeType)) {
                // For a COUPON prize, an empty link does nothing. resolveActivity checks that some
                // app can view the URI before the chooser opens; otherwise a toast is shown.
                if (!TextUtils.isEmpty(presenter.getRecordInfo().links)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(presenter.getRecordInfo().links));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        ToastUtil.showToast("没有匹配的浏览器");
                    }
                }
            }
        } else if (id == R.id.copy) {
            // The copy button is wired only in the ONLINE delivered branch, and only when issue
            // details exist.
            presenter.copyDetail();
        }
    }


    @Override
    protected void initListeners() {
        // A loading indicator is shown, fetchDetails receives the id, then refreshDetails runs. If
        // the intent is null, fetchDetails is skipped but refreshDetails is still called, and an
        // intent without the extra passes a null id.
        showLoadingRes(true, R.string.loading);
        Intent intent = getIntent();
        if (intent != null) {
            presenter.fetchDetails(intent.getStringExtra("extra_data1"));
        }
        backButton.setText(getResources().getString(R.string.winning_detail_title));
        presenter.refreshDetails();
    }

    @Override
    protected void loadData() {
        // Only the back button is wired here. The prize buttons are wired inside renderPrize,
        // because their views are created there.
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        backButton = (Button) findViewById(R.id.LButton);
        detailsContainer = (LinearLayout) findViewById(R.id.record_details_container);
    }

    @Override
    protected TaskWinningRecordDetailsIPresenterApi createPresenter() {
        // Only renderPrize is overridden, and it forwards to the private method of the same name.
        return new TaskWinningRecordDetailsPresenter(new TaskWinningRecordDetailsView(this){
            @Override
            public void renderPrize(TaskWinningRecordInfo recordInfo) {
                TaskWinningRecordDetailsActivity.this.renderPrize(recordInfo);
            }
        });
    }

    @SuppressWarnings({"ResourceType"})
    private void renderPrize(TaskWinningRecordInfo recordInfo) {
        // A null record returns before removeAllViews, so whatever was shown stays on screen.
        if (recordInfo == null) {
            return;
        }
        // Clearing first means each render replaces the earlier prize view instead of stacking
        // another one under it.
        detailsContainer.removeAllViews();
        View prizeView = null;
        //话费
        if (PrizeTypeEnums.COST.value().equals(recordInfo.prizeType)) {
            prizeView = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_cost, null);
            prizeView.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            // There are three phone-charge states. Status "2" shows the success section. A
            // non-empty winnerDetail shows the submitted text in place of the form. Otherwise the
            // number form is shown and wired.
            if ("2".equals(recordInfo.winnerStatus)) {
                prizeView.findViewById(R.id.phoneChargeSuccessContainer).setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(recordInfo.winnerDetail)) {
                prizeView.findViewById(R.id.phoneChargeSubmitContainer).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.phoneChargeContainer).setVisibility(View.GONE);
                TextView tvSubitmDetails = (TextView) prizeView.findViewById(R.id.phoneChargeSubmitDetails);
                if (recordInfo.taskWinnerDetail != null) {
                    // The literal ${rechargeTel} placeholder in the string resource is replaced
                    // with the submitted tel. If taskWinnerDetail is null, the text stays as the
                    // layout defines it.
                    tvSubitmDetails.setText(getResources().getString(R.string.winning_cost_submit_details).replace("${rechargeTel}", recordInfo.taskWinnerDetail.tel));
                }
            } else {
                prizeView.findViewById(R.id.phoneChargeContainer).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.phoneChargeSubmitContainer).setVisibility(View.GONE);
                EditText count = (EditText) prizeView.findViewById(R.id.phoneNumber);
                // The field is inflated anew on every render, so the watcher and click listener
                // must be attached to this new instance.
                count.addTextChangedListener(this);
                prizeView.findViewById(R.id.submitPhoneNum).setOnClickListener(this);
            }
            bindCommonFields(recordInfo, prizeView);
        } else if (PrizeTypeEnums.INTEGRAL.value().equals(recordInfo.prizeType)) {//星城币明细
            // The INTEGRAL layout needs nothing beyond the common fields.
            prizeView = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_xc_coin, null);
            prizeView.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            bindCommonFields(recordInfo, prizeView);
        } else if (PrizeTypeEnums.RECHARGE.value().equals(recordInfo.prizeType)) {
            prizeView = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_recharge, null);
            prizeView.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            // Status "2" shows the card number and password from taskIssueDetailInfo. Any other
            // status shows the pending text. Both messages are built by placing prizeName between
            // two string resources.
            if ("2".equals(recordInfo.winnerStatus)) {
                prizeView.findViewById(R.id.sendContainer).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.notSendContainer).setVisibility(View.GONE);
                TextView tvDetails = (TextView) prizeView.findViewById(R.id.prizeDeliveredDetails);
                TextView tvNum = (TextView) prizeView.findViewById(R.id.cardNumber);
                TextView tvPass = (TextView) prizeView.findViewById(R.id.cardPassword);
                tvDetails.setText(getResources().getString(R.string.winning_recharge_you_acquired) + recordInfo.prizeName + getResources().getString(R.string.winning_recharge_has_already_delivered));
                if (recordInfo.taskIssueDetailInfo != null) {
                    tvNum.setText(recordInfo.taskIssueDetailInfo.cardNumber);
                    tvPass.setText(recordInfo.taskIssueDetailInfo.password);
                }
            } else {
                prizeView.findViewById(R.id.notSendContainer).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.sendContainer).setVisibility(View.GONE);
                TextView tvDetails = (TextView) prizeView.findViewById(R.id.prizeNotDeliveredDetails);
                tvDetails.setText(getResources().getString(R.string.winning_recharge_you_acquired) + recordInfo.prizeName + getResources().getString(R.string.winning_recharge_will_be_delivered));
            }
            bindCommonFields(recordInfo, prizeView);
        } else if (PrizeTypeEnums.ONLINE.value().equals(recordInfo.prizeType)) {//线上
            prizeView = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_entity_online, null);
            // There are three ONLINE states. Status "2" shows the consignee and courier info. A
            // non-empty winnerDetail shows the consignee with the comp_have_not_generate
            // placeholder. Otherwise the get-prize button is wired to open the address list.
            if ("2".equals(recordInfo.winnerStatus)) {
                prizeView.findViewById(R.id.entity_delivered_container).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.last_line).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.compDetailsContainer).setVisibility(View.VISIBLE);
                TextView consigneeName = (TextView) prizeView.findViewById(R.id.receive_name);
                TextView consigneePhone = (TextView) prizeView.findViewById(R.id.receive_phone);
                TextView consigneeAddress = (TextView) prizeView.findViewById(R.id.receive_address);
                if (recordInfo.taskWinnerDetail != null) {
                    consigneeName.setText(recordInfo.taskWinnerDetail.addressee);
                    consigneePhone.setText(recordInfo.taskWinnerDetail.tel);
                    consigneeAddress.setText(recordInfo.taskWinnerDetail.address);
                }
                TextView compDetails = (TextView) prizeView.findViewById(R.id.compDetails);
                TextView compNumber = (TextView) prizeView.findViewById(R.id.comp_number);
                if (recordInfo.taskIssueDetailInfo != null) {
                    prizeView.findViewById(R.id.copy).setVisibility(View.VISIBLE);
                    prizeView.findViewById(R.id.copy).setOnClickListener(this);
                    // All spaces are removed from the courier company and shipment number, so "AB
                    // 12 34" becomes "AB1234".
                    compDetails.setText(recordInfo.taskIssueDetailInfo.courierCompany.replace(" ", ""));
                    compNumber.setText(recordInfo.taskIssueDetailInfo.shipmentNumber.replace(" ", ""));
                }
                bindCommonFields(recordInfo, prizeView);
            } else if (!TextUtils.isEmpty(recordInfo.winnerDetail)) {
                prizeView.findViewById(R.id.entity_delivered_container).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.compDetailsContainer).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.last_line).setVisibility(View.VISIBLE);
                TextView consigneeName = (TextView) prizeView.findViewById(R.id.receive_name);
                TextView consigneePhone = (TextView) prizeView.findViewById(R.id.receive_phone);
                TextView consigneeAddress = (TextView) prizeView.findViewById(R.id.receive_address);
                TextView compDetails = (TextView) prizeView.findViewById(R.id.compDetails);
                if (recordInfo.taskWinnerDetail != null) {
                    consigneeName.setText(recordInfo.taskWinnerDetail.addressee);
                    consigneePhone.setText(recordInfo.taskWinnerDetail.tel);
                    consigneeAddress.setText(recordInfo.taskWinnerDetail.address);
                }
                compDetails.setText(getResources().getString(R.string.comp_have_not_generate));
                bindCommonFields(recordInfo, prizeView);
            } else {
                prizeView.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.click_get_prize_container).setVisibility(View.VISIBLE);
                prizeView.findViewById(R.id.get_prize).setOnClickListener(this);
                bindCommonFields(recordInfo, prizeView);
            }
        } else if (PrizeTypeEnums.OFFLINE.value().equals(recordInfo.prizeType)) {//使用码
            // OFFLINE prizes show the redemption code from taskIssueDetailInfo whenever that
            // object is present, whatever the status.
            prizeView = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_entity_offline, null);
            prizeView.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            prizeView.findViewById(R.id.receive_code_container).setVisibility(View.VISIBLE);
            TextView codeOfReceipt = (TextView) prizeView.findViewById(R.id.code_of_receipt);
            if (recordInfo.taskIssueDetailInfo != null) {
                codeOfReceipt.setText(recordInfo.taskIssueDetailInfo.redemptionCode);
            }
            bindCommonFields(recordInfo, prizeView);
        } else if (PrizeTypeEnums.COUPON.value().equals(recordInfo.prizeType)) {//优惠券
            // The COUPON get-prize button is wired for every status. Status "3" later disables it
            // in bindCommonFields.
            prizeView = getLayoutInflater().inflate(R.layout.owner_winning_record_detail_entity_coupon, null);
            prizeView.findViewById(R.id.common_details_container).setVisibility(View.VISIBLE);
            prizeView.findViewById(R.id.click_get_prize_container).setVisibility(View.VISIBLE);
            prizeView.findViewById(R.id.get_prize).setOnClickListener(this);
            bindCommonFields(recordInfo, prizeView);
        }
        // A prizeType matching none of the six branches leaves prizeView null, so the container
        // stays empty after removeAllViews.
        if (prizeView != null) {
            detailsContainer.addView(prizeView);
        }
    }

    /**
     * Fills the labels and values shared by the prize layouts, so each layout it is given must
     * contain these ids. For status "3" the layout must also contain the type-specific button and
     * stamp ids. Each branch calls it last, so it can disable buttons wired earlier in
     * renderPrize.
     */
    private void bindCommonFields(TaskWinningRecordInfo recordInfo, View prizeView) {
        TextView tvNameTitle = (TextView) prizeView.findViewById(R.id.name_title);
        tvNameTitle.setText(R.string.winning_title_task);
        TextView tvActTitle = (TextView) prizeView.findViewById(R.id.act_title);
        tvActTitle.setText(R.string.task);
        TextView tvWinningTitle = (TextView) prizeView.findViewById(R.id.winning_title);
        tvWinningTitle.setText(R.string.complete_time);
        TextView tvInvalidTitle = (TextView) prizeView.findViewById(R.id.invalid_title);
        tvInvalidTitle.setText(R.string.winning_invalid_time);
        TextView tvStatusTitle = (TextView) prizeView.findViewById(R.id.status_title);
        tvStatusTitle.setText(R.string.winning_status);
        TextView tvPrizeName = (TextView) prizeView.findViewById(R.id.prizeName);
        TextView tvActName = (TextView) prizeView.findViewById(R.id.actName);
        TextView tvWinnerTime = (TextView) prizeView.findViewById(R.id.winnerTime);
        TextView tvSendStatus = (TextView) prizeView.findViewById(R.id.sendStatus);
        tvPrizeName.setText(recordInfo.prizeName);
        tvActName.setText(recordInfo.childTaskName);
        // The seconds value is turned into milliseconds with a long literal, so the multiplication
        // is done in long arithmetic. For example, 1700000000 becomes 1700000000000 instead of
        // overflowing an int.
        tvWinnerTime.setText(TimeUtils.formatTime(recordInfo.completeTime * 1000L));
        // Status "1" shows the not-delivered text in gray1, "2" shows delivered in the theme
        // color, "3" shows invalid and locks actions, and "4" shows cancelled. Any other value
        // leaves sendStatus as the layout defines it.
        if ("1".equals(recordInfo.winnerStatus)) {
            tvSendStatus.setText(getResources().getString(R.string.winning_status_not_deliver));
            tvSendStatus.setTextColor(getResources().getColor(R.color.gray1));
        } else if ("2".equals(recordInfo.winnerStatus)) {
            tvSendStatus.setText(getResources().getString(R.string.winning_status_delivered));
            tvSendStatus.setTextColor(getResources().getColor(R.color.color_theme));
        } else if ("3".equals(recordInfo.winnerStatus)) {
            tvSendStatus.setText(getResources().getString(R.string.is_invalid));
            tvSendStatus.setTextColor(getResources().getColor(R.color.gray3));
            // The invalid stamp is shown for four prize types only. INTEGRAL and RECHARGE layouts
            // are not asked for invalid_img.
            if (PrizeTypeEnums.COST.value().equals(recordInfo.prizeType) || PrizeTypeEnums.COUPON.value().equals(recordInfo.prizeType)
                    || PrizeTypeEnums.ONLINE.value().equals(recordInfo.prizeType) || PrizeTypeEnums.OFFLINE.value().equals(recordInfo.prizeType)) {
                prizeView.findViewById(R.id.invalid_img).setVisibility(View.VISIBLE);
            }
            if (PrizeTypeEnums.COST.value().equals(recordInfo.prizeType)) {
                // For a phone charge, the submit button and the number field are grayed out and
                // disabled, even when that section is hidden.
                prizeView.findViewById(R.id.submitPhoneNum).setBackgroundResource(R.drawable.shape_rectangle_4px_gray6);
                prizeView.findViewById(R.id.submitPhoneNum).setEnabled(false);
                prizeView.findViewById(R.id.phoneNumber).setEnabled(false);
            } else if (PrizeTypeEnums.ONLINE.value().equals(recordInfo.prizeType) || PrizeTypeEnums.COUPON.value().equals(recordInfo.prizeType)) {
                prizeView.findViewById(R.id.get_prize).setBackgroundResource(R.drawable.shape_rectangle_4px_gray6);
                prizeView.findViewById(R.id.get_prize).setEnabled(false);
            }
        } else if ("4".equals(recordInfo.winnerStatus)) {
            tvSendStatus.setText(getResources().getString(R.string.is_cancel));
            tvSendStatus.setTextColor(getResources().getColor(R.color.gray3));
        }


        // A prizeTime of 0 means no invalid-time row is shown. Otherwise the seconds value is
        // converted the same way as completeTime.
        if(recordInfo.prizeTime != 0) {
            prizeView.findViewById(R.id.invalid_time_line).setVisibility(View.VISIBLE);
            prizeView.findViewById(R.id.invalid_time_lay).setVisibility(View.VISIBLE);
            TextView tvInvalidTime = (TextView)prizeView.findViewById(R.id.invalid_time);
            tvInvalidTime.setText(TimeUtils.formatTime(recordInfo.prizeTime * 1000L));
        }
    }
}
