/*
 * Fills a fixed set of six common-door slots. getItem returns null past the end of the data, and
 * convert turns null items, or items with no door id, into blank slots. Any other door shows the
 * selector icon and its name.
 */
package com.welvaza.view.hardware.module.doorV2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.anim.res.DrawableRes2;
import app.anim.res.IdRes2;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.List;

public class NewCommonDoorAdapter extends BaseListAdapter<AccessInfo> {

    /**
     * 常用门最多显示6个
     */
    private static final int MAX_NUM = 6;

    public NewCommonDoorAdapter(Context context, List<AccessInfo> data, int layouId) {
        super(context, data, layouId);
    }

    @Override
    @RequiresApi(api = 21)
    public void convert(ViewHolder holder, AccessInfo item) {
        ImageView doorImg = holder.findView(IdRes2.new_common_door_item_img);
        TextView doorName = holder.findView(IdRes2.new_common_door_item_name);
        // Empty slots clear the image and name, then return early.
        if (null == item || null == item.doorId) {
            // Resource 0 removes the background, so a reused view shows no leftover icon.
            doorImg.setBackgroundResource(0);
            doorName.setText("");
            return;
        }
        // Only doors with an id get the icon.
        doorImg.setBackgroundResource( DrawableRes2.selector_new_common_door_dialog_icon);
        doorName.setText(item.name);
    }

    @Override
    public AccessInfo getItem(int position) {
        if (this.items == null) {
            return null;
        }

        // Null for positions past the data, so the slots beyond the last door stay blank.
        if (this.items.size() <= position) {
            return null;
        }

        return this.items.get(position);
    }

    @Override
    public int getCount() {
        // Always six slots, even when fewer or more doors exist.
        return MAX_NUM;
    }
}
