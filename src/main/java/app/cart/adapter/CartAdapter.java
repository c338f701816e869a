/*
 * Feeds a list view one row per group of CartBean items, building each row as a CartListView that
 * receives the group and the shared Handler. Callers set the nested list with setGroups, and a
 * null list shows as zero rows.
 */
package app.cart.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cart.ui.CartListView;

import com.welvaza.others.module.cart.model.CartBean;

import java.util.ArrayList;

/**
 * 购物车列表适配器
 */
public class CartAdapter extends BaseAdapter{

    private Context context;
    private Handler handler;

    private ArrayList<ArrayList<CartBean>> groups;

    public CartAdapter(Context context,Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Stores the reference only, so a bound list view redraws only after notifyDataSetChanged.
     */
    public void setGroups(ArrayList<ArrayList<CartBean>> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public ArrayList<CartBean> getItem(int position) {
        return groups == null ? null : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call builds a fresh CartListView for the group at position, so the returned row
        // always shows the current group's data.
        convertView = new CartListView(context,getItem(position),handler);
        return convertView;
    }

}
