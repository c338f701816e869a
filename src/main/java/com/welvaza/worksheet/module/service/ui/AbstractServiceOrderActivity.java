/*
 * Base for template-driven work-order screens. initContentViews binds the template container and
 * the submit and left buttons, with this activity as their click listener. A left click closes the
 * screen; a submit click shows a "creating" loading dialog and calls submitForm. The dialog is
 * dismissed again when a template reports a visibility change or when a request succeeds. Input
 * checking is on for every subclass, and the screen finishes in initListeners when it was started
 * without an intent.
 */
package com.welvaza.worksheet.module.service.ui;

import android.view.View;
import android.widget.Button;

import app.template.callback.TemplateDataCallback;
import app.home.worksheet.Ids;
import app.home.worksheet.Strings;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.template.base.GroupLinearLayout;
import com.framework.template.model.TemplateViewInfo;
import com.welvaza.worksheet.module.service.base.BaseTemplateActivityV2;

/**
 * 工单模板界面的基类
 */
public abstract class AbstractServiceOrderActivity extends BaseTemplateActivityV2 implements TemplateDataCallback {

    protected Button leftButton;

    @Override
    protected void initContentViews() {
        templateContainer = (GroupLinearLayout) findViewById(Ids.contain);

        submitButton = findViewById(Ids.submit);
        submitButton.setOnClickListener(this);

        leftButton = (Button) findViewById(Ids.LButton);
        leftButton.setOnClickListener(this);
    }

    @Override
    public void updateVisibility(boolean visibility, TemplateViewInfo info) {
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.LButton) {
            finish();
        } else if (v.getId() == Ids.submit) {
            // The loading text is set before the dialog is displayed, so the dialog opens with the
            // creating message.
            showLoadingRes(true, Strings.creating);
            displayLoadingDialog();
            submitForm();
        }
    }

    @Override
    protected boolean needsInputCheck() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (getIntent() == null) {
            finish();
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
        dismissLoadingDialog();
    }
}
