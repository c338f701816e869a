/*
 * Shows quick-reply strings and marks the row at selectedPosition: its desc view is set selected
 * and its check icon is shown. The caller supplies the row layout, which must contain the desc and
 * selected_iv views.
 */
package com.framework.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.owner.resource.ViewIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;

import java.util.List;

/**
 * 快速回复 adapter
 */
public class QuickReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row starts selected.
     */
    private int selectedPosition = -1;

    public QuickReplyAdapter(List<String> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        TextView desc = holder.getView(ViewIds.desc);
        ImageView checkedIv = holder.getView(ViewIds.selected_iv);
        holder.setText(ViewIds.desc, item);
        // The holder's current adapter position is compared, so the mark follows the index and not
        // the text.
        if (selectedPosition == holder.getAdapterPosition()){
            desc.setSelected(true);
        }else {
            desc.setSelected(false);
        }
        // INVISIBLE rather than GONE keeps the icon's space in the row layout.
        if (desc.isSelected()) {
            checkedIv.setVisibility(View.VISIBLE);
        } else {
            checkedIv.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Only stores the index. Rows already on screen change only after they are rebound, for
     * example after a notify call.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
