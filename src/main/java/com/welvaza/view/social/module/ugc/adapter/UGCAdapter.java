/*
 * Renders a timeline of posts, one row per UGCModelInfo. convert reads the operationType string
 * and chooses one layout variant: a share card for collections and content shares, a help post, an
 * idle-item card, a topic block or a plain post. It shows the chosen block and hides the others,
 * then fills the praise and comment counts. It also builds a date header that is compared with the
 * previous item, so a run of posts from the same day shows the date once. Every click goes to the
 * one listener passed to the constructor. Timestamps are in seconds and are scaled to milliseconds
 * before any date arithmetic.
 */
package com.welvaza.view.social.module.ugc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.social.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.span.CenteredImageSpan;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.ugc.enums.TopicTypeEnums;
import com.welvaza.mp.social.module.ugc.model.UGCModelInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 帖子适配器
 *
 */
public class UGCAdapter extends BaseListAdapter<UGCModelInfo> {
	/**
	 * The listener receives a position for the row body and the share card, a channelId for the
	 * channel link, and the UGCModelInfo for the topic tag.
	 */
	private View.OnClickListener clickListener;
	
	/**
	 * 构造函数
	 * @param context
	 * @param items
	 * @param subLayout
	 */
	public UGCAdapter(Context context, List<UGCModelInfo> items, int subLayout, View.OnClickListener clickListener) {
		// subLayout is the row layout resource used by the base adapter.
		super(context, items, subLayout);
		this.clickListener = clickListener;
	}

	@Override
	public void convert(ViewHolder holder, UGCModelInfo item) {
		// The share popup is hidden on every row.
		holder.findView(R.id.show_share_pop).setVisibility(View.GONE);
		View commonLayout = holder.findView(R.id.common_ugc_layout);
		TextView yearTV= holder.findView(R.id.year_tv);
		TextView dayTV= holder.findView(R.id.day_tv);
		TextView monthTV = holder.findView(R.id.month_tv);
		TextView dateToday = holder.findView(R.id.date_today);
		TextView typeTV= holder.findView(R.id.ugc_type_tv);
		
		View normalLayout = holder.findView(R.id.ugc_normal);
		TextView contentTV= holder.findView(R.id.ugc_content);
		CustomImageLayout picLayout =  holder.findView(R.id.ugc_pic);
		
		//pgc分享
		View pgcShareLayout = holder.findView(R.id.pgc_share);
		ImageView pgcShareImage = holder.findView(R.id.pgc_share_pic);
		View pgcShareView = holder.findView(R.id.pgc_view);
		TextView pgcShareTitle = holder.findView(R.id.pgc_share_title);
		TextView pgcShareContent = holder.findView(R.id.pgc_share_content);
		TextView pgcShareChannel = holder.findView(R.id.pgc_share_channel);
		
		//idle分享
		View idleShareLayout = holder.findView(R.id.idle_share);
		TextView idleTitle = holder.findView(R.id.ugc_idle_title);
		TextView idlePrice = holder.findView(R.id.ugc_idle_price);
		ImageView idleImg = holder.findView(R.id.ugc_idle_img);
		TextView idleContentTV= holder.findView(R.id.ugc_idle_content);
		
		//话题
		View topicLayout = holder.findView(R.id.ugc_topic_item);
		RelativeLayout textLayout = holder.findView(R.id.text_topic_lay);
		TextView textContentTV = holder.findView(R.id.text_topic_tv);
		LinearLayout imageLayout = holder.findView(R.id.image_topic_lay);
		TextView imageContentTV = holder.findView(R.id.image_topic_content);
		CustomImageLayout pictureLayout = holder.findView(R.id.image_topic_pic);
		TextView topicTV = holder.findView(R.id.topic_tag);
		
		View praiseComment = holder.findView(R.id.praise_comment);
		
		TextView attionBtn = holder.findView(R.id.attion_btn);
		TextView commentBtn = holder.findView(R.id.comment_btn);
		
		String operationType = item.operationType;//帖子类型
		ArrayList<String> picture = item.picture;//图片
		
		// Plain content is set first; the broadcast help branch below may replace it with a longer
		// text.
		contentTV.setText(item.content);
		
		//加载图片
		if(picture != null && picture.size() > 0) {
			//若是pgc分享
			if(String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
				picLayout.setVisibility(View.GONE);
				// Share and idle cards show only the first picture in their single image view, and
				// the picture grid stays hidden; for content shares with a sharePicture, that
				// image is loaded again further down.
				ImageLoaderFacade.loadWithPlaceholderSized(context, pgcShareImage, 
						"https://img.community.example" + picture.get(0), R.drawable.pic_default_150x110);
			}
			else if(String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {//若是idle分享
				picLayout.setVisibility(View.GONE);
				ImageLoaderFacade.loadWithPlaceholderSized(context, idleImg,
						"https://img.community.example" + picture.get(0), R.drawable.pic_default_150x110);
			}
			else {
				//若是其他的帖子类型
				picLayout.setVisibility(View.VISIBLE);
				// Every other type passes the whole picture list to the grid, with the x488
				// dimension as the size argument.
				String[] pics = picture.toArray(new String[0]);
				picLayout.setImages(context, pics, 3, null, context.getResources().getDimensionPixelSize(R.dimen.x488));
			}
		}
		else {
			picLayout.setVisibility(View.GONE);
		}
		
		// Collections and content shares both use the share card; they differ only in the content
		// line, the type label and whether the praise/comment bar is shown.
		if(String.valueOf(UGCTypeEnums.COLLECTION.value()).equals(operationType) ||
				String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
			//设置帖子类型
			topicTV.setVisibility(View.GONE);
			topicLayout.setVisibility(View.GONE);
			//设置显示类型
			picLayout.setVisibility(View.GONE);
			normalLayout.setVisibility(View.GONE);
			idleShareLayout.setVisibility(View.GONE);
			pgcShareLayout.setVisibility(View.VISIBLE);
			//点击跳转
			pgcShareView.setTag(position);
			// The card's tag is the row position, not the item.
			pgcShareView.setOnClickListener(clickListener);
			//设置pgc分享图片
			if(item.sharePicture != null && !TextUtils.isEmpty(item.sharePicture)) {
				pgcShareImage.setVisibility(View.VISIBLE);
				// When sharePicture is present it is loaded into the same view as the first
				// picture above, so it is what finally shows.
				ImageLoaderFacade.loadWithPlaceholderSized(context, pgcShareImage, 
						"https://img.community.example" + item.sharePicture, R.drawable.pic_default_150x110);
			}
			else {
				pgcShareImage.setVisibility(View.GONE);
			}
			
			//设置pgc分享标题
			pgcShareTitle.setText(item.shareTitle);
			
			if(String.valueOf(UGCTypeEnums.PGCSHARE.value()).equals(operationType)) {
				pgcShareContent.setVisibility(View.VISIBLE);
				pgcShareContent.setText(item.content);
				typeTV.setText(R.string.personal_ugc_type_share);
				praiseComment.setVisibility(View.VISIBLE);
			}
			else {
				pgcShareContent.setVisibility(View.GONE);
				typeTV.setText(R.string.personal_ugc_type_collection);
				praiseComment.setVisibility(View.GONE);
			}
			
			//设置pgc频道
			if(item.channelName != null && !TextUtils.isEmpty(item.channelName)) {
				pgcShareChannel.setVisibility(View.VISIBLE);
				// The channel name is formatted into the pgc_channel_name resource, and the link
				// carries the channelId as its tag.
				pgcShareChannel.setText(context.getString(R.string.pgc_channel_name, item.channelName));
				pgcShareChannel.setTag(item.channelId);
				pgcShareChannel.setOnClickListener(clickListener);
			}
			else {
				pgcShareChannel.setVisibility(View.GONE);
			}
		}
		else if(String.valueOf(UGCTypeEnums.HELP.value()).equals(operationType)) {//我要帮忙
			//设置帖子类型
			topicTV.setVisibility(View.GONE);
			topicLayout.setVisibility(View.GONE);
			//设置显示类型
			normalLayout.setVisibility(View.VISIBLE);
			pgcShareLayout.setVisibility(View.GONE);
			idleShareLayout.setVisibility(View.GONE);
			
			praiseComment.setVisibility(View.VISIBLE);
			
			typeTV.setText(R.string.personal_ugc_type_help);
			
			// 若为广播帖，拼接联系人和联系方式
			if(item.isBroadCast > 0) {
				// Only broadcast help posts get contact lines, and the literal text "null" counts
				// as missing; e.g. content "Need a ladder", contacts "A", tel "123" yields "Need a
				// ladder\n联系人：A\n联系方式：123".
				String extra = "";
				if(item.contacts != null && !TextUtils.isEmpty(item.contacts) && !"null".equals(item.contacts)) {
					extra = "\n联系人：" + item.contacts;
				}
				StringBuilder infoBuilder = new StringBuilder();
				infoBuilder.append(item.content);
				infoBuilder.append(extra);
				// Reset so the contact line is not appended a second time when tel is missing.
				extra = "";
				if(item.tel != null && !TextUtils.isEmpty(item.tel) && !"null".equals(item.tel)) {
					extra = "\n联系方式：" + item.tel;
				}
				infoBuilder.append(extra);
				
				String labelName = item.labelName;
				//若有标签
				if(labelName != null && !TextUtils.isEmpty(labelName)) {
					// The label is joined to the text with a space, and its first
					// labelName.length() characters are later covered by an image span.
					String temp = labelName + " " + infoBuilder.toString();
					SpannableString spanString = new SpannableString(temp);
					
					// An off-screen TextView is styled as a rounded chip and turned into a bitmap
					// drawable; the drawable's width is the view's measured width and its height
					// is the x36 dimension.
					final TextView textView = new TextView(context);
					android.widget.LinearLayout.LayoutParams layoutPara = new android.widget.LinearLayout.LayoutParams(
							android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
					textView.setLayoutParams(layoutPara); 
					textView.setBackgroundResource(R.drawable.shape_rectangle_4px_theme_nor); 
					
					textView.setTextAppearance(context,  R.style.Txt_1_R_26);
					
					textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.x8), 0, 
							context.getResources().getDimensionPixelSize(R.dimen.x8), 0);
					textView.setGravity(Gravity.CENTER);
					textView.setText(item.labelName);
					
					Bitmap bm = BitmapUtils.viewToBitmap(textView);
					Drawable drawable = BitmapUtils.toDrawable(bm);
					drawable.setBounds(0, 0, textView.getMeasuredWidth(), context.getResources().getDimensionPixelSize(R.dimen.x36));
					// The span covers exactly the label's characters, so the space and the post
					// text that follow stay ordinary text.
					spanString.setSpan(new CenteredImageSpan(drawable), 0, item.labelName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					contentTV.setText(spanString);
				}
				else {
					// Without a label, the joined content and contact lines are shown as plain
					// text.
					contentTV.setText(infoBuilder.toString());
				}
			}
		}
		else if(String.valueOf(UGCTypeEnums.IDLE.value()).equals(operationType)) {//闲置物品
			//设置帖子类型
			topicTV.setVisibility(View.GONE);
			picLayout.setVisibility(View.GONE);
			topicLayout.setVisibility(View.GONE);
			//设置显示类型
			normalLayout.setVisibility(View.GONE);
			pgcShareLayout.setVisibility(View.GONE);
			praiseComment.setVisibility(View.GONE);
			idleShareLayout.setVisibility(View.VISIBLE);
			
			//设置idle标题
			idleTitle.setText(item.title);
			// Lend items show rent followed by the unit name, e.g. "20" and "/day" become
			// "20/day"; gift items hide the price; every other market type shows salePrice
			// formatted through payment_record_count.
			if(String.valueOf(IdleTypeEnums.LEND.value()).equals(item.marketType)) {
				idlePrice.setVisibility(View.VISIBLE);
				idlePrice.setText(String.valueOf(item.rent + item.unitName));
			}
			else if(String.valueOf(IdleTypeEnums.GIFT.value()).equals(item.marketType)) {
				idlePrice.setVisibility(View.GONE);
			}
			else {
				idlePrice.setVisibility(View.VISIBLE);
				idlePrice.setText(context.getString(R.string.payment_record_count, item.salePrice));
			}
			idleContentTV.setText(item.content);
			
			typeTV.setText(R.string.personal_ugc_type_idle);
		}
		else if(String.valueOf(UGCTypeEnums.TOPIC.value()).equals(operationType)) {//话题
			//打开话题布局
			topicLayout.setVisibility(View.VISIBLE);
			//设置显示类型
			normalLayout.setVisibility(View.GONE);
			pgcShareLayout.setVisibility(View.GONE);
			idleShareLayout.setVisibility(View.GONE);
			praiseComment.setVisibility(View.VISIBLE);
			
			// An image topic shows optional text above a picture grid; any other pgcType uses the
			// text-only block.
			if(TopicTypeEnums.TOPIC_IMAGE.value() == item.pgcType) {//图文动态
				textLayout.setVisibility(View.GONE);
				imageLayout.setVisibility(View.VISIBLE);
				//设置内容
				if(item.content != null && !TextUtils.isEmpty(item.content)) {
					imageContentTV.setVisibility(View.VISIBLE);
					imageContentTV.setText(item.content);
				}
				else {
					imageContentTV.setVisibility(View.GONE);
				}
				if(picture != null && picture.size() > 0) {
					pictureLayout.setVisibility(View.VISIBLE);
					String[] pics = picture.toArray(new String[0]);
					// The grid width is the screen width minus the x30 margin twice, x76 and x12;
					// e.g. 1080 − 2×30 − 76 − 12 = 932 px when those dimensions are 30, 76 and 12
					// px.
					int widthSize = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.x30) * 2
							- context.getResources().getDimensionPixelSize(R.dimen.x76) - context.getResources().getDimensionPixelSize(R.dimen.x12);
					pictureLayout.setImages(context, pics, 3, null, widthSize);
				}
				else {
					pictureLayout.setVisibility(View.GONE);
				}
			}
			else {
				textLayout.setVisibility(View.VISIBLE);
				imageLayout.setVisibility(View.GONE);
				textContentTV.setText(item.content);
			}
			
			//设置话题
			if(item.shareTitle != null && !TextUtils.isEmpty(item.shareTitle)) {
				topicTV.setVisibility(View.VISIBLE);
				topicTV.setText(item.shareTitle);
			}
			else {
				topicTV.setText("");
			}
			topicTV.setTag(item);
			topicTV.setOnClickListener(clickListener);
			
			//设置帖子类型
			typeTV.setText(R.string.personal_ugc_type_topic);
		}
		else {
			// Unknown or plain types use the normal layout and get an empty type label.
			topicTV.setVisibility(View.GONE);
			topicLayout.setVisibility(View.GONE);
			//设置显示类型
			normalLayout.setVisibility(View.VISIBLE);
			pgcShareLayout.setVisibility(View.GONE);
			idleShareLayout.setVisibility(View.GONE);
			praiseComment.setVisibility(View.VISIBLE);
			//设置帖子类型
			typeTV.setText("");
		}
		
		//赞和评论点亮的显示模式
		if(praiseComment.getVisibility() == View.VISIBLE) {
			// Bottom padding is added only when the praise/comment bar is hidden, so rows without
			// the bar keep their spacing.
			commonLayout.setPadding(0, 0, 0, 0);
		}
		else {
			commonLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.x30));
		}
		
		//评论
		if(item.commentCount != null && !TextUtils.isEmpty(item.commentCount) && !"0".equals(item.commentCount)) {
			// commentCount is a string: null, empty or "0" leave the button without text, and only
			// a real count gets the extra drawable padding.
			commentBtn.setText(item.commentCount);
			commentBtn.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.x10));
		}
		else {
			commentBtn.setText("");
		}
	
		//赞
		if(item.praiseCount != 0) {
			attionBtn.setText(String.valueOf(item.praiseCount));
		}
		else {
			attionBtn.setText("");
		}
		
		//日期
		if(item.time == null || item.time == 0L) {
			// A missing or zero time hides every date view.
			dateToday.setVisibility(View.GONE);
			yearTV.setVisibility(View.GONE);
			monthTV.setVisibility(View.GONE);
			dayTV.setVisibility(View.GONE);
		}
		else {
			// Seconds are scaled to milliseconds before the year, month and day are extracted.
			int year = TimeUtils.getYear(TimeUtils.fromMillis(item.time*1000L));
			int month = TimeUtils.getMonth(TimeUtils.fromMillis(item.time*1000L));
			int day = TimeUtils.getDay(TimeUtils.fromMillis(item.time*1000L));
			
			yearTV.setText(String.valueOf(year));
			monthTV.setText(context.getResources().getString(R.string.personal_page_month, TimeUtils.formatMonth(month)));
			dayTV.setText(TimeUtils.formatDay(day));
			
			//设置布局参数
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)yearTV.getLayoutParams();
			//默认下边距
			int buttomMargin = context.getResources().getDimensionPixelSize(R.dimen.x40);
			//默认上边距
			int topMargin = context.getResources().getDimensionPixelSize(R.dimen.x20);
			
			// Same-day detection compares the formatted day strings of now and the post; a post
			// from today shows only the "today" label.
			if(DateUtils.dayFormat.format(new Date()).equals(DateUtils.dayFormat.format(item.time * 1000L))) {//当天显示
				dateToday.setVisibility(View.VISIBLE);
				yearTV.setVisibility(View.GONE);
				monthTV.setVisibility(View.GONE);
				dayTV.setVisibility(View.GONE);
			}
			else {
				dateToday.setVisibility(View.GONE);
				monthTV.setVisibility(View.VISIBLE);
				dayTV.setVisibility(View.VISIBLE);
			
				// On other days month and day are shown, and the year is added with a zero top
				// margin only when it differs from the current year.
				if(year != DateUtils.getCurrentYear()) {//年份不同，则显示年份
					yearTV.setVisibility(View.VISIBLE);
					//设置上边距
					topMargin = 0;
				}
				else {//年份相同，则不显示
					yearTV.setVisibility(View.GONE);
				}
			}
			
			// The comparison with the previous item overrides the choices above and always hides
			// the "today" label. If the year differs, the year is shown with the x20 top margin.
			// If the year matches, the year is hidden, and month and day are hidden as well when
			// they match, so consecutive same-day posts share one header.
			if(position > 0 && items.get(position - 1).time != null) {//判断上一条内容的年月日是否发生改变
				dateToday.setVisibility(View.GONE);
				
				UGCModelInfo lastTemp = items.get(position - 1);
				int lastYear = TimeUtils.getYear(TimeUtils.fromMillis(lastTemp.time * 1000L));
				int lastMonth = TimeUtils.getMonth(TimeUtils.fromMillis(lastTemp.time * 1000L));
				int lastDay = TimeUtils.getDay(TimeUtils.fromMillis(lastTemp.time * 1000L));
				if(year != lastYear) {//上一条帖子与当前帖子年份不同，则打开年
					yearTV.setVisibility(View.VISIBLE);
					//设置上边距
					topMargin = context.getResources().getDimensionPixelSize(R.dimen.x20);
				}
				else {//上一条帖子与当前帖子年份相同，则关闭年份
					yearTV.setVisibility(View.GONE);
					if(month != lastMonth || day != lastDay) {//上一条帖子的日月与当前帖子不同，则打开日月
						monthTV.setVisibility(View.VISIBLE);
						dayTV.setVisibility(View.VISIBLE);
					}
					else {//上一条帖子的日月与当前帖子相同，则关闭日月
						monthTV.setVisibility(View.GONE);
						dayTV.setVisibility(View.GONE);
					}
				}
			}
			//设置布局参数
			layoutParams.setMargins(0, topMargin, 0, buttomMargin);
			// Margins are written on every bind, so the year view never keeps values computed for
			// another row.
			yearTV.setLayoutParams(layoutParams);
		}
		
		LinearLayout bodyLayout = holder.findView(R.id.personal_ugc_view);
		bodyLayout.setTag(position);//设置标签
		// The whole row is tagged with its position for the shared listener.
		bodyLayout.setOnClickListener(clickListener);
	}
}
