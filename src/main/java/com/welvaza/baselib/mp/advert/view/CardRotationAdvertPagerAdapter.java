/*
 * Feeds a prebuilt list of page views to a ViewPager, adding each view on instantiate and removing
 * it on destroy.
 */
package com.welvaza.baselib.mp.advert.view;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class CardRotationAdvertPagerAdapter extends PagerAdapter {
	private List<View> pages;

	public void setPages(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (object != null) {
			((ViewPager) container).removeView((View) object);
		}
	}
	
	@Override
	public int getCount() {
		if (pages != null && pages.size() > 0) {
			return pages.size();
		}
			return 0;
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		if (pages != null && pages.size() > 0) {
			((ViewPager) container).addView(pages.get(position));
			return pages.get(position);
		}
			return null;
	}

	/**
	 * Pages are their own keys, so a page matches only the exact view instantiateItem returned.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page instead of keeping
	 * the existing ones.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
