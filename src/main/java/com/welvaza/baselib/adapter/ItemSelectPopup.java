/*
 * Full-screen popup that lists selectable items through a CheckableListAdapter and reports the
 * chosen one. The constructor inflates the layout and builds the list before it sets that layout
 * as content and configures size, focus and animation. Picking an item resets every item's
 * isChecked flag, marks the chosen one and passes its name and id to the PairCallback. The left
 * button only dismisses the popup.
 */
package com.welvaza.baselib.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.callback.PairCallback;
import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.StyleRes2;
import app.res3.ViewIds;

import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.baselib.config.AppConfig;

import java.util.ArrayList;

public class ItemSelectPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private View rootView;
	private ArrayList<ViewDataInfo> items;
	private PairCallback listener;
	private CheckableListAdapter adapter;
	
	@SuppressWarnings("deprecation")
	public ItemSelectPopup(Context context, PairCallback listener, ArrayList<ViewDataInfo> items)
	{
		super(context);
		// The layout is inflated without a parent and then used as the whole content view.
		rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.common_page_with_lv, null);
		this.items = items;
		this.listener = listener;
		initViews();
		setAnimationStyle(StyleRes2.AnimBottom2);
		rootView.setBackgroundColor(context.getResources().getColor(ColorRes2.white));
		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(-460552));
		setClippingEnabled(false);
	}
	
	private void initViews()
	{
		Button mLButton = (Button)rootView.findViewById(ViewIds.LButton);
		ListView mListView = (ListView)rootView.findViewById(ViewIds.list);
		mLButton.setText(StringRes2.visitor_num_title);
		// In debug builds the list has no dividers, and the adapter is told not to draw its own
		// lines either.
		boolean isDrawLine = true;
		if(AppConfig.isDebug())
		{
			mListView.setDivider(null);
			mListView.setDividerHeight(0);
			isDrawLine = false;
		}
		mLButton.setVisibility(View.VISIBLE);
		mLButton.setOnClickListener(this);
		// The adapter is created only for a non-empty list, so with no items the list shows the
		// empty view and has no adapter.
		if(items != null && items.size() > 0)
		{
			// Any failure while building the adapter is only printed, which leaves the list
			// without an adapter.
			try
			{
				adapter = new CheckableListAdapter(rootView.getContext(), items, LayoutRes.view_single_item, isDrawLine);
				mListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(mListView.getEmptyView() == null)
		{
			mListView.setEmptyView(rootView.findViewById(ViewIds.list_empty));
		}
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		dismiss();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// isChecked holds a View visibility constant, so GONE hides an item's checkmark and
		// VISIBLE shows it.
		for(int i=0; i<items.size(); i++)
		{
			items.get(i).isChecked = View.GONE;
		}
		// With no listener the flags are still cleared, but nothing is marked and the popup stays
		// open.
		if(listener != null)
		{
			listener.accept(items.get(position).name, items.get(position).id);
			items.get(position).isChecked = View.VISIBLE;
			adapter.notifyDataSetChanged();
			dismiss();
		}
	}
}
