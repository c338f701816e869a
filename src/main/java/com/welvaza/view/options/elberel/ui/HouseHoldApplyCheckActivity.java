/*
 * Shows one household's application for review and submits a pass or refuse decision.
 * initListeners loads the household-type labels and keys from array resources into parallel lists
 * and a label-to-key map, then reads the apply_id extra and asks the presenter for the applicant's
 * CustInfo, or reveals the empty view when no id came in. The presenter callback stores the loaded
 * record and its custType, and showCustInfo fills the views. The type picker and the two date
 * pickers let the reviewer change custType and the rental period. submitApprove builds the request
 * map from this state and sends it through the presenter only after the reviewer confirms in a
 * dialog.
 */
package com.welvaza.view.options.elberel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.owner.base.module.OwnerArrayRes;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ResStyle;
import app.owner.resource.ViewIds;
import app.elberel.dialog.TwoButtonDialog;

import com.framework.view.picker.num.CustomNumPickerDialog;
import com.framework.view.picker.num.PickerEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.view.wheelpicker.WheelPickerStringDialog;
import com.welvaza.mp.options.elberel.contract.SubmitApproveCallback;
import com.welvaza.mp.options.elberel.contract.SubmitApproveIPresenter;
import com.welvaza.mp.options.elberel.model.CustInfo;
import com.welvaza.mp.options.elberel.presenter.SubmitApprovePresenter;
import com.welvaza.view.options.elberel.bchenum.RentTypeEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核界面
 */
public class HouseHoldApplyCheckActivity extends BaseActivity<SubmitApproveIPresenter> implements View.OnClickListener {
    /**
     * Id of the application under review, read from the apply_id extra and sent as relId on
     * submit; it stays null when the extra is absent.
     */
    private String applyId;
    /**
     * Starts as an empty record and is replaced only by a non-null result in onCustInfoLoaded.
     */
    private CustInfo custInfo = new CustInfo();

    TextView communityNameView;// 小区名称
    TextView houseNameView;// 房屋编号
    TextView nicknameView;// 昵称
    TextView phoneView;// 电话
    TextView failView;// 不通过
    TextView successView;// 通过
    LinearLayout householdTypeLayout;// 住户类型布局
    TextView householdTypeText;// 住户类型
    LinearLayout householdTimeLayout;// 住户租赁时间布局
    TextView startTimeView;// 开始时间
    TextView endTimeView;// 结束时间
    /**
     * Key of the chosen household type, set from the loaded record and overwritten by the type
     * picker; submitApprove sends it as userType and uses it to decide whether rental dates are
     * required.
     */
    protected String custType;
    /**
     * Built in initListeners by pairing the value and key arrays by index, so the label at index 2
     * maps to the key at index 2.
     */
    protected HashMap<String,String> typeKeyMap = new HashMap<String, String>();// 业户类型对应的key
    private List<String> typeValues = new ArrayList<String>();// 业户类型
    private List<String> typeKeys = new ArrayList<String>();// 业户类型的key
    final List<String> yearList = new ArrayList<String>();// 年
    final List<String> monthList = new ArrayList<String>();// 月
    final List<String> dayList = new ArrayList<String>();// 日
    /**
     * Called when no application id was passed, so nothing will be loaded and the empty view is
     * shown instead.
     */
    public void onReady() {
        findViewById(ViewIds.empty_view).setVisibility(View.VISIBLE);
    }

    protected void showHouseholdTypePicker() {
        // The wheel reports the chosen row as j, which indexes typeValues; the label is shown and
        // then turned into its key through typeKeyMap.
        WheelPickerStringDialog cyclePickerStringDialog = new WheelPickerStringDialog(this, ResStyle.shareDialog_bch_approve,new WheelPickerStringDialog.OnConfirmCheckListener (){

            @Override
            public boolean onConfirmCheck(int j, int j1, int k) {
                // Nothing is updated while the map is empty, as it is before initListeners has
                // filled it.
                if (typeValues != null && typeKeyMap != null && typeKeyMap.size() > 0) {
                    householdTypeText.setText(typeValues.get(j));
                    custType = typeKeyMap.get(typeValues.get(j));
                    // Only the two rental types show the rental-period row; any other type hides
                    // it.
                    if (custType.equals(RentTypeEnum.HOUSE_RENT.value()) || custType.equals(RentTypeEnum.HOUSE_RENT_MEMBER.value())) {
                        householdTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        householdTimeLayout.setVisibility(View.GONE);
                    }
                }
                return true;
            }

        });
        cyclePickerStringDialog.showDialog(true);
        // Preselects the row whose label matches the type text now shown, so reopening the picker
        // starts at the current choice.
        cyclePickerStringDialog.setItemsAndSelect(typeValues,householdTypeText.getText().toString().trim());
        cyclePickerStringDialog.setTitleRes(OwnerStringRes.select_house_hold_type);
    }

    protected void showEndTimePicker() {
        CustomNumPickerDialog cyclePickerStringDialog = new CustomNumPickerDialog(this, getResources().getString(OwnerStringRes.hs_select_time),
                PickerEnum.YYYYMMDD,new CustomNumPickerDialog.NumPickerListener() {
            @Override
            public void timeSelectedCallBack(String year, String month,
                                             String day, String hour, String minute) {
                // The parts are joined with hyphens in year, month, day order; submitApprove
                // compares the start and end text using TimeUtils.DATE_FORMAT, so both pickers
                // must produce the same shape.
                String time = year + "-" + month + "-" + day;
                endTimeView.setText(time);
            }
        });
        cyclePickerStringDialog.show();
    }

    protected void showStartTimePicker() {
        CustomNumPickerDialog cyclePickerStringDialog = new CustomNumPickerDialog(this, getResources().getString(OwnerStringRes.hs_select_time),
                PickerEnum.YYYYMMDD,new CustomNumPickerDialog.NumPickerListener() {
            @Override
            public void timeSelectedCallBack(String year, String month,
                                             String day, String hour, String minute) {
                // Same year-month-day shape as the end picker, so the two texts can be compared on
                // submit.
                String time = year + "-" + month + "-" + day;
                startTimeView.setText(time);
            }
        });
        cyclePickerStringDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.house_hold_apply_check_layout;
    }

    @Override
    public void onClick(View v) {
        // Both decision buttons lead to submitApprove, which validates the input before any dialog
        // or request.
        if (v.getId() == ViewIds.iv_apply_check_fail) {// 审核失败
            submitApprove(false);
        } else if (v.getId() == ViewIds.tv_apply_check_success) {// 审核成功
            submitApprove(true);
        } else if (v.getId() == ViewIds.ll_household_type) {// 选择住户类型
            showHouseholdTypePicker();
        } else if (v.getId() == ViewIds.tv_household_start_time) {// 开始时间
            showStartTimePicker();
        } else if (v.getId() == ViewIds.tv_household_end_time) {// 结束时间
            showEndTimePicker();
        } else if (v.getId() == ViewIds.LButton) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The lists and map are cleared before refilling, so a repeated call does not duplicate
        // entries.
        typeKeyMap.clear();
        typeValues.clear();
        typeKeys.clear();
        typeValues.addAll(Arrays.asList(getResources().getStringArray(OwnerArrayRes.house_hold_type_value)));
        typeKeys.addAll(Arrays.asList(getResources().getStringArray(OwnerArrayRes.house_hold_type_key)));
        yearList.clear();
        monthList.clear();
        dayList.clear();
        yearList.addAll(Arrays.asList(getResources().getStringArray(OwnerArrayRes.uhome_year_display)));
        monthList.addAll(Arrays.asList(getResources().getStringArray(OwnerArrayRes.uhome_month_display)));
        dayList.addAll(Arrays.asList(getResources().getStringArray(OwnerArrayRes.date_display_31)));
        // Labels and keys are paired by position, so the key array must be at least as long as the
        // value array.
        for (int i = 0; i < typeValues.size(); i++) {
            typeKeyMap.put(typeValues.get(i), typeKeys.get(i));
        }
        Intent intent = getIntent();
        if (intent != null) {
            applyId = intent.getStringExtra("apply_id");// 传过来的申请记录id

            if (!TextUtils.isEmpty(applyId)) {
                presenter.loadCustInfo(applyId);// 加载住户申请信息
                // The result arrives through the callback built in createPresenter, which replaces
                // the record or shows the empty view.
                displayLoadingDialog();
            } else {
                onReady();
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Listeners are attached to fields bound in initContentView, so those views must already
        // be looked up when this runs.
        failView.setOnClickListener(this);
        successView.setOnClickListener(this);
        householdTypeLayout.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    @Override
    protected SubmitApproveIPresenter createPresenter() {
        // On success the screen's record and type are replaced and shown; on failure the base
        // handling runs first and then the empty view appears.
        return new SubmitApprovePresenter(new SubmitApproveCallback(this) {

            @Override
            public void onCustInfoLoaded(CustInfo custInfo) {
                if (custInfo != null) {
                    HouseHoldApplyCheckActivity.this.custInfo = custInfo;
                    // Copying the type here means a submit without opening the picker sends the
                    // loaded type.
                    custType = HouseHoldApplyCheckActivity.this.custInfo.custType;
                    HouseHoldApplyCheckActivity.this.showCustInfo(HouseHoldApplyCheckActivity.this.custInfo); // the screen's, not the callback's own showCustInfo
                }
            }

            @Override
            public void onLoadFail() {
                super.onLoadFail();
                HouseHoldApplyCheckActivity.this.findViewById(ViewIds.empty_view)
                        .setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Maps the stored type key to its label through RentTypeEnum; a key matching none of the four
     * leaves the type text as it was.
     */
    private void showCustInfo(CustInfo custInfo) {
        if (custInfo != null) {
            communityNameView.setText(custInfo.communityName);
            houseNameView.setText(custInfo.houseName);
            nicknameView.setText(custInfo.name);
            phoneView.setText(custInfo.custTel);
            if (custInfo.custType.equals(RentTypeEnum.HOUSE_OWNER.value())) {
                householdTypeText.setText(RentTypeEnum.HOUSE_OWNER.tagName());
            } else if (custInfo.custType.equals(RentTypeEnum.HOUSE_OWNER_MEMBER.value())) {
                householdTypeText.setText(RentTypeEnum.HOUSE_OWNER_MEMBER.tagName());
            } else if (custInfo.custType.equals(RentTypeEnum.HOUSE_RENT.value())) {
                householdTypeText.setText(RentTypeEnum.HOUSE_RENT.tagName());
            } else if (custInfo.custType.equals(RentTypeEnum.HOUSE_RENT_MEMBER.value())) {
                householdTypeText.setText(RentTypeEnum.HOUSE_RENT_MEMBER.tagName());
            }
            // For rental types the period row is shown and both dates are formatted from the
            // record; for other types the row keeps the visibility the layout gave it.
            if (custInfo.custType.equals(RentTypeEnum.HOUSE_RENT.value()) || custInfo.custType.equals(RentTypeEnum.HOUSE_RENT_MEMBER.value())) {
                householdTimeLayout.setVisibility(View.VISIBLE);
                startTimeView.setText(TimeUtils.formatTime(custInfo.startTime, (SimpleDateFormat) null));
                endTimeView.setText(TimeUtils.formatTime(custInfo.endTime, (SimpleDateFormat) null));
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ((TextView)findViewById(ViewIds.LButton)).setText(OwnerStringRes.household_apply_check);
        findViewById(ViewIds.LButton).setOnClickListener(this);
        householdTypeLayout = (LinearLayout) findViewById(ViewIds.ll_household_type);
        // The type row is always shown, while the rental-time row appears only once a rental type
        // is loaded or picked.
        householdTypeLayout.setVisibility(View.VISIBLE);
        householdTypeText = (TextView) findViewById(ViewIds.tv_household_type);
        householdTimeLayout = (LinearLayout) findViewById(ViewIds.ll_household_time);
        startTimeView = (TextView) findViewById(ViewIds.tv_household_start_time);
        endTimeView = (TextView) findViewById(ViewIds.tv_household_end_time);
        communityNameView = (TextView) findViewById(ViewIds.tv_invite_community_name);
        houseNameView = (TextView) findViewById(ViewIds.tv_invite_house_name);
        nicknameView = (TextView) findViewById(ViewIds.tv_apply_household_nickname);
        phoneView = (TextView) findViewById(ViewIds.tv_apply_household_phone_number);
        failView = (TextView) findViewById(ViewIds.iv_apply_check_fail);
        successView = (TextView) findViewById(ViewIds.tv_apply_check_success);
        showLoadingRes(false, OwnerStringRes.loading);
        setEmptyView(OwnerDrawableRes.pic_zhuhushenhe_defualt,OwnerDrawableRes.pic_default_shenhe,OwnerStringRes.house_hold_apply_check_activity_empty_text);

    }

    /**
     * Builds the request map, checks the rental period when the type needs one, and hands the map
     * to the presenter only from the confirmation dialog.
     */
    private void submitApprove(boolean isPass) {
        final Map<String,String> params = new HashMap<String, String>();
        params.put("relId", applyId);
        params.put("userType", custType);
        // Non-rental types send empty inTime and outTime; rental types must have both dates
        // picked.
        if (!custType.equals(RentTypeEnum.HOUSE_RENT.value()) && !custType.equals(RentTypeEnum.HOUSE_RENT_MEMBER.value())) {
            params.put("inTime", "");
            params.put("outTime", "");
        } else {
            // Each missing date stops the submit with a toast before any dialog appears.
            if (TextUtils.isEmpty(startTimeView.getText().toString().trim())) {
                showToastRes(OwnerStringRes.please_select_rent_time);
                return;
            }
            params.put("inTime", startTimeView.getText().toString().trim());
            if (TextUtils.isEmpty(endTimeView.getText().toString().trim())) {
                showToastRes(OwnerStringRes.please_select_rent_time);
                return;
            }
            params.put("outTime", endTimeView.getText().toString().trim());
            // Stops when compareDate returns false for the start and end text read with
            // TimeUtils.DATE_FORMAT; the message says the start may not be later than the end.
            if (!TimeUtils.compareDate(startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim(), TimeUtils.DATE_FORMAT)) {
                showCodeMessage(OwnerDrawableRes.icon_toast_fail,"开始时间不得晚于结束时间");
                return;
            }
        }
        params.put("gender", "2");
        // isPass is sent as 1 for approve and 2 for refuse.
        if (!isPass) {
            params.put("isPass", "2");
        } else {
            params.put("isPass", "1");
        }
        final TwoButtonDialog dialog;
        // The prompt text follows the decision, so the reviewer sees which choice they are
        // confirming.
        dialog = new TwoButtonDialog(this, OwnerStringRes.wait, OwnerStringRes.ok_btn, isPass ? OwnerStringRes.confirm_to_pass : OwnerStringRes.confirm_to_refuse,
                0);
        // Touching outside does not dismiss it, so the reviewer answers through one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new TwoButtonDialog.ButtonClickListener() {

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                // The map is final and captured here, so the values checked above are the ones
                // sent; the loading dialog covers the request.
                presenter.saveMemberEdit(params);
                HouseHoldApplyCheckActivity.this.displayLoadingDialog();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
