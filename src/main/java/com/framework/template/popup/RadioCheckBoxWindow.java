/*
 * Multi-select list: each tap flips the tapped option's isDefault flag, and the OK button gathers
 * every flagged option into one AttrValueK with matching id and name lists. Ids from an earlier
 * value are passed to the adapter as the starting checks.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.CheckboxAdapter;
import com.framework.template.model.init.InitDataA;
import com.framework.template.model.value.AttrValueK;

import java.util.ArrayList;

/**
 * 单选或复选样式选择
 */
public class RadioCheckBoxWindow extends BaseListViewPopupWindow<InitDataA> {
    /**
     * Stays null when no earlier value or id list is given.
     */
    private ArrayList<String> checkedOptionIds;

    public RadioCheckBoxWindow(Context mContext, AttrValueCallback callback, String title, ArrayList<InitDataA> data, AttrValueK attrValue) {
        super(mContext, callback, title, data);
        if(attrValue != null && attrValue.optionIds != null){
            checkedOptionIds = attrValue.optionIds;
        }
        init();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.template_view_listview_bbtn;
    }

    /**
     * The layout's right button is made visible, labelled OK and routed to onClick here.
     */
    @Override
    protected void initViews() {
        super.initViews();
        Button button = findView(ViewIds.RButton);
        button.setVisibility(View.VISIBLE);
        button.setText(StringRes2.ok);
        button.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Out-of-range positions are ignored; the flag set on the item object is what onClick
        // later reads.
        if(items != null && items.size() > position){
            items.get(position).isDefault = !items.get(position).isDefault;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        setAdapter(new CheckboxAdapter(items, checkedOptionIds));
        showEmptyView();
        onInitFinished();
    }

    /**
     * Options are scanned in list order, so optionIds and optionNames line up index by index; when
     * nothing is flagged the callback receives null.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.RButton){
            if(callback != null){
                //获取被选中的所有选项
                AttrValueK checkBoxValue = null;
                for(InitDataA initDataA : items){
                    if(initDataA.isDefault){
                        if(checkBoxValue == null){
                            checkBoxValue = new AttrValueK();
                            checkBoxValue.optionIds = new ArrayList<>();
                            checkBoxValue.optionNames = new ArrayList<>();
                        }
                        checkBoxValue.optionIds.add(initDataA.id);
                        checkBoxValue.optionNames.add(initDataA.value);
                    }
                }
                callback.setAttrValue(checkBoxValue);
            }
            dismissWindow();
        }else{
            super.onClick(v);
        }
    }

    /**
     * When the base class's showEmptyView returns true, the OK button is hidden as well.
     */
    @Override
    public boolean showEmptyView() {
        boolean hasData = super.showEmptyView();
        if(hasData){
            findView(ViewIds.RButton).setVisibility(View.GONE);
        }
        return hasData;
    }
}
