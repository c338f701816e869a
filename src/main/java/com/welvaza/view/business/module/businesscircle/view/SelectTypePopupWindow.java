/*
 * Popup that lists business types below an anchor and marks checked entries with a tick and the
 * theme color. The constructor stores the list and the context before init(), because initViews
 * builds the adapter from them. Row clicks go to the hosting activity only if it implements
 * AdapterView.OnItemClickListener, and touches outside the popup dismiss it.
 */
package com.welvaza.view.business.module.businesscircle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.core.business.module.AnimStyles;
import app.view.ids.BusinessDrawableRes;
import app.res3.ColorRes2;
import app.view.ids.LayoutIds;
import app.view.ids.ViewIds;

import com.framework.lib.popup.base.BaseFrameworkPopupWindowV2;
import com.framework.lib.popup.model.GravityMode;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.business.businesscircle.model.BusinessTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectTypePopupWindow extends BaseFrameworkPopupWindowV2 {
    private ArrayList<BusinessTypeInfo> types;
    private BusinessTypeAdapter adapter;
    private Context context;

    public SelectTypePopupWindow(final Activity context, ArrayList<BusinessTypeInfo> types) {
        super(context);
        this.types = types;
        this.context = context;
        init();
    }

    @Override
    protected void initViews() {
        ListView lv = (ListView) findContentView(ViewIds.listView);
        lv.setBackgroundResource(ColorRes2.white);
        lv.setSelector(BusinessDrawableRes.transparent);
        adapter = new BusinessTypeAdapter(context, types, LayoutIds.business_select_item);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Without that interface on the activity, the rows still show but clicks on them do
        // nothing.
        if (context instanceof AdapterView.OnItemClickListener) {
            lv.setOnItemClickListener((AdapterView.OnItemClickListener) context);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getAnimationStyle() {
        return AnimStyles.TopToBottomAnim;
    }

    /**
     * Stores the new list and redraws through the existing adapter; the null check covers calls
     * made before initViews has created the adapter.
     */
    public void setTypes(ArrayList<BusinessTypeInfo> types) {
        this.types = types;
        BaseAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void showBackground(boolean isShowBackground, CharSequence bacDesc) {
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.business_select_view;
    }

    @Override
    protected void initPopupConfig() {
        super.initPopupConfig();
        // Positions the popup on the anchor's bottom side, with the popup's own gravity at the
        // top.
        setGravityMode(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        setOutsideDismiss(true);
        setPopupGravity(Gravity.TOP);
    }

    class BusinessTypeAdapter extends BaseListAdapter<BusinessTypeInfo> {

        public BusinessTypeAdapter(Context context, List<BusinessTypeInfo> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, BusinessTypeInfo item) {
            TextView txtItem = (TextView) viewHolder.findView(ViewIds.txt_item);
            txtItem.setText(item.name);
            // Both branches set the drawable and the text color, so a reused row never keeps the
            // tick or color of an earlier item. setCompoundDrawables needs bounds, which is why
            // setBounds uses the drawable's minimum size.
            if (item.isChecked) {
                Drawable rightDrawable = context.getResources().getDrawable(BusinessDrawableRes.check_small);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                txtItem.setCompoundDrawables(null, null, rightDrawable, null);
                txtItem.setTextColor(context.getResources().getColor(ColorRes2.color_theme));
            } else {
                txtItem.setCompoundDrawables(null, null, null, null);
                txtItem.setTextColor(context.getResources().getColor(ColorRes2.gray1));
            }
        }
    }
}
