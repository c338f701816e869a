/*
 * Binds comment and like messages to list rows and routes taps to other screens. The base adapter
 * calls convert once per row with a ViewHolder. convert fills the avatar, sex badge, time, sender
 * name, message text and quoted item, and installs the click listeners. A row tap calls
 * openDetail, which picks an intent action from the message type code and from the quoted item's
 * parent object fields. The messageType given at construction sets the text prefix, and the three
 * date formats built once in the constructor are shared by every row.
 */
package com.welvaza.view.must.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.base.lib.login.LoginState;
import app.res4.DrawableIds;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.res4.StyleResources;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.UserSexEnums;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 消息列表适配器
 */

public class CommentMessageAdapter extends BaseListAdapter<MessageInfo> {
	/**
	 * Only COMMENT and LIKE change what convert writes to comment_tip; with any other value that
	 * view is not set.
	 */
	private String messageType = "";
	private Context mContext;
	/**
	 * Created once and reused for every row; SimpleDateFormat built from a pattern alone uses the
	 * device's default locale and time zone.
	 */
	private SimpleDateFormat timeFormat;
	private SimpleDateFormat dateFormat;
	private SimpleDateFormat fullDateFormat;

	/**
	 * layout is the row layout resource handed to the base adapter.
	 */
	public CommentMessageAdapter(Context context, List<MessageInfo> dataList, int layout, String messageType) {
		super(context, dataList, layout);
		this.mContext = context;
		this.messageType = messageType;

		timeFormat = new SimpleDateFormat("HH:mm");
		dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	}

	@Override
	public void convert(ViewHolder holder, final MessageInfo info) {
		// Without sender info only the default avatar image is set.
		if(info.messageUserInfo != null) {
			UhomeHeaderImageView uhomeHeaderImageView = (UhomeHeaderImageView) holder.findView(ResourceIds.header_icon);
			uhomeHeaderImageView.setBorderWidth(0);
			// The icon path is appended to a fixed host prefix, and the default portrait serves as
			// the placeholder.
			ImageLoaderFacade.loadWithCrossFadeSized(mContext, (ImageView)uhomeHeaderImageView, (Object) ("https://cdn.example" + info.messageUserInfo.icon), DrawableIds.headportrait_default_80x80);
			//性别标识
			ImageView sexIcon = (ImageView) holder.findView(ResourceIds.sex_icon);

			String sex = info.messageUserInfo.sex;
			// A value matching neither enum value hides the badge, as does a null or empty one.
			if(sex != null && !TextUtils.isEmpty(sex)) {
				sexIcon.setVisibility(View.VISIBLE);
				if(UserSexEnums.SEX_MAN.value().equals(info.messageUserInfo.sex)) {
					sexIcon.setImageResource(DrawableIds.icon_man);
				} else if(UserSexEnums.SEX_WOMAN.value().equals(info.messageUserInfo.sex)) {
					sexIcon.setImageResource(DrawableIds.icon_woman);
				} else {
					sexIcon.setVisibility(View.GONE);
				}
			} else {
				sexIcon.setVisibility(View.GONE);
			}

		} else {
			((ImageView)holder.findView(ResourceIds.header_icon)).setImageResource(DrawableIds.headportrait_default_80x80);
		}
		
		//点击头像事件
		if (LoginState.isLoggedIn()) {
			// The avatar click is wired only while logged in; it opens the personal homepage with
			// the sender's userId as extra_data1, and a failure to start it is only logged.
			holder.findView(ResourceIds.header_icon).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (info.messageUserInfo != null) {
						try {
							//跳转个人主页
							Intent intent = new Intent("com.ganglian.uhome.action.PERSONAL_HOMEPAGE");
							intent.putExtra("extra_data1", info.messageUserInfo.userId);
							mContext.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
		
		//时间显示
		if (!TextUtils.isEmpty(info.formatTime) && !"0".equals(info.formatTime)) { //formatTime有可能为0
			// formatTime is epoch milliseconds held as text; text that is not a number makes
			// parseLong throw, and the catch shows updateTime instead.
			try {
				long timeStamp = Long.parseLong(info.formatTime);

				// When DateUtils.normalizeMinute returns true only the clock time is shown;
				// otherwise a stamp from the current year drops the year, and any other stamp
				// shows the full date, all in style Txt_2_R_20.
				if(DateUtils.normalizeMinute(timeStamp)) {
					//显示：17:39
					holder.setTextAppearance(ResourceIds.comment_time, timeFormat.format(new Date(timeStamp)), StyleResources.Txt_2_R_20);
				} else if(DateUtils.isSameYearAsNow(timeStamp)) {
					//如果在今年以内，显示：07月12日 22:10
					holder.setTextAppearance(ResourceIds.comment_time, dateFormat.format(new Date(timeStamp)), StyleResources.Txt_2_R_20);
				} else {
					//否则(不在今年)显示：2016年07月12日 22：10
					holder.setTextAppearance(ResourceIds.comment_time, fullDateFormat.format(new Date(timeStamp)), StyleResources.Txt_2_R_20);
				}
			} catch (Exception e)   {
				e.printStackTrace();
				holder.setTextAppearance(ResourceIds.comment_time, info.updateTime, StyleResources.Txt_2_R_20);
			}
		} else {
			// An empty formatTime or "0" falls back to the updateTime text.
			holder.setTextAppearance(ResourceIds.comment_time, info.updateTime, StyleResources.Txt_2_R_20);
		}

		//评论用户名
		holder.setText(ResourceIds.comment_creator, info.senderName);

		// For COMMENT the content gets a reply label in front; for LIKE it is shown as is.
		if("COMMENT".equals(messageType)) {
			holder.setText(ResourceIds.comment_tip, "回复我：" + info.content);
		} else if("LIKE".equals(messageType)) {
			holder.setText(ResourceIds.comment_tip, info.content);
		}

		//点击进入话题详情页
		holder.findView(ResourceIds.item_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDetail(info);
			}
		});

		//根据submessageurl是否为空，来区分显示普通文本评论还是包含图片的评论
		if(info.submsgObject != null) {
			// An empty sub-message URL means a text-only quoted item, so the title goes to
			// comment_content; otherwise the image block shows a thumbnail and the title. If
			// submsgObject is null, neither block is touched.
			if (TextUtils.isEmpty(info.submsgObject.getSubMessageUrl())) {
				holder.findView(ResourceIds.submsg).setVisibility(View.GONE);
				holder.findView(ResourceIds.comment_content).setVisibility(View.VISIBLE);
				holder.setText(ResourceIds.comment_content, info.submsgObject.title);
			} else {
				holder.findView(ResourceIds.submsg).setVisibility(View.VISIBLE);
				holder.findView(ResourceIds.comment_content).setVisibility(View.GONE);

				if (!TextUtils.isEmpty(info.submsgObject.getSubMessageUrl())) {
					// The URL is appended to a fixed small-image prefix, with a default service
					// icon as placeholder.
					ImageLoaderFacade.loadWithPlaceholder(mContext, (ImageView)holder.findView(ResourceIds.comment_reply_img), (Object) ("https://cdn.example/small" + info.submsgObject.getSubMessageUrl()), DrawableIds.service_icon_default);
				}
				holder.setText(ResourceIds.comment_reply_content, info.submsgObject.title);
			}
		}
		
	}

	/**
	 * 点击跳转到详情页
	 */
	private void openDetail(MessageInfo info) {
		// Any exception while building or starting an intent is caught and logged, so a tap that
		// cannot be routed does nothing.
		try {
			Intent intent = new Intent();
			// Without a type code or a sub-message nothing opens, and a type code outside the
			// listed ones also opens nothing.
			if (!TextUtils.isEmpty(info.type) && info.submsgObject != null) {
				if ("100340".equals(info.type) || "100330".equals(info.type) || "100331".equals(info.type) || "100341".equals(info.type)
						|| "102000".equals(info.type) || "102200".equals(info.type)) {
					//闲置/UGC
					if(info.submsgObject.parentObjType.equals(String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value()))) {
						// A parent object of the activity-management business type opens the
						// neighbor detail screen for any of the six codes, passing the parent id,
						// that type and a localized title.
						intent = new Intent("com.ganglian.uhome.action.NEIGHBOR_DETAIL");
						intent.putExtra("extra_data1", info.submsgObject.parentObjId);
						intent.putExtra("extra_data2", String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value()));
						intent.putExtra("title", mContext.getResources().getString(StringResources.neighbor_comment));
						mContext.startActivity(intent);
					} else {
						// The first four codes open the idle detail screen and the other two the
						// UGC detail screen.
						if("100340".equals(info.type) || "100330".equals(info.type) || "100331".equals(info.type) || "100341".equals(info.type)) {
							intent = new Intent("com.ganglian.uhome.action.IDLE_DETAIL");
						} else {
							intent = new Intent("com.ganglian.uhome.action.UGC_DETAIL");
						}

						intent.putExtra("obj_id", info.submsgObject.parentObjId);
						intent.putExtra("obj_type", info.submsgObject.parentObjType);
						// An empty operationType shows a toast saying the other side's version is
						// too old, and no screen is started.
						if(TextUtils.isEmpty(info.submsgObject.operationType)) {
							ToastUtil.showToast("对方版本过低，无法查看");
							return;
						}
						intent.putExtra("ugc_type", info.submsgObject.operationType);
						mContext.startActivity(intent);
					}
				} else if ("101900".equals(info.type)) {
					//绘报
					intent.setAction("com.ganglian.uhome.action.PICTORIAL_DETAIL");
					// The pictorial screen receives only the parent object id.
					intent.putExtra("pictorial_id", info.submsgObject.parentObjId);
					mContext.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
