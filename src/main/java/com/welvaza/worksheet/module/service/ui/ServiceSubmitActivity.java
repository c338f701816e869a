/*
 * Screen for filling in and submitting a service order built from a template passed in the
 * launching intent under "extra_data1". initListeners reads the template, then, based on its
 * fields, requests the form fields for the template instance and the list of booking periods, and
 * preselects the first business type. Replies for the form fields, booking periods and order
 * submission all arrive in onFailure, told apart by action id, with result code 0 handled as
 * success. The business-type, date and period views hold the user's choices, the period as a
 * DictInfo tag on timesView, and submitData reads them back when the base class hands over the
 * form variables.
 */
package com.welvaza.worksheet.module.service.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvaza.worksheet.R;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.DoubleClickUtil;
import com.framework.template.model.TemplateViewInfo;
import com.framework.view.picker.num.CustomNumPickerDialog;
import com.framework.view.picker.num.PickerEnum;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.worksheet.module.service.base.DefaultGoPage;
import com.welvaza.worksheet.module.service.base.DefaultTemplateStyle;
import com.welvaza.worksheet.module.service.model.BusiTypeV2;
import com.welvaza.worksheet.module.service.model.DictInfo;
import com.welvaza.worksheet.module.service.model.SuperServiceTemplateV2;
import com.welvaza.worksheet.module.service.view.window.BusiTypeChooseWindow;
import com.welvaza.worksheet.module.service.view.window.ReservateTimesWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceSubmitActivity extends AbstractServiceOrderActivity {

    /**
     * Set once in initListeners from the intent extra; if it is null the activity finishes there.
     */
    private SuperServiceTemplateV2 template;
    /**
     * Defaults to the first entry of the template's list and stays null when that list is null or
     * empty, in which case busiTypeId is left out of the submitted order.
     */
    private BusiTypeV2 selectedBusiType;    //业务报修类名称
    private TextView busiTypeView;
    private TextView dateView;
    /**
     * Shows the chosen booking period; its tag holds the selected DictInfo, and a null tag means
     * no period, which blocks submitting a booking template.
     */
    private TextView timesView;
    /**
     * Booking periods from the bespeakOptionRequest reply; until that reply arrives the period
     * window is given an empty list.
     */
    private ArrayList<DictInfo> bespeakTimeList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.service_from_list_detail;
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        busiTypeView = findViewById(R.id.busiType);
        dateView = findViewById(R.id.chooseDate);
        timesView = findViewById(R.id.chooseTimes);

        // All three choice views route clicks to this activity's onClick, which tells them apart
        // by view id.
        busiTypeView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        timesView.setOnClickListener(this);
    }

    /**
     * Form field descriptions from the serviceFormListRequest reply, handed to setTemplates to
     * build the form.
     */
    private ArrayList<TemplateViewInfo> templateViews = new ArrayList<>();

    /**
     * Sends the user's community id and the template instance id; the reply is handled in
     * onFailure under serviceFormListRequest. It reads template, so it is only called from
     * initListeners after the null check.
     */
    protected void requestTemplateView() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("communityId", UserDataStore.getInstance().getUser().communityId);
            jsonObject.put("templateInstId", template.templateInstId);
            createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.serviceFormListRequest, jsonObject.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each branch drops rapid repeat taps through DoubleClickUtil before opening its picker.
        if (R.id.busiType == view.getId()) {
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            // Nothing to choose when the template is missing or its business-type list is empty;
            // otherwise the window gets the list and the current busiTypeId, or null if none is
            // chosen yet.
            if (null == template || template.busiTypeV2List.size() == 0) {
                return;
            }
            BusiTypeChooseWindow window = new BusiTypeChooseWindow(this, new BusiTypeChooseWindow.OnBusiTypeSelectedListener() {
                @Override
                public void onBusiTypeSelected(BusiTypeV2 busiTypeResult) {
                    selectedBusiType = busiTypeResult;
                    busiTypeView.setText(busiTypeResult.busiName);
                }
            }, template.busiTypeV2List, selectedBusiType != null ? selectedBusiType.busiTypeId : null);
            window.showPopupWindow();
        } else if (R.id.chooseDate == view.getId()) {
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            CustomNumPickerDialog pickerDialog = new CustomNumPickerDialog(this, "", PickerEnum.YYYYMMDD, new CustomNumPickerDialog.NumPickerListener() {
                @Override
                public void timeSelectedCallBack(String date1, String date2, String date3, String date4, String date5) {
                    // Joins the first three picker parts with dashes into a year-month-day string;
                    // a day before today is rejected with a toast and the shown date is left
                    // unchanged.
                    String day = date1 + "-" + date2 + "-" + date3;
                    if (DateUtils.isTodayOrLater(day)) {
                        dateView.setText(day);
                        DictInfo dictInfo = (DictInfo) timesView.getTag();
                        if (dictInfo == null) {
                            return;
                        }
                        // 选择预约时间超时截至时间，移除当前选择的预约时间的值和显示
                        long millis = DateUtils.parseDate(day);
                        // The chosen period's bespeakEnd is added as a millisecond offset to the
                        // parsed day; for example with bespeakEnd 43,200,000 the period is kept
                        // only while now is before the parsed day plus 12 hours, otherwise text
                        // and tag are cleared.
                        millis += dictInfo.bespeakEnd;
                        if (System.currentTimeMillis() > millis) {
                            timesView.setText("");
                            timesView.setTag(null);
                        }
                    } else {
                        showToastRes(R.string.order_time_picker_tip);
                    }
                }
            }, dateView.getText().toString());
            pickerDialog.show();
        } else if (R.id.chooseTimes == view.getId()) {
            if (DoubleClickUtil.isFastClick()) {
                return;
            }
            // Both the text and the DictInfo tag are set on selection, because submitData reads
            // the tag; the window also gets the current period's code or null and the parsed
            // chosen day.
            ReservateTimesWindow window = new ReservateTimesWindow(this, new ReservateTimesWindow.OnTimeSelectedListener() {
                @Override
                public void onTimeSelected(DictInfo time) {
                    timesView.setText(time.name);
                    timesView.setTag(time);
                }
            }, "", bespeakTimeList, timesView.getTag() != null ? ((DictInfo) timesView.getTag()).code : null, DateUtils.parseDate(dateView.getText().toString()));
            window.showPopupWindow();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Without a template there is nothing to build, so the activity finishes at once.
        template = (SuperServiceTemplateV2) getIntent().getSerializableExtra("extra_data1");
        if (null != template) {
            leftButton.setText(template.aliasName);
            // An isBespeak of "1" turns on booking: the section is shown, the date defaults to
            // today, and the periods are requested with the user's community id sent as organId.
            if ("1".equals(template.isBespeak)) {
                findViewById(R.id.reservateLayout).setVisibility(View.VISIBLE);
                dateView.setText(DateUtils.getToday());
                Map<String, Object> reqParams = new HashMap<>();
                reqParams.put("organId", UserDataStore.getInstance().getUser().communityId);
                createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.bespeakOptionRequest, reqParams);
            }
            // Form fields are only requested when the template names an instance.
            if (!TextUtils.isEmpty(template.templateInstId)) {
                requestTemplateView();
            }
            // Preselects the first business type so the submitted order carries a busiTypeId
            // without the user having to pick one.
            if (null != template.busiTypeV2List && template.busiTypeV2List.size() > 0) {
                selectedBusiType = template.busiTypeV2List.get(0);
                busiTypeView.setText(template.busiTypeV2List.get(0).busiName);
            }
        } else {
            finish();
        }
    }


    /**
     * Replies are split by action id; a result code of 0 is handled as success and any other code
     * shows the server description or a default message. The loading dialog is dismissed first in
     * every case.
     */
    @Override
    public void onFailure(IRequest request, IResponse rs) {
        super.onFailure(request, rs);
        dismissLoadingDialog();
        if (request.getActionId() == OrderApiRequest.serviceFormListRequest) {
            if (rs.getResultCode() == 0) {
                if (rs.getResultData() != null) {
                    // The parsed result is used as the form field list and rendered with the
                    // default style and page handler.
                    templateViews = (ArrayList<TemplateViewInfo>) rs.getResultData();
                    DefaultTemplateStyle css = new DefaultTemplateStyle(this, new DefaultGoPage());
                    setTemplates(templateViews, css, this);
                }
            } else {
                showToast6(TextUtils.isEmpty(rs.getResultDesc()) ? getString(R.string.req_fail) : rs.getResultDesc());
            }
        } else if (request.getActionId() == OrderApiRequest.submitOrderRequest) {
            if (rs.getResultCode() == 0) {
                showToast6(TextUtils.isEmpty(rs.getResultDesc()) ? getString(R.string.submit_success) : rs.getResultDesc());
                // A successful submit closes the screen; a failed one re-enables the submit
                // control so the user can retry.
                this.finish();
            } else {
                setSubmitEnabled(true);
                showToast6(TextUtils.isEmpty(rs.getResultDesc()) ? getString(R.string.submit_fail) : rs.getResultDesc());
            }
        } else if (request.getActionId() == OrderApiRequest.bespeakOptionRequest) {
            if (rs.getResultCode() == 0) {
                Object data = rs.getResultData();
                if (null != data && data instanceof List) {
                    // Stores the periods, then preselects the first one whose end, the chosen day
                    // plus bespeakEnd, is still ahead; if every period has passed or no date is
                    // shown, no period is selected. For example, at 13:00 with periods ending at
                    // +12 h and +18 h, the second is chosen.
                    bespeakTimeList = (ArrayList<DictInfo>) rs.getResultData();
                    String date = dateView.getText().toString();
                    if (TextUtils.isEmpty(date)) return;
                    if (null != bespeakTimeList && bespeakTimeList.size() > 0) {
                        long millis = DateUtils.parseDate(date);
                        long now = System.currentTimeMillis();
                        for (DictInfo dictInfo : bespeakTimeList) {
                            // 选择预约时间超时截至时间，则上午下午都选不了，选中值为空
                            if (now > millis + dictInfo.bespeakEnd) {
                                continue;
                            }
                            timesView.setText(dictInfo.name);
                            timesView.setTag(dictInfo);
                            return;
                        }
                    }
                }
            } else {
                showToast6(TextUtils.isEmpty(rs.getResultDesc()) ? getString(R.string.req_fail) : rs.getResultDesc());
            }
        }
    }

    @Override
    protected void submitData(JSONArray taskVariables) {
        try {
            if (null != template) {
                UserInfo userInfo = UserDataStore.getInstance().getUser();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("variables", taskVariables);
                jsonObject.put("communityId", userInfo.communityId);
                jsonObject.put("communityName", userInfo.communityName);
                jsonObject.put("templateId", template.templateId);
                if (null != selectedBusiType) {
                    jsonObject.put("busiTypeId", selectedBusiType.busiTypeId);
                }
                jsonObject.put("templateInstId", template.templateInstId);
                jsonObject.put("custId", userInfo.custId);
                jsonObject.put("houseId", userInfo.houseId);
                jsonObject.put("houseInfo", userInfo.houseInfo);
                jsonObject.put("contactName", userInfo.contactName);
                jsonObject.put("contactTel", userInfo.contactTel);
                jsonObject.put("userId", userInfo.userId);
                if ("1".equals(template.isBespeak)) {
                    if (TextUtils.isEmpty(dateView.getText().toString())) {
                        showToastRes(R.string.order_time_picker_null_tip);
                        setSubmitEnabled(true);
                        dismissLoadingDialog();
                        return;
                    }
                    if (timesView.getTag() == null) {
                        showToastRes(R.string.order_bespeak_period_null_tip);
                        setSubmitEnabled(true);
                        dismissLoadingDialog();
                        return;
                    }
                    jsonObject.put("bespeakDate", dateView.getText().toString());
                    DictInfo dict = (DictInfo) timesView.getTag();
                    // The period is sent by its code, not by its display name.
                    jsonObject.put("bespeakTimes", dict.code);
                }
                createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.submitOrderRequest, jsonObject.toString());
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
