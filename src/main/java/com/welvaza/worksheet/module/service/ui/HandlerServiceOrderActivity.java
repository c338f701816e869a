/*
 * Handles one action on a service order through a dynamic form. initListeners reads the action
 * info, order id and organ id from the intent extras, labels the left button with the action name
 * and builds the form from the action's JSON template list. submitData wraps the collected form
 * variables with the order, track, user and action identifiers and sends the handle-order request.
 * When that request returns result code 0, a five-star rating in an evaluate widget also posts a
 * praise entry linking back to the order, and the screen then closes with result 2000.
 */
package com.welvaza.worksheet.module.service.ui;

import android.text.TextUtils;

import app.template.serial.JsonListParser;
import app.userdata.UserDataStore;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValueA;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.worksheet.module.service.base.DefaultGoPage;
import com.welvaza.worksheet.module.service.base.DefaultTemplateStyle;
import com.welvaza.worksheet.module.service.model.WarpOrderActionFromInfoV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态界面处理工单
 */
public class HandlerServiceOrderActivity extends AbstractServiceOrderActivity {

    /**
     * Null when the launching intent carried no action extra; then no template is loaded and
     * submitData sends nothing.
     */
    private WarpOrderActionFromInfoV2 actionInfo;
    private String serviceOrderId;
    private String organId;

    @Override
    protected int getLayoutResId() {
        return Layouts.handler_order;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        actionInfo = (WarpOrderActionFromInfoV2) getIntent().getSerializableExtra("extra_data1"); // sent as Serializable (ServiceDetailActivity)
        serviceOrderId = getIntent().getStringExtra("extra_data2");
        organId = getIntent().getStringExtra("extra_data3");
        if (actionInfo != null) {
            leftButton.setText(actionInfo.actionName);
            loadTemplate();
        }
    }

    protected void loadTemplate() {
        try {
            // templateFromList holds a JSON array string, one TemplateViewInfo per element; if it
            // does not parse, the exception is only printed and no form is built.
            ArrayList<TemplateViewInfo> templates = JsonListParser.parseList(new JSONArray(actionInfo.templateFromList));
            // This activity is passed as the TemplateDataCallback, so the inherited
            // updateVisibility receives the template callbacks.
            setTemplates(templates, new DefaultTemplateStyle(HandlerServiceOrderActivity.this, new DefaultGoPage()), HandlerServiceOrderActivity.this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void submitData(JSONArray variables) {
        try {
            // Without an action or an order id there is no order to address, so the submission is
            // dropped.
            if (actionInfo == null || TextUtils.isEmpty(serviceOrderId)) {
                return;
            }
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            JSONObject jb = new JSONObject();
            jb.put("variables", variables);
            jb.put("organId", organId);
            jb.put("serviceOrderId", serviceOrderId);
            jb.put("trackId", actionInfo.trackId);
            jb.put("userId", userInfo.userId);
            jb.put("custId", userInfo.custId);
            jb.put("actionCode", actionInfo.actionCode);
            // The body is sent as JSON text, and the reply is matched by the handleOrderRequest
            // action id in onFailure below.
            createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.handleOrderRequest, jb.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        if (request.getActionId() == OrderApiRequest.handleOrderRequest) {
            // Result code 0 marks the order as handled; any other code re-enables the submit
            // button and shows the server's description so the user can submit again.
            if (response.getResultCode() == 0) {

                // evaluateTemplate is inherited; only an evaluate widget whose value is an
                // AttrValueA carries a rating. Example: a rating of 5.0 posts the praise entry,
                // while 4.5 does not.
                if (evaluateTemplate != null && evaluateTemplate.widgetType.equals("evaluate")) {

                    if (evaluateTemplate.attrValue != null && evaluateTemplate.attrValue instanceof AttrValueA) {

                        float rating = ((AttrValueA) evaluateTemplate.attrValue).rating;
                        if (rating >= 5f) {
                            UserInfo userInfo = UserDataStore.getInstance().getUser();
                            // The display name is the nickname, or the real name when the nickname
                            // is empty.
                            publishQuiz("", "认证住户“" +(TextUtils.isEmpty(userInfo.nickName)?userInfo.realName:userInfo.nickName)+"” 给予社区物业服务中心【五星好评】一次。#服务你我他，品质监督靠大家#", "物业服务",
                                    (AppConfig.baseUrl + "h5/zanzan/szz.html?userId=" + userInfo.userId + "&serviceId=" + serviceOrderId));
                        }
                    }
                }
                // The praise request is sent without waiting for its reply before the screen
                // closes; 2000 is the same result the cancel screen returns on success.
                setResult(2000);
                finish();
            } else {
                setSubmitEnabled(true);
                showToast6(response.getResultDesc());
            }
        }
    }


    /**
     * Sends a string map rather than JSON text for the saveQuizRequest, filled from the current
     * user; organId and communityId both take the user's community id, and the only caller passes
     * an empty pics string.
     */
    private void publishQuiz(String pics, String quizContent, String type, String linkUrl) {
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        Map<String, String> mQuizInfo = new HashMap<>();
        mQuizInfo.put("quizContent", quizContent);
        mQuizInfo.put("userId", userInfo.userId);
        mQuizInfo.put("quizTypeId", "10010");
        mQuizInfo.put("objType", "11");
        mQuizInfo.put("objId", "");

        mQuizInfo.put("linkTitle", type);
        mQuizInfo.put("linkUrl", linkUrl);
        mQuizInfo.put("quizRangeId", "3");
        mQuizInfo.put("regionId", userInfo.regionId);
        mQuizInfo.put("organId", userInfo.communityId);

        mQuizInfo.put("quizPic", pics);
        mQuizInfo.put("communityName", "来自 " + getString(Strings.app_name));
        mQuizInfo.put("communityId", userInfo.communityId);
        mQuizInfo.put("isBroadCast", "0");

        createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.saveQuizRequest, mQuizInfo);
    }

}
