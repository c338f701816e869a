/*
 * Base screen for a task pop-up window. initContentView looks up the topic, title, content, list
 * and button views from task_handle_pop_activity. The setters fill and reveal a text view only
 * when they are given non-empty text. loadData makes the close icon and the blank area close the
 * window with a slide-out, and sends list taps to TaskJumper. loadData and setListAdapter use view
 * fields without null checks, so they rely on initContentView having run first.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.resources.main.Anims;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.task.TaskJumper;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.activities.welratia.contract.TaskHandlePopWindowPresenter;
import com.welvaza.view.activities.module.welratia.adapter.ChildTaskAdapter;

public class BasePopWindowActivity extends BaseActivity<TaskHandlePopWindowPresenter>
		implements View.OnClickListener {
	/** 主题文本 */
	protected TextView mainTopicView;
	/** 过期文本 */
	protected TextView endTimeRightView;

	/** 关闭图标 */
	protected ImageView closeImage;
	/** 顶部标签图标 */
	protected ImageView labelTopImage;
	/** 标题文本 */
	protected TextView titleView;
	/** 小标签文本 */
	protected TextView labelSmallView;
	/** Content文本 */
	protected TextView contentView;
	/** 标题栏 */
	protected LinearLayout titleBarLayout;
	/**
	 * Stays null until setListAdapter receives a non-null adapter; the item click handler in
	 * loadData reads its items from this field.
	 */
	protected ChildTaskAdapter listAdapter;
	protected ListView itemListView;
	/** 按钮的布局 */
	protected RelativeLayout actionLayout;

	protected Button actionButton;

	/**
	 * A null adapter is ignored and the previous one is kept. itemListView must already have been
	 * found, because it is used here without a check.
	 */
	protected void setListAdapter(ChildTaskAdapter adapter) {
		if (null != adapter) {
			listAdapter = adapter;
			itemListView.setAdapter(listAdapter);
		}
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		final TextView labelView = (TextView) findViewById(Ids.task_pop_win_label);
		titleView = (TextView) findViewById(Ids.task_pop_title);
		contentView = (TextView) findViewById(Ids.task_pop_content);
		mainTopicView = (TextView) findViewById(Ids.task_main_topic_txt);
		labelSmallView = (TextView) findViewById(Ids.task_pop_win_label_small);
		endTimeRightView = (TextView) findViewById(Ids.task_main_end_time_right);
		final TextView endTimeLeftView = (TextView) findViewById(Ids.task_main_end_time_left);
		titleBarLayout = (LinearLayout) findViewById(Ids.task_msg_window_title_bar);
		labelTopImage = (ImageView) findViewById(Ids.task_pop_win_label_top);
		closeImage = (ImageView) findViewById(Ids.task_pop_close);
		actionButton = (Button) findViewById(Ids.task_pop_action_btn);
		itemListView = (ListView) findViewById(Ids.task_pop_list);
		actionLayout = (RelativeLayout) findViewById(Ids.task_pop_action_rl);
	}

	protected void setContentVisible(boolean visible) {
		if (contentView == null)
			return;
		// Uses GONE rather than INVISIBLE, so hidden content gives up its space in the layout.
		if (visible) {
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
		}
	}

	public void setEndTimeRight(String endTimeRight) {
		// Null or empty text leaves the view exactly as it was, so a view hidden by the layout
		// stays hidden; only a non-empty value reveals it.
		if (endTimeRightView == null || TextUtils.isEmpty(endTimeRight))
			return;

		endTimeRightView.setVisibility(View.VISIBLE);
		endTimeRightView.setText(endTimeRight);
	}
	
	protected void setMainTopic(String topic) {
		if (mainTopicView == null || TextUtils.isEmpty(topic))
			return;
		
		// Showing the topic also shows the whole title bar, through setTopicVisible.
		setTopicVisible(true);
		mainTopicView.setText(topic);
	}
	
	public void setContent(String content) {
		if (contentView == null || TextUtils.isEmpty(content))
			return;
		
		setContentVisible(true);
		contentView.setText(content);
	}
	
	public void setTitle(String title) {
		if (titleView == null || TextUtils.isEmpty(title))
			return;
		
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	protected void setTopicVisible(boolean visible) {
		// Only mainTopicView is checked for null; titleBarLayout is shown and hidden along with
		// it, so both must exist in the layout.
		if (mainTopicView == null)
			return;
		
		if (visible) {
			mainTopicView.setVisibility(View.VISIBLE);
			titleBarLayout.setVisibility(View.VISIBLE);
		} else {
			mainTopicView.setVisibility(View.GONE);
			titleBarLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return Layouts.task_handle_pop_activity;
	}
	
	@Override
	public void onClick(View v) {
		// Taps on the close icon or on the empty area around the window both dismiss it.
		if (v.getId() == Ids.task_pop_close || v.getId() == Ids.window_blank) {
			finish();
			// The screen underneath fades in while this window slides out toward the bottom.
			overridePendingTransition(android.R.anim.fade_in, Anims.v_slide_out_to_bottom);
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		closeImage.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		findViewById(Ids.window_blank).setOnClickListener(this);

		itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items whose getWhetherComplete() is 1 ignore taps.
				if (listAdapter.getItem(position).getWhetherComplete() == 1) {
					return;
				}
				// The window closes only when TaskJumper reports that it opened the target; if it
				// returns false, the pop-up stays open.
				if (TaskJumper.openTaskTarget(BasePopWindowActivity.this, listAdapter.getItem(position))) {
					finish();
				}
			}
		});
	}
	
	@Override
	protected void setPortraitOrientation() {
		// Portrait is locked on every SDK level except exactly API 26 (Android 8.0), where no
		// orientation is requested.
		if (Build.VERSION_CODES.O != Build.VERSION.SDK_INT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

}
