/*
 * Shows invitation statistics in a list header and a paged list of share records beneath it.
 * initContentView shows the loading dialog and requests page 1. The presenter answers through
 * showDetail for the header counts and showPageInfo for each page. showPageInfo stores the page
 * number and total in the list's tag, and the pull-up listener reads that tag to decide whether to
 * request the next page. Together, records, pageNum and the tag hold the paging state.
 */
package com.welvaza.view.integral.module.shareapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.core.view.R;
import app.share.adapter.ShareRecordAdapter;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.integral.shareapp.contract.ShareAppDetailIPresenter;
import com.welvaza.mp.integral.shareapp.contract.ShareAppDetailView;
import com.welvaza.mp.integral.shareapp.model.RecordsPageInfo;
import com.welvaza.mp.integral.shareapp.model.ShareAppDetailInfo;
import com.welvaza.mp.integral.shareapp.model.ShareRecordInfo;
import com.welvaza.mp.integral.shareapp.presenter.ShareAppDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShareAppDetailActivity extends BaseActivity<ShareAppDetailIPresenter>
    implements View.OnClickListener {

    private View headerView;
    private Button backButton;
    private PullToRefreshListView refreshList;
    private ListView listView;
    /**
     * Backing list shared with recordAdapter. Page 1 replaces its contents and later pages append
     * to it.
     */
    private List<ShareRecordInfo> records = new ArrayList<ShareRecordInfo>();
    private ShareRecordAdapter recordAdapter;
    private View footerView;
    /**
     * Most recently requested page, starting at 1.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.shareapp_detail_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        showLoadingDialog(true,(CharSequence)getResources().getString(R.string.loading));
        displayLoadingDialog();
        backButton = (Button)findViewById(R.id.LButton);
        backButton.setText(R.string.invitation_detail);
        backButton.setOnClickListener(this);
        refreshList = (PullToRefreshListView)findViewById(R.id.invite_detail_list);
        // Only pull-up loading is enabled, with pull-down refresh and scroll loading off, so
        // further pages come only from a pull-up gesture.
        refreshList.setPullLoadEnabled(true);
        refreshList.setScrollLoadEnabled(false);
        refreshList.setPullRefreshEnabled(false);
        headerView = LayoutInflater.from(this).inflate(R.layout.shareapp_detail_activity_header, null);
        listView = refreshList.getRefreshableView();
        // Added as a non-selectable header before the adapter is set. showStats fills its
        // counters.
        listView.addHeaderView(headerView, null, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.common_line,null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        recordAdapter = new ShareRecordAdapter(this,records, R.layout.shareapp_detail_item);
        listView.setAdapter(recordAdapter);
        refreshList.setOnRefreshListener(refreshListener);
        recordAdapter.notifyDataSetChanged();
        presenter.loadPage(pageNum);
    }

    /**
     * Paging is driven by the RecordsPageInfo stored as the list's tag. With pageNo 2 of totalPage
     * 5, a pull requests page 3; with pageNo 5 of 5, it just ends the pull indicator. Until the
     * first page is tagged, the tag is null and a pull does nothing.
     */
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>(){

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            Object object = refreshList.getTag();
            if(object != null){
                RecordsPageInfo page = (RecordsPageInfo)object;
                if(page.pageNo < page.totalPage){
                    pageNum = page.pageNo + 1;
                    presenter.loadPage(pageNum);
                }else{
                    refreshList.onPullUpRefreshComplete();
                }
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }
    };

    @Override
    protected ShareAppDetailIPresenter createPresenter() {
        return new ShareAppDetailPresenter(new ShareAppDetailView(this) {
            @Override
            public void showDetail(ShareAppDetailInfo info) {
                if (info != null) {
                    showStats(info);
                }
            }

            @Override
            public void showPageInfo(ShareAppDetailInfo info) {
                // Copies pageNo and totalPage into a fresh tag for the next pull-up. Page 1 ends
                // the pull-down indicator and clears earlier records, while any other page ends
                // the pull-up indicator. Either way, the page's records are then appended.
                if(refreshList != null && info != null) {
                    RecordsPageInfo pageInfo = new RecordsPageInfo();
                    pageInfo.pageNo = info.pageNo;
                    pageInfo.totalPage = info.totalPage;
                    refreshList.setTag(pageInfo);
                    if(info != null){
                        if(1 == info.pageNo){
                            refreshList.onPullDownRefreshComplete();
                            records.clear();
                        }else{
                            refreshList.onPullUpRefreshComplete();
                        }
                        records.addAll(info.recordInfos);
                        recordAdapter.notifyDataSetChanged();
                    }
                    if(records != null && records.size() != 0){
                        // Removing before adding keeps a single footer at the end of the list
                        // however many pages load. No footer is added while the list is empty.
                        listView.removeFooterView(footerView);
                        listView.addFooterView(footerView);
                    }
                }
            }

            @Override
            public void showEmptyState() {
                // Ends both refresh indicators so a pull does not stay in its loading state when
                // the presenter reports nothing to show.
                if(refreshList != null){
                    refreshList.onPullUpRefreshComplete();
                    refreshList.onPullDownRefreshComplete();
                }
            }
        });
    }

    /**
     * Writes the four counts into the header, each followed by 人.
     */
    private void showStats(ShareAppDetailInfo info) {
        ((TextView)headerView.findViewById(R.id.this_week_sum)).setText(info.thisweek + "人");
        ((TextView)headerView.findViewById(R.id.last_week_sum)).setText(info.lastweek + "人");
        ((TextView)headerView.findViewById(R.id.this_month_sum)).setText(info.thismonth + "人");
        ((TextView)headerView.findViewById(R.id.last_month_sum)).setText(info.lastmonth + "人");
    }
}
