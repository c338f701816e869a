/*
 * Guide overlay whose panel slides up from the bottom and shows tips that depend on the user's
 * community and on whether approval is still needed. The user can close it, open the explanation
 * screen, or open the approval page, and each of these finishes this activity. A downward swipe,
 * caught either on the panel or by the activity's own touch handler, closes it with the slide-out
 * animation. The close button animates in on every resume and animates out when tapped.
 */
package com.welvaza.view.hardware.module.doorV2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.anim.res.AnimRes;
import app.anim.res.IdRes2;
import app.res3.LayoutRes;
import app.anim.res.StringRes2;
import app.module.hardware.res.StyleRes;
import app.userdata.UserDataStore;
import app.core.crash.Logger;

import com.framework.immersionbar.ImmersionBar;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.ApprovalChecker;
import com.welvaza.baselib.utils.ApprovalNavigator;

/**
 * 开门的引导页面
 */
public class OpenDoorGuideActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private TextView tipsView;
	private TextView nextView;
	private ImageView closeView;
	private RelativeLayout guideLayout;
	/**
	 * Shared by onTouch and onTouchEvent: the finger-down point of the current gesture, compared
	 * on finger-up.
	 */
	private float downX;// 手指按下的位置
	private float downY;
	/**
	 * Loaded once in initContentView so exitWithAnimation can reuse it.
	 */
	private Animation slideOutAnimation;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initContentView(Bundle savedInstanceState) {
		tipsView = (TextView) findViewById(IdRes2.tx_tips);
		nextView = (TextView) findViewById(IdRes2.next);
		closeView = this.findViewById(IdRes2.img_close);
		guideLayout = (RelativeLayout) findViewById(IdRes2.guide_dialog_rl);// 移动的控件
		guideLayout.setOnTouchListener(this);

		//执行进入动画
		Animation slideInAnimation = AnimationUtils.loadAnimation(this, AnimRes.slide_in_from_bottom);
		//退出动画
		slideOutAnimation = AnimationUtils.loadAnimation(this, AnimRes.slide_out_to_bottom);
		guideLayout.startAnimation(slideInAnimation);
	}

	@Override
	protected int getLayoutId() {
		return LayoutRes.open_door_guide_act;
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == IdRes2.img_close) {
			// The close button is hidden with its rotate animation before the panel exits.
			setCloseButtonVisibility(View.GONE);
			//执行退出动画
			exitWithAnimation();
		} else if (i == IdRes2.known_open_door_container) {
			startActivity(new Intent(this, UnderstandOpenDoorActivity.class));
			this.finish();
		} else if (i == IdRes2.next) {
			ApprovalNavigator.openApprovalPage(this);
			this.finish();
		}
	}

	private void exitWithAnimation() {
		//执行退出动画
		guideLayout.startAnimation(slideOutAnimation);
		// finish runs right after the slide-out starts; the fade transition replaces the default
		// window exit animation.
		this.finish();
		this.overridePendingTransition(AnimRes.alpha_fade_in, AnimRes.alpha_fade_out);
	}

	private void setCloseButtonVisibility(int visibility) {
		if (closeView != null) {
			// Skips the work when the button is already in the requested state, so a repeated call
			// does not restart the animation.
			if (closeView.getVisibility() != visibility) {
				closeView.setVisibility(visibility);
				//关闭按钮伸缩动画
				Animation anim;
				if(View.GONE == visibility){
					anim = AnimationUtils.loadAnimation(this, AnimRes.button_rotate_hide);
				}else{
					anim = AnimationUtils.loadAnimation(this, AnimRes.button_rotate_display);
				}
				closeView.setAnimation(anim);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, so the display animation plays only when the button was hidden.
		setCloseButtonVisibility(View.VISIBLE);
	}

	@Override
	protected void initListeners() {
		// When communityId is not "1", tips02 is shown with the larger text style; when it is "1"
		// and approval is needed, tips01 is shown and the next button offers authorization;
		// otherwise the layout's own text stays.
		if (!"1".equalsIgnoreCase(UserDataStore.getInstance().getUser().communityId)) {
			this.tipsView.setTextAppearance(this, StyleRes.Txt_1_R_30);
			this.tipsView.setText(StringRes2.open_door_guide_tips02);
		} else if (ApprovalChecker.needsApproval()) {
			this.tipsView.setTextAppearance(this, StyleRes.Txt_1_R_26);
			this.tipsView.setText(StringRes2.open_door_guide_tips01);
			nextView.setVisibility(View.VISIBLE);
			nextView.setText(StringRes2.open_door_guide_auth);
		}
	}

	@Override
	protected void loadData() {
		this.findViewById(IdRes2.known_open_door_container).setOnClickListener(this);
		closeView.setOnClickListener(this);
		nextView.setOnClickListener(this);
	}


	@Override
	protected void setupStatusBar() {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar(true);
		immersionBar.init();
	}

	@SuppressLint("SourceLockedOrientationActivity")
	@Override
	protected void setPortraitOrientation() {
		// The portrait lock is skipped only when the device runs exactly API level 26.
		if (android.os.Build.VERSION_CODES.O != android.os.Build.VERSION.SDK_INT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//记录手指按下时的位置
				downX = motionEvent.getX();
				downY = motionEvent.getY();
				break;
			case MotionEvent.ACTION_UP:
				//移动
				float upX = motionEvent.getX();
				float upY = motionEvent.getY();

				float absX = Math.abs(upX - downX);
				float absY = Math.abs(upY - downY);
				//判断是修改y坐标还是x坐标
				// X距离小于Y距离
				if (absX < absY && (upY - downY) > 8) {
					//vertical slide
					exitWithAnimation();
					break;
				} else {
					break;
				}
		}
		// Returning false lets the event also go on to the panel's own touch handling.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {//重写Activity触摸事件
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				//获取滑动的坐标
				Logger.log("guide", new Object[]{"ACTION_DOWN..."});
				break;
			case MotionEvent.ACTION_MOVE:
				Logger.log("guide", new Object[]{"ACTION_MOVE..."});
				break;
			case MotionEvent.ACTION_UP:
				//移动
				float upX = event.getX();
				float upY = event.getY();

				float absX = Math.abs(upX - downX);
				float absY = Math.abs(upY - downY);
				//判断是修改y坐标还是x坐标
				// X距离小于Y距离
				if (absX < absY && (upY - downY) > 8) {
					//vertical slide
					exitWithAnimation();
				}
				Logger.log("guide", new Object[]{"ACTION_UP..."});
				break;
		}
		// Receives touches that no view consumed and uses the same downward-swipe test as onTouch
		// before passing the event on.
		return super.onTouchEvent(event);//委托给Activity,传递消息
	}

}
