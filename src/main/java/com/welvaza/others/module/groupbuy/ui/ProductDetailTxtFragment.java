/*
 * Shows a product's text description in a NoScrollListView without dividers, one row per
 * ViewDataInfo taken from the "txt" argument, each row putting the item's id in the title view and
 * its name in the content view.
 */
package com.welvaza.others.module.groupbuy.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res3.LayoutRes;
import app.res9.ResIds;

import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.common.ViewDataInfo;

import java.util.ArrayList;
import java.util.List;

/***
 * 说明 : 拼团商品文字描述界面.
 */
public class ProductDetailTxtFragment extends BaseFragment {

    private NoScrollListView listView;

    private ArrayList<ViewDataInfo> dataList;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes.common_noscroll_listview, container, false);

        listView = (NoScrollListView) root.findViewById(ResIds.normal_list);
        // Passing null removes the divider lines between rows.
        listView.setDivider(null);

        // Unchecked cast: the "txt" argument must be an ArrayList, but its element type is not
        // checked here, so a list of other objects fails only when convert reads a row.
        dataList = (ArrayList<ViewDataInfo>) getArguments().getSerializable("txt");

        listView.setAdapter(new TextItemAdapter(getActivity(), dataList, LayoutRes.product_detail_txt_item));

        return root;
    }

    class TextItemAdapter extends BaseListAdapter<ViewDataInfo> {

        public TextItemAdapter(Context context, List<ViewDataInfo> mList, int layoutId) {
            super(context, mList, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ViewDataInfo item) {
            holder.setText3(ResIds.title, item.id);
            holder.setText3(ResIds.content, item.name);
        }
    }
}
