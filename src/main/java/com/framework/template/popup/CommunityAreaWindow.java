/*
 * Single-select popup listing community areas from the InitDataE init data. The id of a previously
 * chosen AttrValueA is passed to the adapter. A tap builds a new AttrValueA from the tapped area's
 * id and name, passes it to the callback and closes the window.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.View;

import app.view.ids.LayoutIds;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.AreaAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataE;
import com.framework.template.model.value.AttrValueA;

import java.util.ArrayList;

public class CommunityAreaWindow extends BaseListViewPopupWindow<InitDataE> {

    private String selectedAreaId;

    public CommunityAreaWindow(Context context, AttrValueCallback callback, TemplateViewInfo info) {
        super(context, callback, info.title, null);
        Object initObj = info.initData;
        // If initData is not an ArrayList, items stays null and the previous selection is not
        // read. loadData then gives the adapter a null list.
        if (initObj != null && initObj instanceof ArrayList) {
            items = (ArrayList<InitDataE>) initObj;
            Object attrValue = info.attrValue;
            if (attrValue != null && attrValue instanceof AttrValueA) {
                selectedAreaId = ((AttrValueA) attrValue).id;
            }
        }
        init();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.template_view_listview;
    }

    @Override
    public void loadData() {
        // The previous selection id goes to the adapter along with the areas.
        setAdapter(new AreaAdapter(items, selectedAreaId));
        showEmptyView();
        hideLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on an empty list does nothing and keeps the window open.
        if(items != null && items.size() > 0) {
            if(callback != null) {
                // The adapter position indexes items directly, because the adapter shows the full
                // list.
                InitDataE initDataE = items.get(position);
                AttrValueA value = new AttrValueA();
                value.id = initDataE.areaId;
                value.value = initDataE.areaName;
                callback.setAttrValue(value);
            }
            dismissWindow();
        }
    }
}
