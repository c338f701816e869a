/*
 * Binds each MessageInfo to a public-service list row inside convert. It turns formatTime into a
 * time label, then fills the body: a picture, HTML content or plain title and content, depending
 * on whether a sub-message object and a picture exist. A fixed set of message types gets a view
 * entry and divider. Only the first item in the list gets a top gap. Every branch sets visibility
 * explicitly both ways, so the result depends only on the current item.
 */
package app.message.publicservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res4.DrawableIds;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.view.must.message.adapter.BasePublicServiceAdapter;

import java.util.Date;
import java.util.List;

/**
 * 公共消息adapter
 */
public class PublicServiceMessageAdapter extends BasePublicServiceAdapter {

	public PublicServiceMessageAdapter(Context context, List<MessageInfo> list) {
		super(context,list);
	}

	@Override
	public void convert(ViewHolder holder, MessageInfo item) {
		// formatTime is read as epoch milliseconds in a string. An empty value or "0" falls back
		// to showing updateTime exactly as stored.
		if(!TextUtils.isEmpty(item.formatTime) && !"0".equals(item.formatTime)) {
			try {
				// A non-numeric formatTime throws NumberFormatException here. The catch below
				// handles it and falls back to updateTime.
				long longTime = Long.parseLong(item.formatTime);
				// There are three tiers: today shows only "HH:mm", the current year adds month and
				// day, and anything older adds the year too. For example, a timestamp from earlier
				// today at 09:05 shows "09:05".
				if(DateUtils.isToday(longTime)){
					holder.setText3(ResourceIds.public_service_item_time, DateFormatUtil.format("HH:mm", new Date(longTime)));
				}else if(DateUtils.isSameYearAsNow(longTime)) {
					holder.setText3(ResourceIds.public_service_item_time, DateFormatUtil.format("MM月dd日 HH:mm", new Date(longTime)));
				} else {
					holder.setText3(ResourceIds.public_service_item_time, DateFormatUtil.format("yyyy年MM月dd日 HH:mm", new Date(longTime)));
				}
			} catch(Exception e) {
				// The catch covers any exception from parsing or formatting, not only bad numbers.
				e.printStackTrace();
				holder.setText3(ResourceIds.public_service_item_time, item.updateTime);
			}
		} else {
			holder.setText3(ResourceIds.public_service_item_time, item.updateTime);
		}
		//当内容不为空的时候，根据内容处理
		if(item.submsgObject!=null){
			// When submsgObject is present, its title replaces item.title.
			holder.setText3(ResourceIds.public_service_item_title, item.submsgObject.title);
			if(!TextUtils.isEmpty(item.submsgObject.picture)) {
				// A picture takes priority over text: the content view is hidden whenever the
				// image is shown.
				holder.findView(ResourceIds.public_service_item_image).setVisibility(View.VISIBLE);
				holder.findView(ResourceIds.public_service_item_content).setVisibility(View.GONE);
				// The stored picture value is a relative path appended to a fixed host prefix. The
				// default drawable shows until the load completes.
				ImageLoaderFacade.loadWithPlaceholderSized(mContext,(ImageView) holder.findView(ResourceIds.public_service_item_image),
						"https://pic.photohost.example"+item.submsgObject.picture,DrawableIds.ad_default_688x180_small);

			} else {
				//没图的时候再判断文本
				holder.findView(ResourceIds.public_service_item_image).setVisibility(View.GONE);
				if(!TextUtils.isEmpty(item.submsgObject.content)) {
					holder.findView(ResourceIds.public_service_item_content).setVisibility(View.VISIBLE);
					// Sub-message content is rendered as HTML through the base class's
					// setHtmlText, while the plain-item branch below uses setText3.
					setHtmlText((TextView) holder.findView(ResourceIds.public_service_item_content),item.submsgObject.content);
				} else {
					holder.findView(ResourceIds.public_service_item_content).setVisibility(View.GONE);
				}
			}
		}else{
			// Without a sub-message the row uses the item's own title and content. The content
			// view stays visible even when the content is empty.
			holder.findView(ResourceIds.public_service_item_image).setVisibility(View.GONE);
			holder.setText3(ResourceIds.public_service_item_title, item.title);
			holder.findView(ResourceIds.public_service_item_content).setVisibility(View.VISIBLE);
			holder.setText3(ResourceIds.public_service_item_content, item.content);
		}
		//这些消息类型显示查看入口
		if ("100100".equals(item.type) || "101000".equals(item.type) || "101001".equals(item.type) || "101002".equals(item.type) || "100500".equals(item.type)
				|| "100700".equals(item.type) || "C_PUSH_TYPE_WJ".equals(item.type) || "300000".equals(item.type)
				|| "B_PUSH_TYPE_CHARING_YKSH".equals(item.type) || "B_PUSH_TYPE_CARD_ACTIVE_REMIND".equals(item.type)
				|| "B_PUSH_TYPE_CARD_EXPIRE_REMIND".equals(item.type) || "B_PUSH_TYPE_CHARING_ADD_CAR".equals(item.type)
				|| "C_LEASE_EXAMINE".equals(item.type)|| "C_PARKING_EXAMINE".equals(item.type)
				||"C_PUSH_OWNER_AUTH".equals(item.type)){
			// These type codes are matched exactly as hard-coded strings. A new type that needs
			// the view entry must be added to the condition above.
			holder.findView(ResourceIds.click_look).setVisibility(View.VISIBLE);
			//有图的话，不显示分割线
			if(item.submsgObject!=null && !TextUtils.isEmpty(item.submsgObject.picture)){
				// The divider is hidden under the same condition that showed the image above.
				holder.findView(ResourceIds.text_line).setVisibility(View.GONE);
			}else {
				holder.findView(ResourceIds.text_line).setVisibility(View.VISIBLE);

			}
		}else {
			// Types outside the list hide both the view entry and the divider.
			holder.findView(ResourceIds.click_look).setVisibility(View.GONE);
			holder.findView(ResourceIds.text_line).setVisibility(View.GONE);
		}
		// indexOf scans from the start and returns the first match under MessageInfo.equals. The
		// gap therefore appears for the item at position 0 and for any later item equal to it.
		if(mDatas.indexOf(item) == 0){
			holder.findView(ResourceIds.top_gap).setVisibility(View.VISIBLE);
		}else {
			holder.findView(ResourceIds.top_gap).setVisibility(View.GONE);
		}
	}
}
