/*
 * Activity detail screen: it shows one activity, its members and, depending on the viewer, join,
 * stop or edit controls. initListeners reads the activity id from the intent, opens a loading
 * dialog and asks the presenter to fetch the activity and its members. The ActDetailView callbacks
 * then fill the screen. showActivityInfo chooses the controls, based on whether the current user
 * is the issuer and on the activity's status, attendance and capacity. Button taps go back to the
 * presenter as join, quit or edit actions. The activity refreshes through the presenter each time
 * it restarts.
 */
package com.welvaza.view.activities.module.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.modules.activities.core.ActDrawables;
import app.modules.activities.core.ActIds;
import app.modules.activities.core.ActLayouts;
import app.modules.activities.core.ActStrings;
import app.userdata.UserDataStore;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.scroll.NoScrollGridView;
import com.welvaza.baselib.adapter.ContactAvatarAdapter;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.baselib.utils.DateFormatUtils;
import com.welvaza.baselib.utils.ScreenSizeUtils;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.activities.act.contract.ActDetailIPresenter;
import com.welvaza.mp.activities.act.contract.ActDetailView;
import com.welvaza.mp.activities.act.model.ActivityInfo;
import com.welvaza.mp.activities.act.presenter.ActDetailPresenter;

import java.util.ArrayList;

/**
 * 活动详情
 */
public class ActDetailActivity extends BaseActivity<ActDetailIPresenter> implements View.OnClickListener {
	private ImageView minusButton;
	private TextView joinNumText;
	private ImageView plusButton;
	private LinearLayout joinNumTable;
	private TextView userNumText;
	private Button applyButton = null;
	private ImageView neighImage = null;
	private TextView neighNameText = null;
	private TextView founderNameText = null;
	private UhomeHeaderImageView founderImage = null;
	private TextView numText = null;
	private TextView timeText = null;
	private TextView playTimeText = null;
	private TextView infoText = null;
	private Button rightButton = null;
	/**
	 * Static, so it outlives the instance. onDestroy clears it only when it still refers to this
	 * screen's grid.
	 */
	public static NoScrollGridView userGridView;
	public ContactAvatarAdapter userAdapter = null;

	/**
	 * Confirming the dialog sends the count shown in joinNumText to the presenter as the number of
	 * people joining.
	 */
	private class ApplyConfirmListener implements DialogCallback {
		@Override
		public void onConfirm() {
			presenter.joinActivity(joinNumText.getText().toString());
		}

		@Override
		public void onCancel() {
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ActIds.RButton) {
			if (presenter.getActivityInfo() != null) {
				Intent intent = new Intent(ActDetailActivity.this, EditActActivity.class);
				intent.putExtra("id", presenter.getActivityInfo().serviceId);
				startActivity(intent);
			}
		} else if (v.getId() == ActIds.LButton) {
			finish();
		} else if (v.getId() == ActIds.neigh_applybtn) {
			// The action depends on the button's current text. If it matches the apply string, a
			// join confirmation opens. Any other text, such as the issuer's stop-apply label,
			// opens a confirmation that calls quitActivity.
			if (((Button) v).getText().equals(getResources().getString(ActStrings.actlist_apply))) {
				this.showOptionDialog(ActStrings.actdetail_questiontip, new ApplyConfirmListener());
			} else {
				this.showOptionDialog(ActStrings.act_startact_msg, new DialogCallback() {

					@Override
					public void onCancel() {

					}

					@Override
					public void onConfirm() {
						presenter.quitActivity();
					}
				});
			}
		} else if (v.getId() == ActIds.neigh_founder || v.getId() == ActIds.neigh_founder_img) {
			// 点击发起人不做处理
		} else if (v.getId() == ActIds.mimu_btn) {
			// The join count never goes below 1. Integer.valueOf assumes joinNumText always holds
			// digits.
			int peopleNum = Integer.valueOf(joinNumText.getText().toString());
			if (peopleNum > 1) {
				joinNumText.setText(Integer.toString(peopleNum - 1));
			}
		} else if (v.getId() == ActIds.plus_btn) {
			if (presenter.getActivityInfo() != null) {
				int peopleNum = Integer.valueOf(joinNumText.getText().toString());
				// A personNum of 0 means no cap. Otherwise the count rises only while activityNum
				// + count is below personNum. For example, with personNum 10, activityNum 7 and
				// count 2: 9 < 10 gives 3, then 10 is not below 10, so it stays at 3.
				if (presenter.getActivityInfo().personNum != 0) {
					if (presenter.getActivityInfo().activityNum + peopleNum < presenter.getActivityInfo().personNum) {
						joinNumText.setText(Integer.toString(peopleNum + 1));
					}
				} else {
					joinNumText.setText(Integer.toString(peopleNum + 1));
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Compares identity with this activity's own grid, so a grid stored by another, newer
		// instance is left in place.
		if (userGridView != null && userGridView == findViewById(ActIds.neigh_act_detail_userlist)) {
			userGridView = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads through the presenter whenever the activity comes back from being stopped, for
		// example after returning from EditActActivity.
		presenter.refresh();

	}

	@Override
	protected void initListeners() {
		super.initListeners();

		// A missing extra gives id 0, which is still sent to the presenter.
		int serviceId = getIntent().getIntExtra("extra_data1", 0);
		showLoadingDialog(true, getResources().getString(ActStrings.loading));
		displayLoadingDialog();

		// All three presenter calls run with the same id. Their results arrive through the
		// ActDetailView callbacks in createPresenter.
		presenter.fetchActivity(serviceId);
		presenter.loadActivity(serviceId);
		presenter.loadMembers(serviceId);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		// Must run before screenWidth is read below. The cover image height is two thirds of the
		// width; for example, a width of 1080 gives 720.
		ScreenSizeUtils.initScreenSize(ActDetailActivity.this);
		Button homeButton = (Button) findViewById(ActIds.LButton);
		rightButton = (Button) findViewById(ActIds.RButton);
		applyButton = (Button) findViewById(ActIds.neigh_applybtn);
		neighImage = (ImageView) findViewById(ActIds.neigh_img);
		neighNameText = (TextView) findViewById(ActIds.neigh_name);
		founderNameText = (TextView) findViewById(ActIds.neigh_founder);
		founderImage = (UhomeHeaderImageView) findViewById(ActIds.neigh_founder_img);
		numText = (TextView) findViewById(ActIds.neigh_num);
		timeText = (TextView) findViewById(ActIds.neigh_time);
		playTimeText = (TextView) findViewById(ActIds.neigh_ptime);
		infoText = (TextView) findViewById(ActIds.neigh_info);
		minusButton = (ImageView) findViewById(ActIds.mimu_btn);
		joinNumText = (TextView) findViewById(ActIds.neigh_join_num);
		plusButton = (ImageView) findViewById(ActIds.plus_btn);
		userNumText = (TextView) findViewById(ActIds.neigh_act_detail_usernum);
		joinNumTable = (LinearLayout) findViewById(ActIds.neigh_join_num_table);
		userGridView = (NoScrollGridView) findViewById(ActIds.neigh_act_detail_userlist);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenSizeUtils.screenWidth * 2 / 3);
		neighImage.setLayoutParams(layoutParams);

		// The member count starts at "0" until showMembers reports the real size.
		userNumText.setText(String.format(getResources().getString(ActStrings.act_detail_userlist), "0"));

		// 详情
		homeButton.setText(ActStrings.detail);

		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		founderNameText.setOnClickListener(this);
		founderImage.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return ActLayouts.act_detail;
	}

	@Override
	protected ActDetailIPresenter createPresenter() {
		return new ActDetailPresenter(new ActDetailView(this) {
			@Override
			public void showMessage(String msg) {
				showOkDialog(msg);
			}

			@Override
			public void showActivityInfo(ActivityInfo serviceInfo) {
				// Any exception stops filling at that point and is logged. Fields already set
				// keep their values.
				try {
					neighNameText.setText(serviceInfo.name);
					numText.setText(
							String.format(getResources().getString(ActStrings.actdetail_num2), serviceInfo.activityNum));
					timeText.setText(DateFormatUtils.formatShortDate(serviceInfo.startDate) + "-" + DateFormatUtils.formatShortDate(serviceInfo.endDate));
					infoText.setText(serviceInfo.description);

					if (TextUtils.isEmpty(serviceInfo.playTime)) {
						findViewById(ActIds.ptime_layout).setVisibility(View.GONE);
						findViewById(ActIds.ptime_line).setVisibility(View.GONE);
					} else {
						findViewById(ActIds.ptime_layout).setVisibility(View.VISIBLE);
						findViewById(ActIds.ptime_line).setVisibility(View.VISIBLE);
						playTimeText.setText(serviceInfo.playTime);
					}

					// Issuer branch. Any status other than 4 shows the stop-apply button. Status 0
					// or 2 shows the edit button and wires its click here. The join-count row is
					// always hidden for the issuer.
					if (serviceInfo.issuePerson.equals(UserDataStore.getInstance().getUser().userId)) {
						if (serviceInfo.status != 4) {
							applyButton.setVisibility(View.VISIBLE);
							applyButton.setText(ActStrings.act_stop_apply);
						} else {
							applyButton.setVisibility(View.GONE);
						}

						if (serviceInfo.status == 0 || serviceInfo.status == 2) {
							rightButton.setText(ActStrings.edit);
							rightButton.setVisibility(View.VISIBLE);
							rightButton.setOnClickListener(ActDetailActivity.this);
						} else {
							rightButton.setVisibility(View.GONE);
						}

						joinNumTable.setVisibility(View.GONE);
						findViewById(ActIds.join_num_line).setVisibility(View.GONE);
					} else {
						// For other users, the apply button can show only when they have not
						// attended (isAttend 0), the status is 2 and the end date has not passed.
						// A full activity, where personNum is non-zero and activityNum has reached
						// it, hides the button and shows a "full" toast.
						if (serviceInfo.isAttend == 0 && serviceInfo.status == 2) {
							if (!TimeUtils.isExpired(serviceInfo.endDate)) {
								if (serviceInfo.personNum == 0 || serviceInfo.activityNum < serviceInfo.personNum) {
									applyButton.setVisibility(View.VISIBLE);
								} else {
									applyButton.setVisibility(View.GONE);
									ActDetailActivity.this.showToast("人数已满");
								}
							} else {
								applyButton.setVisibility(View.GONE);
								joinNumTable.setVisibility(View.GONE);
								findViewById(ActIds.join_num_line).setVisibility(View.GONE);
							}
						} else {
							applyButton.setVisibility(View.GONE);
							joinNumTable.setVisibility(View.GONE);
							findViewById(ActIds.join_num_line).setVisibility(View.GONE);
						}
					}

					if (TextUtils.isEmpty(serviceInfo.image)) {
						neighImage.setVisibility(View.GONE);
					} else {
						neighImage.setVisibility(View.VISIBLE);
						// The stored image path is appended to a fixed image host. An empty path
						// hides the image view instead.
						ImageLoaderFacade.loadWithPlaceholder(ActDetailActivity.this, neighImage, "https://img.example" + serviceInfo.image, ActDrawables.pic_default_720x480);
					}
					founderNameText.setText(serviceInfo.contact);

					// The founder avatar uses a small-image prefix with contactImg, and falls back
					// to a default head portrait.
					ImageLoaderFacade.loadWithCrossFade(ActDetailActivity.this, founderImage, "https://img.example/small" + serviceInfo.contactImg, ActDrawables.headportrait_default_84x84);
				} catch (Exception e) {
					Log.e("ActDetailActivity", "showActivityInfo failed", e);
				}
			}

			@Override
			public void showJoinSuccess() {
				// Joining disables the apply button and hides it together with the join-count row
				// and line. The final state of the button is INVISIBLE, which keeps its space in
				// the layout.
				applyButton.setClickable(false);
				applyButton.setVisibility(View.GONE);
				joinNumTable.setVisibility(View.GONE);
				findViewById(ActIds.join_num_line).setVisibility(View.GONE);
				applyButton.setVisibility(View.INVISIBLE);
			}

			@Override
			public void showQuitSuccess() {
				applyButton.setVisibility(View.GONE);
				rightButton.setVisibility(View.GONE);
			}

			@Override
			public void showMembers(ArrayList<ContactInfo> members) {
				// The count text uses the list size, and "0" when the list is null or empty.
				showUsers(members);
				if (members != null && members.size() > 0) {
					userNumText.setText(String.format(getResources().getString(ActStrings.act_detail_userlist),
							String.valueOf(members.size())));
				} else {
					userNumText.setText(String.format(getResources().getString(ActStrings.act_detail_userlist), "0"));
				}
			}

			@Override
			public void showLoading(boolean enabled) {
				// Ties whether the apply button can be clicked directly to the flag passed by the
				// presenter.
				if (enabled) {
					applyButton.setClickable(true);
				} else {
					applyButton.setClickable(false);
				}
			}
		});
	}

	/**
	 * The first call creates the adapter with the given list and binds it to the grid. Later calls
	 * only notify that existing adapter; they do not pass it the new list.
	 */
	private void showUsers(ArrayList<ContactInfo> users) {
		if (userAdapter == null) {
			userAdapter = new ContactAvatarAdapter(ActDetailActivity.this, users);
			userGridView.setAdapter(userAdapter);
		} else {
			userAdapter.notifyDataSetChanged();
		}
	}

}
