/*
 * Lets the user prepay bills for a house in one of two ways: by picking one of the server's fixed
 * prepay rules, or by choosing fee item types and a number of months for a real-time calculation.
 * On start, and again after the house changes, loadPrepayRules asks the server for the house's
 * rules and fee item types. The reply handler fills ruleList for the list, and fills
 * feeItemTypeList plus its display copy feeItemViewList for the multi-select popup. Both paths end
 * in openPrepayPage, which packs the house, the customer and the chosen rule or fee items into a
 * JSON string and starts BillPrepayActivity with it. The selected house is kept as the tag of
 * houseView, and both request builders read it from there.
 */
package com.welvaza.pay.moudle.bill.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.PairCallback;
import app.userdata.UserDataStore;
import app.client.pay.module.R;
import app.bill.adapter.BillRuleAdapter;
import app.bill.api.PaymentApiRequest;
import app.bill.response.BillResponseParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.adapter.MultiSelectPopup;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.pay.moudle.bill.enums.BillEntryEnums;
import com.welvaza.pay.moudle.bill.model.BillFeeItemTypeInfo;
import com.welvaza.pay.moudle.bill.model.BillPrepayRuleListInfo;
import com.welvaza.pay.moudle.bill.model.BillRuleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 预存规则拆分主界面
 */

public class BillPrepayMainActivity extends AbstractBillActivity implements View.OnClickListener {

    /**
     * Shows the chosen fee item names. Its tag holds the selected ids as one string, or null when
     * nothing is chosen; go_pay checks this tag and splits it on commas.
     */
    private TextView payFeeView;//费用选择项
    private NoScrollListView ruleListView;
    private BillRuleAdapter ruleAdapter;
    /**
     * Backing list for ruleAdapter. It is cleared and refilled in place, so the adapter always
     * reads the same instance.
     */
    private List<BillRuleInfo> ruleList = new ArrayList<>();
    /**
     * Fee item types from the last rule query. Their feeItemTypeId values are matched against the
     * popup selection when go_pay is tapped.
     */
    private List<BillFeeItemTypeInfo> feeItemTypeList = new ArrayList<>();
    /**
     * Name/id pairs for the popup, built one per entry of feeItemTypeList and in the same order.
     */
    private ArrayList<ViewDataInfo> feeItemViewList = new ArrayList<>();

    /**
     * Created on the first tap of the fee selector. It is set back to null when the house changes,
     * so the next tap builds a new one.
     */
    private MultiSelectPopup feeItemPopup;

    private AdapterView.OnItemClickListener ruleItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list has one header view, the title TextView, so every position is shifted by
            // one. Position 0 is the header and gives index -1, which is ignored; position 1 maps
            // to ruleList index 0.
            int index = position - ruleListView.getHeaderViewsCount();
            if (index < 0) {
                return;
            }
            // Calculation method "2" is the fixed-rule path: it passes no fee items and no month
            // count, only the tapped rule.
            openPrepayPage("2", null, 0, ruleList.get(index));
        }
    };

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        setContentView(R.layout.bill_prepay_main_activity);

        Button mBackBtn = (Button) findViewById(R.id.LButton);
        // The back button shows the city inherited from the base class. When that city is empty,
        // it shows the prepay title text instead.
        mBackBtn.setText(!TextUtils.isEmpty(city) ? city : getResources().getString(R.string.prepay_payment));
        houseView = (TextView) findViewById(R.id.address);

        findViewById(R.id.LButton).setOnClickListener(this);
        findViewById(R.id.address_layout).setOnClickListener(this);

        ruleListView = (NoScrollListView) findViewById(R.id.rule_list);
        // This bold title TextView is the list header that causes the position offset handled in
        // ruleItemClickListener.
        TextView listHeader = new TextView(this);
        listHeader.setText(R.string.bill_prepay_rule_title);
        listHeader.setTextAppearance(this, R.style.Txt_1_R_30);
        listHeader.getPaint().setFakeBoldText(true);
        listHeader.setPadding(getResources().getDimensionPixelSize(R.dimen.x30),0,0,
                getResources().getDimensionPixelSize(R.dimen.x10));
        ruleListView.addHeaderView(listHeader);
        ruleAdapter = new BillRuleAdapter(this, ruleList, R.layout.bill_prepay_rule_item);
        ruleListView.setAdapter(ruleAdapter);
        ruleAdapter.notifyDataSetChanged();
        ruleListView.setOnItemClickListener(ruleItemClickListener);

        payFeeView = (TextView) findViewById(R.id.pay_fee);
        findViewById(R.id.pay_fee_lay).setOnClickListener(this);
        findViewById(R.id.go_pay).setOnClickListener(this);

        // loadPrepayRules sends nothing unless houseView's tag already holds a HouseInfo when it
        // runs.
        showLoadingRes(true, R.string.loading);
        refreshHouse();
        loadPrepayRules();
    }

    /**
     * 获取预存规则
     */
    private void loadPrepayRules() {
        // Without a HouseInfo tag, no request is sent and no loading dialog shows. The query
        // carries the house id and the logged-in user's community id, and its reply is handled in
        // onFailure under the discRuleQuery action id.
        if (houseView != null && houseView.getTag() != null && houseView.getTag() instanceof HouseInfo) {
            HouseInfo houseInfo = (HouseInfo) houseView.getTag();
            try {
                displayLoadingDialog();
                JSONObject requestBuffer = new JSONObject();
                requestBuffer.put("houseId", houseInfo.houseId);
                requestBuffer.put("communityId", UserDataStore.getInstance().getUser().communityId);
                createRequest(BillResponseParser.getInstance(), PaymentApiRequest.discRuleQuery, requestBuffer.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开预存详情页面
     *
     * @param calcMethod    计算方式
     * @param feeItemList   计算缴费项集合
     * @param prepayMonth   实时计算预存月份
     * @param ruleInfo      固定规则拆分
     */
    private void openPrepayPage(String calcMethod, List<BillFeeItemTypeInfo> feeItemList, int prepayMonth, BillRuleInfo ruleInfo) {
        // Does nothing when houseView carries no HouseInfo. calcMethod "1" uses feeItemList and
        // prepayMonth and ignores ruleInfo. Any other value reads ruleInfo, so on that path a null
        // ruleInfo ends in the catch block and no page opens.
        if (houseView != null && houseView.getTag() != null && houseView.getTag() instanceof HouseInfo) {
            HouseInfo houseInfo = (HouseInfo) houseView.getTag();
            try {
                JSONObject requestBuffer = new JSONObject();
                requestBuffer.put("houseId", houseInfo.houseId);
                requestBuffer.put("communityId", UserDataStore.getInstance().getUser().communityId);
                requestBuffer.put("custId", houseInfo.custId);
                requestBuffer.put("custType", houseInfo.custType);
                // The prepay item flag is always sent as "0" from this screen.
                requestBuffer.put("prepayitemflag", "0");
                requestBuffer.put("realCalcMethod", calcMethod);

                if ("1".equals(calcMethod)) {//实时计算参数封装
                    JSONArray payItemArray = new JSONArray();
                    // A null or empty selection still sends an empty realTimeCalc array.
                    if (feeItemList != null && feeItemList.size() > 0) {
                        for (BillFeeItemTypeInfo feeItemInfo : feeItemList) {
                            JSONObject feeItemJson = new JSONObject();
                            // Each fee item starts at its earliest unpaid cycle, and its end is
                            // offset by prepayMonth - 1, so the start cycle counts as the first
                            // month. For example, prepayMonth 3 passes an offset of 2 to
                            // addMonths.
                            feeItemJson.put("endBillingCycle", DateUtils.addMonths(feeItemInfo.minUnpayCycle, prepayMonth - 1));
                            feeItemJson.put("startBillingCycle", feeItemInfo.minUnpayCycle);
                            feeItemJson.put("instId", feeItemInfo.ruleInstId);
                            feeItemJson.put("feeItemTypeId", feeItemInfo.feeItemTypeId);
                            payItemArray.put(feeItemJson);
                        }
                    }
                    requestBuffer.put("realTimeCalc", payItemArray);
                } else {//固定规则拆分参数封装

                    // Fixed-rule data copies the rule's id (sent as disInstId), its fee item type,
                    // its condition and its begin and end cycle ids.
                    JSONObject disInfoJson = new JSONObject();
                    disInfoJson.put("disInstId", ruleInfo.ruleId);
                    disInfoJson.put("feeItemTypeId", ruleInfo.feeItemTypeId);
                    disInfoJson.put("ruleConditionId", ruleInfo.ruleConditionId);
                    disInfoJson.put("ruleBeginCycleId", ruleInfo.ruleBeginCycleId);
                    disInfoJson.put("ruleEndCycleId", ruleInfo.ruleEndCycleId);
                    requestBuffer.put("disInfo", disInfoJson);
                }

                Intent detailIntent = new Intent(this, BillPrepayActivity.class);
                detailIntent.putExtra("param", requestBuffer.toString());
                detailIntent.putExtra("house", houseInfo);
                // Tells the detail page which path opened it: the prepay entry value for the
                // real-time calculation, and the rule value otherwise.
                detailIntent.putExtra("entry", "1".equals(calcMethod) ?
                        BillEntryEnums.BILL_PREPAY_ENTRY.value() : BillEntryEnums.BILL_RULE.value());
                startActivity(detailIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.address_layout == id) {//房屋选择
            chooseHouse();
        } else if (R.id.LButton == id) {
            finish();
        } else if (R.id.pay_fee_lay == id) {//选择缴费项
            // The popup callback receives the display text and the tag value, in that order, and
            // stores them on payFeeView.
            if (feeItemPopup == null) {
                feeItemPopup = new MultiSelectPopup(this, new PairCallback() {
                    @Override
                    public void accept(Object a, Object b) {
                        payFeeView.setText((CharSequence) a);
                        payFeeView.setTag(b);
                    }
                }, feeItemViewList, getResources().getString(R.string.bill_prepay_fee_item_title));
            }
            feeItemPopup.showAsDropDown(findViewById(R.id.head_line));
        } else if (R.id.go_pay == id) {//跳转计算下一步
            // Checks run in this order: a fee selection first, then a non-empty month count, then
            // a value from 1 to 36. For example, "0" and "37" are each rejected with their own
            // toast, while "36" passes.
            if (payFeeView.getTag() == null) {
                showToastRes(R.string.bill_prepay_fee_input_tips);
                return;
            }
            String months = ((EditText)findViewById(R.id.pay_month)).getText().toString();
            if (TextUtils.isEmpty(months)) {
                showToastRes(R.string.bill_prepay_fee_month_input_tips01);
                return;
            }
            if (Integer.parseInt(months) <= 0) {
                showToastRes(R.string.bill_prepay_fee_month_input_tips02);
                return;
            }
            if (Integer.parseInt(months) > 36) {
                showToastRes(R.string.bill_prepay_fee_month_input_tips03);
                return;
            }
            // If no fee item types have been loaded, nothing opens and no message is shown.
            if (feeItemTypeList != null && feeItemTypeList.size() > 0) {
                List<BillFeeItemTypeInfo> selectedList = new ArrayList<>();
                // Each id in the tag is matched against feeItemTypeList. The result follows the
                // order of the ids in the tag, an id with no match is dropped, and an id listed
                // twice adds its item twice.
                String[] selectedItemIds = ((String) payFeeView.getTag()).split(",");
                if (selectedItemIds.length > 0) {
                    for (String typeId : selectedItemIds) {
                        for (BillFeeItemTypeInfo info : feeItemTypeList) {
                            if (typeId.equals(info.feeItemTypeId)) {
                                selectedList.add(info);
                            }
                        }
                    }
                }
                // Calculation method "1" is the real-time path, using the parsed month count.
                openPrepayPage("1", selectedList, Integer.parseInt(months), null);
            }
        }
    }

    /**
     * 房屋切换回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4727 with RESULT_OK is handled; it carries the chosen HouseInfo in
        // "extra_data1". Any other result leaves the screen unchanged.
        if (4727 == requestCode && Activity.RESULT_OK == resultCode) {
            HouseInfo chooseHouse = (HouseInfo) data.getSerializableExtra("extra_data1");
            houseView.setText(chooseHouse.houseInfo);
            houseView.setTag(chooseHouse);
            //房屋变更，各项数据重新初始化
            ruleListView.setVisibility(View.GONE);
            // Everything tied to the old house is cleared before the new house's rules are
            // queried, including the selection tag that go_pay checks.
            ruleList.clear();
            feeItemTypeList.clear();
            feeItemViewList.clear();
            payFeeView.setText("");
            payFeeView.setTag(null);
            // Dropping the popup makes the next tap build a new one over the refilled
            // feeItemViewList.
            feeItemPopup = null;

            ((EditText)findViewById(R.id.pay_month)).setText("");
            findViewById(R.id.pay_month).clearFocus();
            loadPrepayRules();
        }
    }

    /**
     * The rule query's parsed reply is processed here, and only when its result code is 0. The
     * loading dialog is dismissed for every reply.
     */
    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        int actionId = request.getActionId();

        if (PaymentApiRequest.discRuleQuery == actionId) {
            if (response.getResultCode() == 0) {
                Object result = response.getResultData();
                if (result != null && result instanceof BillPrepayRuleListInfo) {
                    BillPrepayRuleListInfo prepayInfo = (BillPrepayRuleListInfo) result;
                    ruleList.clear();
                    // ruleList is cleared first, so a reply without rules hides the list instead
                    // of leaving the old rules shown.
                    if (prepayInfo.billDetail != null && prepayInfo.billDetail.size() > 0) {
                        ruleListView.setVisibility(View.VISIBLE);
                        ruleList.addAll(prepayInfo.billDetail);
                        ruleAdapter.notifyDataSetChanged();
                    } else {
                        ruleListView.setVisibility(View.GONE);
                    }

                    // feeItemViewList is rebuilt one-to-one from feeItemTypeList, copying each
                    // name and id. For example, two fee types give two popup entries in the same
                    // order.
                    feeItemTypeList.clear();
                    feeItemViewList.clear();
                    if (prepayInfo.feeItemTypeInfo != null && prepayInfo.feeItemTypeInfo.size() > 0) {
                        feeItemTypeList.addAll(prepayInfo.feeItemTypeInfo);
                        for (int i = 0; i < feeItemTypeList.size(); i++) {
                            BillFeeItemTypeInfo feeTypeInfo = feeItemTypeList.get(i);
                            ViewDataInfo feeItem = new ViewDataInfo();
                            feeItem.name = feeTypeInfo.feeItemTypeName;
                            feeItem.id = feeTypeInfo.feeItemTypeId;
                            feeItemViewList.add(feeItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base class, because the rule query reply is consumed in onFailure.
     */
    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
    }
}
