/*
 * Lists the payment records for one house, passed in the "house_tag" extra and fetched with the
 * payLogByApp request. The reply is handled in onFailure, and when its result code is 0 it
 * replaces the whole list. Pulling up to load more sends the same request again, while pulling
 * down only ends the refresh and shows a toast. Tapping a record opens BillRecordDetailActivity
 * with the house and that record's fields. Back, by button or key, opens the main screen when the
 * "form" extra equals PayForModels.BILLS, and otherwise just finishes.
 */
package com.welvaza.pay.moudle.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.client.pay.module.R;
import app.bill.adapter.PayRecordListAdapter;
import app.bill.api.PaymentApiRequest;
import app.bill.response.BillResponseParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.pay.moudle.bill.model.BillRecordInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * description:缴费记录页面
 *
 */

public class BillRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the intent by loadRecords. Item taps do nothing while it is null.
     */
    private HouseInfo house;
    private List<BillRecordInfo> records = new ArrayList<>();
    private PayRecordListAdapter adapter;
    private PullToRefreshListView refreshListView;

    private ListView listView;
    /**
     * Value of the "form" extra (0 when absent), compared with PayForModels.BILLS to choose the
     * back behaviour.
     */
    private int payForm;


    private void initViews() {
        showLoadingDialog(true, (CharSequence) getResources().getString(R.string.loading));
        displayLoadingDialog();
        Button mBackBtn = (Button) findViewById(R.id.LButton);
        refreshListView = (PullToRefreshListView) findViewById(R.id.bill_record_list);
        // Pull-up loading is on and scroll loading is off, so a reload happens only on an explicit
        // pull.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        listView = refreshListView.getRefreshableView();

        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(getResources().getDrawable(R.drawable.line));

        mBackBtn.setText(R.string.mooncard_history);
        mBackBtn.setOnClickListener(this);

        refreshListView.setOnRefreshListener(refreshListener);

        listView.setOnItemClickListener(itemClickListener);
        showEmptyPage(R.drawable.pic_default_nobills, R.string.bill_pay_record_empty);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes records directly, since no header is added to this list.
            Intent intent = new Intent(BillRecordActivity.this, BillRecordDetailActivity.class);
            if (house != null) {
                intent.putExtra("houseId", String.valueOf(house.houseId));
                intent.putExtra("custId", house.custId);
                intent.putExtra("custType", house.custType);
                intent.putExtra("paySerialNbr", records.get(position).paySerialNbr);
                intent.putExtra("payCount", records.get(position).payAmont);
                intent.putExtra("payDate", records.get(position).payDate);
                intent.putExtra("payAddress", records.get(position).payAddress);
                intent.putExtra("payMethod", records.get(position).payMethodName);
                startActivity(intent);
            }

        }
    };
    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> ptrListView) {
            // Pull-down does not reload anything; it ends the refresh at once and shows a toast.
            refreshListView.onRefreshComplete();
            showToastRes(R.string.payment_refresh);
        }

        @Override
        public void onLoadMore(PullToRefreshBase<ListView> ptrListView) {
            loadRecords();

        }

    };

    private void loadRecords() {
        // The house and form are read from the intent again on every call, so load-more repeats
        // the same query rather than asking for a next page. Any exception while building the
        // request is swallowed and nothing is sent.
        Intent intent = getIntent();
        if (intent != null) {
            house = (HouseInfo) intent.getSerializableExtra("house_tag");
            payForm = intent.getIntExtra("form", 0);
            if (house != null) {
                try {
                    JSONObject jsonobj = new JSONObject();
                    jsonobj.put("houseId", String.valueOf(house.houseId));
                    jsonobj.put("custId", house.custId);
                    jsonobj.put("custType", house.custType);
                    createRequest(BillResponseParser.getInstance(), PaymentApiRequest.payLogByApp, jsonobj.toString());
                } catch (Exception e) {

                }
            }
        }
    }

    public void openHome() {
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above the main screen when it is already
        // in the task.
        Intent intent = new Intent("com.ganglian.uhome.action.MAIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.bill_record;
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.LButton) {
            if (PayForModels.BILLS.getValue() == payForm) {
                openHome();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadRecords();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the LButton behaviour and consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (PayForModels.BILLS.getValue() == payForm) {
                    openHome();
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();

        // refresh_empty is attached as the list's empty view once, on the first reply.
        if (listView.getEmptyView() == null) {
            listView.setEmptyView(findViewById(R.id.refresh_empty));
        }
        refreshListView.onRefreshComplete();

        if (response.getResultCode() == 0) {
            if (request.getActionId() == PaymentApiRequest.payLogByApp) {
                Object obj = response.getResultData();
                if (obj != null && obj instanceof List) {
                    // A List result replaces all records and gets a new adapter each time. A
                    // result that is not a List hides the whole list.
                    records.clear();
                    listView.removeAllViewsInLayout();
                    records.addAll((List<BillRecordInfo>) obj);
                    adapter = new PayRecordListAdapter(this, records, R.layout.bill_record_item);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    refreshListView.onRefreshComplete();
                    refreshListView.onLoadMoreComplete();
                } else {
                    refreshListView.setVisibility(View.GONE);
                }
            }
        } else {
            // A non-zero result code shows the server's description as a toast.
            showToast6((CharSequence) response.getResultDesc());
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
        // Both the refresh and the load-more indicators are ended on this callback as well.
        refreshListView.onRefreshComplete();
        refreshListView.onLoadMoreComplete();
    }

}
