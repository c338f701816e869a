/*
 * Fills a child-task row with the task name, the prize name and an action label. The label's text,
 * colour and enabled state follow the task's completion count and operation counts.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;
import android.widget.TextView;

import app.ui.animation.DrawableRes2;
import app.ui.animation.IdRes2;
import app.ui.animation.StringRes2;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.activities.welratia.model.TaskDetailInfo;

import java.util.List;

public class ChildTaskAdapter extends BaseListAdapter<TaskDetailInfo.ChildTaskList> {

    public ChildTaskAdapter(Context context, List<TaskDetailInfo.ChildTaskList> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, TaskDetailInfo.ChildTaskList childTaskList) {
        TextView contentTV = (TextView) holder.findView(IdRes2.child_task_item_content);
        TextView tipTV = (TextView) holder.findView(IdRes2.child_task_item_tips);
        TextView actionTV = (TextView) holder.findView(IdRes2.child_task_item_action);
        contentTV.setText(childTaskList.getChildTaskName());
        tipTV.setText(childTaskList.getPrizeName());
        // 1是已完成
        if (childTaskList.getWhetherComplete() == 1) {
            // A completed task gets a disabled action with white text, whatever its operation
            // counts are.
            actionTV.setText(StringRes2.already_complete);
            actionTV.setTextColor(context.getResources().getColor(DrawableRes2.white));
            actionTV.setEnabled(false);
        } else {
            // The enabled state and colour are set again in this branch, so the row never keeps
            // the completed styling from the other branch.
            actionTV.setEnabled(true);
            actionTV.setTextColor(context.getResources().getColor(DrawableRes2.gray1));
            // A task that needs at most one operation always shows the plain go-to-complete label,
            // even if a count has been recorded.
            if (childTaskList.getOperateNum() <= 1) {//当只有一次时 只显示去完成
                actionTV.setText(StringRes2.go_to_complete1);
            } else {
                // Here operateNum is above 1, so a zero completed count is what leads to the plain
                // label. The label then never reads as 0 of N.
                if (childTaskList.getCompleteOperateCount() == 0 || childTaskList.getOperateNum() == 0) {
                    actionTV.setText(StringRes2.go_to_complete1);
                } else {
                    // The progress string receives the completed count first and the total second.
                    // For example, 2 of 5 operations formats with the arguments 2 and 5.
                    actionTV.setText(String.format(context.getResources().getString(StringRes2.go_to_complete),
                            childTaskList.getCompleteOperateCount(), childTaskList.getOperateNum()));
                }
            }

        }

    }
}
