/*
 * Shows the logged-in user's month-card payment history as a list. initContentView sets up the
 * back button, a white background and a one-pixel footer divider, shows the loading dialog and
 * starts a single payLog request through MoonCardParkingManager. The response arrives in
 * onFailure, which closes the dialog, appends any returned records to historyList and binds them
 * through HistoryAdapter. HistoryAdapter fills each row with plate, price and a shortened payment
 * time.
 */
package com.welvaza.pay.moudle.mooncard.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import app.modules.pay.core.PayColors;
import app.modules.pay.core.PayIds;
import app.modules.pay.core.PayLayouts;
import app.modules.pay.core.PayStrings;
import app.parking.api.ParkingApiRequest;
import app.parking.mooncard.MoonCardParkingManager;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.pay.moudle.mooncard.model.MoonCardHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 月卡明细（历史界面）
 */
public class MoonCardHistoryActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Backing list for the adapter. It starts empty in initContentView and is only appended to
	 * when a successful payLog response carries data.
	 */
	private ArrayList<MoonCardHistory> historyList;

	private ListView historyListView;

	@Override
	protected int getLayoutId() {
		return PayLayouts.common_page_with_lv;
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		Button LButton = (Button) findViewById(PayIds.LButton);
		LButton.setOnClickListener(this);
		LButton.setText(PayStrings.mooncard_history);
		findViewById(PayIds.bg).setBackgroundResource(PayColors.white);
		historyListView = (ListView) findViewById(PayIds.list);

		// Footer divider one pixel high and full width. It is added before any adapter is set on
		// the list.
		View dividerView = new View(this);
		dividerView.setBackgroundResource(PayColors.divider_color_l);
		dividerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				1));
		historyListView.addFooterView(dividerView);
		historyList = new ArrayList<MoonCardHistory>();
		// The loading dialog opened here is closed in onFailure once the payLog response comes
		// back.
		showLoadingRes(true, PayStrings.loading);
		displayLoadingDialog();
		loadHistory();
	}

	/**
	 * Sends the payLog request with empty requestTime and moreTime values. The result is delivered
	 * to onFailure, checked there by action id.
	 */
	private void loadHistory() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("requestTime", "");
		params.put("moreTime", "");
		createRequest(MoonCardParkingManager.getInstance(),
				ParkingApiRequest.payLog, params);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * Handles the payLog response. A result code of 0 with non-null data is treated as success:
	 * the records are appended and a new adapter is bound. Any other code shows the server's
	 * description as a toast. The empty view is attached only after the first response, so the
	 * empty hint cannot appear while loading.
	 */
	@Override
	public void onFailure(IRequest request, IResponse response) {
		super.onFailure(request, response);
		dismissLoadingDialog();
		if (response.getResultCode() == 0) {
			if (request.getActionId() == ParkingApiRequest.payLog) {
				if (response.getResultData() != null) {
					ArrayList<MoonCardHistory> list = (ArrayList<MoonCardHistory>) response
							.getResultData();
					historyList.addAll(list);
					historyListView.setAdapter(new HistoryAdapter(this,
							historyList, PayLayouts.mooncard_history_item));
				}
			}
		} else {
			this.showToast((CharSequence) response.getResultDesc());
		}
		if (historyListView.getEmptyView() == null) {
			historyListView
					.setEmptyView(findViewById(PayIds.list_empty));
		}

	}

	class HistoryAdapter extends BaseListAdapter<MoonCardHistory> {

		public HistoryAdapter(Context context, List<MoonCardHistory> data,
				int layoutId) {
			super(context, data, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, MoonCardHistory item) {
			holder.setText(PayIds.name, item.carNumber);
			holder.setText(PayIds.price, item.totalPrice + "元");
			// Drops the last three characters of the payment time. For example, a 19-character
			// value keeps its first 16. Values of three characters or fewer, empty or null are
			// shown as they are.
			if (item.payDateTime != null
					&& !TextUtils.isEmpty(item.payDateTime)
					&& item.payDateTime.length() > 3) {
				holder.setText(PayIds.date,
						item.payDateTime.substring(0,
								item.payDateTime.length() - 3));
			} else {
				holder.setText(PayIds.date, item.payDateTime);
			}

		}
	}
}
