/*
 * Lists doors and marks which of them already appear in a separate selected list. Door ids from
 * that list are cached in selectedIds when the adapter is built and again on each
 * notifyDataSetChanged. Selected doors show a disabled select icon, and the others show an enabled
 * add icon.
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

import java.util.ArrayList;
import java.util.List;

public class SelectableDoorAdapter extends BaseListAdapter<AccessInfo> {


    /**
     * Held by reference, so changes made to this list elsewhere show up after the next
     * notifyDataSetChanged.
     */
    private List<AccessInfo> doorList;
    /**
     * Boxed Long ids; contains compares them with equals, so matching is by value.
     */
    private ArrayList<Long> selectedIds;

    public SelectableDoorAdapter(Context context, List<AccessInfo> selectedDoor, List<AccessInfo> dataList, int layouId) {
        super(context, dataList, layouId);

        doorList = selectedDoor;
        selectedIds = new ArrayList<>();
        for (int i = 0; i < this.doorList.size(); i++) {
            selectedIds.add(doorList.get(i).doorId);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the id cache before the rebind, so convert sees the current selection and not
        // the one from construction.
        selectedIds = new ArrayList<>();
        for (int i = 0; i < this.doorList.size(); i++) {
            selectedIds.add(doorList.get(i).doorId);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, AccessInfo item) {
        View door_item_bg = holder.findView(IdRes2.door_item_bg);
        View door_item_container = holder.findView(IdRes2.door_item_container);

        // A null item leaves the row's views untouched.
        if (item != null) {
            door_item_bg.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableRes2.bg_commondoor));
            door_item_container.setVisibility(View.VISIBLE);
            TextView textView = holder.findView(IdRes2.tx_door_name);
            textView.setText(item.name);
            ImageView imageView = holder.findView(IdRes2.img_operation);
            // A selected door's icon is disabled, so it cannot be added a second time.
            if (selectedIds.contains(item.doorId)) {
                imageView.setEnabled(false);
                imageView.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableRes2.icon_set_select));
            } else {
                imageView.setEnabled(true);
                imageView.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableRes2.icon_set_add));
            }
        }
    }
}
