/*
 * Single-column selection list: setData attaches a level-3 TabItemAdapter over names and reports
 * taps with the matching entry of ids. showText keeps the last tapped name for the host.
 */
package com.welvaza.baselib.view.expandtab2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.callback.StringPairCallback;
import app.res3.ColorRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import java.util.ArrayList;

/**
 * 单列选择列表
 */
public class ViewRightV2 extends RelativeLayout {


    private ArrayList<String> names = new ArrayList<String>();
    ListView listView;
    private StringPairCallback onSelectListener;
    /**
     * Stays at this default until a row is tapped with a listener set.
     */
    private String showText = "item1";
    private ArrayList<String> ids = new ArrayList<String>();

    public ViewRightV2(Context context) {
        this(context, null);
    }

    public String getShowText() {
        return showText;
    }

    public void setOnSelectListener(StringPairCallback onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ViewRightV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.view_expand_tab_one_v2, this, true);
        setBackgroundColor(getResources().getColor(ColorRes2.white));
        listView = (ListView) findViewById(ViewIds.listView);
    }

    public void setData(ArrayList<String> names ,ArrayList<String> ids) {
        this.names = names;
        this.ids = ids;
        TabItemAdapter adapter = new TabItemAdapter(getContext(), names, DrawableIds.check_small,3);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TabItemAdapter.OnItemClickListener(){

           public void onItemClick(View view, int position) {
                if (onSelectListener != null){
                    // Uses the names and ids passed to this setData call, so ids must be at least
                    // as long as names; the id is passed first and the name second.
                    showText = names.get(position);
                    onSelectListener.accept(ids.get(position),names.get(position));
                }
            }
        });
        // Marks row 0 as selected without firing the listener, so showText is not updated.
        adapter.setSelectedPosition(0);
    }
}
