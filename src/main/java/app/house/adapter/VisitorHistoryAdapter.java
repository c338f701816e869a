/*
 * Fills each visitor-history row with two localized lines, one built from the visitor's name and
 * one from the creation time, and tags the name view with its item.
 */
package app.house.adapter;

import android.content.Context;
import android.widget.TextView;

import app.res5.IdRes2;
import app.res5.StringRes2;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.services.visitor.model.VisitorHistoryItemInfo;

import java.util.List;

public class VisitorHistoryAdapter extends BaseListAdapter<VisitorHistoryItemInfo> {
    private Context mContext;
    public VisitorHistoryAdapter(Context context, List<VisitorHistoryItemInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, VisitorHistoryItemInfo item) {
        TextView hisName = (TextView) holder.findView(IdRes2.history_name);
        TextView hisDate = (TextView) holder.findView(IdRes2.history_date);

        // String.valueOf writes a null name or time as the text "null" instead of failing, and
        // createTime goes into the string as received, with no date formatting.
        String nameStr = mContext.getResources().getString(StringRes2.visitor_history_name, String.valueOf(item.visitorName));
        String timeStr = mContext.getResources().getString(StringRes2.visitor_history_time, String.valueOf(item.createTime));

        hisDate.setText(timeStr);
        hisName.setText(nameStr);
        hisName.setTag(item);

    }
}
