/*
 * Fills a winning-record row with the prize name, the activity name, the win time and a delivery
 * status, setting each text together with a style through the holder's setTextAppearance.
 */
package app.module.mp.activity.ui.record.winning.adapter;

import android.content.Context;

import app.ui.animation.IdRes2;
import app.ui.animation.StringRes2;
import app.res3.StyleRes2;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.account.model.WinningRecordInfo;
import com.welvaza.baselib.utils.TimeUtils;

import java.util.List;

public class WinningRecordAdapter extends BaseListAdapter<WinningRecordInfo> {

    public WinningRecordAdapter(Context context, List<WinningRecordInfo> beans, int layoutId) {
        super(context, beans, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, WinningRecordInfo entity) {
        holder.setTextAppearance(IdRes2.prizeName, entity.prizeName, StyleRes2.Txt_1_R_32_1);
        holder.setTextAppearance(IdRes2.actName, entity.actName, StyleRes2.Txt_3_R_26);
        // winnerTime is multiplied by 1000L, so the product is computed as a long before TimeUtils
        // formats it.
        holder.setTextAppearance(IdRes2.winnerTime, TimeUtils.formatTimestamp(entity.winnerTime * 1000L), StyleRes2.Txt_3_R_26);
        // Comparing the Integer result with an int literal unboxes it, so this is a value
        // comparison. Status 2 shows the invalid text when isInvalid is 1 and the not-delivered
        // text otherwise; status 1 shows the delivered text; any other status leaves the view
        // untouched.
        if (Integer.valueOf(entity.sendStatus) == 2) {
            if (1 == entity.isInvalid) {
                holder.setTextAppearance(IdRes2.sendStatus, mContext.getResources().getString(StringRes2.is_invalid), StyleRes2.Txt_3_R_26);
            } else {
                holder.setTextAppearance(IdRes2.sendStatus, mContext.getResources().getString(StringRes2.winning_status_not_deliver), StyleRes2.Txt_1_R_26);
            }

        } else if (Integer.valueOf(entity.sendStatus) == 1) {
            holder.setTextAppearance(IdRes2.sendStatus, mContext.getResources().getString(StringRes2.winning_status_delivered), StyleRes2.Txt_T_R_26);
        }
    }
}
