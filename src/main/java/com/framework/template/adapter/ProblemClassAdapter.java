/*
 * Binds InitDataG category rows into a list and highlights the row whose issueCategoryId equals
 * the stored selectedId. setSelection stores a mode and an id and then redraws every row. convert
 * reads both values each time a row binds.
 */
package com.framework.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.ColorRes2;
import app.view.ids.LayoutIds;
import app.owner.resource.ViewIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.template.model.init.InitDataG;

import java.util.List;

/**
 * 分类控件适配器
 */
public class ProblemClassAdapter extends BaseQuickAdapter<InitDataG, BaseViewHolder> {

    /**
     * 为 1 时在选中项上显示勾选标记
     */
    private int mode = 0;

    /**
     * 选中的ID
     */
    private String selectedId;

    /**
     * The row layout is fixed, and the given list becomes the base adapter's data.
     */
    public ProblemClassAdapter(List<InitDataG> dataList) {
        super(LayoutIds.template_view_problem_item, dataList);
    }

    public void setSelection(int mode, String selectedId) {
        this.mode = mode;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    /**
     * Forwards to setSelection, so it also redraws the whole list.
     */
    public void setSelectedId(int mode, String selectedId) {
        setSelection(mode, selectedId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InitDataG item) {
        LinearLayout content = holder.getView(ViewIds.contentLayout);
        TextView name = holder.getView(ViewIds.name);
        ImageView choosed = holder.getView(ViewIds.choosed);
        name.setText(item.issueCategoryValue);
        // A null selectedId matches no row, so every row is drawn unselected.
        if (item.issueCategoryId.equals(selectedId)) {
            name.setTextColor(findColor(ColorRes2.theme));
            content.setBackgroundColor(findColor(ColorRes2.common_bg2));
            // The check mark shows only when mode is 1. Any other mode marks the selection by
            // colours alone.
            choosed.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        } else {
            name.setTextColor(findColor(ColorRes2.gray1));
            content.setBackgroundColor(findColor(ColorRes2.white));
            // Both branches set the text colour, background and mark visibility, so a recycled row
            // keeps no styling from the item it showed before.
            choosed.setVisibility(View.GONE);
        }
    }
}
