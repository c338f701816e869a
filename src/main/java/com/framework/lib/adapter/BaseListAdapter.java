/*
 * ListView adapter that shows every item in one layout through a ViewHolder. getView gets a holder
 * from ViewHolder.get, passes it with the item and its position to the subclass's bindView, and
 * returns the holder's root view. The list is kept by reference, so changes made to it show once
 * notifyDataSetChanged is called.
 */
package com.framework.lib.adapter;

import com.welvaza.baselib.adapter.ViewHolder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @describe 适配器
 */
@SuppressWarnings("ALL")
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items;
    private int layoutId;


    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getDataList() {
        return getItems();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null for a null list. Otherwise an out-of-range position throws from List.get.
        if (items == null)
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        bindView(holder, getItem(position), position);
        return holder.getRootView();
    }

    protected abstract void bindView(ViewHolder holder, T item, int position);
}
