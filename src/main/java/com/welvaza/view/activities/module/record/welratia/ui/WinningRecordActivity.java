/*
 * Shows the user's prize records in a pull-to-refresh list, one page at a time, and opens a detail
 * screen when a row is tapped. The presenter loads pages and reports back through the anonymous
 * view built in createPresenter, which either replaces or extends the shared records list. Pulling
 * down sets reloadPending and asks for page 1 again. Pulling up reads the paging fields of the
 * last record to ask for the next page. The first load starts in initListeners, after
 * initContentView has found the views.
 */
package com.welvaza.view.activities.module.record.welratia.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.ui.owner.main.R;
import app.module.mp.activity.ui.record.winning.adapter.WinningRecordAdapter;

import com.framework.lib.util.NetworkUtils;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.account.model.WinningRecordInfo;
import com.welvaza.mp.activities.record.welratia.contract.WinningRecordIPresenter;
import com.welvaza.mp.activities.record.welratia.contract.WinningRecordView;
import com.welvaza.mp.activities.record.welratia.presenter.WinningRecordPresenter;

import java.util.ArrayList;

/**
 * 奖品中心
 */
public class WinningRecordActivity extends BaseActivity<WinningRecordIPresenter>
        implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * List behind the adapter; null until the first page arrives. Its last element carries
     * hasNextPage and nextPage, which pull-up paging reads.
     */
    private ArrayList<WinningRecordInfo> records;
    private WinningRecordAdapter adapter;
    /**
     * Set by pull-down. It is cleared either when the next page replaces the list or when a
     * pull-up request is sent.
     */
    private boolean reloadPending;

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private View emptyView;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_page_with_refreshlv;
    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap at a position at or past records.size() does nothing.
        if (records != null && records.size() > position) {
            WinningRecordInfo recordInfo = records.get(position);
            Intent intent = new Intent(this, WinningRecordDetailsActivity.class);
            // Only winnerId is passed on; the detail screen reads it from the same "extra_data1"
            // key as its record id.
            intent.putExtra("extra_data1", recordInfo.winnerId);
            startActivity(intent);
        }
    }

    @Override
    protected void initListeners() {
        backButton.setText(R.string.winning_title);
        showLoadingRes(true, R.string.loading);
        displayLoadingDialog();
        // On this first request the adapter is still null, so showRecords builds it from the
        // returned page.
        presenter.loadPage(1);
    }

    @Override
    protected void loadData() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        backButton = (Button) findViewById(R.id.LButton);
        emptyView = findViewById(R.id.refresh_empty);
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.refresh_list);
        // Loading more needs a pull-up gesture, because loading on scroll is turned off.
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color_l)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.x1));
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
    }

    @Override
    protected WinningRecordIPresenter createPresenter() {
        WinningRecordView view = new WinningRecordView(this) {
            @Override
            public void showRecords(ArrayList<WinningRecordInfo> list) {
                emptyView.setVisibility(View.GONE);
                refreshListView.setVisibility(View.VISIBLE);
                // A null adapter or a pending pull-down marks a fresh list, so the page replaces
                // records; otherwise the page is appended. The adapter is built on the same list
                // that addAll later grows.
                if (adapter == null || reloadPending) {
                    reloadPending = false;
                    records = list;
                    adapter = new WinningRecordAdapter(WinningRecordActivity.this, records, R.layout.owner_winning_record_item);
                    listView.setAdapter(adapter);
                } else {
                    records.addAll(list);
                    adapter.setDataList(records);
                }
                // Both completion calls are made, so the indicator stops whichever gesture started
                // the load.
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }

            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
                // The empty view replaces the list only when nothing has been shown yet. A failed
                // later page keeps the rows already loaded.
                if (records == null || records.size() == 0) {
                    refreshListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFinished() {
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }

            @Override
            public void onNoData() {
                // The empty view is shown only if no page has arrived yet and the list has no
                // empty view attached.
                if (listView.getEmptyView() == null && records == null) {
                    refreshListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        };

        return new WinningRecordPresenter(view);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Example: if the last record has hasNextPage true and nextPage 3, page 3 is
            // requested. Because reloadPending is cleared first, showRecords appends that page.
            if (records != null && records.get(records.size() - 1) != null) {
                WinningRecordInfo info = records.get(records.size() - 1);
                if (info.hasNextPage) {
                    reloadPending = false;
                    presenter.loadPage(info.nextPage);
                } else {
                    showToastRes(R.string.no_more_data);
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                }
            }
        } else {
            // Without a network, both indicators are reset so the pull gesture does not keep
            // spinning.
            showToast(getString(R.string.not_net_please_setting));
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Marking a reload makes the next showRecords replace records instead of appending to
        // them.
        reloadPending = true;
        presenter.loadPage(1);
    }
}
