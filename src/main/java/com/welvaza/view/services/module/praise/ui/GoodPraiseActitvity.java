/*
 * Shows a paged list of praise details: pulling down reloads page 1 and pulling up fetches the
 * next page. The paging state lives in a DateParts object stored as the list view's tag. Its year
 * field holds the current page number and its month field the total page count; showPraiseDetails
 * writes it and the pull-up listener reads it. A page-1 result clears the list before appending,
 * and later pages append. firstPageRequested tells showEmptyView whether an empty answer should
 * wipe the items already shown.
 */
package com.welvaza.view.services.module.praise.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.praise.adapter.PraiseDetailAdapter;
import app.core.services.view.ColorRes;
import app.res5.DrawableRes2;
import app.res5.IdRes2;
import app.res3.LayoutRes;
import app.res5.StringRes2;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshBase.OnRefreshListener;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.services.praise.contract.PraiseIPresenter;
import com.welvaza.mp.services.praise.contract.PraisesView;
import com.welvaza.mp.services.praise.model.PraiseDetailInfo;
import com.welvaza.mp.services.praise.model.PraiseDetailListInfo;
import com.welvaza.mp.services.praise.presenter.PraisesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 好评列表界面
 */
public class GoodPraiseActitvity extends BaseActivity<PraiseIPresenter> {

    private PullToRefreshListView praiseListView;
    private PraiseDetailAdapter praiseAdapter;
    /**
     * This list is shared with the adapter and only changed in place, followed by
     * notifyDataSetChanged; it is never reassigned.
     */
    private List<PraiseDetailInfo> praiseDetails = new ArrayList<PraiseDetailInfo>();
    /** True while the latest request is for page 1. */
    private boolean firstPageRequested = true;

    @Override
    protected int getLayoutId() {
        return LayoutRes.act_goodpraise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        praiseListView = (PullToRefreshListView) findViewById(IdRes2.listview);
        // Pull-up loading is turned on and loading on scroll to the bottom is turned off, so
        // further pages load only on an explicit pull-up.
        praiseListView.setPullLoadEnabled(true);
        praiseListView.setScrollLoadEnabled(false);
        praiseListView.setOnRefreshListener(refreshListener);

        ListView listView = praiseListView.getRefreshableView();
        listView.setCacheColorHint(this.getResources().getColor(ColorRes.transparent));
        listView.setVerticalScrollBarEnabled(false);
        // The empty layout appears whenever the adapter holds no items.
        listView.setEmptyView(findViewById(IdRes2.empty_layout));
        listView.setDivider(getResources().getDrawable(DrawableRes2.line));
        praiseAdapter = new PraiseDetailAdapter(this, praiseDetails);
        listView.setAdapter(praiseAdapter);
        ((TextView) findViewById(IdRes2.LButton)).setText("住户好评");
        findViewById(IdRes2.LButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoodPraiseActitvity.this.finish();
            }
        });
        showLoadingRes(true, StringRes2.loading);
        // Page numbers go to the presenter as strings; the first load always asks for page "1".
        presenter.loadPraiseDetails("1");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The tag is null until the first page arrives, so a pull-up before then only ends the pull-up.
            Object tag = praiseListView.getTag();
            if (tag != null) {
                DateParts date = (DateParts) tag;
                // Example: a tag with year 2 and month 5 requests page "3", while year 5 and month
                // 5 only ends the pull-up.
                int curPage = date.year;
                if (curPage < date.month) {
                    curPage++;
                    // Marks this as a later page, so an empty answer keeps the items already
                    // shown.
                    firstPageRequested = false;
                    presenter.loadPraiseDetails(String.valueOf(curPage));
                } else {
                    praiseListView.onPullUpRefreshComplete();
                }
            } else {
                praiseListView.onPullUpRefreshComplete();
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            onRefreshList(praiseListView);
            // Set before the request so that showEmptyView sees it if page 1 comes back empty.
            firstPageRequested = true;
            presenter.loadPraiseDetails("1");
        }
    };

    @Override
    protected PraiseIPresenter createPresenter() {
        return new PraisesPresenter(new PraisesView(this) {
            @Override
            public void showPraiseDetails(PraiseDetailListInfo info) {
                super.showPraiseDetails(info);
                if (null != praiseListView) {
                    DateParts date = new DateParts();
                    // Records the returned page and total for the next pull-up to compare.
                    date.year = info.pageNo;
                    date.month = info.totalPage;
                    praiseListView.setTag(date);
                    // Page 1 ends the pull-down and clears old items, so a pull-down after three
                    // loaded pages shows only the fresh first page; other pages end the pull-up
                    // and are added after the current items.
                    if (1 == info.pageNo) {
                        praiseListView.onPullDownRefreshComplete();
                        praiseDetails.clear();
                    } else {
                        praiseListView.onPullUpRefreshComplete();
                    }
                    praiseDetails.addAll(info.praiseDetailInfos);
                    praiseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                if (null != praiseListView) {
                    // Either pull could be in progress, so both are ended.
                    praiseListView.onPullUpRefreshComplete();
                    praiseListView.onPullDownRefreshComplete();
                    // Clears only after a page-1 request, so an empty later page leaves earlier
                    // pages in place.
                    if (firstPageRequested) {
                        praiseDetails.clear();
                        praiseAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
