/*
 * Shows the bill history of one house grouped by year, with an amount due and a way to pay it. The
 * current house lives as the HouseInfo tag on houseView. initViews loads it through refreshHouse
 * and then checks the first radio button; the radio listener, the year picker and a house picked
 * in the house list each start a query for that house. Preset ranges and a picked year call
 * queryByRange, which sends a monthBill request, while the all button sends owesBill. Both answers
 * come back in onFailure, are split by groupByYear and drawn by showYearFees.
 */
package com.welvaza.pay.moudle.bill.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.modules.pay.bill.BillColors;
import app.modules.pay.bill.BillIds;
import app.modules.pay.bill.BillLayouts;
import app.modules.pay.bill.BillStrings;
import app.bill.adapter.BillMonthExpandableAdapter;
import app.bill.api.PaymentApiRequest;
import app.bill.response.BillResponseParser;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.picker.num.CustomNumPickerDialog;
import com.framework.view.picker.num.PickerEnum;
import com.framework.view.scroll.NoScrollExpandableListView;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearDetailV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearMonthV2;
import com.welvaza.pay.moudle.bill.model.BillYearFee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillActivity extends AbstractBillActivity implements View.OnClickListener {
    private RadioGroup searchGroup;
    /**
     * Id of the last radio button whose range was loaded: 0 before any, and -1 after the year
     * picker clears the group, so the next preset choice always differs and reloads.
     */
    private int checkedId = 0;

    private void initViews() {
        Button titleBtn = (Button) findViewById(BillIds.LButton);
        // Falls back to the bill_search_title string when no title is set.
        titleBtn.setText(TextUtils.isEmpty(title) ? getResources().getString(BillStrings.bill_search_title) : title);
        houseView = (TextView) findViewById(BillIds.address);
        findViewById(BillIds.LButton).setOnClickListener(this);
        findViewById(BillIds.address_layout).setOnClickListener(this);
        searchGroup = (RadioGroup) findViewById(BillIds.bill_search);
        searchGroup.setOnCheckedChangeListener(checkListener);
        findViewById(BillIds.choose_year).setOnClickListener(this);
        findViewById(BillIds.go_pay).setOnClickListener(this);

        createLoadingDialog(true, BillStrings.loading);
        // refreshHouse must run before the first button is checked, because the radio listener
        // returns early while houseView has no tag, and checking it here is what starts the first
        // query.
        refreshHouse();

        if (searchGroup.getChildCount() != 0) {
            ((RadioButton) searchGroup.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BillLayouts.bill_v2);
        initViews();
    }

    private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (houseView == null || houseView.getTag() == null) {
                return;
            }
            // Re-checking the button that is already loaded does nothing, which is why
            // onActivityResult calls applyRange itself after a house change.
            if (checkedId == BillActivity.this.checkedId) {
                return;
            }
            BillActivity.this.checkedId = checkedId;
            applyRange(checkedId);
        }

    };

    private void applyRange(int checkedId) {
        HouseInfo houseInfo = (HouseInfo) houseView.getTag();
        // Preset ranges end at the current year followed by the unpadded current month, so 2017
        // and 3 give "20173", which queryByRange pads to "201703". Each preset also resets the
        // year label to its gray placeholder, undoing the year picker's text and theme color.
        if (checkedId == BillIds.three_month) {
            queryByRange(houseInfo, DateUtils.getMonthsAgo(2), String.valueOf(DateUtils
                    .getCurrentYear()) + String.valueOf(DateUtils.getCurrentMonth()));
            ((TextView) findViewById(BillIds.choose_year)).setText(BillStrings.bill_search_time04);
            ((TextView) findViewById(BillIds.choose_year)).setTextColor(getResources().getColor(BillColors.gray1));
        } else if (checkedId == BillIds.six_month) {
            queryByRange(houseInfo, DateUtils.getMonthsAgo(5), String.valueOf(DateUtils
                    .getCurrentYear()) + String.valueOf(DateUtils.getCurrentMonth()));
            ((TextView) findViewById(BillIds.choose_year)).setText(BillStrings.bill_search_time04);
            ((TextView) findViewById(BillIds.choose_year)).setTextColor(getResources().getColor(BillColors.gray1));
        } else if (checkedId == BillIds.search_all) {
            // The all button loads the full arrears detail instead of a month range, and that
            // answer also sets the amount due and the pay button.
            loadArrearDetail(houseInfo);
            ((TextView) findViewById(BillIds.choose_year)).setText(BillStrings.bill_search_time04);
            ((TextView) findViewById(BillIds.choose_year)).setTextColor(getResources().getColor(BillColors.gray1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4727 is the request code chooseHouse uses to start the house list. The chosen HouseInfo
        // comes back as a serializable extra and becomes the new tag, and the amount due is reset
        // to 0 until the new query answers.
        if (requestCode == 4727 && resultCode == Activity.RESULT_OK) {
            HouseInfo houseInfo = (HouseInfo) data.getSerializableExtra("extra_data1");
            houseView.setText(houseInfo.houseInfo);
            houseView.setTag(houseInfo);

            ((TextView) findViewById(BillIds.should_payment)).setText("0");
            if (searchGroup.getChildCount() != 0) {
                ((RadioButton) searchGroup.getChildAt(0)).setChecked(true);
                // If the first button was already checked, setChecked fires no change, so the
                // range is reloaded here for the new house; otherwise the listener does it.
                if (checkedId == searchGroup.getChildAt(0).getId()) {
                    applyRange(checkedId);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == BillIds.LButton) {
            finish();
        } else if (id == BillIds.address_layout) {
            chooseHouse();
        } else if (id == BillIds.go_pay) {
            // The pay screen opens only when a house is known, and it receives that house under
            // house_tag.
            if (null != houseView && null != houseView.getTag()) {
                Intent intent = new Intent(BillActivity.this, BillArrearsActivity.class);
                intent.putExtra("house_tag", (Serializable) houseView.getTag());
                startActivity(intent);
            }
        } else if (id == BillIds.choose_year) {
            if (null == houseView || null == houseView.getTag()) {
                return;
            }
            final HouseInfo house = (HouseInfo) houseView.getTag();
            CustomNumPickerDialog builder = new CustomNumPickerDialog(BillActivity.this,
                    getString(BillStrings.bill_search_year_dialog_title), PickerEnum.YYYY,
                    new CustomNumPickerDialog.NumPickerListener() {
                        @Override
                        public void timeSelectedCallBack(String year, String month, String day,
                                                         String hour, String minute) {
                            // A picked year queries its whole span, so 2016 gives "201601" to
                            // "201612", which are already six characters and are not padded.
                            queryByRange(house, year + "01", year + "12");

                            ((TextView) view).setText(year + "年");
                            ((TextView) view)
                                    .setTextColor(getResources().getColor(BillColors.theme));

                            // Clearing the radio group calls the listener with -1, which matches
                            // no range in applyRange but stores -1 in checkedId, so picking any
                            // preset afterwards reloads.
                            searchGroup.clearCheck();

                        }
                    }, "");
            builder.show();

        }
    }


    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int actionId = request.getActionId();
        // Answers to both requests arrive here, and the loading dialog is dismissed first for
        // every action, whether it succeeded or not.
        dismissLoading();
        if (actionId == PaymentApiRequest.monthBill) {
            if (response.getResultCode() == 0) {
                Object result = response.getResultData();
                // A non-list result shows the no-data view; an empty list goes on to groupByYear,
                // gets null back and also ends in the no-data view through showYearFees.
                if (result != null && result instanceof List<?>) {
                    List<BillPrepayArrearMonthV2> resultList = (List<BillPrepayArrearMonthV2>) result;
                    ArrayList<BillYearFee> yearFees = groupByYear(resultList);
                    showYearFees(yearFees);
                } else {
                    findViewById(BillIds.no_bill_data_view).setVisibility(View.VISIBLE);
                }
            } else {
                showToast(TextUtils.isEmpty(response.getResultDesc()) ? "获取账单数据失败" : (CharSequence) response.getResultDesc());
            }
        } else if (actionId == PaymentApiRequest.owesBill) {
            if (response.getResultCode() == 0) {
                Object result = response.getResultData();
                if (result != null && result instanceof BillPrepayArrearDetailV2) {
                    BillPrepayArrearDetailV2 bill = (BillPrepayArrearDetailV2) result;
                    ((TextView) findViewById(BillIds.should_payment)).setText(NumberFormatUtil.formatYuan(bill.acctAmount));

                    // The pay button shows only for a non-empty amount that is not exactly the
                    // string "0".
                    if (bill.acctAmount != null && !TextUtils.isEmpty(bill.acctAmount)
                            && !"0".equals(bill.acctAmount)) {
                        findViewById(BillIds.go_pay).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(BillIds.go_pay).setVisibility(View.GONE);
                    }

                    // groupByYear removes items from the list it is given, so the month list
                    // inside bill is empty after this call.
                    ArrayList<BillYearFee> yearFees = groupByYear(bill.mBillPrepayArrearMonthV2List);
                    showYearFees(yearFees);
                } else {
                    findViewById(BillIds.no_bill_data_view).setVisibility(View.VISIBLE);
                }
            } else {
                showToast((CharSequence) response.getResultDesc());
            }
        }
    }

    private void loadArrearDetail(HouseInfo info) {
        showLoading();
        // The month view stays hidden until showYearFees draws the new answer, so old years are
        // not shown while a new query runs.
        findViewById(BillIds.month_bill_view).setVisibility(View.GONE);
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("houseId", info.houseId);
            jsonObj.put("custId", info.custId);
            jsonObj.put("custType", info.custType);
            jsonObj.put("communityId", UserDataStore.getInstance().getUser().communityId);
            sendRequest(BillResponseParser.getInstance(), PaymentApiRequest.owesBill, jsonObj
                    .toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将列表数据按照不同的年区分开来
     */
    private ArrayList<BillYearFee> groupByYear(List<BillPrepayArrearMonthV2> resultList) {
        // Returns null for a missing or empty list, which showYearFees treats as no data. Years
        // are collected in first-seen order, then each year moves its months out of resultList:
        // input [2017 a, 2016 b, 2017 c] gives 2017 [a, c] then 2016 [b], and leaves resultList
        // empty.
        if (resultList == null || resultList.size() <= 0) {
            return null;
        }
        ArrayList<BillYearFee> year = new ArrayList<BillYearFee>();
        List<String> yearNames = new ArrayList<String>();
        for (BillPrepayArrearMonthV2 bill : resultList) {
            if (!yearNames.contains(bill.billingCycleYear)) {
                yearNames.add(bill.billingCycleYear);
            }
        }
        if (yearNames.size() > 0) {
            for (int i = 0; i < yearNames.size(); i++) {
                BillYearFee billYearFee = new BillYearFee();
                billYearFee.billCycleYear = yearNames.get(i);
                // j advances only when nothing was removed, because remove shifts the next item
                // into index j.
                for (int j = 0; j < resultList.size(); ) {
                    if (billYearFee.billCycleYear
                            .equals(resultList.get(j).billingCycleYear)) {
                        billYearFee.billMoonthItem.add(resultList.get(j));
                        resultList.remove(j);
                    } else {
                        j++;
                    }
                }
                year.add(billYearFee);
            }
            return year;
        } else {
            return null;
        }
    }

    private void showYearFees(ArrayList<BillYearFee> yearFees) {
        LinearLayout billView = (LinearLayout) findViewById(BillIds.month_bill_view);
        LinearLayout billDataView = (LinearLayout) findViewById(BillIds.no_bill_data_view);
        if (yearFees != null && yearFees.size() > 0) {
            billView.setVisibility(View.VISIBLE);
            billDataView.setVisibility(View.GONE);
            // Old year blocks are removed first, so each answer replaces the previous one instead
            // of stacking under it.
            billView.removeAllViews();
            for (BillYearFee billYearFee : yearFees) {
                //年账单头数据
                View blllYearView = LayoutInflater.from(this).inflate(BillLayouts.bill_v2_item, null);

                ((TextView) blllYearView.findViewById(BillIds.bill_year))
                        .setText(getString(BillStrings.bill_year_name, billYearFee.billCycleYear));
                NoScrollExpandableListView expandableListView = (NoScrollExpandableListView) blllYearView.findViewById(
                        BillIds.bill_year_detail);
                // Each year gets its own inflated block and its own adapter over that year's
                // months.
                BillMonthExpandableAdapter adapter = new BillMonthExpandableAdapter(this, billYearFee
                        .billMoonthItem);
                expandableListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                billView.addView(blllYearView);
            }
        } else {
            billView.setVisibility(View.GONE);
            billDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询账单
     */
    private void queryBills(String houseId, String custId, String custType, String communityId, String billingCycle,
                            String endCycleId) {
        // Sends the six-character cycles as billingCycle and endCycleId in a monthBill request;
        // the answer goes to onFailure.
        showLoading();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("houseId", houseId);
            jsonObj.put("custId", custId);
            jsonObj.put("custType", custType);
            jsonObj.put("billingCycle", billingCycle);
            jsonObj.put("communityId", communityId);
            jsonObj.put("endCycleId", endCycleId);
            sendRequest(BillResponseParser.getInstance(), PaymentApiRequest.monthBill, jsonObj
                    .toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按照范围进行查询，5位的年月（如20171）补零为6位（201701）
     */
    private void queryByRange(HouseInfo houseInfo, String billingCycle, String endCycleId) {
        // Without a house, nothing is sent and no loading dialog appears.
        if (houseInfo == null) {
            return;
        }
        findViewById(BillIds.month_bill_view).setVisibility(View.GONE);
        // Only five-character values are padded; six-character ones such as "201712" and empty
        // ones pass through unchanged.
        if (!TextUtils.isEmpty(billingCycle) && billingCycle.length() == 5) {
            billingCycle = billingCycle.substring(0, 4) + "0" + billingCycle.substring(4, 5);
        }
        if (!TextUtils.isEmpty(endCycleId) && endCycleId.length() == 5) {
            endCycleId = endCycleId.substring(0, 4) + "0" + endCycleId.substring(4, 5);
        }
        // communityId comes from the logged-in user, not from the house.
        queryBills(String.valueOf(houseInfo.houseId), houseInfo.custId, houseInfo.custType, UserDataStore
                .getInstance().getUser().communityId, billingCycle, endCycleId);
    }
}
