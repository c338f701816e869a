/*
 * Multi-select list of handlers in a popup window. Each row shows a disabled CheckBox, so clicks
 * on the whole row flip the item's isDefault, update the box and ask the window to refresh its
 * select-all state. Rows with type "1" show a work status. Other rows show a link whose click goes
 * to the window, with the item id as the tag.
 */
package com.framework.template.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.res3.ColorRes2;
import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.template.model.init.InitDataB;
import com.framework.template.popup.HandlerCheckboxWindow;

import java.util.List;

/**
 * 功能：处理人多选
 *
 */
public class HandlerCheckboxAdapter extends BaseQuickAdapter<InitDataB, BaseViewHolder> {

    /**
     * Receives both the row-toggle callback and clicks on the look-user link.
     */
    private HandlerCheckboxWindow window;

    public HandlerCheckboxAdapter(List<InitDataB> data, HandlerCheckboxWindow handlerCheckboxWindow) {
        super(LayoutIds.template_view_handler_checkbox_item, data);
        this.window = handlerCheckboxWindow;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InitDataB item) {
        helper.setText(ViewIds.name_tv, item.value);
        CheckBox checked = helper.getView(ViewIds.hasSelected_cb);
        checked.setTag(item);   //存入对象(包含了各种状态标识)
        checked.setChecked(item.isDefault);
        // Disabled so the box cannot toggle by itself; the row click listener sets its state from
        // the item instead.
        checked.setEnabled(false);

        helper.getConvertView().setOnClickListener(itemClickListener);

        TextView status_tv = helper.getView(ViewIds.status_tv);
        TextView remark_tv = helper.getView(ViewIds.remark_tv);
        TextView look_user_tv = helper.getView(ViewIds.look_user_tv);

        // Status order: a workState of 2 means rest, regardless of count; otherwise a positive
        // count means busy; anything else is idle.
        if ("1".equals(item.type)) {
            status_tv.setVisibility(View.VISIBLE);
            remark_tv.setVisibility(View.VISIBLE);
            look_user_tv.setVisibility(View.GONE);

            //休息
            if (2 == item.workState) {
                status_tv.setText(StringRes2.template_rest);
                status_tv.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.gray3));
                remark_tv.setText("");
            } else if (item.count > 0) { //忙碌
                status_tv.setText(StringRes2.template_busy);
                status_tv.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.red));
                // The count is formatted into the busy text and then colored red. With count 3,
                // the first "3" in the formatted text is highlighted.
                String text = getContext().getString(StringRes2.template_busy_remark, Integer.toString(item.count));
                remark_tv.setText(HandlerRadioAdapter.buildHighlightedCount(getContext(), text, Integer.toString(item.count)));
            } else { //空闲
                status_tv.setText(StringRes2.template_idle);
                status_tv.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.theme));
                remark_tv.setText(StringRes2.template_idle_remark);
            }
        } else {
            status_tv.setVisibility(View.GONE);
            remark_tv.setVisibility(View.GONE);
            look_user_tv.setVisibility(View.VISIBLE);
            // The item id is stored on the link so the window's click handler can tell which
            // handler was chosen.
            look_user_tv.setTag(item.id);
            look_user_tv.setOnClickListener(window);
        }
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's stored item is found through its CheckBox tag. The item is flipped first
            // and the box set from it, so the model and view agree before the window counts
            // selections.
            CheckBox checkBox = v.findViewById(ViewIds.hasSelected_cb);
            InitDataB object = (InitDataB) checkBox.getTag();
            object.isDefault = !object.isDefault;
            checkBox.setChecked(object.isDefault);
            window.updateSelectAllState();
        }
    };

}
