/*
 * Full-screen PopupWindow that shows ViewDataInfo rows through a CheckableListAdapter built over
 * the caller's own list, so each toggle changes those items directly. The left button shows the
 * title and only closes the popup. The right button joins the checked names and ids in list order,
 * hands both strings to the PairCallback, then closes.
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
import app.res3.StyleRes2;
import app.res3.ViewIds;

import com.welvaza.baselib.bean.common.ViewDataInfo;

import java.util.ArrayList;

/**
 * Full-screen multi-choice list. Tapping a row toggles its check mark; the confirm button reports
 * the checked rows' names and ids, each joined with "," (callers split the ids on ","), and closes.
 */
public class MultiSelectPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private View rootView;
	private ArrayList<ViewDataInfo> items;
	private PairCallback listener;
	private CheckableListAdapter adapter;
	private Button mRButton;

	@SuppressWarnings("deprecation")
	public MultiSelectPopup(Context context, PairCallback listener, ArrayList<ViewDataInfo> items, String title)
	{
		super(context);
		// Inflated with no parent, since the PopupWindow itself hosts the view.
		rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.common_page_with_lv, null);
		this.items = items;
		this.listener = listener;
		initViews(title);
		setAnimationStyle(StyleRes2.AnimBottom2);
		rootView.setBackgroundColor(context.getResources().getColor(ColorRes2.white));
		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable, so the popup takes key input and the back key can close it.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(-460552));
		setClippingEnabled(false);
	}

	private void initViews(String title)
	{
		Button mLButton = (Button) rootView.findViewById(ViewIds.LButton);
		mRButton = (Button) rootView.findViewById(ViewIds.RButton);
		ListView mListView = (ListView) rootView.findViewById(ViewIds.list);
		mLButton.setText(title);
		mLButton.setVisibility(View.VISIBLE);
		mLButton.setOnClickListener(this);
		mRButton.setText("确定");
		mRButton.setVisibility(View.VISIBLE);
		mRButton.setOnClickListener(this);
		adapter = new CheckableListAdapter(rootView.getContext(), items, LayoutRes.view_single_item, true);
		mListView.setAdapter(adapter);
		mListView.setEmptyView(rootView.findViewById(ViewIds.list_empty));
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Only the confirm button with a listener set builds the result; any other click goes
		// straight to dismiss.
		if (v == mRButton && listener != null)
		{
			StringBuilder names = new StringBuilder();
			StringBuilder ids = new StringBuilder();
			for (ViewDataInfo item : items)
			{
				if (item.isChecked == View.VISIBLE)
				{
					// A comma goes before every entry except the first. For example, rows A (id 3)
					// checked, B unchecked and C (id 7) checked give "A,C" and "3,7".
					if (ids.length() > 0)
					{
						names.append(',');
						ids.append(',');
					}
					names.append(item.name);
					ids.append(item.id);
				}
			}
			// Nothing checked: keep the popup open so a choice can still be made.
			if (ids.length() == 0)
			{
				return;
			}
			listener.accept(names.toString(), ids.toString());
		}
		// Reached from the title button, and from the confirm button when no listener is set,
		// which closes without reporting anything.
		dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The list position indexes items directly, because the adapter shows that same list.
		ViewDataInfo item = items.get(position);
		// Toggles between VISIBLE and GONE. Any other starting value, such as the default
		// INVISIBLE, becomes VISIBLE.
		item.isChecked = item.isChecked == View.VISIBLE ? View.GONE : View.VISIBLE;
		// Redraws the rows so each mark matches its changed value.
		adapter.notifyDataSetChanged();
	}
}
