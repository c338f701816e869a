/*
 * Loads the provider's impression tags, shows each as a checkbox row, and submits the checked tags
 * plus free text as a comment. The three ids come from the launching intent, and providerSid
 * selects which tags are loaded. Both network results, the tag list and the submit outcome, are
 * handled in onFailure by action id. Submitting needs at least one tag or some non-blank text.
 * Success opens the order list and closes this screen.
 */
package com.welvaza.others.module.homeservice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;
import app.homeservice.order.HomeServiceOrderHelper;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.others.module.homeservice.model.ImpressTagVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 满意评价：选择服务商的印象标签并填写评价
 */
public class AddEvaluateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "orderSid", "providerSid" and "serviceSid" extras (HomeServiceOrderHelper
     * .showEvaluateChoice) and sent with the comment.
     */
    private String orderSid;
    private String providerSid;
    private String serviceSid;

    /**
     * 评价内容
     */
    private EditText evaluateEdit;

    /**
     * Sets up both buttons, reads the ids and starts the tag request; everything else on the
     * screen depends on this having run.
     */
    private void initViews() {
        Button lbButton = (Button) findViewById(ResIds.LButton);
        Button rbButton = (Button) findViewById(ResIds.RButton);
        evaluateEdit = (EditText) findViewById(ResIds.evaluate_desc_et);
        TextView tagsTitle = (TextView) findViewById(ResIds.impress_tags);
        lbButton.setText(ResString.send_comment);
        rbButton.setText(ResString.finish);
        tagsTitle.setText(ResString.select_impress);
        lbButton.setOnClickListener(this);
        rbButton.setOnClickListener(this);
        rbButton.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // The extras must be read before loadImpressTags, which puts providerSid into the request;
        // a missing extra leaves the field null.
        orderSid = intent.getStringExtra("orderSid");
        providerSid = intent.getStringExtra("providerSid");
        serviceSid = intent.getStringExtra("serviceSid");

        loadImpressTags();
    }

    /**
     * <加载服务商的印象标签>
     */
    private void loadImpressTags() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("providerSid", providerSid);
        // The reply comes back in onFailure under COMMENT_TAGS, where it is turned into checkbox
        // rows.
        createRequest(HomeServiceResponseParser.getInstance(), OrderApi.COMMENT_TAGS, map);
    }

    /**
     * <收集选中的印象标签>: each row of impress_view holds an impress_tags_cb box tagged with its
     * ImpressTagVo; only checked boxes are sent.
     */
    private JSONArray collectSelectedTags() {
        // Rows exist only after the tag reply was shown; before that, or when it failed, the loop
        // runs zero times and an empty array is returned.
        LinearLayout tagLayout = (LinearLayout) findViewById(ResIds.impress_view);
        JSONArray tagDtos = new JSONArray();
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) tagLayout.getChildAt(i).findViewById(ResIds.impress_tags_cb);
            Object tag = checkBox.getTag();
            // The instanceof test skips any box without an ImpressTagVo tag, so only rows built
            // from the tag reply can be sent.
            if (checkBox.isChecked() && tag instanceof ImpressTagVo) {
                ImpressTagVo impressTag = (ImpressTagVo) tag;
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("tagCode", impressTag.tagCode);
                    obj.put("tagName", impressTag.tagName);
                    tagDtos.put(obj);
                } catch (JSONException e) {
                    // A tag that fails to serialise is left out, and the remaining checked tags
                    // are still returned.
                    e.printStackTrace();
                }
            }
        }
        return tagDtos;
    }

    /**
     * <提交满意评价>: the same request as the unsatisfied comment (YawpCommentOrderActivity), with
     * commentType 10 and the chosen tags.
     */
    private void submitComment(JSONArray tagDtos, String desc) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderSid", orderSid);
            obj.put("providerSid", providerSid);
            obj.put("serviceSid", serviceSid);
            obj.put("commentType", "10");
            obj.put("tagDtos", tagDtos);
            obj.put("commentDesc", desc);
            // The body is sent as a JSON string; tagDtos may be empty when only text was entered,
            // and the text is sent untrimmed.
            createRequest(HomeServiceResponseParser.getInstance(), OrderApi.SUBMIT_COMMENT, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        // Both requests of this screen report here, successful or not, so each branch checks the
        // result code itself.
        int actionId = request.getActionId();
        if (actionId == OrderApi.COMMENT_TAGS) {
            Object data = response.getResultData();
            if (response.getResultCode() == 0 && data instanceof List<?>) {
                LinearLayout tagLayout = (LinearLayout) findViewById(ResIds.impress_view);
                // Old rows are cleared first, so a repeated tag reply replaces the list instead of
                // appending a second copy.
                tagLayout.removeAllViews();
                for (Object item : (List<?>) data) {
                    // Every element is cast to ImpressTagVo, so the parsed list must hold only
                    // that type.
                    ImpressTagVo impressTag = (ImpressTagVo) item;
                    View childView = LayoutInflater.from(this).inflate(LayoutRes.impress_tag_item, tagLayout, false);
                    CheckBox checkBox = (CheckBox) childView.findViewById(ResIds.impress_tags_cb);
                    checkBox.setText(impressTag.tagName);
                    // collectSelectedTags later reads this tag back to find out which tag a
                    // checked box stands for.
                    checkBox.setTag(impressTag);
                    tagLayout.addView(childView);
                }
            } else {
                showMessageRes(ResString.load_impress_fail);
            }
        } else if (actionId == OrderApi.SUBMIT_COMMENT) {
            if (response.getResultCode() == 0) {
                showMessageRes(ResString.eva_submit_success);
                // The order list is started before finish, so the user lands there instead of the
                // previous screen.
                HomeServiceOrderHelper.startOrderListActivity(this);
                finish();
            } else if (TextUtils.isEmpty(response.getResultDesc())) {
                showMessageRes(ResString.eva_submit_failed);
            } else {
                showToast5(response.getResultDesc());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.add_evaluate;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResIds.LButton) {
            finish();
        } else if (viewId == ResIds.RButton) {
            // For example, one checked tag and empty text submits; no tags and "   " is stopped by
            // the trim check below.
            JSONArray tagDtos = collectSelectedTags();
            String desc = evaluateEdit.getText().toString();
            // A tag or some text is required, either alone is enough.
            if (tagDtos.length() == 0 && TextUtils.isEmpty(desc.trim())) {
                showMessageRes(ResString.eva_submit_tips);
                return;
            }
            submitComment(tagDtos, desc);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks up views with findViewById, so it runs after super.onCreate.
        initViews();
    }

}
