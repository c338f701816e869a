/*
 * Shows doors in a grid that always has six cells. Positions with no data, or with a door that has
 * no id, show a placeholder background and hide the content. Real doors show their name and a
 * delete icon. With four doors, positions 4 and 5 get null from getItem and render as
 * placeholders.
 */
package com.welvaza.view.hardware.module.doorV2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.anim.res.DrawableRes2;
import app.anim.res.IdRes2;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.List;

public class DoorGridAdapter extends BaseListAdapter<AccessInfo> {

    /**
     * Fixed number of cells, returned by getCount whatever the size of the data.
     */
    private static final int MAX_NUM = 6;

    public DoorGridAdapter(Context context, List<AccessInfo> data, int layouId) {
        super(context, data, layouId);
    }

    @Override
    public void convert(ViewHolder holder, AccessInfo item) {
        View door_item_bg = holder.findView(IdRes2.door_item_bg);
        View door_item_container = holder.findView(IdRes2.door_item_container);

        if (item != null && item.doorId != null) {
            // Clears a placeholder background that an earlier bind may have left on the same view.
            door_item_bg.setBackgroundDrawable(null);
            door_item_container.setVisibility(View.VISIBLE);
            TextView textView = holder.findView(IdRes2.tx_door_name);
            textView.setText(item.name);
            ImageView imageView = holder.findView(IdRes2.img_operation);
            // Every filled cell shows the delete icon.
            imageView.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableRes2.icon_set_del));
        } else {
            door_item_bg.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableRes2.bg_commondoor));
            door_item_container.setVisibility(View.GONE);
        }
    }

    @Override
    public AccessInfo getItem(int position) {
        if (this.items == null) {
            return null;
        }

        // Positions at or beyond the data size become empty slots instead of throwing.
        if (this.items.size() <= position) {
            return null;
        }

        return this.items.get(position);
    }

    @Override
    public int getCount() {
        // With more than six doors, only the first six are requested.
        return MAX_NUM;
    }
}
