/*
 * Collects the data for an approval submission in one of two modes, chosen by the "approve_type"
 * intent extra. Mode 1 takes a house, a name and six identity characters and asks the presenter to
 * verify the customer. Any other value (the extra defaults to 2) takes a name, a household type
 * from a loaded dictionary and, for some types, a date range, then asks the presenter to check and
 * add a member. initContentView binds the views and registers this activity as a TextWatcher on
 * every input, so onTextChanged recomputes the next button after each edit. The presenter answers
 * through the callback built in createPresenter, and the chosen house is read from the shared
 * ApproveAddress instance.
 */
package com.welvaza.view.options.elberel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.owner.resource.OwnerDimenRes;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerResourceIds;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ResStyle;
import app.owner.resource.ViewIds;
import app.localstore.ApproveAddress;
import app.userdata.UserDataStore;

import com.framework.view.picker.num.CustomNumPickerDialog;
import com.framework.view.picker.num.PickerEnum;
import com.framework.view.dialog.listener.DialogButtonListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.view.MessageVerifyEdittext;
import com.welvaza.baselib.view.wheelpicker.WheelPickerStringDialog;
import com.welvaza.mp.options.elberel.contract.SubmitApproveIPresenter;
import com.welvaza.mp.options.elberel.contract.SubmitApproveCallback;
import com.welvaza.mp.options.elberel.model.CustInfo;
import com.welvaza.mp.options.elberel.model.DictInfo;
import com.welvaza.mp.options.elberel.presenter.SubmitApprovePresenter;
import com.welvaza.view.options.approve.approve.ChooseBuildActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @type com.welvaza.view.options.elberel.ui
 * @description 租客认证提交页面
 */
public class SubmitApproveActivity extends BaseActivity<SubmitApproveIPresenter>
        implements View.OnClickListener, TextWatcher {

    /**
     * 项目地址
     */
    private TextView chooseHouseText;

    /**
     * 姓名
     */
    private EditText nameInput;

    /**
     * 证件号码逐位显示
     */
    private TextView[] cardNumTexts = new TextView[6];

    /**
     * 证件号码
     */
    private MessageVerifyEdittext identityNumInput;

    /**
     * 租客类型布局
     */
    private RelativeLayout lesseeTypeLayout;

    /**
     * 租客类型
     */
    private TextView chooseTypeText;

    /**
     * 认证有效期限布局
     */
    private RelativeLayout approveTimeLimitLayout;

    /**
     * 认证有效期开始时间
     */
    private TextView startTimeText;

    /**
     * 认证有效期结束时间
     */
    private TextView endTimeText;

    /**
     * 下一步
     */
    private TextView nextButton;

    /*-- 数据 --*/
    private int approveType;
    /**
     * Read from the "old_rel_id" extra, so it is null when the extra is absent; it goes to
     * checkAndAddMember and is forwarded to ApproveSuccessActivity.
     */
    private String oldRelId;

    /**
     * 日期
     */
    final List<String> yearDisplays = new ArrayList<>();
    /**
     * Filled from string-array resources in initContentView; each list is cleared first so it
     * holds exactly the resource entries.
     */
    final List<String> monthDisplays = new ArrayList<>();
    final List<String> dayDisplays = new ArrayList<>();
    /**
     * Set only when the household type picker is confirmed, so it stays null until a type is
     * chosen; mode 2 compares it with "1001" to decide whether dates are required.
     */
    private String houseTypeCode;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.submit_approve_activity;
    }

    @Override
    public void onClick(View view) {
        // A tap that ClickThrottle reports as rapid is dropped, which applies to every button
        // handled here, including submit.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int id = view.getId();
        if(ViewIds.LButton == id) {
            finish();
        } else if(ViewIds.choose_house_et == id) {
            // No result is requested; the chosen address is read back from ApproveAddress when
            // this activity resumes.
            Intent intent = new Intent(SubmitApproveActivity.this, ChooseBuildActivity.class);
            startActivity(intent);
        } else if(ViewIds.lessee_type_rl == id) {//租客类型
            // The picker does not open here; it opens when the presenter delivers the list to
            // onDictLoaded.
            presenter.loadHouseholdTypes();
        } else if(ViewIds.start_time == id) {
            showStartTimePicker();
        } else if(ViewIds.end_time == id) {
            showEndTimePicker();
        } else if(ViewIds.next_tv == id) {//下一步
            // Fields are checked in order house, name, identity, and only the first empty one
            // shows its tip. Length is not checked here, because the button is only enabled once
            // six identity characters are entered.
            if(1 == approveType) {
                String house = chooseHouseText.getText().toString();
                String name = nameInput.getText().toString().trim();
                String idcard = identityNumInput.getText().toString();
                if(TextUtils.isEmpty(house)) {
                    showTipRes(OwnerStringRes.house_unit_fail_tips1);
                } else if(TextUtils.isEmpty(name)) {
                    showTipRes(OwnerStringRes.input_owner_name_show);
                } else if(TextUtils.isEmpty(idcard)) {
                    showTipRes(OwnerStringRes.input_last_identity_num_show);
                } else {
                    presenter.verifyCustomer(name, idcard);
                }
            } else {
                String name = nameInput.getText().toString().trim();
                String beginTime = startTimeText.getText().toString();
                String endTime = endTimeText.getText().toString();
                //类型1001不校验有效期，未选择的时间提交为空
                if (houseTypeCode.equals("1001")) {
                    // For type "1001" a date still showing its placeholder text counts as not
                    // chosen and is sent as an empty string instead of the placeholder.
                    if ((getResources().getString(OwnerStringRes.act_bstime)).equals(beginTime)) {
                        beginTime = "";
                    }
                    if ((getResources().getString(OwnerStringRes.act_betime)).equals(endTime)) {
                        endTime = "";
                    }
                } else {
                    // Every other type must have start not after end under TimeUtils.DATE_FORMAT;
                    // on failure a toast is shown and the method returns without calling the
                    // presenter.
                    if (!TimeUtils.isStartNotAfterEnd(startTimeText.getText().toString(), endTimeText.getText().toString(), TimeUtils.DATE_FORMAT)) {
                        showCodeMessage(OwnerDrawableRes.icon_toast_fail, "开始时间不得晚于结束时间");
                        return;
                    }
                }

                // Both type branches end here with the possibly emptied dates.
                presenter.checkAndAddMember(name, houseTypeCode, beginTime, endTime, oldRelId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after ChooseBuildActivity. setText fires
        // onTextChanged through the watcher on chooseHouseText, so the button state follows the
        // new address.
        String houseFullName = ApproveAddress.getInstance().getAddress();
        if(!TextUtils.isEmpty(houseFullName)) {
            ApproveAddress.getInstance().getHouseId();
            chooseHouseText.setText(houseFullName);
        }
    }

    /**
     * 根据已填写的内容切换下一步按钮的可用状态
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String name = nameInput.getText().toString().trim();
        String identityNum = identityNumInput.getText().toString();
        // The house requirement uses the stored house id, not the displayed text.
        String houseId = ApproveAddress.getInstance().getHouseId();
        if(approveType == 1) {
            // Exactly six characters are required, matching the six display boxes.
            if(!TextUtils.isEmpty(houseId) && !TextUtils.isEmpty(name) && identityNum.length() == 6) {
                nextButton.setSelected(true);
                nextButton.setEnabled(true);
            } else {
                nextButton.setSelected(false);
                nextButton.setEnabled(false);
            }
        } else if(approveType == 2) {
            // A type counts as chosen once chooseTypeText no longer shows the
            // mooncard_place_choose placeholder, since only the picker confirm changes that text.
            if(!TextUtils.isEmpty(houseId) && !TextUtils.isEmpty(name)
                    && !getResources().getString(OwnerStringRes.mooncard_place_choose).equals(chooseTypeText.getText().toString())) {
                //类型1001不要求选择有效期
                if (houseTypeCode.equals("1001")) {
                    nextButton.setSelected(true);
                    nextButton.setEnabled(true);
                } else {
                    // A date still showing its act_bstime or act_betime placeholder means it is
                    // unchosen. Either one unchosen disables the button; date order is checked
                    // later, in onClick.
                    if (startTimeText.getText().toString().equals(getResources().getString(OwnerStringRes.act_bstime))) {
                        nextButton.setSelected(false);
                        nextButton.setEnabled(false);
                    }else if (endTimeText.getText().toString().equals(getResources().getString(OwnerStringRes.act_betime))) {
                        nextButton.setSelected(false);
                        nextButton.setEnabled(false);
                    } else {
                        nextButton.setSelected(true);
                        nextButton.setEnabled(true);
                    }
                }
            } else {
                nextButton.setSelected(false);
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    protected SubmitApproveIPresenter createPresenter() {
        return new SubmitApprovePresenter(new SubmitApproveCallback(this) {

            @Override
            public void onCustInfoFound(CustInfo custInfo) {
                // 跳到填写手机号页面
                Intent i = new Intent(SubmitApproveActivity.this, InputPhoneActivity.class);
                // putExtra accepts CustInfo only through its Serializable or Parcelable overload,
                // and InputPhoneActivity must read the same "auth_user_info" key.
                i.putExtra("auth_user_info", custInfo);
                SubmitApproveActivity.this.startActivity(i);
            }

            @Override
            public void onApproveSuccess() {
                // 跳到审核页面
                Intent i = new Intent(SubmitApproveActivity.this, ApproveSuccessActivity.class);
                i.putExtra("old_rel_id", SubmitApproveActivity.this.oldRelId);
                // The success screen always gets type 2 here, whatever mode this screen was opened
                // in.
                i.putExtra("approve_type", 2);
                SubmitApproveActivity.this.startActivity(i);
            }

            @Override
            public void onDictLoaded(List<DictInfo> list) {
                // Both lists are replaced rather than appended, so a repeated load does not
                // duplicate entries. dictNames keeps the same order as dictInfos, because the
                // picker's selected index is used to index dictInfos.
                SubmitApproveActivity.this.dictInfos.clear();
                SubmitApproveActivity.this.dictInfos.addAll(list);

                SubmitApproveActivity.this.dictNames.clear();
                for (DictInfo info : list) {
                    SubmitApproveActivity.this.dictNames.add(info.name);
                }

                SubmitApproveActivity.this.showHouseTypePicker();
            }

            @Override
            public void onOwnerRequired() {
                // Shows a two-button dialog. Confirm launches the share screen by its intent
                // action, and cancel does nothing.
                SubmitApproveActivity.this.showButtonDialog(SubmitApproveActivity.this.getResources().getString(OwnerStringRes.tips),
                        SubmitApproveActivity.this.getResources().getString(OwnerStringRes.need_owner_auth_tip),
                        SubmitApproveActivity.this.getResources().getString(OwnerStringRes.cancel),
                        SubmitApproveActivity.this.getResources().getString(OwnerStringRes.invite_owner),
                        new DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                SubmitApproveActivity.this.startActionActivity("com.ganglian.uhome.action.SHARE_APP_NEW");
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, false);
            }

        });
    }

    /**
     * 租客类型
     */
    protected List<DictInfo> dictInfos = new ArrayList<>();
    protected List<String> dictNames = new ArrayList<>();
    /**
     * The wheel shows dictNames and preselects the entry matching the current type text. On
     * confirm, value1 is the selected index, which is read from dictInfos.
     */
    protected void showHouseTypePicker() {
        WheelPickerStringDialog pickerStringDialog = new WheelPickerStringDialog(
                SubmitApproveActivity.this,
                ResStyle.shareDialog_bch_approve,
                new WheelPickerStringDialog.OnConfirmCheckListener() {
                    @Override
                    public boolean onConfirmCheck(int value1, int value2, int value3) {
                        // Guards the index lookup when no types have been loaded.
                        if(dictInfos != null && dictInfos.size() > 0) {
                            houseTypeCode = dictInfos.get(value1).code;
                            chooseTypeText.setText(dictInfos.get(value1).name);
                            chooseTypeText.setTextColor(getResources()
                                    .getColor(ColorIds.gray1));
                            //类型为2000或2001时显示有效期，否则隐藏
                            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) lesseeTypeLayout.getLayoutParams();
                            // Codes "2000" and "2001" show the date row and its divider with no
                            // bottom margin. Any other code hides them and adds an x60 bottom
                            // margin under the type row. Dates already picked stay in their views
                            // when the row is hidden.
                            if (dictInfos.get(value1).code.equals("2000")
                                    || dictInfos.get(value1).code.equals("2001")) {
                                approveTimeLimitLayout.setVisibility(View.VISIBLE);
                                findViewById(ViewIds.lessee_type_line).setVisibility(View.VISIBLE);
                                layout.setMargins(0, 0, 0, 0);
                            } else {
                                approveTimeLimitLayout.setVisibility(View.GONE);
                                findViewById(ViewIds.lessee_type_line).setVisibility(View.GONE);
                                layout.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(OwnerDimenRes.x60));
                            }
                            // The modified params are set back so the margin change is applied to
                            // the layout.
                            lesseeTypeLayout.setLayoutParams(layout);
                        }
                        return true;
                    }
                });
        pickerStringDialog.showDialog(true);
        pickerStringDialog.setItemsAndSelect(dictNames,
                chooseTypeText.getText().toString().trim());
        pickerStringDialog.setTitleRes(OwnerStringRes.select_house_hold_type);
    }

    protected void showEndTimePicker() {
        CustomNumPickerDialog timeDialog = new CustomNumPickerDialog(this,getResources().getString(OwnerStringRes.hs_select_time), PickerEnum.YYYYMMDD,
                new CustomNumPickerDialog.NumPickerListener() {
                    @Override
                    public void timeSelectedCallBack(String year, String month, String day, String hh, String mm) {
                        // The date is joined as year-month-day from the picker's strings; this is
                        // the text that onClick passes to TimeUtils and submits.
                        String date = year + "-" + month + "-" + day;
                        // Setting the text fires onTextChanged through this view's watcher, so the
                        // button state is re-evaluated.
                        endTimeText.setText(date);
                        endTimeText.setTextColor(getResources()
                                .getColor(ColorIds.gray1));
                    }
                });
        timeDialog.show();
    }

    protected void showStartTimePicker() {
        CustomNumPickerDialog timeDialog = new CustomNumPickerDialog(this, getResources().getString(OwnerStringRes.hs_select_time), PickerEnum.YYYYMMDD,
                new CustomNumPickerDialog.NumPickerListener() {
                    @Override
                    public void timeSelectedCallBack(String year, String month, String day, String hh, String mm) {
                        String date = year + "-" + month + "-" + day;
                        // As with the end date, this setText re-runs the button check through the
                        // activity's watcher.
                        startTimeText.setText(date);
                        startTimeText.setTextColor(getResources().getColor(ColorIds.gray1));
                    }
                });
        timeDialog.show();
    }

    /**
     * 将输入的证件号码逐位显示到六个格子中
     */
    TextWatcher identityNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Each of the six boxes gets the character at its index or is cleared. For input
            // "12a", boxes 0 to 2 show "1", "2" and "a", and boxes 3 to 5 are emptied. Characters
            // past the sixth are not displayed.
            char[] chars = charSequence.toString().toCharArray();
            for(int index = 0; index < 6; index++) {
                if(index >= chars.length) {
                    cardNumTexts[index].setText("");
                } else {
                    cardNumTexts[index].setText(String.valueOf(chars[index]));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        ((TextView)findViewById(ViewIds.LButton)).setText(getResources().getString(OwnerStringRes.call_manager));
        findViewById(ViewIds.LButton).setOnClickListener(this);

        chooseHouseText = (TextView) findViewById(ViewIds.choose_house_et);
        chooseHouseText.setOnClickListener(this);
        chooseHouseText.addTextChangedListener(this);

        TextView nameTips = (TextView) findViewById(ViewIds.name_tv);
        nameInput = (EditText) findViewById(ViewIds.input_name);
        nameInput.addTextChangedListener(this);

        cardNumTexts[0] = (TextView) findViewById(ViewIds.card_num1_tv);
        cardNumTexts[1] = (TextView) findViewById(ViewIds.card_num2_tv);
        cardNumTexts[2] = (TextView) findViewById(ViewIds.card_num3_tv);
        cardNumTexts[3] = (TextView) findViewById(ViewIds.card_num4_tv);
        cardNumTexts[4] = (TextView) findViewById(ViewIds.card_num5_tv);
        cardNumTexts[5] = (TextView) findViewById(ViewIds.card_num6_tv);
        identityNumInput = (MessageVerifyEdittext) findViewById(ViewIds.input_identity_num);
        // Registered before the activity's own watcher, so on each edit the boxes are filled
        // before the button state is computed.
        identityNumInput.addTextChangedListener(identityNumWatcher);
        identityNumInput.addTextChangedListener(this);

        TextView leasePhone = (TextView) findViewById(ViewIds.lessee_phone_tv);
        // The phone row shows the stored user's phone number; it is only visible in mode 2.
        leasePhone.setText(UserDataStore.getInstance().getUser().phone);

        lesseeTypeLayout = (RelativeLayout) findViewById(ViewIds.lessee_type_rl);
        lesseeTypeLayout.setOnClickListener(this);
        chooseTypeText = (TextView) findViewById(ViewIds.choose_type_et);
        chooseTypeText.addTextChangedListener(this);

        approveTimeLimitLayout = (RelativeLayout) findViewById(ViewIds.approve_time_limit_rl);
        // Hidden at start; only a picker confirm with code "2000" or "2001" shows it.
        approveTimeLimitLayout.setVisibility(View.GONE);
        startTimeText = (TextView) findViewById(ViewIds.start_time);
        startTimeText.setOnClickListener(this);
        startTimeText.addTextChangedListener(this);
        endTimeText = (TextView) findViewById(ViewIds.end_time);
        endTimeText.setOnClickListener(this);
        endTimeText.addTextChangedListener(this);

        yearDisplays.clear();
        monthDisplays.clear();
        dayDisplays.clear();
        yearDisplays.addAll(Arrays.asList(getResources().getStringArray(OwnerResourceIds.uhome_year_display)));
        monthDisplays.addAll(Arrays.asList(getResources().getStringArray(OwnerResourceIds.uhome_month_display)));
        dayDisplays.addAll(Arrays.asList(getResources().getStringArray(OwnerResourceIds.date_display_31)));

        nextButton = (TextView) findViewById(ViewIds.next_tv);
        nextButton.setOnClickListener(this);

        // The button starts disabled until onTextChanged finds the required fields filled.
        nextButton.setSelected(false);
        nextButton.setEnabled(false);

        if(getIntent() != null) {
            oldRelId = getIntent().getStringExtra("old_rel_id");
            // A missing extra falls back to mode 2.
            approveType = getIntent().getIntExtra("approve_type", 2);
            if(1 == approveType) {
                nameTips.setText(getResources().getString(OwnerStringRes.owner_name));
                nameInput.setHint(getResources().getString(OwnerStringRes.please_input));

                // Mode 1 shows the identity row and its tips and hides the phone and type rows;
                // the other branch does the reverse and labels the button submit instead of next.
                findViewById(ViewIds.identity_rl).setVisibility(View.VISIBLE);
                findViewById(ViewIds.lessee_phone_rl).setVisibility(View.GONE);
                lesseeTypeLayout.setVisibility(View.GONE);
                findViewById(ViewIds.input_identity_tips).setVisibility(View.VISIBLE);

                nextButton.setText(getResources().getString(OwnerStringRes.next));
            } else {
                nameTips.setText(getResources().getString(OwnerStringRes.hs_name));
                nameInput.setHint(getResources().getString(OwnerStringRes.input_name_hint));

                findViewById(ViewIds.identity_rl).setVisibility(View.GONE);
                findViewById(ViewIds.lessee_phone_rl).setVisibility(View.VISIBLE);
                lesseeTypeLayout.setVisibility(View.VISIBLE);
                findViewById(ViewIds.input_identity_tips).setVisibility(View.GONE);

                nextButton.setText(getResources().getString(OwnerStringRes.submit));
            }
        }
    }
}
