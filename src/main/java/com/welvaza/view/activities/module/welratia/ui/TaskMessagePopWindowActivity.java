/*
 * Shows a pushed task message as a popup. initContentView gives the presenter the task id from the
 * "extra_data1" extra, fills the title and content from the presenter's task info, and submits the
 * result for its main task. The presenter reports back through the TaskDetailView callbacks, which
 * fill in the rule text, the child task list, the lottery label and the action button, or open the
 * lottery or sign-detail screen and close this one. onNewIntent runs setup again so that a new
 * message replaces the one shown.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.model.item.ItemInfo;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;

import com.framework.immersionbar.ImmersionBar;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.activities.welratia.contract.TaskDetailView;
import com.welvaza.mp.activities.welratia.contract.TaskHandlePopWindowPresenter;
import com.welvaza.mp.activities.welratia.model.TaskDetailInfo;
import com.welvaza.mp.activities.welratia.presenter.TaskHandlePresenter;
import com.welvaza.view.activities.module.welratia.adapter.ChildTaskAdapter;

/**
 *
 * 活动-->任务--> 中消息弹框推送的弹框页面
 */
public class TaskMessagePopWindowActivity extends BasePopWindowActivity {

  @Override
  public void onClick(View v) {
    // The base handling runs first; this only adds the action button's dismissal.
    super.onClick(v);

    if (v.getId() == Ids.task_pop_action_btn) {
      presenter.dismissPopup();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stored so that initContentView reads the new message's extras, not those the activity was
    // started with.
    setIntent(intent);
    initContentView(null);
    initListeners();
    loadData();
    createPresenter();
  }

  @Override
  protected void setupStatusBar() {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar(true);
    immersionBar.init();
  }

  @Override
  protected void initContentView(Bundle savedInstanceState) {
    super.initContentView(savedInstanceState);

    labelTopImage.setVisibility(View.VISIBLE);
    // presenter is used directly here, so it must already exist when this method runs.
    String projectId = getIntent().getStringExtra("extra_data1");
    presenter.setTaskId(projectId);
    // With no task info, nothing is shown or submitted.
    if (presenter.getTaskInfo() != null) {
      if (!TextUtils.isEmpty(presenter.getTaskInfo().getTitle())) {
        setTitle(presenter.getTaskInfo().getTitle());
      }
      if (!TextUtils.isEmpty(presenter.getTaskInfo().getContent())) {
        setContent(presenter.getTaskInfo().getContent());
      } else {
        // Empty content hides the content area instead of showing a blank one.
        setContentVisible(false);
      }
      // Submits with the main task id taken from the task info, not with the id read from the
      // extra.
      presenter.submitTaskResult(presenter.getTaskInfo().getMainTaskId());
    }
  }

  @Override
  protected TaskHandlePopWindowPresenter createPresenter() {
    return new TaskHandlePresenter(new TaskDetailView(this) {

      @RequiresApi(api = Build.VERSION_CODES.KITKAT)
      @Override
      public void onTaskDetailLoaded(TaskDetailInfo taskDetailInfo) {
        if (taskDetailInfo != null) {
          // 展示底部规则说明信息
          WebView ruleWebView = (WebView) findViewById(Ids.child_task_foot_view_tips_wv);
          TextView ruleTips = (TextView) findViewById(Ids.child_task_foot_view_tips_tv);
          // With no rule text, both the tip and the web view are hidden; otherwise only the plain
          // tip is hidden.
          if (TextUtils.isEmpty(taskDetailInfo.getMainTaskRule())) {
            ruleTips.setVisibility(View.GONE);
            ruleWebView.setVisibility(View.GONE);
          } else {
            WebUtil.loadHtml(ruleWebView, taskDetailInfo.getMainTaskRule());
            ruleTips.setVisibility(View.GONE);
          }

          // The list is rebuilt on each detail load, replacing any earlier adapter.
          ChildTaskAdapter adapter = new ChildTaskAdapter(TaskMessagePopWindowActivity.this, taskDetailInfo.getChildTaskList(), Layouts.task_pop_list_item);
          setListAdapter(adapter);
          // Only the value 1 counts as complete and shows the action row; any other value hides
          // it.
          if (taskDetailInfo.getWhetherComplete() == 1) {
            actionLayout.setVisibility(View.VISIBLE);
            if (presenter.getTaskInfo() != null) {
              // The lottery count comes as a string. A null, empty or non-numeric count, or one of
              // 0 or less, takes the no-lottery branch and confirms the task at once.
              if (!TextUtils.isEmpty(presenter.getTaskInfo().getLotteryCount()) && TextUtils.isDigitsOnly(presenter.getTaskInfo().getLotteryCount()) && Integer.parseInt(presenter.getTaskInfo().getLotteryCount()) > 0) {
                //  有抽奖机会 开启抽奖
                actionButton.setText("抽大奖");
              } else {
                //  没有抽奖机会
                actionButton.setText("继续闯关");
                presenter.confirmTask();
              }
            }
          } else {
            actionLayout.setVisibility(View.GONE);
          }
        }

        // This also runs when the detail is null, and in that case the small label is hidden.
        if (taskDetailInfo != null && taskDetailInfo.getWhetherShowLottery() == 1) {
          labelSmallView.setVisibility(View.VISIBLE);
        } else {
          labelSmallView.setVisibility(View.GONE);
        }
      }

      @Override
      public void onMessageShown(String cardTitle) {
        // The message text goes into the right-hand end-time slot.
        setEndTimeRight(cardTitle);
      }

      @Override
      public void onErrorShown(String message) {
        // Error text is shown in the main topic slot.
        setMainTopic(message);
      }

      @Override
      public void onLotteryRequired() {
        // Opens the lottery screen by its action name and closes this popup.
        Intent intent = new Intent("com.ganglian.uhome.action.ACT_TOUCH_LOTTERY");
        startActivity(intent);
        finish();
      }

      @Override
      public void onSignDetail(ItemInfo itemInfo) {
        try {
          Intent intent = new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL");
          // The count is sent as a string, and a null item sends an empty string.
          intent.putExtra("extra_data1", itemInfo != null ? String.valueOf(itemInfo.count) : "");
          startActivity(intent);
          finish();
        } catch (Exception e) {
          // If startActivity fails, for example when no activity handles the action, the error is
          // printed and finish is skipped, so the popup stays open.
          e.printStackTrace();
        }
      }
    });
  }

}
