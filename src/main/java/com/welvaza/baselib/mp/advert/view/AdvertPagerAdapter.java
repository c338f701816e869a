/*
 * Serves a fixed list of prebuilt page views to a ViewPager: instantiateItem adds the view at a
 * position to the container and returns it as that page's key, isViewFromObject matches by
 * identity, and destroyItem removes the view again. Returning POSITION_NONE from getItemPosition
 * makes each notifyDataSetChanged drop and re-add every page, which AdvertLayout triggers after
 * installing a new list.
 */
package com.welvaza.baselib.mp.advert.view;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class AdvertPagerAdapter extends PagerAdapter {
    private List<View> items;

    public AdvertPagerAdapter() {
    }

    public void setItems(List<View> items) {
        this.items = items;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (object instanceof View)
            ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        if (items != null && items.size() > 0)
            return items.size();
        return 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (items != null && items.size() > 0) {
            ((ViewPager) container).addView(items.get(position));
            return items.get(position);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
