/*
 * Turns a list of ShareContent items into ViewFlipper pages of three, each slot showing a rounded
 * image above a line of text. setData stores the list, and buildItems rebuilds every page from
 * scratch, calling bindItem for each filled slot.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.res3.DimenRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.integral.ShareContent;

import java.util.ArrayList;
import java.util.List;

public class IntegralViewFlipper extends ViewFlipper {
	
	private List<ShareContent> items = new ArrayList<ShareContent>();
	private Context context;
	
	public IntegralViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}
	
	private void setContext(Context context) {
		this.context = context;
	}
	
	public void setData(List<ShareContent> items){
		this.items = items;
		buildItems();
	}
	
	private void buildItems(){
		// Old pages are cleared first, so repeated setData calls never stack pages.
		this.removeAllViews();
		// The loop steps by three: the item at i fills slot one, and the next two fill slots two
		// and three when present. Unused slots are INVISIBLE and keep their space. With 7 items,
		// pages start at 0, 3 and 6, and the last page shows one item beside two blank slots.
		for(int i=0 ; i< items.size() ; i+=3){
			LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.welratia_sign_integral_item, null);
			LinearLayout lay01 = (LinearLayout) itemLayout.findViewById(IdRes2.integral_item_01);
			LinearLayout lay02 = (LinearLayout) itemLayout.findViewById(IdRes2.integral_item_02);
			LinearLayout lay03 = (LinearLayout) itemLayout.findViewById(IdRes2.integral_item_03);
			ImageView icon01 = (ImageView) itemLayout.findViewById(IdRes2.integral_icon_01);
			ImageView icon02 = (ImageView) itemLayout.findViewById(IdRes2.integral_icon_02);
			ImageView icon03 = (ImageView) itemLayout.findViewById(IdRes2.integral_icon_03);
			TextView info01 = (TextView) itemLayout.findViewById(IdRes2.integral_info_01);
			TextView info02 = (TextView) itemLayout.findViewById(IdRes2.integral_info_02);
			TextView info03 = (TextView) itemLayout.findViewById(IdRes2.integral_info_03);
			bindItem(items.get(i), icon01, info01);
			if(items.size() > (i + 2)){
				bindItem(items.get(i + 1), icon02, info02);
				bindItem(items.get(i + 2), icon03, info03);
			}else if(items.size() > (i + 1)){
				bindItem(items.get(i + 1), icon02, info02);
				lay03.setVisibility(View.INVISIBLE);
			}else{
				lay02.setVisibility(View.INVISIBLE);
				lay03.setVisibility(View.INVISIBLE);
			}
			addView(itemLayout);
		}
	}
	
	private void bindItem(ShareContent item, ImageView icon, TextView info){
		int roundPixels = context.getResources().getDimensionPixelSize(DimenRes2.x10);
		// The image URL is a fixed prefix followed by the item's title. A default head-portrait
		// drawable is passed as placeholder, and the corner radius is the x10 dimension in pixels.
		ImageLoaderFacade.loadUrlRounded(context, icon, "https://pic.example" + item.title, DrawableRes3.headportrait_default_48x48, roundPixels);
		info.setText(item.content);
	}
}
