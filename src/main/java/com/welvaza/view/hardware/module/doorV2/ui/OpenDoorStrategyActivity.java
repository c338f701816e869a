/*
 * Guide screen about opening the door, with a back button that also carries the title and a repair
 * entry that is shown only to logged-in users. The repair entry starts an activity by a fixed
 * intent action.
 */
package com.welvaza.view.hardware.module.doorV2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.anim.res.StringRes2;
import app.base.lib.login.LoginState;

import com.welvaza.baselib.base.BaseActivity;

/**
 * 开门的攻略
 * */
public class OpenDoorStrategyActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;

	@Override
	protected int getLayoutId() {
		return LayoutRes.open_door_strategy_act;
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		this.backButton = (Button) this.findViewById(IdRes2.LButton);
	}

	@Override
	protected void loadData() {
		backButton.setOnClickListener(this);
		this.findViewById(IdRes2.repair).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		backButton.setText(this.getResources().getString(StringRes2.open_door_strategy));
		// Visibility is decided once here, so a login change while the screen is open is not
		// reflected.
		if(LoginState.isLoggedIn()) {
			this.findViewById(IdRes2.repair).setVisibility(View.VISIBLE);
		}else{
			this.findViewById(IdRes2.repair).setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == IdRes2.LButton) {
			this.finish();
		} else if (i == IdRes2.repair) {
			try {
				// Implicit intent by action only; if no activity handles it, the exception is
				// printed and the screen stays open.
				startActivity(new Intent("com.ganglian.uhome.action.APPOINTMENT"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
