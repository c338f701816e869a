/*
 * Presents a checkable list of handler entries to be notified and hands back the checked ones as
 * an AttrValueP. Construction gathers candidates from the view info. It also gathers preselected
 * values from the info's current AttrValueP plus an extra AttrValueP argument, then calls init().
 * initData() reconciles the two by id, appends preselected values that have no candidate, sorts by
 * type and binds a HandlerNotifyAdapter. Each entry's isDefault flag is the one selection state
 * read and written by item taps, the select-all box, the right button and submit.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;
import app.template.callback.AttrValueCallback;
import app.template.serial.SerialCopyUtil;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.HandlerNotifyAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataB;
import com.framework.template.model.value.AttrValueC;
import com.framework.template.model.value.AttrValueP;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HandlerNotifyWindow extends BaseListViewPopupWindow<InitDataB> {
    /**
     * Holds the info's values first, then aVP's, with no removal of repeated ids.
     */
    private ArrayList<AttrValueC> selectedValues;
    private android.view.View.OnClickListener clickListener;
    private CheckBox selectAllCheckBox;

    public HandlerNotifyWindow(Context context, AttrValueCallback callback, TemplateViewInfo info,AttrValueP aVP) {
        super(context, callback, info.title, null);
        // A callback that does not implement View.OnClickListener makes this cast throw
        // ClassCastException; a null callback leaves both fields null.
        clickListener = (android.view.View.OnClickListener) callback;
        // Only a present initData with a successful copy assigns items. Either caught exception is
        // printed and leaves items unassigned here.
        if (info.initData != null){
            try {
                items = (ArrayList<InitDataB>) SerialCopyUtil.deepCopyList((ArrayList<InitDataB>) info.initData);
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            }
        }

        // One try covers both copies, so if the first throws, aVP's values are not added either.
        try {
            if (info.attrValue != null
                    && info.attrValue instanceof AttrValueP && ((AttrValueP) info.attrValue).values != null){
                selectedValues = (ArrayList<AttrValueC>) SerialCopyUtil.deepCopyList(((AttrValueP) info.attrValue).values);
            }
            if (aVP != null && aVP.values != null && aVP.values.size() > 0) {
                if (selectedValues == null) {
                    selectedValues = new ArrayList<>();
                }
                selectedValues.addAll(SerialCopyUtil.deepCopyList(aVP.values));
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        init();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.template_view_handler_checkbox;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Button rBtn = (Button) findView(ViewIds.RButton);
        rBtn.setText("更多");
        rBtn.setVisibility(View.VISIBLE);
        rBtn.setOnClickListener(this);
        findView(ViewIds.submit).setOnClickListener(this);
        selectAllCheckBox = (CheckBox) findView(ViewIds.select_all_cb);
        selectAllCheckBox.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Example: with candidates [A, B] and preselected [A], flags are cleared, A is checked,
        // nothing is appended, and select-all ends unchecked because B is not. With preselected
        // [A, B], it ends checked.
        if (items != null && items.size() > 0) {
            if (selectedValues != null && selectedValues.size() > 0) {
                for (InitDataB b : items) {
                    b.isDefault = false;
                }

                for(AttrValueC c : selectedValues) {
                    boolean has = false;
                    for(InitDataB b : items) {
                        if (b.id.equals(c.id)) {
                            b.isDefault = true;
                            has = true;
                            break;
                        }
                    }
                    if (has == false) {
                        items.add(new InitDataB(c));
                    }
                }
                updateSelectAllState();
            } else {
                for (InitDataB b : items) {
                    b.isDefault = false;
                }
            }
        }  else {
            // Without candidates, entries come from the preselected values alone. The inline
            // compare treats two null ids as equal, so each id, null included, yields a single
            // entry.
            if (selectedValues != null && selectedValues.size() > 0) {
                items = new ArrayList<>();
                for(AttrValueC c : selectedValues) {
                    boolean has = false;
                    for(InitDataB b : items) {
                        if (b.id == null ? c.id == null : b.id.equals(c.id)) {
                            has = true;
                            break;
                        }
                    }
                    if (has == false) {
                        items.add(new InitDataB(c));
                    }
                }
                // Checked directly, without reading the new entries' flags.
                selectAllCheckBox.setChecked(true);
            } else {
                showEmptyView();
            }
        }

        // Sorts by ascending numeric type. The sort is stable, so an appended preselected entry
        // stays behind the candidates of the same type.
        if(items != null){
            Collections.sort(items,new Comparator<InitDataB>() {
                @Override
                public int compare(InitDataB o1, InitDataB o2) {
                    return Integer.valueOf(o1.type) - Integer.valueOf(o2.type);
                }
            });
        }

        setAdapter(new HandlerNotifyAdapter(items,this));
        hideLoading();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.submit) {
            // 普通设值
            AttrValueP aV = null;
            // With nothing checked, the callback receives null. The window closes even when there
            // is no callback.
            if (callback != null) {
                for(InitDataB b : items) {
                    if (b.isDefault) {
                        if(aV == null) {
                            aV = new AttrValueP();
                            aV.values = new ArrayList<>();
                        }
                        aV.values.add(new AttrValueC(b));
                    }
                }
                callback.setAttrValue(aV);
            }
            dismissWindow();
        } else if(v.getId() == ViewIds.RButton) {
            ArrayList<String> ids = null;
            // Left null for an empty list or when no entry is checked.
            if(items != null && items.size() > 0){
                for(InitDataB b : items) {
                    if (b.isDefault) {
                        if (ids == null){
                            ids = new ArrayList<>();
                        }
                        ids.add(b.id);
                    }
                }
            }
            if(clickListener != null) {
                if(ids != null) {
                    // The tag carries the checked ids to the listener. With none checked the tag
                    // is cleared.
                    v.setTag(ids);
                } else {
                    v.setTag(null);
                }
                clickListener.onClick(v);
            }
        }else if(v.getId() == ViewIds.select_all_cb){
            // The CheckBox has already toggled when this runs, so its new state is applied to
            // every entry.
            if(items != null && items.size() > 0){
                boolean isSelAll = selectAllCheckBox.isChecked();
                for(InitDataB b : items ){
                    b.isDefault = isSelAll;
                }
                adapter.notifyDataSetChanged();
            }
        }else if(v.getId() == ViewIds.look_user_tv){
            if(clickListener != null){
                clickListener.onClick(v);
            }
        }else{
            super.onClick(v);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Out-of-range positions are ignored. An uncheck clears select-all at once, while a check
        // rescans all entries.
        if (items != null && items.size() > position) {
            InitDataB b = items.get(position);
            b.isDefault = !b.isDefault;
            this.adapter.notifyDataSetChanged();
            if(!b.isDefault){
                selectAllCheckBox.setChecked(false);
            }else{
                updateSelectAllState();
            }
        }
    }

    @Override
    public boolean showEmptyView(){
        // Hides bottom_ll whenever the base class reports that it showed the empty view.
        if(super.showEmptyView()){
            findView(ViewIds.bottom_ll).setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void updateSelectAllState(){
        // For an empty list, this loop leaves isAll true; both callers here only call it with
        // entries present.
        boolean isAll = true;
        for(InitDataB b : items){
            if (!b.isDefault) {
                isAll = false;
            }
        }
        selectAllCheckBox.setChecked(isAll);
    }

}
