/*
 * Shows a single-choice list in an AlertDialog whose window content is replaced by a custom layout
 * with a title, a confirm button, a cancel button and a list. The static selectedId is shared by
 * show, the confirm handler and RadioAdapter: show resets it, the adapter sets it on first render
 * and on row taps, and confirm passes it to the callback. Because dialog and selectedId are
 * static, a second show call replaces both.
 */
package com.welvaza.baselib.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.callback.ObjectCallback;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;

import com.framework.view.dialog.model.IdStringInfo;

import java.util.List;

public class AlertRadioDialog extends Dialog{
    /**
     * Id of the checked row, parsed from IdStringInfo.id; 0 means no row has been chosen yet.
     */
    private static int selectedId;
    protected AlertRadioDialog() {
        super(null);
    }

    public static AlertDialog dialog;

    /**
     * 显示单选对话框
     * @param context
     * @param callback 点击确定时回调当前选中项id
     * @param titleId
     * @param showListValue
     * @param cancelable
     */
    public static void show(Context context, final ObjectCallback callback, int titleId, List<IdStringInfo> showListValue, boolean cancelable){
        // Reset because the static value would otherwise carry the previous dialog's choice into
        // this one.
        selectedId = 0;
    	dialog = new AlertDialog.Builder(context).create();
        // The window content is set after show() so it replaces the content AlertDialog installs
        // when it is first created.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(LayoutRes.alert_radio_alert);
        
        TextView title = (TextView) window.findViewById(ViewIds.alert_title);
        final Button rbtn=(Button) window.findViewById(ViewIds.alert_rbtn);
        Button lbtn=(Button) window.findViewById(ViewIds.alert_lbtn);
        ListView list=(ListView) window.findViewById(ViewIds.alert_list);
        
        rbtn.setText(StringRes2.cancel);
        // lbtn is the confirm button and rbtn the cancel button, matching the listeners below.
        lbtn.setText(StringRes2.ok_btn);
        
        lbtn.setOnClickListener(new View.OnClickListener() {
			
            public void onClick(View v) {
				// Passes the id last recorded by the adapter; with a null or empty list no adapter
				// is set, so 0 is passed.
				callback.accept(selectedId);
				dialog.dismiss();
			}
		});
        rbtn.setOnClickListener(new View.OnClickListener() {
			
            public void onClick(View v) {
				dialog.dismiss();
			}
		});
                
        title.setText(titleId);
        if(showListValue!=null&&showListValue.size()>0){
        	RadioAdapter radioAdapter = new RadioAdapter(context, showListValue);
        	list.setAdapter(radioAdapter);
        }
        
        dialog.setCancelable(cancelable);
        
    }

    static class RadioAdapter extends BaseAdapter{
    	private List<IdStringInfo> items;
    	private LayoutInflater inflater;
    	public RadioAdapter(Context context,List<IdStringInfo> showListValue) {
			items = showListValue;
			inflater = LayoutInflater.from(context);
		}

        public int getCount() {
            if(items!=null&&items.size()>0){
            	return items.size();
            }
            return  0;
        }

        public Object getItem(int position) {
            if(items!=null&&items.size()>0){
            	return items.get(position);
            }
            return null;
        }

        /**
         * Ids must be numeric strings, since Integer.parseInt throws on anything else.
         */
        public long getItemId(int position) {
            if(items!=null&&items.size()>0){
            	return Integer.parseInt(items.get(position).id);
            }
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
			View v = inflater.inflate(LayoutRes.alert_radio_item, parent, false);
			TextView name = (TextView) v.findViewById(ViewIds.name);
			ImageView icon = (ImageView) v.findViewById(ViewIds.icon);
			if (items != null && items.size() > position) {
                name.setText(items.get(position).name);
                // Example with ids "5" and "7": on first render selectedId is 0, so row 0 is
                // checked and selectedId becomes 5. Tapping row 1 sets it to 7, and the refresh
                // checks row 1 only.
                if (String.valueOf(selectedId).equals(items.get(position).id)) {
					icon.setImageResource(DrawableIds.radiobox_pre);
                 } else if (position == 0 && selectedId == 0){
                    icon.setImageResource(DrawableIds.radiobox_pre);
                    selectedId = Integer.parseInt(items.get(position).id);
                }else{
                	icon.setImageResource(DrawableIds.radiobox_nor);
                }
                // The numeric id travels in the tag so the shared click listener knows which row
                // was tapped.
                v.setTag(Integer.valueOf(items.get(position).id));
                v.setOnClickListener(clickListener);
			}
			return v;
        }

        /**
         * 设置单选
         */
        View.OnClickListener clickListener = new View.OnClickListener() {

            public void onClick(View v) {
                selectedId = (Integer) v.getTag();
                notifyDataSetChanged();
            }
        };
    }

}
