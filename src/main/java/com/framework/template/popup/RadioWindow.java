/*
 * Single-choice list that reports the tapped option's id and value as an AttrValueA and closes at
 * once; the id from an earlier value is passed to the adapter as the preselected option.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.View;

import app.view.ids.LayoutIds;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.RadioAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataA;
import com.framework.template.model.value.AttrValueA;

import java.util.ArrayList;

/**
 * 单选样式选择
 */
public class RadioWindow extends BaseListViewPopupWindow<InitDataA> {
    private String selectedOptionId;

    public RadioWindow(Context mContext, AttrValueCallback callback, TemplateViewInfo viewInfo) {
        super(mContext, callback, viewInfo.title, null);
        // Unchecked cast: initData must be a list of InitDataA or null.
        items = (ArrayList<InitDataA>)viewInfo.initData;
        // Any value that is not an AttrValueA leaves the preselected id as an empty string.
        selectedOptionId = (viewInfo.attrValue != null && viewInfo.attrValue instanceof AttrValueA) ? ((AttrValueA)viewInfo.attrValue).id : "";
        init();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.template_view_listview;
    }

    /**
     * The window closes on every tap, even without a callback or a list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(callback != null && items != null){
            InitDataA initData = items.get(position);
            AttrValueA attrValue = new AttrValueA(initData.id, initData.value);
            callback.setAttrValue(attrValue);
        }
        dismissWindow();
    }

    @Override
    public void initData() {
        setAdapter(new RadioAdapter(items, selectedOptionId));
        showEmptyView();
        onInitFinished();
    }
}
