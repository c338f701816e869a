/*
 * Shows the cached common doors as up to two rows of tappable items that slide up into view, sends
 * an open request when one is tapped, and reports the result. The presenter supplies the door list
 * and the open status. The activity binds items into fixed slots, then a Handler that holds the
 * activity weakly staggers per-item slide-in and slide-out animations by message code. Closing
 * plays the slide-outs in reverse order. An animator listener posts the finish message once the
 * item at the last door index has slid out.
 */
package com.welvaza.view.hardware.module.doorV1.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anim.res.R;

import com.raltero.door.status.OpenStatus;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.mp.hardware.module.door.doorV1.contract.OldCommonDoorPresenterApi;
import com.welvaza.mp.hardware.module.door.doorV1.contract.OldCommonDoorView;
import com.welvaza.mp.hardware.module.door.doorV1.presenter.OldCommonDoorPresenter;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV1.view.BackEaseEvaluator;
import com.welvaza.view.hardware.module.doorV2.ui.OpenDoorStrategyActivity;
import com.welvaza.view.hardware.module.doorV2.view.ShutterPopupWindow;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 常用门/常用门列表
 */
public class OldCommonDoorListActivity extends BaseActivity<OldCommonDoorPresenterApi>
		implements View.OnClickListener {
	/**
	 * 展开门动画控制标志位
	 */
	private AtomicBoolean animating = new AtomicBoolean(false);
	/**
	 * 更多按钮
	 */
	private TextView moreText;
	/**
	 * 开门失败布局
	 */
	private View openFailedContainer;
	/**
	 * 总是开门失败入口
	 */
	private View alwaysFailedView;
	/**
	 * 显示“正在开门”文字
	 */
	private TextView openingDoorText;
	/**
	 * 关闭按钮
	 */
	private ImageView closeButton;
	/**
	 * 门容器
	 */
	private LinearLayout doorRow1, doorRow2;
	/**
	 * 门项
	 */
	private LinearLayout doorItem1, doorItem2, doorItem3, doorItem4, doorItem5, doorItem6;
	/**
	 * 门图标
	 */
	private ImageView doorImage1, doorImage2, doorImage3, doorImage4, doorImage5, doorImage6;
	/**
	 * 门名称
	 */
	private TextView doorName1, doorName2, doorName3, doorName4, doorName5, doorName6;
	/**
	 * 窗体动画
	 */
	private DoorAnimHandler animHandler;

	/**
	 * Bound to the Looper of the thread that constructs it and dispatched by msg.what: 1 slides
	 * one item in, 2 slides one out, 3 finishes the activity, and any other code (such as the -1
	 * sent at start-up) runs the row slide-in. The activity is held weakly so queued delayed
	 * messages don't keep it alive.
	 */
	private static class DoorAnimHandler extends Handler {
		WeakReference<BaseActivity> activityRef;

		public DoorAnimHandler(BaseActivity activity) {
			activityRef = new WeakReference<BaseActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// May be null once the activity has been collected; the code-3 and default branches
			// check for that before casting.
			BaseActivity mActivity = activityRef.get();
			switch (msg.what) {
				case 1: {
					showDoorIn(msg);
					break;
				}
				case 2: {
					showDoorOut(msg);
					break;
				}
				case 3: {
					doDoorsOut(mActivity);
					break;
				}
				default: {
					doDoors(mActivity);
				}
			}
		}

		/**
		 * 门项滑入动画
		 *
		 * @param msg 反馈
		 */
		private void showDoorIn(Message msg) {
			final View doorView = (View) msg.obj;
			// The item was bound INVISIBLE, so it is made visible before sliding from 600 px below
			// its resting place back to 0 over 300 ms.
			doorView.setVisibility(View.VISIBLE);
			ObjectAnimator ami = ObjectAnimator.ofFloat(doorView, "translationY", 600, 0);
			ami.setDuration(300);
			BackEaseEvaluator doorEvaluator = new BackEaseEvaluator();
			doorEvaluator.setFraction(200);
			ami.setEvaluator(doorEvaluator);
			ami.start();
		}

		/**
		 * 门项滑出动画
		 *
		 * @param msg 反馈
		 */
		private void showDoorOut(Message msg) {
			final View doorView = (View) msg.obj;
			ValueAnimator ami = ObjectAnimator.ofFloat(doorView, "translationY", 0, 600);
			ami.setDuration(300);
			BackEaseEvaluator mbackEaseEvaluator = new BackEaseEvaluator();
			mbackEaseEvaluator.setFraction(200);
			ami.setEvaluator(mbackEaseEvaluator);
			ami.start();
			// The listener is attached after start() and carries arg1 (door count) and arg2 (door
			// index), so its end callback can tell whether this was the item at the last index.
			ami.addListener(new DoorAnimListener(doorView, msg.arg1, msg.arg2, this));
		}

		/**
		 * 关闭窗体
		 *
		 * @param mActivity 窗体
		 */
		private void doDoorsOut(BaseActivity mActivity) {
			if (mActivity != null
					&& mActivity instanceof OldCommonDoorListActivity) {
				OldCommonDoorListActivity activity = (OldCommonDoorListActivity) mActivity;
				activity.finish();
				// Called right after finish to set the exit transition: the next screen fades in
				// while this one slides out to the bottom.
				activity.overridePendingTransition(android.R.anim.fade_in, R.anim.v_slide_out_to_bottom);
			}
		}

		/**
		 * 展开门
		 *
		 * @param mActivity 窗体
		 */
		private void doDoors(BaseActivity mActivity) {
			if (mActivity != null
					&& mActivity instanceof OldCommonDoorListActivity) {

				OldCommonDoorListActivity activity = (OldCommonDoorListActivity) mActivity;
				activity.animateDoorsIn();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.basic_open_door_act;
	}

	@Override
	public void initContentView(Bundle savedInstanceState) {
		ScreenUtils.initScreen(this);
		openFailedContainer = findViewById(R.id.open_door_failed_container);
		openingDoorText = (TextView) findViewById(R.id.tx_opening_door);
		alwaysFailedView = findViewById(R.id.tx_always_failed_container);
		moreText = (TextView) findViewById(R.id.tx_more);
		closeButton = (ImageView) findViewById(R.id.btn_close);

		doorRow1 = (LinearLayout) findViewById(R.id.door_container1);
		doorRow2 = (LinearLayout) findViewById(R.id.door_container2);
		doorItem1 = (LinearLayout) findViewById(R.id.door_details_container1);
		doorItem2 = (LinearLayout) findViewById(R.id.door_details_container2);
		doorItem3 = (LinearLayout) findViewById(R.id.door_details_container3);
		doorItem4 = (LinearLayout) findViewById(R.id.door_details_container4);
		doorItem5 = (LinearLayout) findViewById(R.id.door_details_container5);
		doorItem6 = (LinearLayout) findViewById(R.id.door_details_container6);
		// Each item gets one third of the screen width minus the x40 dimension, using integer
		// division. For example, a width of 1080 px and x40 of 40 px give (1080 - 40) / 3 = 346
		// px. All six items share this one params object.
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth() -
				ScreenUtils.getDimensionPixelSize(this, R.dimen.x40)) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		doorItem1.setLayoutParams(itemParams);
		doorItem2.setLayoutParams(itemParams);
		doorItem3.setLayoutParams(itemParams);
		doorItem4.setLayoutParams(itemParams);
		doorItem5.setLayoutParams(itemParams);
		doorItem6.setLayoutParams(itemParams);

		doorImage1 = (ImageView) findViewById(R.id.img_door1);
		doorImage2 = (ImageView) findViewById(R.id.img_door2);
		doorImage3 = (ImageView) findViewById(R.id.img_door3);
		doorImage4 = (ImageView) findViewById(R.id.img_door4);
		doorImage5 = (ImageView) findViewById(R.id.img_door5);
		doorImage6 = (ImageView) findViewById(R.id.img_door6);
		doorName1 = (TextView) findViewById(R.id.tx_door_name1);
		doorName2 = (TextView) findViewById(R.id.tx_door_name2);
		doorName3 = (TextView) findViewById(R.id.tx_door_name3);
		doorName4 = (TextView) findViewById(R.id.tx_door_name4);
		doorName5 = (TextView) findViewById(R.id.tx_door_name5);
		doorName6 = (TextView) findViewById(R.id.tx_door_name6);
		animHandler = new DoorAnimHandler(this);
	}

	@Override
	protected void loadData() {
		// Click handling for more, close and the failure entry is wired here; door items get their
		// listener only when they are bound in showDoors.
		moreText.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		alwaysFailedView.setOnClickListener(this);
	}

	@Override
	public void initListeners() {
		// Called before showDoors, which reads getCommonDoors() to decide which slots to bind.
		presenter.loadCachedDoors();
		moreText.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.VISIBLE);
		// 延迟展开门
		animHandler.sendEmptyMessageDelayed(-1, 500);
		presenter.startStatusListener();
		// showDoors runs synchronously and leaves bound items INVISIBLE, so they are in place
		// before the -1 message fires 500 ms later and animateDoorsIn slides them in.
		showDoors();
	}

	/**
	 * 显示门列表
	 */
	private void showDoors() {
		doorRow1.setVisibility(View.VISIBLE);
		// The second row is shown only for more than three doors, matching animateDoorsIn, which
		// animates it under the same test.
		if (presenter.getCommonDoors().size() > 3) {
			doorRow2.setVisibility(View.VISIBLE);
		}
		if (presenter.getCommonDoors().size() > 0) { // 1个门
			bindDoor1();
		}
		// Door 1 is bound for any non-empty list; this chain then binds slots 2 onward by exact
		// count. For example, four doors bind slots 1 to 4.
		if (presenter.getCommonDoors().size() == 2) { // 2个门
			bindDoor2();
		} else if (presenter.getCommonDoors().size() == 3) { // 3个门
			bindDoor2();
			bindDoor3();
		} else if (presenter.getCommonDoors().size() == 4) { // 4个门
			bindDoor2();
			bindDoor3();
			bindDoor4();
		} else if (presenter.getCommonDoors().size() == 5) { // 5个门
			bindDoor2();
			bindDoor3();
			bindDoor4();
			bindDoor5();
		} else if (presenter.getCommonDoors().size() == 6) { // 6个门
			bindDoor2();
			bindDoor3();
			bindDoor4();
			bindDoor5();
			bindDoor6();
		}
	}

	@Override
	protected OldCommonDoorPresenter createPresenter() {
		return new OldCommonDoorPresenter(new OldCommonDoorView(this) {
			@Override
			public void onOpenStatus(OpenStatus status) {
				OldCommonDoorListActivity.this.openingDoorText.setVisibility(View.GONE);
				// Any status other than OPENDOOR_SUCCESS reveals the retry area and enables the
				// always-failed entry; the opening text is hidden in every case.
				if (status != OpenStatus.OPENDOOR_SUCCESS) {
					// 显示失败重传
					OldCommonDoorListActivity.this.openFailedContainer.setVisibility(View.VISIBLE);
					OldCommonDoorListActivity.this.alwaysFailedView.setEnabled(true);
				}
			}

			@Override
			public void onAccessInfo(AccessInfo data) {
				// The base handling runs first, then a ShutterPopupWindow is shown for the
				// received access info.
				super.onAccessInfo(data);
				new ShutterPopupWindow(
						OldCommonDoorListActivity.this, data).showPopup();
			}
		});
	}

	/**
	 * 绑定门数据(1个)
	 */
	private void bindDoor1() {
		// INVISIBLE rather than GONE keeps the slot's space and lets the row loops in
		// animateRowsIn and animateDoorsOut reach it, since they stop at the first GONE child.
		doorItem1.setVisibility(View.INVISIBLE);
		doorImage1.setBackgroundResource(R.drawable.btn_opendoor_img_major);
		doorName1.setText(presenter.getCommonDoors().get(0).name);
		doorItem1.setOnClickListener(this);
	}

	/**
	 * 绑定门数据(2个)
	 */
	private void bindDoor2() {
		doorItem2.setVisibility(View.INVISIBLE);
		doorImage2.setBackgroundResource(R.drawable.btn_opendoor_img_major);
		doorName2.setText(presenter.getCommonDoors().get(1).name);
		doorItem2.setOnClickListener(this);
	}

	/**
	 * 绑定门数据(3个)
	 */
	private void bindDoor3() {
		doorItem3.setVisibility(View.INVISIBLE);
		doorImage3.setBackgroundResource(R.drawable.btn_opendoor_img_major);
		doorName3.setText(presenter.getCommonDoors().get(2).name);
		doorItem3.setOnClickListener(this);
	}

	/**
	 * 绑定门数据(4个)
	 */
	private void bindDoor4() {
		doorItem4.setVisibility(View.INVISIBLE);
		doorImage4.setBackgroundResource(R.drawable.btn_opendoor_img_major);
		doorName4.setText(presenter.getCommonDoors().get(3).name);
		doorItem4.setOnClickListener(this);
	}

	/**
	 * 绑定门数据(5个)
	 */
	private void bindDoor5() {
		doorItem5.setVisibility(View.INVISIBLE);
		doorImage5.setBackgroundResource(R.drawable.btn_opendoor_img_major);
		doorName5.setText(presenter.getCommonDoors().get(4).name);
		doorItem5.setOnClickListener(this);
	}

	/**
	 * 绑定门数据(6个)
	 */
	private void bindDoor6() {
		doorItem6.setVisibility(View.INVISIBLE);
		doorImage6.setBackgroundResource(R.drawable.btn_opendoor_img_major);
		doorName6.setText(presenter.getCommonDoors().get(5).name);
		doorItem6.setOnClickListener(this);
	}

	@Override
	protected void setPortraitOrientation() {
		// 26为8.0的版本号
		if (Build.VERSION_CODES.O != Build.VERSION.SDK_INT) {
			// On API 26 the requested orientation is left unchanged; every other SDK level is
			// locked to portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 展开门具体动画
	 */
	public void animateDoorsIn() {
		// Uses the same more-than-three test as showDoors, so the second row is animated only when
		// it was made visible.
		if (presenter.getCommonDoors().size() <= 3) {
			animateRowsIn(doorRow1, null);
		} else {
			animateRowsIn(doorRow1, doorRow2);
		}
	}

	/**
	 * 门项动画显示
	 *
	 * @param firstRow 第1排门
	 * @param secondRow 第2排门
	 */
	private void animateRowsIn(ViewGroup firstRow, ViewGroup secondRow) {
		if (null == secondRow) {
			// Items are staggered 30 ms apart by child index; the loop stops at the first GONE
			// child, so later children get no slide-in.
			for (int i = 0; i < firstRow.getChildCount(); i++) {
				final View doorView = firstRow.getChildAt(i);
				if (doorView.getVisibility() == View.GONE) {
					return;
				}
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = doorView;
				animHandler.sendMessageDelayed(msg, 30 * i);
			}
		} else {
			for (int i = 0; i < firstRow.getChildCount(); i++) {
				final View doorView = firstRow.getChildAt(i);
				if (doorView.getVisibility() == View.GONE) {
					break;
				}
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = doorView;
				animHandler.sendMessageDelayed(msg, 30 * i);
			}
			for (int i = 0; i < secondRow.getChildCount(); i++) {
				final View doorView = secondRow.getChildAt(i);
				if (doorView.getVisibility() == View.GONE) {
					break;
				}
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = doorView;
				// Second-row delays continue after the whole first row. With three first-row
				// children, second-row child i = 1 starts at 30 × (3 + 1) = 120 ms.
				animHandler.sendMessageDelayed(msg, 30 * (firstRow.getChildCount() + i));
			}
		}
	}

	/**
	 * 门项退出动画
	 *
	 * @param firstRow 第1排门
	 * @param secondRow 第2排门
	 */
	private void animateDoorsOut(ViewGroup firstRow, ViewGroup secondRow) {
		if (null == secondRow) {
			for (int i = 0; i < firstRow.getChildCount(); i++) {
				final View doorView = firstRow.getChildAt(i);
				if (doorView.getVisibility() == View.GONE) {
					return;
				}
				// Forced VISIBLE so the slide-out starts from a shown item even if its slide-in
				// has not run.
				doorView.setVisibility(View.VISIBLE);
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = presenter.getCommonDoors().size();
				msg.arg2 = i;
				msg.obj = doorView;
				// Reverse stagger: the last child leaves first with no delay, and the first child
				// leaves after 30 × (count − 1) ms.
				animHandler.sendMessageDelayed(msg, 30 * (firstRow.getChildCount() - i - 1));
			}
		} else {
			for (int i = 0; i < secondRow.getChildCount(); i++) {
				final View doorView = secondRow.getChildAt(i);
				if (doorView.getVisibility() == View.GONE) {
					break;
				}
				doorView.setVisibility(View.VISIBLE);
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = presenter.getCommonDoors().size();
				// Second-row items are numbered from 3, after the first row's indices 0 to 2. With
				// five doors, child 1 gets index 4 = 5 − 1, the value DoorAnimListener waits for.
				msg.arg2 = i + 3;
				msg.obj = doorView;
				animHandler.sendMessageDelayed(msg, 30 * (secondRow.getChildCount() - i - 1));
			}
			for (int i = 0; i < firstRow.getChildCount(); i++) {
				final View doorView = firstRow.getChildAt(i);
				if (doorView.getVisibility() == View.GONE) {
					break;
				}
				doorView.setVisibility(View.VISIBLE);
				Message msg = Message.obtain();
				msg.what = 2;
				msg.arg1 = presenter.getCommonDoors().size();
				msg.arg2 = i;
				msg.obj = doorView;
				// The first row leaves after the whole second row, so its delays are offset by the
				// second row's child count.
				animHandler.sendMessageDelayed(msg, 30 * (secondRow.getChildCount() + firstRow.getChildCount() - i - 1));
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tx_more) {
			// The full door list replaces this screen, which finishes; the strategy screen in the
			// next branch opens on top without finishing this one.
			startActivity(new Intent(this, OldAllDoorListActivity.class));
			finish();
		} else if (id == R.id.tx_always_failed_container) {
			startActivity(new Intent(this, OpenDoorStrategyActivity.class));
		} else if (id == R.id.btn_close) {
			// Close only plays the slide-out; finishing happens later through message 3 posted by
			// DoorAnimListener.
			if (presenter.getCommonDoors().size() <= 3) {
				animateDoorsOut(doorRow1, null);
			} else {
				animateDoorsOut(doorRow1, doorRow2);
			}
		} else { // 打开门
			if (animating.get()) {
				return;
			}
			// The previous failure state is cleared and the opening text shown before the request;
			// onOpenStatus hides the text again when a status arrives.
			openFailedContainer.setVisibility(View.GONE);
			openingDoorText.setVisibility(View.VISIBLE);
			// Each item id maps to the door at the same list position, and only bound slots carry
			// this listener.
			if (id == R.id.door_details_container1) { // 门1
				presenter.openDoor(presenter.getCommonDoors().get(0));
			} else if (id == R.id.door_details_container2) { // 门2
				presenter.openDoor(presenter.getCommonDoors().get(1));
			} else if (id == R.id.door_details_container3) { // 门3
				presenter.openDoor(presenter.getCommonDoors().get(2));
			} else if (id == R.id.door_details_container4) { // 门4
				presenter.openDoor(presenter.getCommonDoors().get(3));
			} else if (id == R.id.door_details_container5) { // 门5
				presenter.openDoor(presenter.getCommonDoors().get(4));
			} else if (id == R.id.door_details_container6) { // 门6
				presenter.openDoor(presenter.getCommonDoors().get(5));
			}
		}
	}

	/**
	 * Hides an item when its slide-out ends. For the item whose index equals the door count minus
	 * one, it also posts message 3 after 50 ms to finish the activity. For example, with three
	 * doors, finishing follows the item with index 2.
	 */
	static class DoorAnimListener implements Animator.AnimatorListener {

		private View view;
		private int lastIndex;
		private int index;
		private DoorAnimHandler handler;

		public DoorAnimListener(View view, int lastIndex, int index, DoorAnimHandler handler) {
			this.view = view;
			this.index = index;
			this.lastIndex = lastIndex;
			this.handler = handler;
		}

		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// INVISIBLE keeps the item's space, so the rows don't reflow while other items are
			// still sliding.
			view.setVisibility(View.INVISIBLE);
			if (lastIndex == index + 1) {
				handler.sendEmptyMessageDelayed(3, 50);
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	}

	@Override
	protected void onDestroy() {
		// Clears all pending messages, including delayed slide-ins and the finish message, so none
		// is handled after destruction.
		animHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
