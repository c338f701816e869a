/*
 * Binds one parent-comment row per list entry: the author's avatar and nickname, the comment text,
 * a praise button, a relative time, a community name and a nested list of child comments. convert
 * reads the item's user and comment fields and fills the row's views. It tags each clickable view
 * with the object a click should act on and sends every click to the one listener given at
 * construction, so the listener has to tell sources apart by view and tag. The ugcType fixed at
 * construction changes every row: for the idle post type the praise button is hidden and the
 * content gets bottom padding.
 */
package com.welvaza.view.social.module.ugc.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.social.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.social.module.ugc.model.ChildComment;
import com.welvaza.mp.social.module.ugc.model.ParentComment;
import com.welvaza.mp.social.module.ugc.model.ParentCommentInfo;
import com.welvaza.view.social.module.ugc.view.ListCommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 父评论适配器
 *
 */
public class ParentCommentAdapter extends BaseListAdapter<ParentComment> {
	// 上下文对象
	private Context mContext;
	/**
	 * One listener serves the avatar area, content, praise button, "more" text and the child
	 * comment list; the avatar area's tag is a UserInfo while content, praise button and "more"
	 * text carry the whole ParentComment, so the listener must check the tag's type.
	 */
	private View.OnClickListener clickListener;
	// 帖子类型
	private String ugcType;
	
	/**
	 * subLayout is the row layout resource handed to the base adapter; ugcType is matched against
	 * the string form of a UGCTypeEnums value, not the enum itself.
	 */
	public ParentCommentAdapter(Context context, List<ParentComment> items, String ugcType, int subLayout, View.OnClickListener clickListener) {
		super(context, items, subLayout);
		this.mContext = context;
		this.clickListener = clickListener;
		this.ugcType = ugcType;
	}

	@Override
	public void convert(ViewHolder holder, ParentComment item) {
		UserInfo user = item.user;
		ParentCommentInfo pc = item.comment;
		RelativeLayout userLayout = holder.findView(R.id.user_lay);
		UhomeHeaderImageView mImageView = holder.findView(R.id.join_user_icon);
		ImageView sexView = holder.findView(R.id.join_user_sex);
		TextView nameTv = holder.findView(R.id.join_user_name);
		// The size is applied in raw pixels taken from the x26 dimension, overriding whatever text
		// size the row layout declares.
		nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.x26));
		TextView attionBtn = holder.findView(R.id.attion_btn);
		TextView timeTv = holder.findView(R.id.time_tv);
		TextView communtityNameTV = holder.findView(R.id.community_name);//小区名字
		
		// The status and level badges are hidden on every row of this list.
		holder.findView(R.id.join_user_status).setVisibility(View.GONE);
		
		holder.findView(R.id.join_user_level).setVisibility(View.GONE);
		
		//设置用户头像及点击事件
		userLayout.setTag(user);
		userLayout.setOnClickListener(clickListener);
		ImageLoaderFacade.loadWithCrossFadeSized(mContext, mImageView,
				"https://img.community.example/small" + user.icon,
				R.drawable.headportrait_default_80x80);
		nameTv.setText(user.nickName);
		
		TextView contentView = holder.findView(R.id.content);//内容

		// Both branches set visibility and padding explicitly, so a row never keeps the values
		// from an earlier bind.
		if(String.valueOf(UGCTypeEnums.IDLE.value()).equals(ugcType)) {
			holder.findView(R.id.attion_btn).setVisibility(View.GONE);
			contentView.setPadding(0, 0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.x25));
		}
		else {
			holder.findView(R.id.attion_btn).setVisibility(View.VISIBLE);
			contentView.setPadding(0, 0, 0, 0);
		}
		
		contentView.setText(item.comment.content);
		//设置点击事件
		contentView.setTag(item);
		contentView.setOnClickListener(clickListener);
		attionBtn.setTag(item);
		attionBtn.setOnClickListener(clickListener);
		
		// A praise count of zero shows an empty label instead of "0".
		if(pc.praiseCount != 0) {
			attionBtn.setText(String.valueOf(pc.praiseCount));
		}
		else {
			attionBtn.setText("");
		}
		
		//是否点赞
		if(!pc.isPraise.equals("0")) {
			// Any isPraise value other than "0" selects the pressed icon; setBounds is required
			// because setCompoundDrawables draws nothing for a drawable without bounds, so the
			// icon is sized to its own minimum width and height.
			Drawable icon = mContext.getResources().getDrawable(R.drawable.btn_list_zan_pre);              
			// / 设置Drawable 大小                 Drawable对象中拿出原始大小                  
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());   
			//左上右下
			attionBtn.setCompoundDrawables(icon, null, null, null);
		}
		else {
			Drawable icon = mContext.getResources().getDrawable(R.drawable.btn_list_zan_nor);              
			// / 设置Drawable 大小                 Drawable对象中拿出原始大小                  
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());   
			//左上右下
			attionBtn.setCompoundDrawables(icon, null, null, null);
		}
		String timeFlag = item.comment.time;
		// time holds seconds as a decimal string and is scaled to milliseconds, e.g. "90" becomes
		// 90000; a value that is not a number makes Long.parseLong throw.
		if(timeFlag != null && !TextUtils.isEmpty(timeFlag)) {
			timeTv.setVisibility(View.VISIBLE);
			timeTv.setText(DateUtils2.getRelativeTime(Long.parseLong(item.comment.time) * 1000L));
		}
		else {
			timeTv.setVisibility(View.GONE);
		}
		
		String communityName = item.comment.communityName;
		if(communityName != null && !TextUtils.isEmpty(communityName)) {
			communtityNameTV.setVisibility(View.VISIBLE);
			// The name is passed through WebUtil.stripSource before display.
			communtityNameTV.setText(WebUtil
					.stripSource(item.comment.communityName));
		} else {
			communtityNameTV.setVisibility(View.GONE);
		}
		
		LinearLayout childComentLayout = holder.findView(R.id.ugc_comment_lay);//评论
		TextView openMoreCommentTV = holder.findView(R.id.open_more_comment_tv);
		
		//加载评论列表
		openMoreCommentTV.setOnClickListener(clickListener);
		ArrayList<ChildComment> childComments = item.comment.childComment;
		if(childComments != null && childComments.size() > 0) {
			// 加载评论
			childComentLayout.setVisibility(View.VISIBLE);
				
			ListCommentView listCommentView = holder.findView(R.id.comment_list);
			// The nested view rebuilds its children from this list on each bind, receiving the
			// current position and the shared listener.
			listCommentView.loadChildComments(childComments, position, clickListener);

			// Rows past the third are hidden only while isOpen is "0": with 5 children, indexes 3
			// and 4 are hidden and the "more" text is shown; with 3 or fewer children, or another
			// isOpen value, nothing is hidden and "more" is hidden.
			if(childComments.size() > 3 && "0".equals(item.comment.isOpen)) {
				for (int i = 3; i < childComments.size(); i++) {
					listCommentView.getChildAt(i).setVisibility(View.GONE);
				}
						
				//若元素个数大于3，则显示加载更多
				openMoreCommentTV.setTag(item);
				openMoreCommentTV.setVisibility(View.VISIBLE);
			}
			else {
				openMoreCommentTV.setVisibility(View.GONE);
			}
		}
		else {
			// 不加载评论
			childComentLayout.setVisibility(View.GONE);
		}
	}

}
