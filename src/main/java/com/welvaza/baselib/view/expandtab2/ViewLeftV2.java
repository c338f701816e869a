/*
 * Two-column filter: the left list shows group names and the right list shows the sub-items of the
 * chosen group, with a parallel id list per group. setData wires both TabItemAdapters. A left tap
 * either refills the right list or, for the last group, reports at once. A right tap reports the
 * sub-item name with its id. showText holds the last reported text for the host to display.
 */
package com.welvaza.baselib.view.expandtab2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.callback.StringPairCallback;
import app.res3.ColorRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

/**
 * 选择筛选条件的两级列表
 */
public class ViewLeftV2 extends LinearLayout {


    private ArrayList<String> groupNames = new ArrayList<String>();               //左列表数据
    /**
     * The right adapter is built on this same list object, so it is changed in place with clear
     * and addAll and never replaced.
     */
    private LinkedList<String> subItems = new LinkedList<String>();

    /**
     * Keyed by group position; idMap holds the ids for the same positions in the same order.
     */
    private SparseArray<LinkedList<String>> subItemsMap = new SparseArray<LinkedList<String>>();//右列表数据
    private ListView leftListView;
    private ListView rightListView;
    private TabItemAdapter leftAdapter;
    private TabItemAdapter rightAdapter;

    private StringPairCallback onSelectListener;

    private int leftSelected = 0;
    private int rightSelected = 0;
    private SparseArray<LinkedList<String>> idMap = new SparseArray<LinkedList<String>>();
    private String showText="附近";

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(StringPairCallback onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ViewLeftV2(Context context) {
        this(context, null);
    }

    public ViewLeftV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.view_expand_tab_two_v2, this, true);
        setBackgroundColor(getResources().getColor(ColorRes2.white));
        leftListView = (ListView) findViewById(ViewIds.listView);
        rightListView = (ListView) findViewById(ViewIds.listView2);

    }

    /**
     * 传递数据进ViewLeft
     * @param groupNames
     * @param subItemsMap
     * @param idMap
     */
    public void setData(ArrayList<String> groupNames, SparseArray<LinkedList<String>> subItemsMap, SparseArray<LinkedList<String>> idMap) {
        this.groupNames = groupNames;
        this.subItemsMap = subItemsMap;
        this.idMap = idMap;
        leftAdapter = new TabItemAdapter(getContext(), groupNames, DrawableIds.choose_item_selected, 1);    //1级筛选条件
        leftAdapter.initSelectedPosition(leftSelected);
        leftListView.setAdapter(leftAdapter);

        // 左列表监听
        leftAdapter.setOnItemClickListener(new TabItemAdapter.OnItemClickListener() {

            public void onItemClick(View view, int position) {
                leftSelected = position;
                //如果是最后一个筛选条件，清空右列表并直接回调
                if (position == subItemsMap.size() - 1) {
                    subItems.clear();
                    // rightAdapter is assigned later in setData, but this only runs on a tap after
                    // setData has returned.
                    rightAdapter.setSelectedPosition(-1);
                    showText = groupNames.get(position);
                    if (onSelectListener != null) {
                        onSelectListener.accept(showText, "");
                    }
                } else {          //有二级筛选条件，点击后刷新右列表
                    if (position < subItemsMap.size()) {
                        subItems.clear();
                        subItems.addAll((Collection<String>) subItemsMap.get(position));
                        // The right selection index is kept, so the same row position stays
                        // highlighted in the new sub-list.
                        rightAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // 右列表
        if (leftSelected < subItemsMap.size()) {
            subItems.addAll(subItemsMap.get(leftSelected));
        }
        rightAdapter = new TabItemAdapter(getContext(), subItems, DrawableIds.check_small, 2);
        rightAdapter.initSelectedPosition(rightSelected);
        rightListView.setAdapter(rightAdapter);

        // 右列表监听
        rightAdapter.setOnItemClickListener(new TabItemAdapter.OnItemClickListener() {

            public void onItemClick(View view, int position) {
                showText = subItems.get(position);
                if (onSelectListener != null) {
                    // Passes the name first and the id second, taking the id at the same position
                    // in idMap's list for the current group.
                    onSelectListener.accept(showText, idMap.get(leftSelected).get(position));
                }
            }
        });
        // Shows the initially selected sub-item's name before any tap.
        if (rightSelected < subItems.size()) {
            showText = subItems.get(rightSelected);
        }
        updateSelection();
    }

    /**
     * 定位到当前选中项
     */
    public void updateSelection() {
        leftListView.setSelection(leftSelected);
        rightListView.setSelection(rightSelected);
    }
}
