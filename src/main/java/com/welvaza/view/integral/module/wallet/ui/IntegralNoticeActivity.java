/*
 * Shows a paged list of points notices with pull-down reload and pull-up for the next page. Pages
 * are requested by number through presenter.loadNotices. The presenter's callbacks store the
 * current and total page in a DateParts object kept as the list view's tag, clear the list when
 * page 1 arrives and append every page. The adapter is built on the same notices list, so changing
 * that list and calling notifyDataSetChanged is how the screen updates. initContentView starts an
 * automatic pull refresh, which loads page 1.
 */
package com.welvaza.view.integral.module.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.integral.view.module.ResId;
import app.integral.view.module.ResLayout;
import app.res9.ResString;

import app.integral.adapter.IntegralNoticeAdapter;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.integral.wallet.contract.IntegralNoticeIPresenter;
import com.welvaza.mp.integral.wallet.contract.IntegralNoticeView;
import com.welvaza.mp.integral.wallet.model.IntegralNoticeInfo;
import com.welvaza.mp.integral.wallet.model.IntegralNoticeListInfo;
import com.welvaza.mp.integral.wallet.presenter.IntegralNoticePresenter;

import java.util.ArrayList;
import java.util.List;

public class IntegralNoticeActivity extends BaseActivity<IntegralNoticeIPresenter> implements View.OnClickListener {

    private PullToRefreshListView listView;
    /**
     * Shared with the adapter and never reassigned; the adapter sees changes only after
     * notifyDataSetChanged.
     */
    private List<IntegralNoticeInfo> notices  = new ArrayList<>();
    private IntegralNoticeAdapter adapter;

    private void loadPage(String page) {
        presenter.loadNotices(page);
    }
    /**
     * Its callbacks are the only place that decides which page number to request.
     */
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            Object pageInfo = listView.getTag();

            // Before the first page arrives the tag is null, so a pull-up just completes without
            // loading.
            if (pageInfo != null) {
                DateParts dateParts = (DateParts) pageInfo;
                // DateParts is reused as a page holder: year carries the current page and month
                // the total page count.
                int currentPage = dateParts.year;
                int totalPage = dateParts.month;
                // For example, year 2 and month 5 loads page "3", while year 5 and month 5 just
                // ends the pull without a request.
                if (currentPage < totalPage) {
                    loadPage(String.valueOf(currentPage + 1));
                } else {
                    listView.onPullUpRefreshComplete();
                }
            } else {
                listView.onPullUpRefreshComplete();
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Always restarts from page 1. The old items are cleared only when the page-1 response
            // arrives, so they stay visible while it loads.
            onRefreshList(refreshView);
            loadPage("1");
        }
    };

    @Override
    protected int getLayoutId() {
        return ResLayout.integral_notice;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResId.LButton) {
            finish();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button leftBtn = (Button) findViewById(ResId.LButton);
        leftBtn.setText(ResString.notice);
        leftBtn.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(ResId.integral_notice_list);
        // Pull-up loading is on and automatic loading at the scroll end is off, so the next page
        // loads only on an explicit pull.
        listView.setPullLoadEnabled(true);
        listView.setScrollLoadEnabled(false);
        ListView noticeList = listView.getRefreshableView();
        adapter =  new IntegralNoticeAdapter(this, notices, ResLayout.integral_notice_item);
        noticeList.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        // The list is still empty here; items appear only after the first response.
        adapter.notifyDataSetChanged();
        if (listView != null) {
            // Starts a pull-down refresh after 300 ms, which goes through onPullDownToRefresh and
            // requests page 1.
            listView.doPullRefreshing(false, 300L);
        }
    }

    @Override
    protected IntegralNoticeIPresenter createPresenter() {
        return new IntegralNoticePresenter(new IntegralNoticeView(this) {
            @Override
            public void showNoticeList(IntegralNoticeListInfo noticeListInfo) {
                // This updates the data and notifies the adapter. Both refresh indicators are
                // stopped in showEmpty, which the presenter runs first for every response.
                if (listView != null) {
                    // The tag is rewritten with every response, so pull-up always works from the
                    // latest page and total.
                    DateParts dateParts = new DateParts();
                    dateParts.year = noticeListInfo.pageNo;
                    dateParts.month = noticeListInfo.totalPage;
                    listView.setTag(dateParts);
                    // Page 1 replaces the list and any later page appends, so a pull-down reload
                    // does not duplicate items.
                    if (1 == noticeListInfo.pageNo ) {
                        notices.clear();
                    }
                    notices.addAll(noticeListInfo.mIntegralNoticeInfoList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void showEmpty() {
                if (listView != null) {
                    // Both indicators are stopped whichever pull started the request.
                    listView.onPullDownRefreshComplete();
                    listView.onPullUpRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
