/*
 * Binds property broadcast rows into the single shared layout: a formatted time, the plain title
 * and content, a "view" prompt for one message type, and a top gap on the first row.
 */
package com.welvaza.view.must.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.res4.ResourceIds;

import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;
import com.welvaza.baselib.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class PublicServiceAdapter extends BasePublicServiceAdapter {

    public PublicServiceAdapter(Context context, List<MessageInfo> messageInfos) {
        super(context, messageInfos);
    }

    @Override
    public void convert(ViewHolder holder, MessageInfo item) {
        // An empty, "0" or unparseable formatTime falls back to updateTime. A valid one is shown
        // as hour-minute when DateUtils.normalizeMinute accepts it, as month-day-time within the
        // current year, and with the year otherwise.
        if (!TextUtils.isEmpty(item.formatTime) && !"0".equals(item.formatTime)) {
            try {
                long time = Long.parseLong(item.formatTime);
                if (DateUtils.normalizeMinute(time)) {
                    holder.setText3(ResourceIds.public_service_item_time, DateFormatUtil.format("HH:mm", new Date(time)));
                } else {
                    if (DateUtils.isSameYearAsNow(time)) {
                        holder.setText3(ResourceIds.public_service_item_time, DateFormatUtil.format("MM月dd日 HH:mm", new Date(time)));
                    } else {
                        holder.setText3(ResourceIds.public_service_item_time, DateFormatUtil.format("yyyy年MM月dd日 HH:mm", new Date(time)));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                holder.setText3(ResourceIds.public_service_item_time, item.updateTime);
            }
        } else {
            holder.setText3(ResourceIds.public_service_item_time, item.updateTime);
        }
        holder.setText3(ResourceIds.public_service_item_title, item.title);
        holder.setText3(ResourceIds.public_service_item_content, item.content);

        // The bound message is stored as the content view's tag, so it can be read back from that
        // view with getTag.
        holder.findView(ResourceIds.public_service_item_content).setTag(item);

        // Only type "102000" shows the prompt, and its divider line is hidden when the sub-message
        // has a picture. Every other type hides both, which clears state left by a reused row.
        if ("102000".equals(item.type)) {
            holder.findView(ResourceIds.click_look).setVisibility(View.VISIBLE);
            MessageInfo.SubMessage submsg=item.submsgObject;
            if(submsg!=null&&!TextUtils.isEmpty(submsg.picture)){
                holder.findView(ResourceIds.text_line).setVisibility(View.GONE);
            } else {
                holder.findView(ResourceIds.text_line).setVisibility(View.VISIBLE);
            }
        } else {
            holder.findView(ResourceIds.click_look).setVisibility(View.GONE);
            holder.findView(ResourceIds.text_line).setVisibility(View.GONE);
        }

        // The inherited position value decides the top gap; only position 0 shows it.
        if (position == 0) {
            holder.findView(ResourceIds.top_gap).setVisibility(View.VISIBLE);
        } else {
            holder.findView(ResourceIds.top_gap).setVisibility(View.GONE);
        }
    }
}
