/*
 * Drives the bill payment screen that the arrears and prepay subclasses share. A subclass calls
 * queryBillConfig with a house id. The noPaperConfig reply stores configInfo, sets up part-payment
 * selection and calls the subclass's requestPayInfo. The owesBill or futureBill reply then fills
 * arrearMonths and disInfos and renders the totals. Selection changes recompute the pay amount,
 * either locally or through a discRuleMatch request, and updateTotals stores the four amount
 * fields that submit packs into a BillPayFeeVoV2 for the pay-method screen. Replies with result
 * code 0 are also handled in onFailure, keyed by action id.
 */
package com.welvaza.pay.moudle.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.lib.pay.module.R;
import app.bill.adapter.BillPrepayArrearAdapter;
import app.bill.api.PaymentApiRequest;
import app.bill.response.BillResponseParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.bean.pay.BillPayFeeVoV2;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.enums.BillEntryEnums;
import com.welvaza.pay.moudle.bill.model.BillConfigInfo;
import com.welvaza.pay.moudle.bill.model.BillDisInfoV2;
import com.welvaza.pay.moudle.bill.model.BillFeeItemV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearDetailV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearMonthV2;
import com.welvaza.pay.moudle.bill.model.BillRuleInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 物业费/账单缴费界面基类，定义物业费/账单缴费流程
 *
 */
public abstract class BillPayBaseActivity extends AbstractBillActivity implements View.OnClickListener{

    /**
     * Adapter bound to arrearMonths itself; the list is cleared and refilled in place and the
     * adapter is then notified, so the list object must not be replaced.
     */
    private BillPrepayArrearAdapter billListAdapter;

    /**
     * Each fee item's isChecked flag in these months drives the totals, the acctItemIds sent on
     * submit and the choose-all state.
     */
    private List<BillPrepayArrearMonthV2> arrearMonths = new ArrayList<BillPrepayArrearMonthV2>();//账单列表
	/**
	 * Discount groups from the bill reply; when this list is non-empty and the network is up,
	 * totals come from discRuleMatch instead of a local sum.
	 */
	private List<BillDisInfoV2> disInfos = new ArrayList<BillDisInfoV2>();//账单优惠信息

    protected Button leftButton;
	private Button submitButton;
    protected TextView titleView;
	private LinearLayout chooseAllLayout;
	private ImageView chooseAllIcon;

    /**
     * Compared against BillEntryEnums values to switch on rule-entry or prepay-entry behaviour.
     */
    private String entryType; //入口类型

	// 账单优惠信息(请求参数)
	private String disAmount; // 优惠金额
	/**
	 * Only updateTotals writes these four values and only submit reads them, so they always match
	 * the last amount shown.
	 */
	private String disRuleIds; // 优惠规则
	private String billAmount;// 账单总额 未加优惠的原始金额
	private String payAmount; // 实付金额 已加了优惠后的金额

    //账单配置信息
    private BillConfigInfo configInfo;
    /**
     * 查询账单配置信息
     */
    protected void queryBillConfig(int houseId) {
        // A house id of 0 counts as no house, and no request is sent.
        if (houseId != 0) {
                displayLoadingDialog();
            HashMap<String, String> houseInfo = new HashMap<String, String>();

            houseInfo.put("organId", UserDataStore.getInstance().getUser().communityId);
            houseInfo.put("houseId", Integer.toString(houseId));

            // Sent as a map so that the config reply handler can read houseId back from
            // request.getRequestData().
            createRequest(BillResponseParser.getInstance(), PaymentApiRequest.noPaperConfig, houseInfo);

        }
    }

    /**
     * 请求支付信息
     * @param houseInfo 房子信息
     */
	protected abstract void requestPayInfo(HouseInfo houseInfo);

    @Override
    protected int getLayoutId() {
        return R.layout.bill_payment_v2;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Binds the header, submit button, house view, bill list and choose-all row; subclasses
        // call this through super before they touch leftButton, titleView or houseView.
        View otherHeader = findViewById(R.id.new_payment_header);
		Button rightButton = (Button) otherHeader.findViewById(R.id.RButton);
        leftButton = (Button) otherHeader.findViewById(R.id.LButton);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setText(R.string.pay2);
		submitButton.setOnClickListener(this);
		
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.mooncard_history);
        rightButton.setTextColor(getResources().getColor(R.color.gray1));

        // houseView is declared higher in the hierarchy; subclasses read it right after
        // super.initContentView, so it must be assigned here.
        houseView = (TextView) findViewById(R.id.address);

        billListAdapter = new BillPrepayArrearAdapter(this, arrearMonths, R.layout.bill_list_item);

        NoScrollListView billListView = (NoScrollListView) findViewById(R.id.new_payment_bill_list);
        billListView.setCacheColorHint(getResources().getColor(R.color.transparent));
        billListView.setVerticalScrollBarEnabled(false);
        billListView.setAdapter(billListAdapter);
        billListAdapter.notifyDataSetChanged();
        
        chooseAllLayout = (LinearLayout) findViewById(R.id.choose_all);
        // The tag holds the current choose-all state; it starts as true, and each tap flips it.
        chooseAllLayout.setTag(true);
        chooseAllLayout.setOnClickListener(this);
        chooseAllIcon = (ImageView) findViewById(R.id.choose_all_iv);
        titleView = (TextView) findViewById(R.id.bill_payment_title);

        //入口类型
        if (null != getIntent()) {
            this.entryType = getIntent().getStringExtra("entry");
        }
		showLoadingRes(true, R.string.loading);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4727 with RESULT_OK is handled; data must then carry a HouseInfo under
        // "extra_data1".
        if (4727 == requestCode && RESULT_OK == resultCode) {
            HouseInfo house = (HouseInfo) data.getSerializableExtra("extra_data1");
            houseView.setText(house.houseInfo);
            houseView.setTag(house);
            //清空账单,重新获取账单信息
            findViewById(R.id.new_payment_view).setVisibility(View.GONE);
            findViewById(R.id.new_pay_layout).setVisibility(View.GONE);
            arrearMonths.clear();
            disInfos.clear();
            queryBillConfig(house.houseId);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The left button closes the screen; the address row opens the house chooser unless a
        // subclass intercepts that click first.
        if (id == R.id.LButton) {
                finish();
        } else if (id == R.id.address_layout) {
				chooseHouse();
        } else if (id == R.id.submit) {
                // 提交支付信息 先选择支付方式
				if (null != houseView && null != houseView.getTag()) {
					HouseInfo house = (HouseInfo) houseView.getTag();
					BillPayFeeVoV2 billData = new BillPayFeeVoV2();
					billData.houseId = String.valueOf(house.houseId);
					billData.custId = house.custId;
					billData.custType = house.custType;
                    billData.billAmount = this.billAmount;
                    billData.disAmount = this.disAmount;
                    billData.payAmount = this.payAmount;
					billData.disRuleIdStr = this.disRuleIds;
					// A dash-joined list, for example checked items "A1" and "B2" give "A1-B2".
					billData.acctItemIds = getCheckedAcctItems();
					if (!TextUtils.isEmpty(billData.acctItemIds)) {
						Intent intent = new Intent(
								"com.ganglian.uhome.action.PAY_METHOD_SELECT");
						intent.putExtra("extra_data1",PayForModels.BILLS.getValue());
						intent.putExtra("extra_data2", billData);
						startActivity(intent);
					}
				}
        } else if (id == R.id.RButton) { // 账单记录
				// Bill records need the tagged house, which is passed on as "house_tag".
				if (null != houseView && null != houseView.getTag()) {
					Intent intent = new Intent(this,BillRecordActivity.class);
					intent.putExtra("house_tag", (Serializable) houseView.getTag());
					startActivity(intent);
				}
        } else if (id == R.id.choose_all) {
				// Flips the stored state and applies it to every month and every fee item, then
				// redraws the list and recomputes the amount. For example, a tag of true becomes
				// false and unchecks everything.
				Object tag = view.getTag();
				if (tag != null && tag instanceof Boolean) {
					// 全选or全不选
					Boolean state = (Boolean) tag;
					Boolean isCheck = !state;
					chooseAllIcon
							.setImageResource(isCheck ? R.drawable.btn_list_select
									: R.drawable.btn_list_select_nor);
					view.setTag(isCheck);
					Iterator<BillPrepayArrearMonthV2> iterator = arrearMonths
							.iterator();
					while (iterator.hasNext()) {
						BillPrepayArrearMonthV2 month = iterator.next();
						month.isChecked = isCheck;
						Iterator<BillFeeItemV2> iter = month.mFeeItems
								.iterator();
						while (iter.hasNext()) {
							BillFeeItemV2 billItem = (BillFeeItemV2) iter
									.next();
							billItem.isChecked = isCheck;
						}
					}
					billListAdapter.notifyDataSetChanged();//更新listview
					// 总额
					refreshPayment();
				}
        }
    }

	// 获取选择的acctItems
	private String getCheckedAcctItems() {
		// Walks the months in order and appends each checked item's acctItemStr followed by "-",
		// then drops the trailing dash. Checked "A1" and "B2" give "A1-B2"; with none checked the
		// result is "".
		StringBuffer acctItems = new StringBuffer();
		String checkedStr = "";
		Iterator<BillPrepayArrearMonthV2> iterator = arrearMonths.iterator();
		while (iterator.hasNext()) {
			BillPrepayArrearMonthV2 bill = iterator.next();
			Iterator<BillFeeItemV2> iter = bill.mFeeItems.iterator();
			while (iter.hasNext()) {
				BillFeeItemV2 billItem = (BillFeeItemV2) iter.next();
				if (billItem.isChecked) {
					acctItems.append(billItem.acctItemStr);
					acctItems.append("-");
				}
			}
		}
		if (!TextUtils.isEmpty(acctItems)) {
			acctItems.deleteCharAt(acctItems.length() - 1);
		}
		checkedStr = acctItems.toString();
		return checkedStr;
	}

	// 获取选择的账单应付总额
	private String getCheckedTotalFee() {
		// Starts from "0" and adds each checked item's totalFee with NumberFormatUtil.addDecimal,
		// so with nothing checked the result stays "0".
		String checkedTotalStr = "0";
		Iterator<BillPrepayArrearMonthV2> iterator = arrearMonths.iterator();
		while (iterator.hasNext()) {
			BillPrepayArrearMonthV2 bill = iterator.next();
			Iterator<BillFeeItemV2> iter = bill.mFeeItems.iterator();
			while (iter.hasNext()) {
				BillFeeItemV2 billItem = (BillFeeItemV2) iter.next();
				if (billItem.isChecked) {
					checkedTotalStr = NumberFormatUtil.addDecimal(
							checkedTotalStr, billItem.totalFee);
				}
			}
		}
		return checkedTotalStr;
	}

	// 把billList规则匹配接口参数转换为JSON字符串
	private String buildDisInfoJson() {
		// Returns "" when there are no discount groups or when building the JSON throws. Otherwise
		// the body is {acctItemStr, disInfo:[{houseId, disFee:[rule objects]}]}, with one disInfo
		// entry per group and one rule object per BillRuleInfo in that group.
		String jsonStr = "";
		if (disInfos != null && disInfos.size() > 0) {
			try {
				JSONObject infoObj = new JSONObject();
				infoObj.put("acctItemStr", getCheckedAcctItems());
				JSONArray disInfoArray = new JSONArray();
				Iterator<BillDisInfoV2> iterator = disInfos.iterator();
				while (iterator.hasNext()) {
					BillDisInfoV2 disInfo = iterator.next();
					JSONArray disFeeArray = new JSONArray();
					Iterator<BillRuleInfo> iter = disInfo.mRuleList.iterator();
					while (iter.hasNext()) {
						BillRuleInfo ruleInfo = iter.next();
						JSONObject ruleObj = new JSONObject();
						ruleObj.put("ruleId", ruleInfo.ruleId);
						ruleObj.put("ruleName", ruleInfo.ruleName);
						ruleObj.put("disFee", ruleInfo.disFee);
						ruleObj.put("disLfree", ruleInfo.disLfree);
						ruleObj.put("billList", ruleInfo.billList);
						disFeeArray.put(ruleObj);
					}
					JSONObject disInfoObj = new JSONObject();
					disInfoObj.put("houseId", disInfo.houseId);
					disInfoObj.put("disFee", disFeeArray);
					disInfoArray.put(disInfoObj);
				}
				infoObj.put("disInfo", disInfoArray);
				jsonStr = infoObj.toString();
			} catch (Exception e) {
				jsonStr = "";
			}
		}
		return jsonStr;
	}

	/**
	 * Submit is greyed out and unclickable when nothing is checked or payAmount equals the string
	 * "0"; otherwise it is coloured and clickable.
	 */
	private void updateSubmitButton() {
		if (TextUtils.isEmpty(getCheckedAcctItems())
				|| "0".equals(payAmount)) {
			submitButton
					.setBackgroundColor(getResources().getColor(R.color.gray4));
			submitButton.setClickable(false);
		} else {
			submitButton.setBackgroundColor(getResources().getColor(
					R.color.color_s1));
			submitButton.setClickable(true);
		}
	}

	// 更新"全选"状态
	public void updateChooseAllState() {
		// Starts as true, so empty lists mark choose-all as selected; any unchecked item sets it
		// to false. The tag written here is the value the next choose-all tap flips.
		boolean isAllChose = true;
		Iterator<BillPrepayArrearMonthV2> iterator = arrearMonths.iterator();
		while (iterator.hasNext()) {
			BillPrepayArrearMonthV2 bill = iterator.next();
			Iterator<BillFeeItemV2> iter = bill.mFeeItems.iterator();
			while (iter.hasNext()) {
				BillFeeItemV2 billItem = (BillFeeItemV2) iter.next();
				if (!billItem.isChecked) {
					isAllChose = false;
					break;
				}
			}
		}
		chooseAllIcon.setImageResource(isAllChose ? R.drawable.btn_list_select
				: R.drawable.btn_list_select_nor);
		chooseAllLayout.setTag(isAllChose);
	}
	
	/**
	 * 刷新应付金额：联网且有优惠信息时请求规则匹配，否则按选中费用项总额显示
	 */
    public void refreshPayment() {
		// When online with discount groups and nothing checked, zeros are shown at once, which
		// stores payAmount "0" and disables submit. With items checked, a discRuleMatch request is
		// sent and the amount is set when its reply arrives. When offline or without groups, the
		// local checked total is used for both pay and bill amount, with a discount of "0" and no
		// rule.
		if (NetworkUtils.isNetworkAvailable(this) && disInfos.size() > 0) {
            if (TextUtils.isEmpty(getCheckedAcctItems())) {
                showDiscountInfo("", "0", "0", "", "0");
            } else {
                String param = buildDisInfoJson();
                createRequest(BillResponseParser.getInstance(), PaymentApiRequest.discRuleMatch, param);
            }
        } else {
			updateTotals(String.valueOf(getCheckedTotalFee()), "0", "",
					String.valueOf(getCheckedTotalFee()));
		}
	}

	/**
	 * 返回配置中的appPartFeetypePay，无配置时返回0
	 */
	public int getAppPartFeetypePay(){
		if (null != configInfo) {
			return configInfo.appPartFeetypePay;
		}
		return 0;
	}
	
	/**
	 * 判断当前设置项属性 是否支持部分缴费  0-不支持  1-支持
	 */
	public int getSupportPartPay(){
        if (null != configInfo) {
            return configInfo.isSupportPartPay;
        }
		return 0;
	}
	
	@Override
	public void onSuccess2(IRequest request, IResponse response) {
		// Only the rule-entry discRuleMatch case is handled here, resetting to the no-discount
		// totals; every request still goes on to super.onSuccess2 afterwards.
		if (request.getActionId() == PaymentApiRequest.discRuleMatch && BillEntryEnums.BILL_RULE.value().equals(entryType)) {
			//规则入口时按无优惠的选中总额设置优惠信息
			showDiscountInfo("", "0", getCheckedTotalFee(), "", getCheckedTotalFee());
		}
		super.onSuccess2(request, response);
	}

    @Override
    public void onFailure(IRequest request, IResponse response) {
        // Dismisses the loading dialog for every action, then branches on the action id; a result
        // code of 0 is treated as a usable reply.
        super.onFailure(request, response);
        dismissLoadingDialog();
        int actionId = request.getActionId();
        // For the config reply, a BillConfigInfo shows choose-all only when isSupportPartPay is 1
        // and right-aligns the fee row while choose-all is shown. Any other data closes the
        // screen. A non-zero code shows a toast and then closes the screen.
        if (actionId == PaymentApiRequest.noPaperConfig) {
            if (response.getResultCode() == 0) {
                Object result = response.getResultData();
                if (null != result && result instanceof BillConfigInfo) {
                    configInfo = (BillConfigInfo) result;
                   chooseAllLayout.setVisibility(1 == configInfo.isSupportPartPay ?
                            android.view.View.VISIBLE : android.view.View.GONE);
                    LinearLayout feeLayout = (LinearLayout) findViewById(R.id.payment_fee);
                    feeLayout.setGravity(android.view.View.VISIBLE == chooseAllLayout.getVisibility() ?
                            Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    //配置信息获取成功
                    HashMap<String, String> params = (HashMap<String, String>) request.getRequestData();
                    // Read back from the map built in queryBillConfig, for the protocol screen
                    // below.
                    int houseId = Integer.valueOf(params.get("houseId"));
                    //请求账单信息
                    if (null != houseView && null != houseView.getTag()) {
                        Object houseTag = houseView.getTag();
                        if (null != houseTag && houseTag instanceof HouseInfo) {
                            requestPayInfo((HouseInfo) houseTag);
                        }
                    }
                    // 已设置协议但用户未接受时打开协议页面
                    if (1 == configInfo.isSet && configInfo.isAccept == 0) {
                        Intent intent = new Intent(this, BillProtocolActivity.class);
                        intent.putExtra("extra_data1", houseId);
                        startActivityForResult(intent, 25921);
                    }
                } else {
                    finish();
                }
            } else {
				String msg = TextUtils.isEmpty(response.getResultDesc()) ? getString(R.string.get_bill_config_fail)
						: response.getResultDesc();
				showToast6(msg);
                finish();
            }
        } else if (actionId == PaymentApiRequest.owesBill || actionId == PaymentApiRequest.futureBill) {
            // Both lists are cleared and refilled from the reply before the adapter is notified,
            // which keeps the adapter's list reference. A reply of another type leaves the screen
            // unchanged.
            if (response.getResultCode() == 0) {
                Object result = response.getResultData();
                if (null != result && result instanceof BillPrepayArrearDetailV2) {
                    BillPrepayArrearDetailV2 detail = (BillPrepayArrearDetailV2) result;
                    arrearMonths.clear();
                    disInfos.clear();
                    disInfos.addAll(detail.mBillDisInfoV2List);
                    arrearMonths.addAll(detail.mBillPrepayArrearMonthV2List);
                    billListAdapter.notifyDataSetChanged();
                    showArrearDetail(detail, request.getActionId());
                }
            } else {
				// On a non-zero code, shows the server's text or a fixed fallback, and hides the
				// bill view.
				String msg = TextUtils.isEmpty(response.getResultDesc()) ? "获取账单信息失败"
						: response.getResultDesc();
				showToast6(msg);
				findViewById(R.id.new_payment_view).setVisibility(View.GONE);
            }
		} else if (actionId == PaymentApiRequest.discRuleMatch) {
			if (response.getResultCode() == 0) {
				Object result = response.getResultData();
				if (null != result && result instanceof BillRuleInfo) {
					BillRuleInfo ruleInfo = (BillRuleInfo) result;
					// 优惠总金额 = disFee + disLfree
					String discount = NumberFormatUtil.addDecimal(ruleInfo.disFee, ruleInfo.disLfree);
					// 实付金额 = 选中费用项总额 + 优惠总金额
					String payments = NumberFormatUtil.addDecimal(getCheckedTotalFee(), NumberFormatUtil.addDecimal(ruleInfo.disFee, ruleInfo.disLfree));
					showDiscountInfo(ruleInfo.ruleName, discount,
							payments, ruleInfo.ruleId, getCheckedTotalFee());
				}
			} else {
				//规则匹配失败时，规则入口按无优惠的选中总额设置优惠信息
				if (BillEntryEnums.BILL_RULE.value().equals(entryType)) {
					showDiscountInfo("", "0", getCheckedTotalFee(), "", getCheckedTotalFee());
				}
			}
		}
	}

    // 显示账单信息
    private void showArrearDetail(BillPrepayArrearDetailV2 detail, int actionId) {
		// A non-empty month list shows the bill and discount views with acctAmount as the amount
		// due. A null or empty list shows the no-bill view, with text chosen by action id.
		List<BillPrepayArrearMonthV2> details = detail.mBillPrepayArrearMonthV2List;
		if (null != details && details.size() > 0) {
			// 显示账单信息和账单优惠信息
			findViewById(R.id.new_payment_view).setVisibility(View.VISIBLE);
			findViewById(R.id.new_pay_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.no_payment_data_view).setVisibility(View.GONE);
			TextView shouldTotal = (TextView) findViewById(R.id.should_payment);
			shouldTotal.setText(NumberFormatUtil.formatYuan(detail.acctAmount));

			// 规则缴费或预缴入口才设置缴费日期
            if (BillEntryEnums.BILL_RULE.value().equals(entryType) || BillEntryEnums.BILL_PREPAY_ENTRY.value().equals(entryType)) {
				// A range is shown only for the rule or prepay entry with at least two months. The
				// first and last billingCycle values are parsed as yyyyMM and written earlier
				// first, so a reversed pair is swapped. Parse errors are swallowed and leave the
				// range view untouched.
				if (details.size() > 1) {
					try {
						String strStart = detail.mBillPrepayArrearMonthV2List
								.get(0).billingCycle;
						String strEnd = detail.mBillPrepayArrearMonthV2List
								.get(detail.mBillPrepayArrearMonthV2List.size() - 1).billingCycle;

						if (!TextUtils.isEmpty(strStart)
								&& !TextUtils.isEmpty(strEnd)) {
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyyMM",
									Locale.CHINA);
							Date dateStart = sdf.parse(strStart);
							Date dateEnd = sdf.parse(strEnd);

							findViewById(R.id.bill_prepay_date).setVisibility(
									View.VISIBLE);
							if (dateStart.before(dateEnd)) {
								((TextView) findViewById(R.id.bill_prepay_date))
										.setText(NumberFormatUtil
												.formatYearMonth(strStart)
												+ "-"
												+ NumberFormatUtil
														.formatYearMonth(strEnd));
							} else {
								((TextView) findViewById(R.id.bill_prepay_date))
										.setText(NumberFormatUtil
												.formatYearMonth(strEnd)
												+ "-"
												+ NumberFormatUtil
														.formatYearMonth(strStart));
							}
						}
					} catch (Exception e) {
					}
				}
			}
			// 账单优惠信息设置
			showDiscountInfo(detail.ruleName, detail.disAmount,
					detail.payAmount, detail.ruleId, detail.acctAmount);
		} else {
			//当前无可以缴费账单
			findViewById(R.id.new_payment_view).setVisibility(View.GONE);
			findViewById(R.id.no_payment_data_view).setVisibility(View.VISIBLE);
			TextView billTextView = (TextView) findViewById(R.id.no_bill_date_tv);
            // Any other action id leaves the no-bill text as it was.
            if (PaymentApiRequest.owesBill == actionId) {
				billTextView.setText(R.string.payment_finish);
            } else if (PaymentApiRequest.futureBill == actionId) {
				billTextView.setText(R.string.no_has_arr_bill);
			}
		}
	}

	private void showDiscountInfo(String ruleName, String discFee,
			String payAmount, String ruleId, String billAmount) {
		TextView hasJoinAct = (TextView) findViewById(R.id.has_join_act);
		// disFee is the absolute value of discFee, so "-12.5" is shown as 12.5; an empty string
		// counts as 0.
		float disFee = TextUtils.isEmpty(discFee) ? 0 : Math
				.abs(Float.valueOf(discFee));
		StringBuilder discInfo = new StringBuilder();
		// An empty rule name or the literal "null" counts as no rule. In that case only the amount
		// is shown, or for the rule entry a no-discount tip; if the text is still empty, the line
		// is hidden.
		if (!TextUtils.isEmpty(ruleName) && !"null".equals(ruleName)) {
			// 参与的优惠活动名及优惠金额
			discInfo.append(getString(R.string.join_dis_act, ruleName));
			if (disFee > 0) {
				discInfo.append("，");
				discInfo.append(getString(R.string.bill_has_dis_bill_fee,
						NumberFormatUtil.formatYuan(String.valueOf(disFee))));
			}
		} else if (disFee > 0) {
			// 仅显示优惠金额
			discInfo.append(getString(R.string.bill_has_dis_bill_fee,
					NumberFormatUtil.formatYuan(String.valueOf(disFee))));
		} else if (BillEntryEnums.BILL_RULE.value().equals(entryType)) {
			//规则入口无优惠时显示提示
			discInfo.append(getString(R.string.bill_dis_fee_none_tips));
		}
		if (!TextUtils.isEmpty(discInfo.toString())) {
			hasJoinAct.setVisibility(View.VISIBLE);
			hasJoinAct.setText(discInfo.toString());
		} else {
			hasJoinAct.setVisibility(View.GONE);
		}

		// The raw discFee, with its sign kept, is what gets stored, not the absolute value used
		// for display.
		updateTotals(payAmount, discFee, ruleId, billAmount);
	}

	private void updateTotals(String payAmount, String discFee,
			String ruleId, String billAmount) {
		TextView actual = (TextView) findViewById(R.id.total_price);
		// Shows payAmount with a yuan sign, then stores all four values for submit and refreshes
		// the submit button, whose state depends on the new payAmount.
		String amount = "￥" + NumberFormatUtil.formatYuan(payAmount);
		actual.setText(String.valueOf(amount));

		// 赋值全局参数
		this.disAmount = discFee;
		this.disRuleIds = ruleId;
		this.billAmount = billAmount;
		this.payAmount = payAmount;

		updateSubmitButton();
	}
}
