/*
 * Shows the line items of one payment record: the amount, date, address and method passed in the
 * Intent fill a list header, and the record keys drive a single detail request. initViews must run
 * before loadRecords, because it reads the keys and builds the list that the response handler
 * fills. onFailure receives the result and, when the result code is 0, replaces the shared records
 * list and attaches a fresh adapter. Pulling up clears the list and repeats the request. Pulling
 * down only ends the gesture.
 */
package com.welvaza.pay.moudle.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.R;
import app.bill.adapter.PrepayArrearRecordAdapter;
import app.bill.api.PaymentApiRequest;
import app.bill.response.BillResponseParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearMonthV2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BillRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same list instance is cleared and refilled in place, so the adapter built from it always
     * sees the current rows.
     */
    private List<BillPrepayArrearMonthV2> records = new ArrayList<BillPrepayArrearMonthV2>();
    private PrepayArrearRecordAdapter adapter;
    /**
     * houseId, paySerialNbr, custId and custType come from the Intent and are sent unchanged as
     * the request keys in loadRecords.
     */
    private String houseId;

    private String paySerialNbr;

    private String custId;

    private String custType;

    private View headerView;

    private PullToRefreshListView pullRefreshList;
    private ListView listView;

    /**
     * 初始化头部信息和列表
     */
    private void initViews() {
        headerView = LayoutInflater.from(this).inflate(R.layout.bill_record_detail_header, null);
        Intent intent = getIntent();
        // Without an Intent the header stays blank and the four keys stay null, but loadRecords
        // still runs from onCreate.
        if (intent != null){
            houseId = intent.getStringExtra("houseId");
            paySerialNbr = intent.getStringExtra("paySerialNbr");
            custId = intent.getStringExtra("custId");
            custType = intent.getStringExtra("custType");
            ((TextView)headerView.findViewById(R.id.detail_money)).setText(this.getString(R.string.payment_record_count,NumberFormatUtil.formatYuan(intent.getStringExtra("payCount"))));
            ((TextView)headerView.findViewById(R.id.detail_time)).setText(intent.getStringExtra("payDate"));
            ((TextView)headerView.findViewById(R.id.detail_address)).setText(intent.getStringExtra("payAddress"));
            ((TextView)headerView.findViewById(R.id.detail_method)).setText(intent.getStringExtra("payMethod"));
        }
        // The dialog stays up until the response handler dismisses it.
        showLoadingDialog(true, (CharSequence)this.getResources().getString(R.string.loading));
        displayLoadingDialog();

        Button titleButton = (Button) findViewById(R.id.LButton);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pay_record_detail_list);
        // Pull-up is the only gesture that reloads; scroll-load is off, so reaching the bottom of
        // the list starts nothing.
        pullRefreshList.setPullLoadEnabled(true);
        pullRefreshList.setScrollLoadEnabled(false);
        listView = pullRefreshList.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        // Passing false for isSelectable keeps taps on the header from acting as list item clicks.
        listView.addHeaderView(headerView, null, false);
        titleButton.setText(R.string.payment_record_detail);
        titleButton.setOnClickListener(this);
        pullRefreshList.setOnRefreshListener(refreshListener);
    }

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down fetches nothing; it only closes the refresh indicator and shows a toast.
            pullRefreshList.onPullDownRefreshComplete();
            showToastRes(R.string.payment_refresh);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The rows are emptied and the adapter notified first, so stale items disappear while
            // the new request is in flight.
            records.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            listView.removeAllViewsInLayout();
            loadRecords();
        }
    };

    /**
     * 加载缴费记录明细
     */
    private void loadRecords() {
        // org.json drops a key whose value is null, so any key missing from the Intent is left out
        // of the body.
        try {
            JSONObject obj = new JSONObject();
            obj.put("houseId", houseId);
            obj.put("paySerialNbr", paySerialNbr);
            obj.put("custId", custId);
            obj.put("custType",custType);
            // The action id payLogDetailByApp is what the response handler compares against to
            // recognise this reply.
            createRequest(BillResponseParser.getInstance(), PaymentApiRequest.payLogDetailByApp, obj.toString());
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_record_detail;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs first because loadRecords needs the keys it reads and the reply needs
        // listView.
        super.onCreate(savedInstanceState);
        initViews();
        loadRecords();
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();
        // A result code of 0 with a List result replaces all records; a new adapter is set on each
        // load, and both pull states are closed.
        if (response.getResultCode() == 0) {
            final int aid = request.getActionId();
            if (aid == PaymentApiRequest.payLogDetailByApp) {
                Object obj = response.getResultData();
                if (obj != null && obj instanceof List<?>) {
                    records.clear();
                    records.addAll((List<BillPrepayArrearMonthV2>)obj);
                    adapter = new PrepayArrearRecordAdapter(this, records, R.layout.bill_record_detail_item);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    pullRefreshList.onPullDownRefreshComplete();
                    pullRefreshList.onPullUpRefreshComplete();
                } else {
                    // A reply that is not a list hides the whole pull list, header included.
                    pullRefreshList.setVisibility(View.GONE);
                }
            }

        } else {
            // Any non-zero result code only shows the server's description, and the existing rows
            // are left as they were.
            showToast6(response.getResultDesc());
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Closing both refresh states here ends the spinner whichever gesture started the request.
        super.onSuccess2(request, response);
        pullRefreshList.onPullDownRefreshComplete();
        pullRefreshList.onPullUpRefreshComplete();
    }
}
