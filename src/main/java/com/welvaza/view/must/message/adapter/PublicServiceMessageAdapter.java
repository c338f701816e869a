/*
 * Fills one public-service message row per convert call. It sets the time, the title, an optional
 * HTML body, a "click to view" hint for certain push types, and a top gap before the first row.
 * The time rules match the other message adapters, but the patterns are passed to DateFormatUtil
 * on every call. position and setHtmlText come from BasePublicServiceAdapter.
 */
package com.welvaza.view.must.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.res4.ResourceIds;

import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;
import com.welvaza.baselib.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 消息列表适配器
 */

public class PublicServiceMessageAdapter extends BasePublicServiceAdapter {
	public PublicServiceMessageAdapter(Context context, List<MessageInfo> dataList) {
		super(context, dataList);
	}

	@Override
	public void convert(ViewHolder holder, final MessageInfo info) {
		//时间显示
		if (!TextUtils.isEmpty(info.formatTime) && !"0".equals(info.formatTime)) { //formatTime有可能为0
			try {
				// formatTime is epoch milliseconds as text; text that cannot be parsed goes to the
				// catch, which shows updateTime.
				long timeStamp = Long.parseLong(info.formatTime);
				// Shows the clock time when DateUtils.normalizeMinute is true, month and day for
				// the current year, and the full date otherwise.
				if(DateUtils.normalizeMinute(timeStamp)) {
					//显示：17:39
					holder.setText(ResourceIds.public_service_item_time, DateFormatUtil.format("HH:mm", new Date(timeStamp)));
				} else if(DateUtils.isSameYearAsNow(timeStamp)) {
					//如果在今年以内，显示：07月12日 22:10
					holder.setText(ResourceIds.public_service_item_time, DateFormatUtil.format("MM月dd日 HH:mm", new Date(timeStamp)));
				} else {
					//否则(不在今年)显示：2016年07月12日 22：10
					holder.setText(ResourceIds.public_service_item_time, DateFormatUtil.format("yyyy年MM月dd日 HH:mm", new Date(timeStamp)));
				}
			} catch (Exception e)   {
				e.printStackTrace();
				holder.setText(ResourceIds.public_service_item_time, info.updateTime);
			}
		} else {
			holder.setText(ResourceIds.public_service_item_time, info.updateTime);
		}

		//标题
		holder.setText(ResourceIds.public_service_item_title, info.title);

		TextView desView = (TextView) holder.findView(ResourceIds.public_service_item_content);
		// Non-empty content is rendered as HTML through the base class; empty or null content
		// hides the body view.
		if(info.content != null && !TextUtils.isEmpty(info.content)) {
			desView.setVisibility(View.VISIBLE);
			setHtmlText(desView, info.content);
		} else {
			desView.setVisibility(View.GONE);
		}

		// Only these type strings show the hint, and any other type hides both the hint and the
		// divider.
		if("signUp".equals(info.type)
				|| "downgrade".equals(info.type)
				|| "shareGift".equals(info.type)
				|| "invitationSuccess".equals(info.type)
				|| "500000".equals(info.type)
				|| "exChangeRecord".equals(info.type)
				|| "C_PUSH_YOUZAN".equals(info.type)) {
			//如果是这些push消息，显示'点击查看'
			holder.findView(ResourceIds.click_look).setVisibility(View.VISIBLE);
			// A null submsgObject counts as having no picture, so the divider is shown.
			if(info.submsgObject != null && !TextUtils.isEmpty(info.submsgObject.picture)) {
				//如果含有图片，不显示虚线分隔符
				holder.findView(ResourceIds.text_line).setVisibility(View.GONE);
			} else {
				//如果不含有图片，显示虚线分隔符
				holder.findView(ResourceIds.text_line).setVisibility(View.VISIBLE);
			}
		} else {
			//否则不显示'点击查看'
			holder.findView(ResourceIds.text_line).setVisibility(View.GONE);
			holder.findView(ResourceIds.click_look).setVisibility(View.GONE);
		}

		// Only the row at position 0 shows the top gap; every other row hides it so recycled views
		// do not keep it.
		if(position == 0) {
			holder.findView(ResourceIds.top_gap).setVisibility(View.VISIBLE);
		} else {
			holder.findView(ResourceIds.top_gap).setVisibility(View.GONE);
		}
	}
}
