/*
 * Shows a numbered pick list from 1 to the count passed in extra_data2, titled with extra_data1.
 * The number equal to extra_data3 carries a check mark. The tapped list position is returned as an
 * int in extra_data1 with RESULT_OK. Because a spacer header holds position 0, each position
 * equals the number shown on its row. NumberItemAdapter binds each row's label and check icon from
 * a ViewDataInfo.
 */
package com.welvaza.pay.moudle.mooncard.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import app.R;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.ViewDataInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseNumsActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button btn = (Button)findViewById(R.id.LButton);
		btn.setOnClickListener(this);
		ListView listview = (ListView)findViewById(R.id.list);
		listview.setBackgroundResource(R.color.white);
		// 以下这部分用于listview顶部的向屏幕向下延伸
		View head = new View(this);
		AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.x32));
		head.setLayoutParams(p);
		head.setBackgroundResource(R.color.common_bg_new);
		listview.addHeaderView(head);
		// 获取传入的标题、数量和已选中的序号
		if (getIntent().getExtras() != null) {
			// 对于标题则从外部传入
			final String title = getIntent().getExtras().getString("extra_data1");
			btn.setText(title);
			// Missing int extras read as 0, so a count of 0 gives an empty list, and a selection
			// of 0 checks no row.
			int totalNums = getIntent().getExtras().getInt("extra_data2");
			int selectedPos = getIntent().getExtras().getInt("extra_data3");
			final ArrayList<ViewDataInfo> list = new ArrayList<ViewDataInfo>();
			for (int i = 0; i < totalNums; i++) {
				ViewDataInfo data = new ViewDataInfo();
				data.id = Integer.toString(i + 1);
				// The selection is 1-based: with selectedPos 3, only the row labelled "3" (i = 2)
				// is checked.
				if (i + 1 == selectedPos) {
					data.isChecked = View.VISIBLE;
				} else {
					data.isChecked = View.GONE;
				}
				list.add(data);
			}
			listview.setAdapter(new NumberItemAdapter(this, list, R.layout.view_multiple_item));
		}
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void loadData() {

	}

    @Override
    protected void initListeners() {

    }

    @Override
	protected int getLayoutId() {
		return R.layout.common_page_with_lv;
	}

	@Override
	public void onFailure(IRequest request, IResponse response) {

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header is at position 0, so tapping the row labelled "3" returns 3; tapping the
		// header returns 0.
		Intent intent = new Intent(this, MoonCardDetailActivity.class);
		intent.putExtra("extra_data1", position);
		setResult(RESULT_OK, intent);
		finish();
	}


	/**
	 * Binds the row label to the 1-based number and the check icon to the visibility stored in the
	 * item.
	 */
	class NumberItemAdapter extends BaseListAdapter<ViewDataInfo> {

		public NumberItemAdapter(Context context, List<ViewDataInfo> listData, int layoutId) {
			super(context, listData, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, ViewDataInfo t) {
			holder.setText3(R.id.name, t.id);
			final ImageView iv = (ImageView) holder.findView(R.id.checked);
			// isChecked holds View.VISIBLE or View.GONE, so it is passed straight to
			// setVisibility.
			iv.setVisibility(t.isChecked);
		}

	}
}
