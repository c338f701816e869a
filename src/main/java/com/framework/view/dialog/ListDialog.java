/*
 * Shows a titled list dialog backed by a BaseListAdapter, in single or multi selection mode, with
 * optional left and right buttons. initViews hides the title and each button whose text is empty,
 * caps the list height and attaches an item click handler that sets the isChecked flags of the
 * IdStringInfo rows in the adapter's data list. Those flags are the shared state: the right
 * button's onClick reads them back and reports the checked ids through the listener, while the
 * left button only dismisses. In single mode with no buttons, a tap reports and closes at once.
 */
package com.framework.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.res.ids.id;
import app.res.ids.layout;
import app.res.ids.style;

import com.framework.lib.adapter.BaseListAdapter;
import com.framework.lib.dialog.FrameworkDialog;
import com.framework.lib.util.ScreenUtils;
import com.framework.view.dialog.callback.ListDialogCallback;
import com.framework.view.dialog.callback.MultiSelectCallback;
import com.framework.view.dialog.callback.SingleSelectCallback;
import com.framework.view.dialog.model.IdStringInfo;
import com.framework.view.dialog.model.SelectTypeEnum;
import com.framework.view.scroll.DynamicHeightListView;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends FrameworkDialog implements android.view.View.OnClickListener {

    private BaseListAdapter adapter;
    
    private boolean cancelable; // 是否能够返回操作，true：表示按返回键关闭窗口，false：表示点击窗口以为的区域，窗口也不能关闭
    
    private String title;
    
    private String leftText;
    
    private String rightText;
    
    private SelectTypeEnum selectType; // 该列表对话框为单选框或多选框
    
    private ListDialogCallback listener;

    public ListDialog(Context context, ListDialogCallback listener, BaseListAdapter adapter, 
    		String title, String leftText, String rightText, boolean cancelable) {
		
		// Convenience form that fixes the mode to SelectTypeEnum.SIGNLE.
		this(context, listener, adapter, title, leftText, rightText, SelectTypeEnum.SIGNLE, cancelable);
	}
    
    public ListDialog(Context context, ListDialogCallback listener, BaseListAdapter adapter, 
    		String title, String leftText, String rightText, SelectTypeEnum selectType, boolean cancelable) {
    	
        super(context, style.CustomDialog);
        
        this.listener = listener;
        this.adapter = adapter;
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
        this.selectType = selectType;
        this.cancelable = cancelable;
    }

    @Override
    protected int bindLayoutId() {
        return layout.v_alert_list_dialog;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
    	// 标题
    	if (TextUtils.isEmpty(title)) {
    		findViewById(id.title_tv).setVisibility(View.GONE);
    	} else {
    		((TextView)findViewById(id.title_tv)).setText(title);
    	}
    	
    	// 左侧按钮
    	if (TextUtils.isEmpty(leftText)) {
    		findViewById(id.lbtn_tv).setVisibility(View.GONE);
    	} else {
    		TextView lbtnTv = (TextView) findViewById(id.lbtn_tv);
    		lbtnTv.setText(leftText);
    		lbtnTv.setOnClickListener(this);
    	}
    	
    	// 右侧按钮
    	if (TextUtils.isEmpty(rightText)) {
    		findViewById(id.rbtn_tv).setVisibility(View.GONE);
    	} else {
    		TextView rbtnTv = (TextView) findViewById(id.rbtn_tv);
    		rbtnTv.setText(rightText);
    		rbtnTv.setOnClickListener(this);
    	}
    	
    	// 是否按钮都没有，则此时要隐藏上下框之间的灰色线
    	if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
    		findViewById(id.bottom_line_view).setVisibility(View.GONE);
    		// 按钮都没有，同时对应父布局也设置为隐藏
    		findViewById(id.bottom_ll).setVisibility(View.GONE);
    	}
    	
    	DynamicHeightListView listView = findViewById(id.content_lv);
    	
    	// 最大高度
    	if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
    		listView.setMaxHeight(ScreenUtils.getScreenHeight() * 2 / 3);
    	} else {
    		listView.setMaxHeight(ScreenUtils.getScreenHeight() * 1 / 3);
    	}
    	
    	if (adapter != null) {
	        listView.setAdapter(adapter);
	        
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
					Object object = adapter.getItem(position);
					if (!(object instanceof IdStringInfo)) {
						// 如果不是IdStringInfo的子类，则直接关闭对话框
						dismiss();
						return;
					}
					IdStringInfo info = (IdStringInfo) object;
					String checkId = info.id;
					
					// Single mode checks exactly the rows whose id equals the tapped id, so rows
					// sharing an id are checked together; the cast expects every data item to be
					// an IdStringInfo.
					if (SelectTypeEnum.SIGNLE == selectType) {
						for (IdStringInfo stringInfo : (List<IdStringInfo>) adapter.getDataList()) {
							stringInfo.isChecked = stringInfo.id.equals(checkId);
						}
						
						// 如果没有左侧/右侧按钮，则点击完成之后，直接返回选中的值
						if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
							if (listener != null && listener instanceof SingleSelectCallback) {
								((SingleSelectCallback)listener).onSingleSelected(checkId);
							}
							
							dismiss();
							return;
						}
						
					} else {
						// Multi mode only flips the tapped row, so a second tap unchecks it.
						info.isChecked = !info.isChecked;
					}
					
					// Redraws the rows so the new flags show; with buttons present, the choice is
					// reported only when the right button is pressed.
					adapter.notifyDataSetChanged();
				}
			});
        }
    	
    	// With false the back key does not close the dialog.
    	setCancelable(cancelable);
    }
    
    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

	@Override
	public void onClick(View v) {
		if (id.lbtn_tv == v.getId()) {
			dismiss();
			
		} else if (id.rbtn_tv == v.getId()) {
			// With no adapter or an empty list the right button does nothing and the dialog stays
			// open.
			List<IdStringInfo> items = adapter != null ? adapter.getDataList() : null;
			if (items != null && items.size() > 0) {
				ArrayList<String> checkIdList = null;

				for (IdStringInfo stringInfo : items) {
					if (stringInfo.isChecked) {
						// 单选
						if (listener != null && listener instanceof SingleSelectCallback) {
							((SingleSelectCallback)listener).onSingleSelected(stringInfo.id);
							dismiss();
							return;
						}

						if (checkIdList == null) {
							checkIdList = new ArrayList<String>();
						}
						checkIdList.add(stringInfo.id);
					}
				}

				// 多选
				if (listener != null && listener instanceof MultiSelectCallback) {
					((MultiSelectCallback)listener).onMultiSelected(checkIdList);
				}
				
				dismiss();
			}
			
		}
		
	}
}
