/*
 * Lists areas and shows a check mark on the default one. The constructor sets each item's
 * isDefault by comparing its areaId with defaultAreaId; convert then shows the name and the mark.
 * Each areaId must be non-null, while a null defaultAreaId simply leaves every item unmarked.
 */
package com.framework.template.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.template.model.init.InitDataE;

import java.util.List;

/**
 * 功能：区域适配器
 *
 */
public class AreaAdapter extends BaseQuickAdapter<InitDataE, BaseViewHolder> {

    public AreaAdapter(List<InitDataE> data, String defaultAreaId) {
        super(LayoutIds.template_view_area_item, data);

        if (data != null && data.size() > 0) {
            for (InitDataE item : data) {
                item.isDefault = item.areaId.equals(defaultAreaId);
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InitDataE item) {
        helper.setText(ViewIds.name, item.areaName);
        ImageView selected = helper.getView(ViewIds.hasSelected);
        selected.setVisibility(item.isDefault ? View.VISIBLE : View.GONE);
    }

}
