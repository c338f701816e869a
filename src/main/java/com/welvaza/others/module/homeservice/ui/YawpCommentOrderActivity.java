/*
 * Collects a dissatisfied review for an order. initViews reads the order, provider and service
 * sids from the intent and requests the reason categories. The CATEGORY_LIST response inflates one
 * checkbox row per ReasonVo, storing the ReasonVo as the checkbox tag. The right button gathers
 * the checked reasons and the typed text and posts them as a JSON body through SUBMIT_COMMENT.
 * Success opens the order list and closes this screen; failures show a toast.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;
import app.homeservice.order.HomeServiceOrderHelper;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.others.module.homeservice.enums.OrderReasonCodeEnums;
import com.welvaza.others.module.homeservice.model.ReasonVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不满意评价
 *
 */
public class YawpCommentOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 订单sid
     */
    private String orderSid;
    /**
     * Both sids come from intent extras and are sent unchanged with the review.
     */
    private String providerSid;
    private String serviceSid;

    /**
     * 不满意的原因描述
     */
    private EditText reasonEdit;
    /**
     * Attached to every reason checkbox but does nothing, so a reason's state is read only when
     * the review is submitted.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        }
    };

    /**
     * <收集原因>
     */
    private JSONArray collectSelectedReasons() {
        LinearLayout reasonLayout = (LinearLayout) findViewById(ResIds.reason_view);
        // Every child of reason_view is expected to be a row inflated from reason_check, holding a
        // CheckBox with that id.
        int count = reasonLayout.getChildCount();
        CheckBox checkBox;
        JSONArray categoryDtos = new JSONArray();
        JSONObject obj;
        for (int i = 0; i < count; i++) {
            checkBox = (CheckBox) reasonLayout.getChildAt(i).findViewById(ResIds.reason_check);
            if (true == checkBox.isChecked()) {
                Object tag = checkBox.getTag();
                // Only checked boxes tagged with a ReasonVo count. For example, two checked rows
                // out of three yield a two-element array of {categoryCode, name}.
                if (null != tag && tag instanceof ReasonVo) {
                    ReasonVo reason = (ReasonVo) tag;
                    obj = new JSONObject();
                    try {
                        obj.put("categoryCode", reason.categoryCode);
                        obj.put("name", reason.name);
                        categoryDtos.put(obj);
                    } catch (JSONException e) {
                        // A failing put drops only that reason; the loop carries on.
                        e.printStackTrace();
                    }
                }

            }
        }
        // Never null; the array is empty when nothing is checked.
        return categoryDtos;
    }

    private void initViews() {
        Button lbButton = (Button) findViewById(ResIds.LButton);
        Button rbButton = (Button) findViewById(ResIds.RButton);
        reasonEdit = (EditText) findViewById(ResIds.reason_desc);
        TextView reasonTip = (TextView) findViewById(ResIds.reason_tip);
        lbButton.setText(ResString.send_comment);
        rbButton.setText(ResString.finish);
        lbButton.setOnClickListener(this);
        rbButton.setOnClickListener(this);
        rbButton.setVisibility(View.VISIBLE);
        reasonTip.setText(ResString.yawp_reason_less_one);
        rbButton.setTextColor(getResources().getColor(ColorIds.color_theme));

        Intent intent = getIntent();
        // Missing extras give null, and Android's JSONObject.put with a null value drops the key,
        // so that field is left out of the request body.
        orderSid = intent.getStringExtra("orderSid");
        providerSid = intent.getStringExtra("providerSid");
        serviceSid = intent.getStringExtra("serviceSid");

        loadReasons(OrderReasonCodeEnums.COMMENT_REASON_CODE.tagName());
    }

    /**
     * <提交差评原因>
     */
    private void submitComment(JSONArray categoryDtos, String reason) {

        try {
            JSONObject obj = new JSONObject();
            obj.put("orderSid", orderSid);
            obj.put("providerSid", providerSid);
            obj.put("serviceSid", serviceSid);
            // A fixed comment type is sent for every review from this screen.
            obj.put("commentType", "30");
            obj.put("categoryDtos", categoryDtos);
            obj.put("reasonDesc", reason);
            // Unlike the map-based requests, the body goes out as a serialized JSON string.
            sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.SUBMIT_COMMENT, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * <加载差评原因>
     */
    private void loadReasons(String categoryTypeCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("categoryTypeCode", categoryTypeCode);
        sendRequest(HomeServiceResponseParser.getInstance(), OrderApi.CATEGORY_LIST, map);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int actionId = request.getActionId();
        // Both responses are handled here, routed by action id.
        if (actionId == OrderApi.CATEGORY_LIST) {
            if (response.getResultCode() == 0) {
                Object data = response.getResultData();
                // Elements are cast to ReasonVo without checking each item.
                if (null != data && data instanceof List<?>) {
                    List<ReasonVo> reasons = (List<ReasonVo>) data;
                    LinearLayout linear = (LinearLayout) findViewById(ResIds.reason_view);
                    // Old rows are cleared first, so a repeated load replaces the list instead of
                    // appending to it.
                    linear.removeAllViews();
                    TextView textV;
                    CheckBox checkBox;
                    for (ReasonVo reason : reasons) {
                        // With a null parent, the row's root layout attributes are ignored, and
                        // addView applies the container's default parameters.
                        View childView = LayoutInflater.from(YawpCommentOrderActivity.this).inflate(LayoutRes.reason_check, null);
                        textV = (TextView) childView.findViewById(ResIds.reason_tv);
                        checkBox = (CheckBox) childView.findViewById(ResIds.reason_check);
                        textV.setText(reason.name);
                        // collectSelectedReasons reads this tag back when the review is submitted.
                        checkBox.setTag(reason);
                        checkBox.setOnCheckedChangeListener(checkedListener);
                        linear.addView(childView);
                    }
                }
            } else {
                showToast(response.getResultDesc());
            }
        } else if (actionId == OrderApi.SUBMIT_COMMENT) {
            if (response.getResultCode() == 0) {
                HomeServiceOrderHelper.startOrderListActivity(this);
                finish();
            } else {
                // Uses a fixed failure message when the server gives no description.
                showToast(TextUtils.isEmpty(response.getResultDesc()) ? getString(ResString.eva_order_fail) : response.getResultDesc());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.yawp_comment;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResIds.LButton) {
            finish();
        } else if (viewId == ResIds.RButton) {
            JSONArray categoryDtos = collectSelectedReasons();
            String reason = reasonEdit.getText().toString();
            // Blocks submission only when no reason is checked and the text is empty; either one
            // alone is enough.
            if ((null == categoryDtos || 0 == categoryDtos.length()) && TextUtils.isEmpty(reason)) {
                showToast("请选择或者输入不满意的原因");
                return;
            }
            submitComment(categoryDtos, reason);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

}
