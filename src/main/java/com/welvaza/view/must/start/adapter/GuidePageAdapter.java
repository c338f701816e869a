/*
 * Supplies the guide-page views for a ViewPager. The constructor inflates one view per image id up
 * front, and the pager callbacks add and remove those same cached views, using each view as its
 * own page key.
 */
package com.welvaza.view.must.start.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.initializer.AppInitializer;

import java.util.ArrayList;
import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    private List<View> pages;

    public GuidePageAdapter(List<Integer> imgId) {
        // A null list throws in buildPages, and an empty list gives zero pages.
        pages = buildPages(imgId);
    }

    private List<View> buildPages(List<Integer> images){
        List<View> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++){
            list.add(createPageView(images.get(i)));
        }
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view without discarding it, so instantiateItem can add it again
        // later.
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int arg1) {
        container.addView(pages.get(arg1));
        return pages.get(arg1);
    }

    /**
     * 创建引导页
     * */
    private View createPageView(int imageId){
        // Inflated against the application context with no parent, and the image id becomes the
        // ImageView background.
        View inflate = LayoutInflater.from(AppInitializer.getContext()).inflate(LayoutRes.guide_item, null);
        ImageView imgPage = inflate.findViewById(ResourceIds.imgPage);
        imgPage.setBackgroundResource(imageId);
        return inflate;
    }

}
