/*
 * Shows a popup with one task group's details, read from the serialized "task_group_info" extra.
 * It shows the group's topic as the title, its end date, an optional lottery label, its child
 * tasks as a list and its rule text as HTML. The top label and the action row of the popup layout
 * are hidden. setupStatusBar makes the status bar transparent.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.ui.module.res.Dimens;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;

import com.framework.immersionbar.ImmersionBar;
import com.welvaza.baselib.utils.DateFormatUtil;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.activities.welratia.model.TaskListInfo;
import com.welvaza.view.activities.module.welratia.adapter.ChildTaskAdapter;

import java.util.Date;

public class TaskGroupDetailPopWindowActivity extends BasePopWindowActivity {

  private TextView labelView;
  private TextView endTimeView;
  private TaskListInfo.MainTaskListBean taskGroup;
  private TextView titleView;

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  protected void initContentView(Bundle savedInstanceState) {
    super.initContentView(savedInstanceState);

    findViewById(Ids.task_pop_win_label_top).setVisibility(View.GONE);
    findViewById(Ids.task_pop_action_rl).setVisibility(View.GONE);

    labelView = findViewById(Ids.task_pop_win_label);
    titleView = findViewById(Ids.task_pop_title);
    titleView.setVisibility(View.VISIBLE);
    // The size is passed in pixels because the resource value is already resolved to pixels;
    // without COMPLEX_UNIT_PX it would be read as sp and scaled a second time.
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(Dimens.x34));
    endTimeView = findViewById(Ids.task_main_end_time_left);
    endTimeView.setVisibility(View.VISIBLE);

    if (getIntent() != null) {
      taskGroup = (TaskListInfo.MainTaskListBean) getIntent().getSerializableExtra("task_group_info");
      // A null or empty topic gives an empty title.
      String info = TextUtils.isEmpty(taskGroup.getMainTaskTopic()) ? "" : taskGroup.getMainTaskTopic();
      titleView.setText(info);

      // The end time is in seconds, and multiplying by 1000L gives milliseconds in long
      // arithmetic. For example, 86400 becomes 86400000, one day after the epoch, which is
      // formatted as year-month-day followed by the end suffix.
      info = DateFormatUtil.format("yyyy-MM-dd", new Date(taskGroup.getEndTime() * 1000L)) + "结束";
      endTimeView.setText(TextUtils.isEmpty(info) ? "" : info);

      // Only the value 1 shows the lottery label; any other value leaves the label at its layout
      // visibility.
      if (taskGroup.getWhetherShowLottery() == 1) {
        labelView.setVisibility(View.VISIBLE);
      }

      if (taskGroup.getChildTaskList() != null) {
        ChildTaskAdapter adapter = new ChildTaskAdapter(this, taskGroup.getChildTaskList(), Layouts.task_pop_list_item);

        TextView ruleTips = (TextView) findViewById(Ids.child_task_foot_view_tips_tv);
        WebView ruleWebView = (WebView) findViewById(Ids.child_task_foot_view_tips_wv);
        // With no rule text, both the tip and the web view are hidden; with rule text, the HTML
        // fills the web view and only the plain tip is hidden.
        if (TextUtils.isEmpty(taskGroup.getMainTaskRule())) {
          ruleTips.setVisibility(View.GONE);
          ruleWebView.setVisibility(View.GONE);
        } else {
          WebUtil.loadHtml(ruleWebView, taskGroup.getMainTaskRule());
          ruleTips.setVisibility(View.GONE);
        }

        // The list gets an adapter only when the group has a child task list.
        setListAdapter(adapter);
      }
    }
  }

  @Override
  protected void setupStatusBar() {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar(true);
    immersionBar.init();
  }
}
