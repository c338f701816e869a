/*
 * Shows praise records with their content and a relative time, and opens each record's link in a
 * web-page activity when its view button is tapped.
 */
package app.praise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.res5.IdRes2;
import app.res3.LayoutRes;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.mp.services.praise.model.PraiseDetailInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class PraiseDetailAdapter extends BaseListAdapter<PraiseDetailInfo> {
    public PraiseDetailAdapter(Context context, List<PraiseDetailInfo> list) {
        // The row layout is fixed here rather than passed in by the caller.
        super(context, list, LayoutRes.item_goodpraise);
        new SimpleDateFormat("HH:mm");
    }

    @Override
    public void convert(ViewHolder holder, final PraiseDetailInfo item) {
        ((TextView)holder.findView(IdRes2.content)).setText(item.quizContent);
        // createTime must be a numeric string for Long.parseLong, or NumberFormatException is
        // thrown during binding.
        long d = Long.parseLong(item.createTime);
        Long l = Long.valueOf(d);
        String time = DateUtils2.getRelativeTime(l);

        holder.setText3(IdRes2.time, time);
        // A new listener is set on each bind and captures this item, so a tap always opens the
        // link of the record now shown; the implicit action intent carries the link URL and a
        // fixed title as extras.
        holder.findView(IdRes2.click_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_url", item.linkUrl);
                intent.putExtra("params_title", "奖状");
                mContext.startActivity(intent);
            }
        });
    }
}
