/*
 * Adapter that renders each string as a single TextView row and tracks one selected position, used
 * at several levels of a filter list. A row click reads the position from the view's tag, stores
 * it, refreshes all rows, then reports the position to the registered listener. The level value
 * only changes background colors.
 */
package com.welvaza.baselib.view.expandtab2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.LayoutRes;

import java.util.List;

/**
 * 筛选的adapter
 */
public class TabItemAdapter extends ArrayAdapter<String> {

    private Context context;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private int normalBgColor = Color.WHITE;
    /**
     * Light gray used for selected level-1 rows and for every row at any other level.
     */
    private int selectedBgColor = 0xFFF9F9F9;

    private OnItemClickListener onItemClickListener;
    private int level;
    private List<String> items;

    public TabItemAdapter(Context context, List<String> items, int resourceId, int level) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.level = level;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            textView = (TextView) inflater.inflate(LayoutRes.view_expand_tab_item_v2, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        // Tagged again on each bind because recycled views move between positions.
        textView.setTag(position);
        //设置view中显示的内容
        textView.setText(items != null && position < items.size() ? items.get(position) : "");

        //区分左右listView根据颜色区分选中的item
        if (selectedPosition == position) {
            textView.setTextColor(context.getResources().getColor(ColorRes2.color_theme));
                if (level == 1) {
                    // At level 1 the selected row gets the gray background only when it is row 0
                    // and the list has more than one item; a single-item list or any other
                    // selected row stays white.
                    if (position == 0 && items.size()!=1) {
                        textView.setBackgroundColor(selectedBgColor);
                    } else {
                        textView.setBackgroundColor(normalBgColor);
                    }
                } else {
                    textView.setBackgroundColor(selectedBgColor);
                }

        } else {
            textView.setTextColor(context.getResources().getColor(ColorRes2.gray1));
            if (level == 1) {
                textView.setBackgroundColor(normalBgColor);
            } else {
                // Rows at levels other than 1 are gray whether or not they are selected; only the
                // text color shows the selection.
                textView.setBackgroundColor(selectedBgColor);
            }

        }
        textView.setOnClickListener(itemClickListener);
        return textView;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            setSelectedPosition((Integer) v.getTag());
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, selectedPosition);
            }
        }
    };

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Unlike setSelectedPosition, this does not refresh the rows, so it suits setting the initial
     * choice before the adapter is attached.
     */
    public void initSelectedPosition(int position){
       this.selectedPosition=position;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;

    }


}
