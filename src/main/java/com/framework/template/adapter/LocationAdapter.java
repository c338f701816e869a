/*
 * Shows a tree of positions, where nodeType decides each row's look. -1 is plain text with no
 * arrow or mark, 0 is a node that opens on tap and shows an arrow, and 1 is a selectable leaf. A
 * leaf shows the mark only when its positionId equals the currentPositionId given to the
 * constructor.
 */
package com.framework.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.template.model.init.InitDataF;

import java.util.List;

/**
 * 功能：定位中转适配器
 *
 */
public class LocationAdapter extends BaseQuickAdapter<InitDataF, BaseViewHolder> {

    private String currentPositionId;

    public LocationAdapter(List<InitDataF> data, String currentPositionId) {
        super(LayoutIds.template_view_location_item, data);
        this.currentPositionId = currentPositionId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InitDataF item) {
        ImageView choose = helper.getView(ViewIds.choose);
        TextView content = helper.getView(ViewIds.content);
        ImageView arrow = helper.getView(ViewIds.arrow);

        content.setText(item.positionName);

        // 解析层级
        if (-1 == item.nodeType) { //文本
            choose.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        } else if (0 == item.nodeType) { // 点击展开
            choose.setVisibility(View.GONE);
            arrow.setVisibility(View.VISIBLE);
        } else if (1 == item.nodeType) { //单选
            choose.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
            // Overrides the line above, so the mark appears only on the current position;
            // positionId must be non-null for type 1 rows.
            choose.setVisibility(item.positionId.equals(currentPositionId) ? View.VISIBLE : View.GONE);
        }

    }

}
