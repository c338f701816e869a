/*
 * ViewPager adapter that inflates one layout per page and caches each page's view by position in a
 * SparseArray. instantiateItem inflates and binds a page only the first time its position is
 * requested, then adds the cached view to the container. destroyItem only removes the view, so its
 * bindings are reused when the page comes back. The page view itself is the key object, and
 * isViewFromObject matches it by identity.
 */
package com.framework.lib.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @describe 通用ViewPage的adapter
 */
public abstract class CommonPageAdapter<T> extends PagerAdapter {
    private SparseArray<View> views;
    private Context context;
    private List<T> items;
    private int layoutId;

    public CommonPageAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        // With a null list no cache is created, so getCount returns 0 and instantiateItem returns
        // null.
        if (items != null)
            views = new SparseArray<>(items.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild
        // pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed from the container but stays in the cache.
        if (views != null)
            container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    public abstract void bindItemView(View view, T item, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views == null) {
            return null;
        }
        View view = views.get(position);
        if (view == null) {
            // Inflated with attachToRoot false because addView below attaches it.
            view = LayoutInflater.from(context).inflate(layoutId, container, false);
            bindItemView(view, items.get(position), position);
            // Cached views are never evicted. With 5 items at most 5 views are kept, one for each
            // position visited.
            views.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
