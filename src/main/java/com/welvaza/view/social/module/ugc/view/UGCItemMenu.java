/*
 * Shows a small popup menu for one UGC list item. The constructor picks one of three layouts and a
 * background that opens downward or flipped upward, then bindMenuClicks wires the entries and tags
 * each with the item. Only the item's author sees ll_delete, while everyone else sees ll_jubao. A
 * tap on an entry is sent to UGCItemActionListener, and the menu dismisses after every tap. The
 * content is measured once at construction so getContentWidth can report its natural width.
 */
package com.welvaza.view.social.module.ugc.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.services.view.ColorRes;
import app.common.social.res.DimenRes;
import app.task.DrawableRes;
import app.res3.LayoutRes;
import app.res6.ResourceIds;

import app.userdata.UserDataStore;

import com.welvaza.mp.social.module.ugc.model.UGCItemInfo;

public class UGCItemMenu implements View.OnClickListener {

	private final PopupWindow popupWindow;
	private Context context;
	private UGCItemInfo itemInfo;
	private UGCItemActionListener listener;

	public UGCItemMenu(Context context, UGCItemInfo itemInfo, boolean isHide, int top) {
		// No listener is set here. onClick calls the listener directly, so setListener must supply
		// one before any entry is tapped.
		this(context, itemInfo, isHide, top, null);
	}
	
	public UGCItemMenu(Context context, UGCItemInfo itemInfo, boolean isHide, int top, UGCItemActionListener listener) {
		this.context = context;
		this.listener = listener;
		this.itemInfo = itemInfo;

		//type:5微管家  不显示  分享按钮
		View contentView = null;
		// isHide wins over operationType, which is checked only when isHide is false. Every layout
		// chosen here must still contain ll_share, ll_delete and ll_jubao, because bindMenuClicks
		// uses them without a null check.
		if(isHide){
			contentView = LayoutInflater.from(context).inflate(LayoutRes.pop_ugclist_adapter_no_zan, null);
		}else{
			if("5".equals(itemInfo.model.operationType)){
				contentView = LayoutInflater.from(context).inflate(LayoutRes.pop_ugclist_adapter_no_share, null);
			}else{
				contentView = LayoutInflater.from(context).inflate(LayoutRes.pop_ugclist_adapter, null);
			}
		}

		final int outH = context.getResources().getDimensionPixelOffset(DimenRes.x23);
		final int paddingH = context.getResources().getDimensionPixelOffset(DimenRes.x10);

		// The larger outH padding goes on the top edge when top is 0 and on the bottom edge
		// otherwise. Any nonzero top, negative included, takes the flipped branch, with a
		// background that matches each isHide layout.
		if(top == 0){
			//向下展開
			contentView.findViewById(ResourceIds.bg_content).setPadding(paddingH, outH, paddingH, paddingH);
			
			if(isHide){
				contentView.findViewById(ResourceIds.bg_content).setBackgroundResource(DrawableRes.pic_llq_bg_more02);
			}else{
				contentView.findViewById(ResourceIds.bg_content).setBackgroundResource(DrawableRes.pic_llq_bg_more);
			}
		}else{
			//向上翻轉
			contentView.findViewById(ResourceIds.bg_content).setPadding(paddingH, paddingH, paddingH, outH);
			if(isHide){
				contentView.findViewById(ResourceIds.bg_content).setBackgroundResource(DrawableRes.pic_llq_bg_more_flip02);
			}else{
				contentView.findViewById(ResourceIds.bg_content).setBackgroundResource(DrawableRes.pic_llq_bg_more_flip);
			}
		}

		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		bindMenuClicks();
		// A measure spec of 0 is UNSPECIFIED, so the view takes its wrapped size. getContentWidth
		// reads that width, and this popup never measures it again.
		contentView.measure(0, 0);
	}

	private void bindMenuClicks() {
		View contentView = popupWindow.getContentView();
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set together with outside touchability so that a touch outside
		// the popup closes it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(ColorRes.transparent)));
		// ll_zan and ll_comment may be absent from some layouts, hence the checks. Where present,
		// their tag is the item so listener callbacks can read it from the clicked view.
		if(contentView.findViewById(ResourceIds.ll_zan)!=null){
			contentView.findViewById(ResourceIds.ll_zan).setOnClickListener(this);
			contentView.findViewById(ResourceIds.ll_zan).setTag(itemInfo);
			if("0".equals(itemInfo.model.isPraise)){
				((TextView)contentView.findViewById(ResourceIds.tv_zan)).setText("点赞");
			}else{
				((TextView)contentView.findViewById(ResourceIds.tv_zan)).setText("取消");
			}
		}
		if(contentView.findViewById(ResourceIds.ll_comment)!=null){
			contentView.findViewById(ResourceIds.ll_comment).setOnClickListener(this);
			contentView.findViewById(ResourceIds.ll_comment).setTag(itemInfo);
		}
		contentView.findViewById(ResourceIds.ll_share).setOnClickListener(this);
		contentView.findViewById(ResourceIds.ll_delete).setOnClickListener(this);
		contentView.findViewById(ResourceIds.ll_jubao).setOnClickListener(this);
		
		contentView.findViewById(ResourceIds.ll_share).setTag(itemInfo);
		contentView.findViewById(ResourceIds.ll_delete).setTag(itemInfo);
		contentView.findViewById(ResourceIds.ll_jubao).setTag(itemInfo);
		
		// getUser().userId must be non-null, because equals is called on it.
		if(UserDataStore.getInstance().getUser().userId.equals(itemInfo.user.userId)){
			contentView.findViewById(ResourceIds.ll_delete).setVisibility(View.VISIBLE);
			contentView.findViewById(ResourceIds.ll_jubao).setVisibility(View.GONE);
	 	}else{
	 		contentView.findViewById(ResourceIds.ll_delete).setVisibility(View.GONE);
	 		contentView.findViewById(ResourceIds.ll_jubao).setVisibility(View.VISIBLE);
	 	}
	}

	public void setListener(UGCItemActionListener listener) {
		this.listener = listener;
	}
	
	public PopupWindow getPopupWindow() {
		return this.popupWindow;
	}


	/**
	 * Returns the width measured in the constructor, not the width the popup is shown at.
	 */
	public int getContentWidth() {
		return popupWindow.getContentView().getMeasuredWidth();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.ll_zan) {//点赞取消
			// isPraise is not updated here, so repeated taps take the branch the caller's data
			// decides. With isPraise "0", the label becomes "取消" and onCancelPraise fires; any
			// other value sets "点赞" and fires onPraise. tv_zan must sit inside ll_zan, because the
			// lookup starts from the clicked view.
			if(!"0".equals(itemInfo.model.isPraise)){
				((TextView)v.findViewById(ResourceIds.tv_zan)).setText("点赞");
				listener.onPraise(v);
			}else{
				((TextView)v.findViewById(ResourceIds.tv_zan)).setText("取消");
				listener.onCancelPraise(v);
			}
			dismiss();
		} else if (id == ResourceIds.ll_comment) {//评论
			listener.onComment(v);
			dismiss();
		} else if (id == ResourceIds.ll_share) {//分享
			listener.onShare(v);
			dismiss();
		} else if (id == ResourceIds.ll_delete) {//删除
			listener.onDelete(v);
			dismiss();
		} else if (id == ResourceIds.ll_jubao) {//举报
			listener.onReport(v);
			dismiss();
		} else {
			dismiss();
		}
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
	
	//监听器,处理click事件
	public interface UGCItemActionListener{
		/**
		 * Each callback gets the tapped entry view, whose tag is the UGCItemInfo given to the
		 * constructor.
		 */
		public void onReport(View view);
		public void onShare(View view);
		public void onDelete(View view);
		public void onComment(View view);
		public void onCancelPraise(View view);
		public void onPraise(View view);
	}
}
