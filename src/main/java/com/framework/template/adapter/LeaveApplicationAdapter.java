/*
 * Shows each leave request as four labeled text fields: type, start time, end time and reason.
 */
package com.framework.template.adapter;

import androidx.annotation.NonNull;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.template.model.init.InitDataK;

import java.util.List;

/**
 * 功能：请假申请适配器
 *
 */
public class LeaveApplicationAdapter extends BaseQuickAdapter<InitDataK, BaseViewHolder> {

    public LeaveApplicationAdapter(List<InitDataK> data) {
        super(LayoutIds.tempalte_view_leave_application_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InitDataK item) {
        helper.setText(ViewIds.name, item.leave_type_name);
        // String concatenation prints a null field as the word "null" after the label.
        helper.setText(ViewIds.begin, "请假开始时间：" + item.leave_start_time);
        helper.setText(ViewIds.end, "请假结束时间：" + item.leave_end_time);
        helper.setText(ViewIds.reason, "请假原因：" + item.leave_reason);
    }

}
