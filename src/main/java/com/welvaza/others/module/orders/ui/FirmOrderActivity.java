/*
 * Confirms an order before it is sent: it fetches the user's addresses and the order groups to
 * confirm, shows one FirmOrderView per group with a running total, and lets the user pick an
 * address and coupons before submitting. initListeners picks the confirm request from the intent
 * and builds requestParams, which the submit click later extends with address, coupon and
 * per-seller fields. All network results, success or not, land in onFailure and are told apart by
 * action id. Address and coupon choices come back through onActivityResult under request codes
 * 12820 and 4386.
 */
package com.welvaza.others.module.orders.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import app.orders.processor.OrdersProcessor;
import app.orders.request.OrderRequest;
import app.order.view.FirmOrderView;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.account.model.AddressInfo;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.others.module.cart.model.CartBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提交订单
 */

public class FirmOrderActivity extends BaseActivity implements View.OnClickListener {
	boolean fromCart = false;
	LinearLayout deliverInfoLayout;
	List<List<CartBean>> cartGroups;
	TextView sumView;
	TextView addressView, nameView, telView;
	LinearLayout goodsContainer;
	private LinearLayout addressInfoLayout;
	private TextView defaultAddressView, chooseAddressView;
	private HashMap<String, String> requestParams;
	private int addressId;
	private ArrayList<AddressInfo> addresses;
	Button submitButton;

	public FirmOrderActivity() {
		new DecimalFormat("0.00");
	}

	private void addShopViews() {
		double total = 0.0;
		// Each group becomes one view tagged with the supplierId of its first item, so a group
		// must be non-empty. Coupon results are later matched to a view by this tag.
		for (List<CartBean> list : cartGroups) {
			FirmOrderView orderView = new FirmOrderView(this, list);
			total += orderView.getTotalPrice();
			orderView.setTag(list.get(0).supplierId);
			goodsContainer.addView(orderView);
		}
		sumView.setText(String.format("%.2f元", total));
	}

	/**
	 * Sums getNewTotalPrice over every child, which requires goodsContainer to hold only
	 * FirmOrderView children, and formats the result to two decimals: 12.5 plus 7.333 shows
	 * 19.83元.
	 */
	private void refreshTotalPrice() {
		double total = 0.0;
		FirmOrderView orderView;
		for (int i = 0; i < goodsContainer.getChildCount(); i++) {
			orderView = (FirmOrderView) goodsContainer.getChildAt(i);
			total += orderView.getNewTotalPrice();
		}
		sumView.setText(String.format("%.2f元", total));
	}

	private void showAddress(AddressInfo address) {
		// Storing addressId is what lets submission go ahead, since the submit click rejects
		// addressId 0.
		addressId = address.id;
		chooseAddressView.setVisibility(View.GONE);
		addressInfoLayout.setVisibility(View.VISIBLE);
		String consignee = address.consignee;
		// Names longer than four characters are cut for display, so a six-character name shows its
		// first four plus "...". The full name is kept in the tag, and that tag is what gets
		// submitted.
		if (consignee.length() > 4) {
			consignee = consignee.substring(0, 4) + "...";
		}
		nameView.setText(consignee);
		nameView.setTag(address.consignee);
		telView.setText(address.consigneePhone);
		addressView.setText(address.addressInfo);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button leftButton = (Button) findViewById(ResIds.LButton);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		leftButton.setText(ResString.firm_order_title);
		deliverInfoLayout = (LinearLayout) findViewById(ResIds.deliver_info);
		deliverInfoLayout.setOnClickListener(this);
		chooseAddressView = (TextView) findViewById(ResIds.choose_address);
		addressInfoLayout = (LinearLayout) findViewById(ResIds.info);
		addressView = (TextView) findViewById(ResIds.address);
		nameView = (TextView) findViewById(ResIds.name);
		telView = (TextView) findViewById(ResIds.tel);
		defaultAddressView = (TextView) findViewById(ResIds.default_address);
		goodsContainer = (LinearLayout) findViewById(ResIds.layout);
		sumView = (TextView) findViewById(ResIds.sum);
		submitButton = (Button) findViewById(ResIds.firm_order_btn);
		submitButton.setOnClickListener(this);
		// The loading dialog stays up until the first network result reaches onFailure, which
		// dismisses it.
		showLoadingDialog(true, getResources().getString(ResString.loading));
		showLoading();
	}

	@Override
	protected int getLayoutId() {
		return LayoutRes.my_order_firmorder;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			// 12820 is the request code used to launch the address list. A result with no address
			// clears the chosen one, so submission is blocked until another is picked.
			if (requestCode == 12820) {
				AddressInfo addressBean = null;
				if (data.getExtras() != null) {
					addressBean = (AddressInfo) data.getExtras().get("extra_data1");
				}
				if (addressBean != null) {
					if (addressBean.isDefault == 1) {
						defaultAddressView.setVisibility(View.VISIBLE);
					} else {
						defaultAddressView.setVisibility(View.GONE);
					}
					showAddress(addressBean);
				} else {
					addressId = 0;
					addressInfoLayout.setVisibility(View.GONE);
					chooseAddressView.setVisibility(View.VISIBLE);
				}
			} else if (requestCode == 4386) {
				String bussinessStr = data.getStringExtra("serviceProvider");
				CouponInfo material = (CouponInfo) data.getSerializableExtra("card_info");
				// The coupon goes to the shop view whose supplier tag, as text, equals
				// serviceProvider. Only the first match is updated, under the order_detail tag key
				// that submission reads back.
				if (TextUtils.isEmpty(bussinessStr)) {
					showToast("商家ID为空");
				} else {
					if (goodsContainer != null) {
						for (int i = 0; i < goodsContainer.getChildCount(); i++) {
							FirmOrderView childView = (FirmOrderView) goodsContainer.getChildAt(i);
							Object objBusiness = childView.getTag();
							if (objBusiness != null && bussinessStr.equals(String.valueOf(objBusiness))) {
								childView.setTag(ResIds.order_detail, material);
								childView.setTotalPrice(material);
								refreshTotalPrice();
								break;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResIds.LButton) {
			this.finish();
		} else if (id == ResIds.deliver_info) {
			// The address list is opened by implicit action, passing the request code and, when an
			// address is already chosen, its id.
			Intent intent = new Intent("com.ganglian.uhome.action.ADDRESS_LIST");
			intent.putExtra("extra_data1", 12820);
			if (addressId != 0) {
				intent.putExtra("extra_data2", addressId);
			}
			startActivityForResult(intent, 12820);
		} else if (id == ResIds.firm_order_btn) {
			// Submission needs a chosen address and non-empty address, name and phone fields,
			// checked in that order, with a toast for the first check that fails.
			if (addressId != 0) {
				if (TextUtils.isEmpty(addressView.getText())) {
					showToastRes(ResString.input_address_tip);
					return;
				}
				if (TextUtils.isEmpty(nameView.getText())) {
					showToastRes(ResString.input_address_user_tip);
					return;
				}
				if (TextUtils.isEmpty(telView.getText())) {
					showToastRes(ResString.input_address_phone_tip);
					return;
				}
				showLoading();
				requestParams.put("address", addressView.getText().toString());
				requestParams.put("consignee", nameView.getTag().toString());
				requestParams.put("phone", telView.getText().toString());
				if (goodsContainer.getChildCount() > 0) {
					ArrayList<CartBean> submitGroups = new ArrayList<CartBean>();
					View childView;
					// Coupons are indexed by their own count, not by view position: with three
					// shops and coupons only on the first and third, they are sent as balance[0]
					// and balance[1].
					ArrayList<CouponInfo> balances = new ArrayList<CouponInfo>();
					for (int i = 0; i < goodsContainer.getChildCount(); i++) {
						childView = goodsContainer.getChildAt(i);
						if (childView instanceof FirmOrderView) {
							submitGroups.add(new CartBean(((FirmOrderView) childView).getSellerId(), ((FirmOrderView) childView).getUserDesc()));
							Object obj = childView.getTag(ResIds.order_detail);
							if (obj != null && obj instanceof CouponInfo) {
								balances.add((CouponInfo) obj);
							}
						}
					}
					CouponInfo card;
					for (int j = 0; j < balances.size(); j++) {
						card = balances.get(j);
						requestParams.put("balance[" + j + "].balanceid", Integer.toString(card.id));
					}
					// A cart order sends one seller id and note per shop as orderDTO[k] with
					// SUBMIT. A direct order sends only the first shop's note as exp with
					// SUBMIT_FAST.
					if (this.fromCart) {
						for (int k = 0; k < submitGroups.size(); k++) {
							CartBean bean = submitGroups.get(k);
							requestParams.put("orderDTO[" + k + "].sellerId", Integer.toString(bean.sellerId));
							requestParams.put("orderDTO[" + k + "].desc", bean.desc);
						}
						createRequest(OrdersProcessor.getInstance(), OrderRequest.SUBMIT, requestParams);
					} else {
						if (submitGroups.size() > 0) {
							requestParams.put("exp", submitGroups.get(0).desc);
						}
						createRequest(OrdersProcessor.getInstance(), OrderRequest.SUBMIT_FAST, requestParams);
					}
				}
			} else {
				showToastRes(ResString.choose_address);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initListeners() {
		// The address request is sent first, then the isFromCart extra decides the confirm
		// request. A cart order starts requestParams with the ids under oids; otherwise
		// requestParams is the map passed as requestData and is sent unchanged.
		createRequest(AccountResponseHandler.getInstance(), UserApi.GET_ADDRESS, null);
		fromCart = getIntent().getBooleanExtra("isFromCart", false);
		if (fromCart) {
			requestParams = new HashMap<String, String>();
			requestParams.put("oids", getIntent().getStringExtra("ids"));
			String ids = getIntent().getStringExtra("ids");
			createRequest(OrdersProcessor.getInstance(), OrderRequest.CART_CONFIRM, ids);
		} else {
			requestParams = (HashMap<String, String>) getIntent().getExtras().get("requestData");
			createRequest(OrdersProcessor.getInstance(), OrderRequest.CART_CONFIRM_POST, requestParams);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		dismissLoading();
		int actionId = request.getActionId();
		// Result code 0 marks success; any other code only shows the response text.
		if (response.getResultCode() == 0) {
			if (actionId == OrderRequest.CART_CONFIRM || actionId == OrderRequest.CART_CONFIRM_POST) {
				List<List<CartBean>> groups = (List<List<CartBean>>) response.getResultData();
				if (groups != null && groups.size() > 0) {
					cartGroups = groups;
					addShopViews();
				}
			} else if (actionId == OrderRequest.SUBMIT_FAST || actionId == OrderRequest.SUBMIT) {
				showToast(response.getResultDesc());
				// After a successful submit the user lands on the order list and this screen
				// closes.
				startActivity(new Intent(this, MyOrdersActivity.class));
				this.finish();
			} else if (actionId == UserApi.GET_ADDRESS) {
				if (response.getResultData() != null) {
					addresses = (ArrayList<AddressInfo>) response.getResultData();
					if (addresses != null && addresses.size() > 0) {
						// Every address flagged default is shown in turn, so the last default in
						// the list ends up displayed. With none, the choose-address prompt stays.
						for (AddressInfo bean : addresses) {
							if (bean.isDefault == 1) {
								defaultAddressView.setVisibility(View.VISIBLE);
								showAddress(bean);
							}
						}
					}
				}
			}
		} else {
			showToast(response.getResultDesc());
		}
	}

}
