/*
 * Binds a name, a check mark and a divider for each ViewDataInfo row. The mark follows the item's
 * isChecked value, and the divider follows the flag fixed at construction.
 */
package com.welvaza.baselib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.res3.ViewIds;

import com.welvaza.baselib.bean.common.ViewDataInfo;

import java.util.List;

/**
 * 单选列表：每行显示名称，isChecked 为 View.VISIBLE 的行显示选中标记；isDrawLine 时显示行底分割线。
 * isChecked holds a View visibility value (4, the default, is INVISIBLE).
 */
public class CheckableListAdapter extends BaseListAdapter<ViewDataInfo> {

    private final boolean isDrawLine;

    public CheckableListAdapter(Context context, List<ViewDataInfo> items, int layoutId, boolean isDrawLine) {
        super(context, items, layoutId);
        this.isDrawLine = isDrawLine;
    }

    @Override
    protected void convert(ViewHolder holder, ViewDataInfo item) {
        TextView nameView = holder.findView(ViewIds.name);
        if (nameView != null) {
            nameView.setText(item.name);
        }
        View checkedView = holder.findView(ViewIds.checked);
        if (checkedView != null) {
            // Any value other than VISIBLE, such as the GONE that MultiSelectPopup toggles to,
            // shows the mark as INVISIBLE, so the row keeps its width.
            checkedView.setVisibility(item.isChecked == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        }
        View lineView = holder.findView(ViewIds.line);
        if (lineView != null) {
            // GONE rather than INVISIBLE, so when dividers are off the line takes no space.
            lineView.setVisibility(isDrawLine ? View.VISIBLE : View.GONE);
        }
    }
}
