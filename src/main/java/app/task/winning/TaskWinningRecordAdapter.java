/*
 * Fills a task-reward row using the same view ids and styles as the activity winning record. It
 * shows the child task name and the completion time, and maps a string winnerStatus to one of four
 * status texts and styles.
 */
package app.task.winning;

import android.content.Context;

import app.ui.animation.IdRes2;
import app.ui.animation.StringRes2;
import app.res3.StyleRes2;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;

import java.util.List;

public class TaskWinningRecordAdapter extends  BaseListAdapter<TaskWinningRecordInfo>{

    public TaskWinningRecordAdapter(Context context, List<TaskWinningRecordInfo> beans, int layoutId) {
        super(context, beans, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TaskWinningRecordInfo entity) {
        holder.setTextAppearance(IdRes2.prizeName, entity.prizeName, StyleRes2.Txt_1_R_32_1);
        holder.setTextAppearance(IdRes2.actName, entity.childTaskName, StyleRes2.Txt_3_R_26);
        // completeTime is scaled by 1000L, so the multiplication is done in long arithmetic.
        holder.setTextAppearance(IdRes2.winnerTime, TimeUtils.formatTimestamp(entity.completeTime * 1000L), StyleRes2.Txt_3_R_26);
        // The literal is the receiver of equals, so a null winnerStatus matches no branch and the
        // status view is left untouched. Here "1" means not delivered and "2" means delivered, the
        // reverse of the numeric codes in WinningRecordAdapter.
        if ("1".equals(entity.winnerStatus)) {//待发货
                holder.setTextAppearance(IdRes2.sendStatus, mContext.getResources().getString(StringRes2.winning_status_not_deliver), StyleRes2.Txt_1_R_26);
        } else if ("2".equals(entity.winnerStatus)) {//已发货
            holder.setTextAppearance(IdRes2.sendStatus, mContext.getResources().getString(StringRes2.winning_status_delivered), StyleRes2.Txt_T_R_26);
        } else if ("3".equals(entity.winnerStatus)) {//已失效
            holder.setTextAppearance(IdRes2.sendStatus, mContext.getResources().getString(StringRes2.is_invalid), StyleRes2.Txt_3_R_26);
        } else if ("4".equals(entity.winnerStatus)) {//已取消
            holder.setTextAppearance(IdRes2.sendStatus, mContext.getResources().getString(StringRes2.is_cancel), StyleRes2.Txt_3_R_26);
        }
    }
}
