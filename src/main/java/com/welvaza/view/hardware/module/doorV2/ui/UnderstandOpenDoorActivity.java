/*
 * Static screen explaining door opening; its only control is the back button, which also shows the
 * screen title and finishes the activity when tapped.
 */
package com.welvaza.view.hardware.module.doorV2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.anim.res.StringRes2;

import com.welvaza.baselib.base.BaseActivity;

/**
 * 了解开门的页面
 */
public class UnderstandOpenDoorActivity extends BaseActivity implements View.OnClickListener {

	public Button backButton;

	@Override
	protected int getLayoutId() {
		return LayoutRes.understand_open_door_act;
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		// Assigned here, before loadData and initListeners dereference it.
		backButton = (Button) this.findViewById(IdRes2.LButton);
	}

	@Override
	protected void loadData() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		backButton.setText(this.getResources().getString(StringRes2.understand_open_door));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes2.LButton) {
			this.finish();
		}
	}
}
