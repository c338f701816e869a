/*
 * Multi-select popup over a list of InitDataA options. The initially selected ids come from an
 * AttrValueD. Tapping a row flips that option's isDefault flag in place. The OK button collects
 * every flagged option's id and value into a new AttrValueD, hands it to the callback and closes.
 * When the list is empty, the empty view is shown and OK is hidden.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.view.ids.LayoutIds;
import app.res5.StringRes2;
import app.owner.resource.ViewIds;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.CheckboxAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataA;
import com.framework.template.model.value.AttrValueD;

import java.util.ArrayList;

/**
 * 多选
 */

public class CheckBoxWindow extends BaseListViewPopupWindow<InitDataA> {

    private ArrayList<String> selectedIds;

    public CheckBoxWindow(Context context, AttrValueCallback callback, TemplateViewInfo info) {
        super(context, callback, info.title, null);
        // This is an unchecked cast; initData holding a list of another element type fails only
        // when elements are read. The list is the same object as info.initData, so the isDefault
        // toggles change it too.
        items = (ArrayList<InitDataA>) info.initData;
        Object attrValue = info.attrValue;
        if(attrValue != null && attrValue instanceof AttrValueD) {
            this.selectedIds = ((AttrValueD)attrValue).ids;
        }
        // Called after items and selectedIds are assigned, so the setup it performs sees both.
        init();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.template_view_listview_bbtn;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // OK button of this layout; initViews in the base class has already bound the left close
        // button.
        Button button = (Button) findViewById(ViewIds.RButton);
        button.setVisibility(View.VISIBLE);
        button.setText(StringRes2.ok);
        button.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The adapter receives both the options and the preselected ids.
        setAdapter(new CheckboxAdapter(items, selectedIds));
        showEmptyView();
        hideLoading();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == ViewIds.RButton) {
            if(callback != null) {
                // Stays null when no option is flagged, so the callback gets null rather than an
                // empty AttrValueD.
                AttrValueD resultValue = null;
                for(InitDataA item : items) {
                    // isDefault is the live selection state, set by onItemClick.
                    if(item.isDefault) {
                        if(resultValue == null) {
                            resultValue = new AttrValueD();
                            resultValue.ids = new ArrayList<>();
                            resultValue.names = new ArrayList<>();
                        }

                        resultValue.ids.add(item.id);
                        resultValue.names.add(item.value);
                    }
                }

                callback.setAttrValue(resultValue);
            }
            dismissWindow();
        } else {
            // Other views, such as the left close button, go to the base handler.
            super.onClick(view);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check ignores positions past the end of the list.
        if(items != null && items.size() > position) {
            items.get(position).isDefault = !items.get(position).isDefault;
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean showEmptyView() {
        if(super.showEmptyView()) {
            // With nothing to choose, the OK button is hidden so it cannot submit.
            findViewById(ViewIds.RButton).setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
