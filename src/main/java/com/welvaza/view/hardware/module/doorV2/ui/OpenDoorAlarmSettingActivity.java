/*
 * Settings screen for the door-open alert sound: a switch shows or hides a list of four voice
 * choices, and the chosen voice gets a visible check mark and theme-colored text. On start it
 * reads the stored on/off flag and voice code from CommonDataStore and shows both, then hands each
 * change to the presenter: the switch calls setAlarmEnabled, and a voice row calls
 * setAlarmDuration with a negative code. loadData and initListeners use fields that
 * initContentView assigns, so they rely on it running first.
 */
package com.welvaza.view.hardware.module.doorV2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.anim.res.StringRes2;
import app.localstore.CommonDataStore;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.hardware.module.door.doorV2.contract.AlarmSetContractApi;
import com.welvaza.mp.hardware.module.door.doorV2.contract.AlarmSetView;
import com.welvaza.mp.hardware.module.door.doorV2.presenter.OpenDoorAlarmSettingPresent;

/**
 * 开门提示音的设置
 */
public class OpenDoorAlarmSettingActivity extends
		BaseActivity<AlarmSetContractApi> implements View.OnClickListener {

	/**
	 * Top-left button that closes the screen; initListeners also sets the screen title as its
	 * text.
	 */
	private Button backButton;
	/** 提示音开关 */
	private CheckBox alarmSwitch;
	/** 提示音选项容器 */
	private View alarmContainer;

	/** 设置语音提示 */
	private TextView girlVoiceText;
	/**
	 * Each voice has a label and a check mark; updateVoiceSelection shows the mark and theme color
	 * for one pair and hides or grays the others.
	 */
	private TextView boyVoiceText;
	private TextView femaleVoiceText;
	private TextView maleVoiceText;
	private ImageView girlCheckMark;
	private ImageView boyCheckMark;
	private ImageView femaleCheckMark;
	private ImageView maleCheckMark;



	@Override
	protected int getLayoutId() {
		return LayoutRes.open_door_alarm_act;
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		backButton = (Button) this.findViewById(IdRes2.LButton);
		alarmSwitch = (CheckBox) this.findViewById(IdRes2.setting);
		alarmContainer = this.findViewById(IdRes2.alarm_container);


		femaleVoiceText = this.findViewById(IdRes2.tx_female_voice);
		maleVoiceText = this.findViewById(IdRes2.tx_male_voice);
		girlVoiceText = this.findViewById(IdRes2.tx_girl_voice);
		boyVoiceText = this.findViewById(IdRes2.tx_boy_voice);

		// The numbered mark ids map as 1 female, 2 male, 3 girl, 4 boy, which is not the order the
		// fields are declared in.
		femaleCheckMark = this.findViewById(IdRes2.img_check_mark1);
		maleCheckMark = this.findViewById(IdRes2.img_check_mark2);
		girlCheckMark = this.findViewById(IdRes2.img_check_mark3);
		boyCheckMark = this.findViewById(IdRes2.img_check_mark4);
	}

	@Override
	protected OpenDoorAlarmSettingPresent createPresenter() {
		// The view callback is an empty subclass, so the presenter gets this activity but no
		// overridden callbacks.
		return new OpenDoorAlarmSettingPresent(new AlarmSetView(this) {

			// 目前还不需要处理view层的回调
		});
	}

	@Override
	protected void loadData() {
		backButton.setOnClickListener(this);
		// Listeners go on the row containers, so onClick receives the container ids that
		// updateVoiceSelection also accepts.
		this.findViewById(IdRes2.female_voice_container).setOnClickListener(this);
		this.findViewById(IdRes2.male_voice_container).setOnClickListener(this);
		this.findViewById(IdRes2.girl_voice_container).setOnClickListener(this);
		this.findViewById(IdRes2.boy_voice_container).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		backButton.setText(this.getResources().getString(
				StringRes2.set_open_door_alarm));

		boolean hasAlarmSetting = CommonDataStore.getInstance()
				.hasSetOpenDoorSound();
		// Despite its name, this value is the stored voice code (-1 to -4, or 0) that
		// updateVoiceSelection decodes.
		int duration = CommonDataStore.getInstance().getOpenDoorSound();
		alarmContainer.setVisibility(hasAlarmSetting ? View.VISIBLE
				: View.GONE);
		// The checked state is set before the listener below is attached, so restoring the saved
		// state does not call setAlarmEnabled again.
		alarmSwitch.setChecked(hasAlarmSetting);

		alarmSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
							boolean flag) {
						presenter.setAlarmEnabled(flag);
						// The voice list is shown only while the switch is on, matching the
						// initial visibility set above.
						alarmContainer.setVisibility(flag ? View.VISIBLE
								: View.GONE);
					}
				});

		updateVoiceSelection(duration);
	}

	/**
	 * @param selectedId 选中的语音容器 id，或 -3 女孩、-2 男声、-1 女声、-4 男孩，0 为默认女孩
	 */
	public void updateVoiceSelection(int selectedId) {
		//默认女孩
		if (selectedId == 0){
			// The 0 case only turns the girl pair on and returns, leaving the other marks and
			// colors as the layout defines them.
			girlCheckMark.setVisibility(View.VISIBLE);
			girlVoiceText.setTextColor(getResources().getColor(ColorRes2.color_theme));
			return;
		}
		// Either a container id from onClick or a stored code from initListeners selects a row;
		// for example, stored -2 shows only the male mark and colors only the male label with the
		// theme color.
		girlCheckMark.setVisibility((selectedId == IdRes2.girl_voice_container || selectedId == -3) ? View.VISIBLE : View.GONE);

		maleCheckMark.setVisibility((selectedId == IdRes2.male_voice_container || selectedId == -2) ? View.VISIBLE : View.GONE);

		femaleCheckMark.setVisibility((selectedId == IdRes2.female_voice_container || selectedId == -1) ? View.VISIBLE : View.GONE);

		boyCheckMark.setVisibility((selectedId == IdRes2.boy_voice_container || selectedId == -4) ? View.VISIBLE: View.GONE);

		girlVoiceText.setTextColor(getResources().getColor((selectedId == IdRes2.girl_voice_container||selectedId == -3) ?  ColorRes2.color_theme:ColorRes2.gray1));
		maleVoiceText.setTextColor(getResources().getColor((selectedId == IdRes2.male_voice_container||selectedId == -2)  ?ColorRes2.color_theme: ColorRes2.gray1));
		femaleVoiceText.setTextColor(getResources().getColor((selectedId == IdRes2.female_voice_container||selectedId == -1) ?ColorRes2.color_theme: ColorRes2.gray1));
		boyVoiceText.setTextColor(getResources().getColor((selectedId == IdRes2.boy_voice_container||selectedId == -4) ? ColorRes2.color_theme: ColorRes2.gray1));
	}


	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == IdRes2.LButton ) {
			this.finish();
		}else if (i == IdRes2.girl_voice_container ) {
			// The UI is updated with the container id while the presenter gets the matching code;
			// for example, the girl row gives -3, which updateVoiceSelection treats as the same
			// row.
			this.updateVoiceSelection(v.getId());
			this.presenter.setAlarmDuration(-3);
		}else if (i == IdRes2.male_voice_container ) {
			this.updateVoiceSelection(v.getId());
			this.presenter.setAlarmDuration(-2);
		}else if (i == IdRes2.female_voice_container ) {
			this.updateVoiceSelection(v.getId());
			this.presenter.setAlarmDuration(-1);
		}else if (i == IdRes2.boy_voice_container ) {
			this.updateVoiceSelection(v.getId());
			this.presenter.setAlarmDuration(-4);
		}
	}

}
