/*
 * Shows the leave-application entries from the view info in a list without dividers, and returns
 * the tapped one as an AttrValueA built from its leave id and leave type name.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ids.LayoutIds;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.LeaveApplicationAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataK;
import com.framework.template.model.value.AttrValueA;

import java.util.ArrayList;

/**
 * 定制窗口-请假申请
 *
 */
public class LeaveApplicationWindow extends BaseListViewPopupWindow<InitDataK> {
    /**
     * 定制窗口
     *
     * @param callback 属性值回调
     */
    public LeaveApplicationWindow(Context context, AttrValueCallback callback, TemplateViewInfo info) {
        super(context, callback, info.title, null);
        // The cast assigns info.initData itself rather than a copy; null stays null.
        items = (ArrayList<InitDataK>) info.initData;
        init();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.template_view_listview;
    }


    @Override
    public void initData() {
        setAdapter(new LeaveApplicationAdapter(items));
        // showEmptyView() runs on every load after the adapter is set; the base class decides
        // whether the empty view actually appears.
        showEmptyView();
        hideLoading();
    }

    @Override
    public void addDivider(RecyclerView recyclerView) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (callback != null && items != null) {
            InitDataK initDataK = items.get(position);
            callback.setAttrValue(new AttrValueA(initDataK.leave_id, initDataK.leave_type_name));
        }
        // The window closes on any tap, even when no value is returned.
        dismissWindow();
    }
}
