/*
 * Lets the user cancel a service order with a written reason. The order id and organ id arrive as
 * extras 1 and 2. Views are looked up in initContentView, the extras are read in initListeners,
 * and click listeners are attached in loadData; the later two steps rely on the buttons found in
 * the first. A blank reason shows a prompt. Otherwise a confirm dialog appears, and confirming
 * sends the cancel request. A result code of 0 shows a success toast and closes the screen with
 * result 2000.
 */
package com.welvaza.worksheet.module.service.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;
import app.order.api.OrderApiRequest;
import app.service.order.ServiceOrderParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.ButtonDialog;
import com.welvaza.baselib.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCancelOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the intent lacks the extras; JSONObject.put removes the key for a null value, so
     * such a field is left out of the request body.
     */
    private String serviceOrderId, organId;
    private Button leftButton, submitButton;
    private EditText causeInput;

    @Override
    protected int getLayoutId() {
        return Layouts.service_cancel_order_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Ids.LButton) {
            finish();
        } else if (id == Ids.cancel_submit) {
            // Trimmed, so a reason of only spaces counts as empty; declared final because the
            // dialog callback reads it later.
            final String cause = causeInput.getText().toString().trim();
            if (TextUtils.isEmpty(cause)) {
                showToastRes(Strings.input_cancel_desc);
            } else {
                showButtonDialog(getResources().getString(Strings.tips), getResources().getString(Strings.cancel_desc_tips), getResources().getString(Strings.cancel), getResources().getString(Strings.ok), new ButtonDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        try {
                            showLoadingRes(false, Strings.loading);
                            displayLoadingDialog();
                            JSONObject jb = new JSONObject();
                            jb.put("organId", organId);
                            jb.put("serviceOrderId", serviceOrderId);
                            jb.put("cause", cause);
                            // The JSONObject itself is passed here, while the other screens pass
                            // its text.
                            createRequest(ServiceOrderParser.getInstance(), OrderApiRequest.cancelOrderRequest, jb);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // leftButton must already be set by initContentView, or this line throws.
        leftButton.setText(Strings.service_cancel_order);
        if (getIntent() != null) {
            serviceOrderId = getIntent().getStringExtra("extra_data1");
            organId = getIntent().getStringExtra("extra_data2");
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        leftButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        if (request.getActionId() == OrderApiRequest.cancelOrderRequest) {
            // Code 0 means the order was cancelled; any other code shows the server description
            // and leaves the screen open for another try.
            if (response.getResultCode() == 0) {
                showToastRes(Strings.cancel_success);
                setResult(2000);
                finish();
            } else {
                showToast6(response.getResultDesc());
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        leftButton = (Button) findViewById(Ids.LButton);
        causeInput = (EditText) findViewById(Ids.cancel_desc);
        submitButton = (Button) findViewById(Ids.cancel_submit);
    }
}
