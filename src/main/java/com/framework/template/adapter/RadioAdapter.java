/*
 * Lists InitDataA options and shows a marker on the chosen row. That row is the one whose id
 * equals selectedId, or, while selectedId is empty, each row flagged isDefault.
 */
package com.framework.template.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.view.ids.LayoutIds;
import app.owner.resource.ViewIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.template.model.init.InitDataA;

import java.util.List;

/**
 * 单选项 适配器
 */
public class RadioAdapter extends BaseQuickAdapter<InitDataA, BaseViewHolder> {
    /**
     * 选中项的ID
     */
    public String selectedId;

    /**
     * Leaves selectedId null, so the isDefault flags decide the marker until selectedId is set.
     */
    public RadioAdapter(List<InitDataA> dataList,int layoutId) {
        super(layoutId, dataList);
    }

    /**
     * Uses the standard radio row layout and presets the selection.
     */
    public RadioAdapter(List<InitDataA> dataList, String selectedId) {
        this(dataList,LayoutIds.template_view_radio_item);
        this.selectedId = selectedId;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, InitDataA item) {
        holder.setText(ViewIds.name, item.value);
        ImageView imageView = holder.getView(ViewIds.hasSelected);
        // A null or empty selectedId falls back to isDefault, so every row flagged as a default
        // shows the marker.
        if (TextUtils.isEmpty(selectedId)) {
            imageView.setVisibility(item.isDefault ? View.VISIBLE : View.GONE);
        } else {
            // For example, a selectedId of "3" marks only the item whose id is "3", and isDefault
            // is ignored.
            imageView.setVisibility(selectedId.equals(item.id) ? View.VISIBLE : View.GONE);
        }
    }
}
