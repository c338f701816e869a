/*
 * Shows a timestamp divider row. A millisecond time in formatTime is rendered in one of three
 * formats. It falls back to the updateTime text when formatTime does not parse, and to a fixed
 * string when it is empty or "0".
 */
package com.welvaza.baselib.mp.message.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res3.StringRes2;
import app.res3.ViewIds;

import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知消息
 */
public class NoticeHolder {

    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat fullDateFormat;

    private TextView timeText;

    public NoticeHolder(View view) {
        timeText = view.findViewById(ViewIds.chat_item_chatTime);
        // Built once per holder and reused across binds; they use the device's default locale and
        // time zone.
        timeFormat = new SimpleDateFormat("HH:mm");
        dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    }

    public void bind(MessageInfo entity){

        if(!TextUtils.isEmpty(entity.formatTime) && !"0".equals(entity.formatTime)){
            //显示聊天时间
            try {
                long timestamp = Long.parseLong(entity.formatTime);
                if (DateUtils.normalizeMinute(timestamp)) {
                    timeText.setText(timeFormat.format(new Date(timestamp)));
                } else {
                    // A timestamp in the current year that does not pass normalizeMinute prints as
                    // month, day and time, such as 03月05日 14:20.
                    if (DateUtils.isSameYearAsNow(timestamp)) {
                        timeText.setText(dateFormat.format(new Date(timestamp)));
                    } else {
                        timeText.setText(fullDateFormat.format(new Date(timestamp)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                timeText.setText(entity.updateTime);
            }
        }else{
            timeText.setText(StringRes2.im_no_more);
        }
    }
}
