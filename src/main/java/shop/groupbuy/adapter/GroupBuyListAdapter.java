/*
 * Binds group-buy beans to list rows: each row gets a half-screen-high image, a type label and,
 * for type 2 items, a status or countdown text. The countdown is measured against a "now" fixed
 * when the adapter is built, so it does not advance while the adapter lives. convert calls
 * computeCountdown, which parses the bean's start and end strings with the shared minute-precision
 * format.
 */
package shop.groupbuy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.ScreenUtils2;
import com.welvaza.others.module.groupbuy.model.NewGroupBuyBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.res5.DrawableRes2;
import app.res9.ResIds;
import app.res9.ResString;

public class GroupBuyListAdapter extends BaseListAdapter<NewGroupBuyBean> {

	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	// 当前时间（精确到分钟）
	private long nowMillis = 0;

	// 图片高度
	RelativeLayout.LayoutParams layoutParams;

	public GroupBuyListAdapter(Context context, List<NewGroupBuyBean> data, int resource) {
		super(context, data, resource);
		// Formatting then parsing "now" strips seconds and milliseconds, so differences against
		// parsed start and end times come out in whole minutes.
		String now = timeFormat.format(new Date());
		int screenWidth = ScreenUtils2.screenWidth;
		// Width to height is 2:1; for example, a 1080-pixel-wide screen gives 1080x540 images.
		int height = screenWidth / 2;
		layoutParams = new RelativeLayout.LayoutParams(screenWidth, height);
		try {
			nowMillis = timeFormat.parse(now).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/** The name the list screen uses for setDataList. */
	public void setData(List<NewGroupBuyBean> data) {
		setDataList(data);
	}

	@Override
	public void convert(ViewHolder holder, NewGroupBuyBean groupBuy) {
		ImageView imageView = (ImageView) holder.findView(ResIds.img);
		imageView.setLayoutParams(layoutParams);
		// Only the first entry of pic is shown, appended to a fixed host prefix; a null or empty
		// array loads an empty URL, so the placeholder stays.
		if(groupBuy.pic!=null&&groupBuy.pic.length>0){
			ImageLoaderFacade.loadWithPlaceholderSized(context, imageView, "https://pic.cdn-host.example/small"
					+groupBuy.pic[0], DrawableRes2.pic_default_720x360);
		}else{
			ImageLoaderFacade.loadWithPlaceholderSized(context, imageView, "", DrawableRes2.pic_default_720x360);
		}

		// Types other than 1 and 2 leave the type and time views as they were.
		if (groupBuy.type == 1) {// 便利推购
			// 时间
			holder.findView(ResIds.time).setVisibility(View.GONE);
			// 类型
			holder.setText3(ResIds.type,
					AppInitializer.getContext().getString(ResString.convenience_title));
		} else if (groupBuy.type == 2) {// 团购
			// 类型
			holder.setText3(ResIds.type,
					AppInitializer.getContext().getString(ResString.groupbuy_title2));
			// 时间
			holder.findView(ResIds.time).setVisibility(View.VISIBLE);
			CountdownInfo countdownInfo = computeCountdown(groupBuy.startTime, groupBuy.endTime);
			// A parse failure comes back as -1 for both counts, which lands in the finished
			// branch.
			if (countdownInfo.minutesUntilEnd > 0) {
				if (countdownInfo.minutesSinceStart > 0) {// 已开始
					holder.setText3(ResIds.time, countdownInfo.label);
				} else {// 待开始
					holder.setText3(ResIds.time, AppInitializer.getContext().getResources()
							.getString(ResString.ready_to_start));
				}
			} else {// 已结束
				holder.setText3(ResIds.time, AppInitializer.getContext().getResources()
						.getString(ResString.finished));
			}
		}
	}

	/**
	 * 计算剩余分钟数（已开始，结束时间距现在）
	 */
	private CountdownInfo computeCountdown(String startTimeStr, String endTimeStr) {
		CountdownInfo result = new CountdownInfo();
		try {
			Date endTime = timeFormat.parse(endTimeStr);
			result.minutesUntilEnd = (endTime.getTime() - nowMillis) / (1000 * 60); // 距结束时间
			// The start time is parsed only while the end is still ahead; otherwise
			// minutesSinceStart stays 0 and label stays null.
			if (result.minutesUntilEnd > 0) {
				Date startTime = timeFormat.parse(startTimeStr);
				result.minutesSinceStart = (int) ((nowMillis - startTime.getTime()) / (1000 * 60));// 距开始时间
				if (result.minutesSinceStart > 0) {
					// With 45 minutes left the label reads 45 minutes; with 150 it becomes 150/60
					// = 2 hours; with 3000, days = 3000/24/60 = 2.
					if (result.minutesUntilEnd < 24 * 60) {
						if (result.minutesUntilEnd < 60) {
							result.label = "仅剩" + result.minutesUntilEnd + "分钟";
						} else {
							// minutesUntilEnd is overwritten with hours here, and with days below,
							// so once a label is built it no longer holds minutes.
							result.minutesUntilEnd /= 60;
							result.label = "仅剩" + result.minutesUntilEnd + "小时";
						}
					} else {
						long old = result.minutesUntilEnd;
						result.minutesUntilEnd = result.minutesUntilEnd / 24 / 60;
						long hours = (old - result.minutesUntilEnd * 24 * 60) / 60;
						if (hours == 0) {
							result.label = "仅剩" + result.minutesUntilEnd + "天";
						} else {
							result.label = "仅剩" + result.minutesUntilEnd + "天";
						}
					}
				}
			}

		} catch (Exception e) {
			// Any parse failure, including a null string, yields -1 for both fields.
			result.minutesSinceStart = -1;
			result.minutesUntilEnd = -1;
		}
		return result;
	}
	
	/**
	 * Result holder filled by computeCountdown; label is set only for items that have started and
	 * not yet ended.
	 */
	class CountdownInfo {
		public String label;
		public long minutesUntilEnd;
		public int minutesSinceStart;
	}

}
