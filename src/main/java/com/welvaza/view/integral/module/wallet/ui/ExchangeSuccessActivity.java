/*
 * Success screen shown after an exchange: it displays the message passed under "message" and
 * offers a button that opens the exchange record page in an in-app web view. initListeners writes
 * into successTip, which initContentView binds.
 */
package com.welvaza.view.integral.module.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.integral.view.module.ResId;
import app.integral.view.module.ResLayout;
import app.res9.ResString;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;

/**
 * 兑换成功页
 */
public class ExchangeSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keeps the layout's own text when no message is passed.
     */
    private TextView successTip;


    @Override
    protected int getLayoutId() {
        return ResLayout.points_exchange_success;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResId.LButton) {
            finish();
        } else if (id == ResId.turn_to_record) {
            // The web view is opened through an implicit action, with the page URL built from
            // AppConfig.baseUrl plus the record page path.
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/bonuses-h5-v2/index.html#/exchangeRecord");
            startActivity(intent);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Missing extras or an empty message leave the default tip untouched.
        if (getIntent().getExtras() != null) {
            String message = getIntent().getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                successTip.setText(message);
            }
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        Button leftBtn = (Button) findViewById(ResId.LButton);
        leftBtn.setText(ResString.exchange_success_title);
        leftBtn.setOnClickListener(this);
        successTip = (TextView) findViewById(ResId.success_tip);
        findViewById(ResId.turn_to_record).setOnClickListener(this);
    }
}
