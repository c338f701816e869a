/*
 * Settings menu for doors: the titled back button finishes the screen, the alarm row opens the
 * alarm settings, and the strategy row shows a tip.
 */
package com.welvaza.view.hardware.module.doorV2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvaza.view.hardware.R;

import com.welvaza.baselib.base.BaseActivity;

/**
 * 门禁设置页
 */
public class DoorSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The LButton view is cast to TextView to set its "setting" label and also acts as the back
     * control through onClick.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.LButton)).setText(R.string.setting);

        findViewById(R.id.LButton).setOnClickListener(this);
        findViewById(R.id.alarm).setOnClickListener(this);
        findViewById(R.id.strategy).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.door_setting_activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.alarm) {
            startActivity(new Intent(this, OpenDoorAlarmSettingActivity.class));
        } else if (id == R.id.strategy) {
            showTip("跳转到开门攻略页面");
        }
    }
}
