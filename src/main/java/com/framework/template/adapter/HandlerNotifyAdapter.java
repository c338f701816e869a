/*
 * Multi-select list of handlers to notify, using the same row layout and status logic as
 * HandlerCheckboxAdapter but reporting to a HandlerNotifyWindow. A click on a row flips the item's
 * isDefault, updates the disabled CheckBox and asks the window to refresh its select-all state.
 * Handlers with type "1" show rest, busy or idle. Other rows show a link handled by the window.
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
import com.framework.template.popup.HandlerNotifyWindow;

import java.util.List;

/**
 * 功能：处理人多选
 *
 */
public class HandlerNotifyAdapter extends BaseQuickAdapter<InitDataB, BaseViewHolder> {

    private HandlerNotifyWindow window;

    public HandlerNotifyAdapter(List<InitDataB> data, HandlerNotifyWindow handlerPlayWindow) {
        super(LayoutIds.template_view_handler_checkbox_item, data);
        this.window = handlerPlayWindow;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InitDataB item) {
        helper.setText(ViewIds.name_tv, item.value);
        CheckBox checked = helper.getView(ViewIds.hasSelected_cb);
        checked.setTag(item);   //存入对象(包含了各种状态标识)
        checked.setChecked(item.isDefault);
        // Disabled so only the row listener changes the state, keeping the item and box in step.
        checked.setEnabled(false);

        helper.getConvertView().setOnClickListener(itemClickListener);

        TextView status_tv = helper.getView(ViewIds.status_tv);
        TextView remark_tv = helper.getView(ViewIds.remark_tv);
        TextView look_user_tv = helper.getView(ViewIds.look_user_tv);

        // A workState of 2 takes priority over count, and a count of 0 or less counts as idle.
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
                String text = getContext().getString(StringRes2.template_busy_remark, Integer.toString(item.count));
                // Reuses the shared highlighter, which colors the first occurrence of the count in
                // the formatted remark.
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
            // The window reads this tag to learn which item's link was clicked.
            look_user_tv.setTag(item.id);
            look_user_tv.setOnClickListener(window);
        }

    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips the row's item, mirrors it on the CheckBox, then has the window recompute its
            // select-all state.
            CheckBox checkBox = v.findViewById(ViewIds.hasSelected_cb);
            InitDataB object = (InitDataB) checkBox.getTag();
            object.isDefault = !object.isDefault;
            checkBox.setChecked(object.isDefault);
            window.updateSelectAllState();
        }
    };

}
