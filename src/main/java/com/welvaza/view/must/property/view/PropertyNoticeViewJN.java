/*
 * A fixed-height dashboard widget that fetches up to five notices from AppInfoApi and cycles
 * through them, each with a title and a description, in a ViewFlipper. requestData sends the query
 * when online. onRequestResult stores the returned list and rebuilds the notice pages, leaving any
 * other flipper children in place. onShow and onHide start and stop the cycling. A tap on the
 * header opens the first inherited menu, and a tap on a notice opens its detail web page.
 */
package com.welvaza.view.must.property.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.MustItemInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.mp.must.property.action.AppInfoActionIds;
import com.welvaza.mp.must.property.handler.AppInfoApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyNoticeViewJN extends RequestWidget implements View.OnClickListener {
	private ViewFlipper flipper;
	private List<MustItemInfo> notices = new ArrayList<>();
	
	public PropertyNoticeViewJN(Context context) {
		super(context);
		
	}
	
	private void addNoticeViews() {
		
		// When notices exist, the "no notice" placeholder is hidden.
		if (notices != null && notices.size() > 0) {
			contentView.findViewById(ResourceIds.property_notice_null).setVisibility(View.GONE);
			// Only children tagged with a MustItemInfo, which are earlier notice pages, are
			// removed. Other children in the flipper stay. The loop walks backwards so that
			// removing one child does not shift the indexes still to be visited.
			for (int i = flipper.getChildCount() - 1; i >= 0; i--) {
				if (flipper.getChildAt(i).getTag() instanceof MustItemInfo) {
					flipper.removeViewAt(i);
				}
			}
			// Caps the pages at five, matching pageLimit. For example, three results give three
			// pages.
			int length = Math.min(notices.size(), 5);
			for (int i = 0; i < length; i++) {
				MustItemInfo noticeInfo = notices.get(i);
				View noticeItem = LayoutInflater.from(getContext()).inflate(LayoutRes.property_notice_view_item_jn, null);
				TextView noticeText = (TextView) noticeItem.findViewById(ResourceIds.notice_text);
				TextView noticeDesc = (TextView) noticeItem.findViewById(ResourceIds.notice_desc);
				
				noticeText.setText(noticeInfo.name);
				noticeDesc.setText(noticeInfo.description);
				noticeItem.setTag(noticeInfo);
				noticeItem.setOnClickListener(this);
				flipper.addView(noticeItem);
			}
			
			// Cycling runs only when more than one notice page was added.
			if (length > 1) {
				flipper.startFlipping();
			} else {
				flipper.stopFlipping();
			}
		}
	}
	
	
	private void initViews() {
		// Gives the widget the full width and a fixed height of x150. This runs only from the
		// section-based constructor, since only that constructor calls initViews.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(ResDimens.x150));
		contentView.setLayoutParams(params);
		flipper = (ViewFlipper) contentView.findViewById(ResourceIds.notice_header_view);
		contentView.findViewById(ResourceIds.notice_header).setOnClickListener(this);
	}
	
	
	@NonNull
	@Override
	protected View createContentView(Context context, Bundle extras) {
		
		return LayoutInflater.from(getContext()).inflate(LayoutRes.property_notice_view_jn, null);
	}
	
	
	@Override
	public void onHide() {
		super.onHide();
		stopAutoFlip();
	}
	
	@Override
	public void onShow() {
		super.onShow();
		startAutoFlip();
	}
	
	@Override
	public void requestData() {
		if (NetworkUtils.isNetworkAvailable()) {
			Map<String, String> paraMap = new HashMap<>();
			paraMap.put("platform", "GANGLIAN");
			paraMap.put("pageNo", "1");
			paraMap.put("pageLimit", "5");
			newRequestAlt(AppInfoApi.getInstance(), AppInfoActionIds.queryAppInfoAction, paraMap);
		}
	}
	
	public void startAutoFlip() {
		// Starts cycling only when more than one notice exists and the flipper is not already
		// flipping. The null check covers instances built without initViews.
		if (flipper != null && !flipper.isFlipping() && notices.size() > 1) {
			flipper.startFlipping();
		}
	}
	
	public void stopAutoFlip() {
		if (flipper != null && flipper.isFlipping()) {
			flipper.stopFlipping();
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view != null) {
			// The header is recognised by its id and notice pages by their MustItemInfo tag. A
			// header tap with no items does nothing.
			if (view.getId() == ResourceIds.notice_header) {
				if (items.size() > 0) {
					MenuNavigator.navigateToMenu(getContext(), items.get(0));
				}
			} else {
				Object obj = view.getTag();
				if (obj instanceof MustItemInfo) {
					MustItemInfo noticeInfo = (MustItemInfo) obj;
					Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
					// The detail URL is built from the configured base URL plus the notice id, and
					// the notice name becomes the title.
					intent.putExtra("params_url", AppConfig.baseUrl + "h5/community-news-h5/?#/news/newsDetail?isHideHeader=1&infoId=" + noticeInfo.id);
					intent.putExtra("params_title", noticeInfo.name);
					getContext().startActivity(intent);
				}
			}
			
		}
	}
	
	/**
	 * Only delegates to the base class, so menu replacement behaves as in the base widget.
	 */
	@Override
	protected void replaceItems(@Nullable List<NewMenuInfo> menus) {
		super.replaceItems(menus);
	}
	
	public PropertyNoticeViewJN(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PropertyNoticeViewJN(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public PropertyNoticeViewJN(Context context, MenuSection section, WidgetViewPadding padding, Bundle extras) {
		super(context, section, padding, extras);
		initViews();
	}
	
	@Override
	public void onRequestResult(IRequest request, IResponse response) {
		// The list is replaced only for the notice query when the result code is 0 and the data is
		// a List. Other responses, including errors, leave the shown pages unchanged.
		if (request.getActionId() == AppInfoActionIds.queryAppInfoAction) {
			if (response.getResultCode() == 0) {
				Object obj = response.getResultData();
				if (obj instanceof List) {
					notices.clear();
					notices.addAll((Collection<? extends MustItemInfo>) obj);
					addNoticeViews();
				}
			}
		}
	}
	
	@Override
	public void onRequestError(IRequest request, IResponse response) {
	
	}
}
