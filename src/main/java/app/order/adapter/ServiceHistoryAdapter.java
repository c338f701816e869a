/*
 * Binds one service-history record into a row: template name, result name coloured by its result
 * code, creation time and a new-badge. All four views are looked up through the holder on each
 * bind.
 */
package app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.worksheet.R;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.worksheet.module.service.model.ServiceHistoryInfo;

import java.util.List;

public class ServiceHistoryAdapter extends BaseListAdapter<ServiceHistoryInfo> {


    public ServiceHistoryAdapter(Context context, List<ServiceHistoryInfo> list, int itemLayoutRestId) {
        super(context, list, itemLayoutRestId);
    }


    @Override
    public void convert(ViewHolder holder, ServiceHistoryInfo item) {
        TextView typeTxt = (TextView) holder.findView(R.id.typeTxt);
        TextView status = (TextView) holder.findView(R.id.status);
        TextView time = (TextView) holder.findView(R.id.time);
        ImageView ivNew = (ImageView) holder.findView(R.id.iv_new);
        typeTxt.setText(item.templateInstName);
        status.setText(item.resultName);
        // The three closing result codes (cancel, close, over) grey the status; every other code,
        // including null, uses the normal status colour.
        if ("NODE_DS_CANCEL".equals(item.resultCode) || "NODE_DS_CLOSE".equals(item.resultCode) || "NODE_DS_OVER".equals(item.resultCode)) {
            status.setTextColor(mContext.getResources().getColor(R.color.gray3));
        } else {
            status.setTextColor(mContext.getResources().getColor(R.color.order_orderstatus_normal));
        }
        // createTime is parsed as a decimal count of milliseconds; empty or null becomes "0", so
        // the row shows the start of the epoch in the given pattern. A non-numeric value makes
        // parseLong throw.
        time.setText(DateUtils.formatMillis(Long.valueOf(Long.parseLong(TextUtils.isEmpty(item.createTime) ? "0" : item.createTime)), "yyyy-MM-dd HH:mm"));
        if (item.isNew) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }
    }
}
