/*
 * Runs the cancel-order and refund-request screen for one home-service order. The intent supplies
 * the order id and an entry code, which together pick the screen's texts and the reason category.
 * Two requests then run in parallel: the order detail fills the goods rows and the optional tips
 * line, and the reason list fills one checkbox row per reason. On submit the checked reasons and
 * the typed text are checked, the user confirms in a dialog, and a JSON body goes to the cancel or
 * return endpoint. All four responses arrive in onFailure, keyed by action id, where a result code
 * of 0 counts as success.
 */
package com.welvaza.others.module.homeservice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import app.homeservice.order.HomeServiceOrderHelper;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.others.module.homeservice.enums.HomeServiceOrderOptEnums;
import com.welvaza.others.module.homeservice.enums.OrderReasonCodeEnums;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderDetail;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderGood;
import com.welvaza.others.module.homeservice.model.ReasonVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeServiceOrderRefundActivity extends BaseActivity implements View.OnClickListener {

    private Button submitButton;
    /**
     * reasonTipView and tipView get their text from the entry code in initViews; tipView is
     * overwritten by server tips once the order detail arrives.
     */
    private TextView reasonTipView, tipView;
    private EditText reasonInput;
    private String entryCode, orderSid;
    /**
     * Starts empty so the refund dialog can be built before the order detail returns; it is filled
     * from HomeServiceOrderDetail.tips, which may be null or empty.
     */
    private String tips = "";

    /**
     * Turns the checked reason rows into the categoryDtos array sent with cancel and refund. Each
     * row under reason_view carries its ReasonVo as the checkbox tag, so only checked rows with
     * such a tag count. For example, with three rows and the second and third checked, it returns
     * two objects, each holding categoryCode and name. It returns an empty array, never null, when
     * nothing is checked.
     */
    private JSONArray getCheckedReasons() {
        LinearLayout reasonView = findViewById(ResIds.reason_view);
        int count = reasonView.getChildCount();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < count; i++) {
            View child = reasonView.getChildAt(i);
            CheckBox reasonCheck = child.findViewById(ResIds.reason_check);
            if (reasonCheck.isChecked()) {
                Object obj = reasonCheck.getTag();
                if (obj != null && obj instanceof ReasonVo) {
                    ReasonVo reasonVo = (ReasonVo) obj;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("categoryCode", reasonVo.categoryCode);
                        jsonObject.put("name", reasonVo.name);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return jsonArray;
    }

    private void initViews() {
        Button backButton = findViewById(ResIds.LButton);
        submitButton = findViewById(ResIds.order_opt_btn);
        reasonTipView = findViewById(ResIds.reason_tip);
        reasonInput = findViewById(ResIds.reason_desc);
        tipView = findViewById(ResIds.tip);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Without an intent the screen has no order to act on, so it closes.
        Intent intent = getIntent();
        if (intent != null) {
            orderSid = intent.getStringExtra("order_sid");
            entryCode = intent.getStringExtra("entry_code");
            // Sent before the entry code is read, so the goods and tips load for either mode.
            requestOrderDetail(orderSid);
            String title = "";
            // Entry codes are compared as strings against the enum values; a code matching neither
            // branch leaves the title empty and the resource texts unset.
            if (String.valueOf(HomeServiceOrderOptEnums.REFUND_APPLY.value()).equals(entryCode)) {
                title = getResources().getString(ResString.apply_refund);
                reasonTipView.setText(ResString.refund_reason_less_one);
                tipView.setText(ResString.order_refund);
                submitButton.setText(ResString.apply_refund);
            } else if (String.valueOf(HomeServiceOrderOptEnums.CANCEL_ORDER.value()).equals(entryCode)) {
                title = getResources().getString(ResString.cancel_order);
                reasonTipView.setText(ResString.cancel_reason_less_one);
                tipView.setText(ResString.order_cancle);
                submitButton.setText(ResString.cancel_order);
            }
            backButton.setText(title);
            // The entry code travels on the submit button's tag and is read back in onClick; a
            // null code leaves the tag null, so submit then does nothing.
            submitButton.setTag(entryCode);
            requestReasons(OrderReasonCodeEnums.toTagName(entryCode));
        } else {
            finish();
        }
    }

    /**
     * The reasons come back in onFailure under CATEGORY_LIST and become the checkbox rows.
     */
    private void requestReasons(String categoryTypeCode) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryTypeCode", categoryTypeCode);
        sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.CATEGORY_LIST, params);
    }

    /**
     * Its response, under ORDER_DETAIL, fills the goods list and tips.
     */
    private void requestOrderDetail(String orderSid) {
        Map<String, String> params = new HashMap<>();
        params.put("orderSid", orderSid);
        sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_DETAIL, params);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.order_cancle_refund;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.LButton) {
            finish();
        } else if (v.getId() == ResIds.order_opt_btn) {
            Object object = v.getTag();
            if (object != null) {
                String code = String.valueOf(object);
                final JSONArray reasons = getCheckedReasons();
                // The operation label defaults to cancel and switches to the refund label only
                // when the code is the refund code; it appears in the toast and dialog texts.
                String opt = "取消订单";
                if (!String.valueOf(HomeServiceOrderOptEnums.CANCEL_ORDER.value()).equals(code) && String.valueOf(HomeServiceOrderOptEnums.REFUND_APPLY.value()).equals(code)) {
                    opt = "申请退款";
                }
                // Submission needs at least one checked reason or non-empty free text; either
                // alone is enough.
                if ((reasons == null || reasons.length() == 0) && TextUtils.isEmpty(reasonInput.getText().toString())) {
                    showToast("请选择或者输入" + opt + "的原因");
                } else {
                    if (String.valueOf(HomeServiceOrderOptEnums.CANCEL_ORDER.value()).equals(code)) {
                        // The confirmation dialog gates the request; the last argument makes it
                        // cancelable, and dismissing it sends nothing.
                        showButtonDialogCancelable(opt, "确定" + opt + "吗", getResources().getString(ResString.cancel), getResources().getString(ResString.ok), new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                // The typed text is read again at confirm time, so edits made
                                // while the dialog is open are included.
                                requestCancel(orderSid, reasonInput.getText().toString(), reasons);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, true);

                    } else if (String.valueOf(HomeServiceOrderOptEnums.REFUND_APPLY.value()).equals(code)) {
                        // When the order has tips, the dialog message puts them before the confirm
                        // question; otherwise it asks only the question.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (TextUtils.isEmpty(tips)) {
                            stringBuilder.append("确定");
                        } else {
                            stringBuilder.append(tips).append(",确定");
                        }
                        showButtonDialogCancelable(opt, stringBuilder.append(opt).append("吗").toString(), getResources().getString(ResString.cancel), getResources().getString(ResString.ok), new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                requestRefund(orderSid, reasonInput.getText().toString(), reasons);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }, true);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private CompoundButton.OnCheckedChangeListener reasonCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        }
    };

    /**
     * Rebuilds the goods list, one inflated row per good. A good with no small picture gets the
     * default drawable; otherwise its path is appended to the fixed image host prefix. Each row
     * shows the order-level service time. The last row hides its divider, so with three goods only
     * the first two show one. An empty list leaves the container empty.
     */
    private void fillGoods(LinearLayout goodsView, HomeServiceOrderDetail orderDetail) {
        goodsView.removeAllViews();
        int size = orderDetail.mHomeServiceOrderGoodList.size();
        for (int i = 0; i < size; i++) {
            HomeServiceOrderGood orderGood = orderDetail.mHomeServiceOrderGoodList.get(i);
            View goodsItem = LayoutInflater.from(this).inflate(LayoutRes.home_service_goods_item_detail, null);
            ImageView serviceImageView = goodsItem.findViewById(ResIds.service_img);
            TextView serviceNameView = goodsItem.findViewById(ResIds.service_name);
            TextView appointmentTimeView = goodsItem.findViewById(ResIds.appointment_time);
            if (TextUtils.isEmpty(orderGood.smallPic)) {
                serviceImageView.setImageResource(DrawableRes2.pic_default_170x120);
            } else {
                ImageLoaderFacade.loadWithPlaceholderSized(this, serviceImageView, "https://pic.homeservice.example/small" + orderGood.smallPic, DrawableRes2.pic_default_170x120);
            }
            serviceNameView.setText(orderGood.serviceName);
            appointmentTimeView.setText(orderDetail.serviceTime);
            if (i == size - 1) {
                goodsItem.findViewById(ResIds.goods_divider).setVisibility(View.GONE);
            }
            goodsView.addView(goodsItem);
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int actionId = request.getActionId();
        if (actionId == OrderApi.ORDER_DETAIL) {
            // Result code 0 is success here; any other code just shows the server's description.
            if (response.getResultCode() == 0) {
                Object object = response.getResultData();
                if (object != null && object instanceof HomeServiceOrderDetail) {
                    HomeServiceOrderDetail orderDetail = (HomeServiceOrderDetail) object;
                    tips = orderDetail.tips;
                    LinearLayout goodsView = findViewById(ResIds.goods_view);
                    fillGoods(goodsView, orderDetail);
                    // Empty or null tips keep the text chosen in initViews.
                    if (!TextUtils.isEmpty(tips)) {
                        tipView.setText(tips);
                    }
                }
            } else {
                showToast(response.getResultDesc());
            }
        } else if (actionId == OrderApi.CATEGORY_LIST) {
            if (response.getResultCode() == 0) {
                Object object = response.getResultData();
                if (object != null && object instanceof List) {
                    List<ReasonVo> orderList = (List<ReasonVo>) object;
                    LinearLayout reasonView = findViewById(ResIds.reason_view);
                    // Clears old rows so a repeated response doesn't duplicate reasons.
                    reasonView.removeAllViews();
                    for (ReasonVo reasonVo : orderList) {
                        View reasonItem = LayoutInflater.from(this).inflate(LayoutRes.reason_check, null);
                        TextView reasonText = reasonItem.findViewById(ResIds.reason_tv);
                        CheckBox reasonCheck = reasonItem.findViewById(ResIds.reason_check);
                        reasonText.setText(reasonVo.name);
                        reasonCheck.setOnCheckedChangeListener(reasonCheckListener);
                        reasonView.addView(reasonItem);
                        // The tag is what getCheckedReasons reads back; rows without it are never
                        // sent.
                        reasonCheck.setTag(reasonVo);
                    }
                }
            } else {
                showToast(response.getResultDesc());
            }
        } else if (actionId == OrderApi.ORDER_CANCEL) {
            if (response.getResultCode() == 0) {
                // This tips is a local variable; the field used by the refund dialog is unchanged.
                // The server message wins, and the resource string is the fallback.
                String tips = TextUtils.isEmpty(response.getResultDesc()) ? getString(ResString.cancel_order_ok) : response.getResultDesc();
                showToast(tips);
                // After success the order list is opened and this screen is finished, so Back
                // doesn't return to the finished operation.
                HomeServiceOrderHelper.startOrderListActivity(this);
                finish();
            } else {
                String tips = TextUtils.isEmpty(response.getResultDesc()) ? getString(ResString.cancel_order_fail) : response.getResultDesc();
                showToast(tips);
            }
        } else if (actionId == OrderApi.ORDER_RETURN) {
            if (response.getResultCode() == 0) {
                String tips = TextUtils.isEmpty(response.getResultDesc()) ? getString(ResString.refund_order_ok) : response.getResultDesc();
                showToast(tips);
                HomeServiceOrderHelper.startOrderListActivity(this);
                finish();
            } else {
                String tips = TextUtils.isEmpty(response.getResultDesc()) ? getString(ResString.refund_order_fail) : response.getResultDesc();
                showToast(tips);
            }
        }
    }

    /**
     * Sends the body as a JSON string; the free text goes under reasonDesc, while cancel uses
     * cancelReason. A JSONException drops the request after logging.
     */
    private void requestRefund(String orderSid, String orderReason, JSONArray reasons) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderSid", orderSid);
            jsonObject.put("reasonDesc", orderReason);
            jsonObject.put("categoryDtos", reasons);

            sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_RETURN, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the refund request except for the cancelReason key and the ORDER_CANCEL
     * action.
     */
    private void requestCancel(String orderSid, String orderReason, JSONArray reasons) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("orderSid", orderSid);
            jsonObject.put("cancelReason", orderReason);
            jsonObject.put("categoryDtos", reasons);
            sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_CANCEL, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
