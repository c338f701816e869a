/*
 * Binds shopping notification messages to list rows. For each row, BaseListAdapter calls convert,
 * which sets the message time, title, order date, product image, order status and content. The two
 * timestamps use different units: formatTime is in milliseconds and the sub-message orderTime is
 * in seconds. When either is empty, "0" or not a number, the updateTime text is shown instead.
 */
package com.welvaza.view.must.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.res4.DrawableIds;
import app.res4.ResDimens;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;
import com.welvaza.baselib.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 消息列表适配器
 */

public class ShoppingMessageAdapter extends BaseListAdapter<MessageInfo> {
	public ShoppingMessageAdapter(Context context, List<MessageInfo> dataList, int layout) {
		super(context, dataList, layout);
	}

	@Override
	public void convert(ViewHolder holder, MessageInfo info) {
		//时间显示
		if (!TextUtils.isEmpty(info.formatTime) && !"0".equals(info.formatTime)) { //formatTime有可能为0
			try {
				// Shows the clock time when DateUtils.normalizeMinute is true, month and day
				// within the current year, and the full date otherwise.
				long timeStamp = Long.parseLong(info.formatTime);
				if(DateUtils.normalizeMinute(timeStamp)) {
					//显示：17:39
					holder.setText(ResourceIds.shopping_item_time, DateFormatUtil.format("HH:mm", new Date(timeStamp)));
				} else if(DateUtils.isSameYearAsNow(timeStamp)) {
					//如果在今年以内，显示：07月12日 22:10
					holder.setText(ResourceIds.shopping_item_time, DateFormatUtil.format("MM月dd日 HH:mm", new Date(timeStamp)));
				} else {
					//否则(不在今年)显示：2016年07月12日 22：10
					holder.setText(ResourceIds.shopping_item_time, DateFormatUtil.format("yyyy年MM月dd日 HH:mm", new Date(timeStamp)));
				}
			} catch (Exception e)   {
				e.printStackTrace();
				holder.setText(ResourceIds.shopping_item_time, info.updateTime);
			}
		} else {
			holder.setText(ResourceIds.shopping_item_time, info.updateTime);
		}

		//标题
		holder.setText(ResourceIds.title, info.title);

		//下单时间
		if(info.submsgObject!= null && !TextUtils.isEmpty(info.submsgObject.orderTime) && !"0".equals(info.submsgObject.orderTime)) {
			try {
				// orderTime is in seconds, so it is multiplied by 1000 for Date; for example,
				// 1500000000 becomes 1500000000000 ms before formatting as year/month/day.
				long timeStamp = Long.parseLong(info.submsgObject.orderTime);
				holder.setText(ResourceIds.time, DateFormatUtil.format("yyyy/MM/dd", new Date(timeStamp*1000)));
			} catch (Exception e)   {
				e.printStackTrace();
				// A non-numeric orderTime shows updateTime in the order-date view.
				holder.setText(ResourceIds.time, info.updateTime);
			}
		} else {
			holder.setText(ResourceIds.time, info.updateTime);
		}

		//购物send的内容
		if(info.submsgObject!= null) {
			//购物send的图片
			ImageLoaderFacade.loadRounded(context, (ImageView)holder.findView(ResourceIds.img), info.submsgObject.pic
					,DrawableIds.pic_default_142x142, context.getResources().getDimensionPixelOffset(ResDimens.x10));
			// The image above loads pic as given, with rounded corners sized by dimension x10;
			// with no submsgObject, neither the image nor the status is set.
			holder.setText(ResourceIds.status, info.submsgObject.orderStatus);
		}

		// content is set on every row, whether or not submsgObject is present.
		holder.setText(ResourceIds.content, info.content);
	}
}
