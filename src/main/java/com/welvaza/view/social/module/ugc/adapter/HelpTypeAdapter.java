/*
 * Binds help-type labels into list rows and highlights the one whose id matches the currently
 * selected id. Changing the selection refreshes every row, so exactly the matching rows get the
 * theme background.
 */
package com.welvaza.view.social.module.ugc.adapter;

import android.content.Context;
import android.widget.TextView;

import app.resource3.DrawableIds;
import app.res6.ResourceIds;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.social.module.ugc.model.HelpTypeInfo;

import java.util.List;

public class HelpTypeAdapter extends BaseListAdapter<HelpTypeInfo> {
    
    /**
     * Compared against each item's labelId; while it is null, no row is highlighted.
     */
    private String selectedLabelId;

    public HelpTypeAdapter(Context context, List<HelpTypeInfo> list,
            int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    /**
     * Calls notifyDataSetChanged so the rows already shown rebind and move the highlight.
     */
    public void setSelectedLabelId(String selectedLabelId) {
        this.selectedLabelId = selectedLabelId;
        notifyDataSetChanged();
    }

    @Override
    public void convert(final ViewHolder vh, final HelpTypeInfo item) {
        TextView label = (TextView) vh.getView(ResourceIds.help_type);
        label.setText(item.labelName);
        
        // Each row resets to the default background first, so a recycled row that was highlighted
        // before does not keep it.
        int res = DrawableIds.bg_label;
        
        // item.labelId must be non-null, since equals is called on it.
        if(item.labelId.equals(selectedLabelId))
            res = DrawableIds.shape_rectangle_4px_theme_nor;
        
        label.setBackgroundResource(res);
        
        
    }

}
