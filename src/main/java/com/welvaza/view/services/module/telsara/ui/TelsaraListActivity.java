/*
 * Lists like activities in a pull-to-refresh list, paging them through the presenter. When the
 * first page holds exactly one activity, it switches to a single-activity view: a header with the
 * activity name and the employees in rows of three. Pull-down reloads page 1, and pull-up requests
 * the next page using the PaginatorInfo kept as the list view's tag. Results from the employee
 * grid (400/500) and the detail screen (100/200) write the returned employee list into the
 * matching activity and redraw. The scroll listeners track the row and top offset, which are
 * reapplied after each redraw.
 */
package com.welvaza.view.services.module.telsara.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.base.resources.main.Colors;
import app.home.worksheet.Drawables;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.PaginatorInfo;
import com.welvaza.mp.services.telsara.contract.TelsaraIPresenter;
import com.welvaza.mp.services.telsara.contract.TelsaraView;
import com.welvaza.mp.services.telsara.model.TelsaraActivityInfo;
import com.welvaza.mp.services.telsara.model.TelsaraData;
import com.welvaza.mp.services.telsara.model.EmployeeDetailInfo;
import com.welvaza.mp.services.telsara.presenter.TelsaraPresenter;
import com.welvaza.view.services.module.telsara.adapter.TelsaraActivityAdapter;
import com.welvaza.view.services.module.telsara.adapter.EmployeeOneActivityAdapter;

import java.util.ArrayList;

/**
 * 点赞列表
 */
public class TelsaraListActivity extends BaseActivity<TelsaraIPresenter> implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * 活动列表
     */
    private ArrayList<TelsaraActivityInfo> activityList = new ArrayList<>();
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private TelsaraActivityAdapter activityAdapter;
    private EmployeeOneActivityAdapter employeeAdapter;
    private View headerView, emptyView;
    /**
     * Index of the first visible row, updated on every scroll. It is used with scrollTop to
     * restore the view after an adapter swap.
     */
    private int scrollPosition;
    /**
     * True while headerView is attached. It stops the header being added twice and tells
     * refreshActivityAdapter to remove it.
     */
    private boolean headerAdded = false;
    /**
     * Activity shown in single-activity mode. onActivityResult writes into its employee list when
     * the result carries one_activity true.
     */
    private TelsaraActivityInfo activityInfo;
    /**
     * Top pixel offset of the first visible child, captured only when scrolling stops.
     */
    private int scrollTop;
    // 员工分组后的列表
    private ArrayList<ArrayList<EmployeeDetailInfo>> groupedEmployees;
    /**
     * False after page 1, where the list is replaced and the adapter rebuilt. True after later
     * pages, where items are appended and the adapter is only notified.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return Layouts.telsara_list_activity;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button button = (Button) findViewById(Ids.LButton);
        button.setText(getResources().getString(Strings.telsara_activity));
        button.setOnClickListener(this);
// listview
        refreshListView = (PullToRefreshListView) findViewById(Ids.telsara_activity_list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        // Both pull directions are enabled but loading at the scroll end is off, so further pages
        // come only from a pull-up.
        refreshListView.setScrollLoadEnabled(false);
        // 刷新监听
        refreshListView.setOnRefreshListener(refreshListener);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(getResources().getColor(Colors.transparent));
        listView.setSelector(getResources().getDrawable(Drawables.bg_title));
        listView.setOnScrollListener(this);
        // 活动头部
        headerView = LayoutInflater.from(this).inflate(Layouts.telsara_one_activity_header, null);
        // 页脚
        View footer = LayoutInflater.from(this).inflate(Layouts.telsara_list_footer, null);
        listView.addFooterView(footer);
        // 空
        emptyView = findViewById(Ids.refresh_empty);
        emptyView.setVisibility(View.GONE);
        // The adapter is bound to activityList, which the data callback clears and refills in
        // place.
        activityAdapter = new TelsaraActivityAdapter(this, activityList);
        listView.setAdapter(activityAdapter);
        showLoadingRes(true, Strings.loading);
    }

    @Override
    protected void loadData() {
        // The first load requests page 1, the same request a pull-down makes.
        loadPage(1);
    }

    @Override
    protected void initListeners() {
    }

    // 上拉加载更多与下拉刷新
    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The tag holds the last PaginatorInfo received. Example: at pageNo 2 of totalPages 3,
            // page 3 is requested. At 3 of 3, only the pull-up indicator is closed. With no tag
            // yet, both indicators are closed.
            Object object = refreshListView.getTag();
            if (object != null && object instanceof PaginatorInfo) {
                PaginatorInfo info = (PaginatorInfo) object;
                if (info.pageNo < info.totalPages) {
                    int pageNo = info.pageNo + 1;
                    loadPage(pageNo);
                } else {
                    refreshListView.onPullUpRefreshComplete();
                }
            } else {
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadPage(1);
        }
    };

    /**
     * 分页加载列表
     *
     * @param pageNo
     */
    private void loadPage(int pageNo) {
        // The reply arrives in onTelsaraDataLoaded or onRequestCompleted.
        mPresenter.getActivityList(String.valueOf(pageNo));
    }

    @Override
    protected TelsaraIPresenter createPresenter() {
        return new TelsaraPresenter(new TelsaraView(this) {
            @Override
            public void onTelsaraDataLoaded(TelsaraData data) {
                super.onTelsaraDataLoaded(data);
                // The paginator is stored even for an empty page, so the next pull-up knows the
                // page count.
                if (data.paginator != null) {
                    refreshListView.setTag(data.paginator);
                }
                // A non-empty list also needs a paginator. A non-empty list without one changes
                // neither view and only closes the indicators.
                if (data.activityList != null && data.activityList.size() > 0 && data.paginator != null) {
                    refreshListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    // 第一页只有一个活动时显示单个活动
                    if (1 == data.activityList.size() && 1 == data.paginator.pageNo) {
                        // Single-activity mode applies only when page 1 holds exactly one
                        // activity. A later page with one item is appended like any other.
                        activityInfo = data.activityList.get(0);
                        if (activityInfo != null) {
                            showSingleActivity();
                        }
                    } else {
                        // Page 1 replaces the contents and later pages append. loadingMore tells
                        // refreshActivityAdapter whether to rebuild or just notify.
                        if (1 == data.paginator.pageNo) {
                            activityList.clear();
                            loadingMore = false;
                        } else {
                            loadingMore = true;
                        }
                        activityList.addAll(data.activityList);
                        refreshActivityAdapter();
                    }
                } else {
                    if (data.activityList == null || data.activityList.size() == 0) {
                        // Only an empty or missing list shows the empty view.
                        emptyView.setVisibility(View.VISIBLE);
                        refreshListView.setVisibility(View.GONE);
                    }
                }
                // Both indicators are closed on every reply, whichever branch ran.
                refreshListView.onPullUpRefreshComplete();
                refreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onRequestCompleted() {
                super.onRequestCompleted();
                // This override always switches to the empty view, hiding any list already shown,
                // and closes both indicators.
                emptyView.setVisibility(View.VISIBLE);
                refreshListView.setVisibility(View.GONE);
                refreshListView.onPullUpRefreshComplete();
                refreshListView.onPullDownRefreshComplete();
            }
        });
    }

    /**
     * 刷新活动列表
     */
    private void refreshActivityAdapter() {
        // When leaving single-activity mode, the header is removed before the activity adapter
        // goes back in.
        if (headerAdded) {
            listView.removeHeaderView(headerView);
            headerAdded = false;
        }
        if (null == activityAdapter) {
            activityAdapter = new TelsaraActivityAdapter(this, activityList);
            listView.setAdapter(activityAdapter);
        } else {
            // Appending keeps the adapter and only notifies. A page-1 reload sets a new adapter,
            // which also replaces the employee adapter if the single-activity view was showing.
            if (loadingMore) {
                activityAdapter.notifyDataSetChanged();
            } else {
                activityAdapter = new TelsaraActivityAdapter(this, activityList);
                listView.setAdapter(activityAdapter);
                activityAdapter.notifyDataSetChanged();
            }
            // Reapplies the saved row and offset, since setting an adapter starts the list from
            // the top.
            listView.setSelectionFromTop(scrollPosition, scrollTop);
        }
    }

    /**
     * 显示单个活动
     */
    private void showSingleActivity() {
        if (activityInfo != null) {
            // The header is attached once. Repeated calls only regroup the employees and rebuild
            // the employee adapter.
            if (!headerAdded) {
                TextView textView = (TextView) headerView.findViewById(Ids.activity_name);
                textView.setText(activityInfo.activityName);
                listView.addHeaderView(headerView);
                headerAdded = true;
            }
            // 员工分组
            groupEmployees();
            if (employeeAdapter == null) {
                // The adapter gets both the flat employee list and the rows of three built by
                // groupEmployees.
                employeeAdapter = new EmployeeOneActivityAdapter(this, activityInfo.empeeList, groupedEmployees);
                listView.setAdapter(employeeAdapter);
            } else {
                employeeAdapter = new EmployeeOneActivityAdapter(this, activityInfo.empeeList, groupedEmployees);
                listView.setAdapter(employeeAdapter);
                employeeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 员工分组
     */
    private void groupEmployees() {
        // Builds a fresh list on each call, and only indexes divisible by 3 start a row of up to
        // three employees. Example: 7 employees give rows [0,1,2], [3,4,5], [6], and 5 give
        // [0,1,2], [3,4]. A null or empty list gives no rows.
        groupedEmployees = new ArrayList<ArrayList<EmployeeDetailInfo>>();
        if (activityInfo.empeeList != null && activityInfo.empeeList.size() > 0) {
            for (int i = 0; i < activityInfo.empeeList.size(); i++) {
                ArrayList<EmployeeDetailInfo> group = new ArrayList<>();
                if (i % 3 == 0) {
                    if (i + 1 >= activityInfo.empeeList.size()) {
                        group.add(activityInfo.empeeList.get(i));
                    } else if (i + 2 >= activityInfo.empeeList.size()) {
                        group.add(activityInfo.empeeList.get(i));
                        group.add(activityInfo.empeeList.get(i + 1));
                    } else {
                        group.add(activityInfo.empeeList.get(i));
                        group.add(activityInfo.empeeList.get(i + 1));
                        group.add(activityInfo.empeeList.get(i + 2));
                    }
                    groupedEmployees.add(group);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //  从员工详情页返回
        if (100 == requestCode && 200 == resultCode) {
            if (data != null) {
                // Only the detail screen opened for an activity-list caller sends this flag. True
                // means the list belongs to the single activity on show.
                boolean isOneActivity = data.getBooleanExtra("one_activity", false);
                if (isOneActivity) {
                    activityInfo.empeeList = (ArrayList<EmployeeDetailInfo>) data.getSerializableExtra("emps");
                    showSingleActivity();
                } else {
                    Bundle bundle = data.getExtras();
                    // activity_position picks the activityList entry that receives the returned
                    // employees. It falls back to 0 when absent.
                    int position = data.getIntExtra("activity_position", 0);
                    activityList.get(position).empeeList = (ArrayList<EmployeeDetailInfo>) bundle.getSerializable("emps");
                    refreshActivityAdapter();
                }
            }
        }
        //  从员工列表页返回
        if (400 == requestCode && 500 == resultCode) {
            // Result 500 comes from the employee grid screen, which always includes the activity
            // position.
            if (data != null) {
                Bundle bundle = data.getExtras();
                int position = data.getIntExtra("activity_position", 0);
                activityList.get(position).empeeList = (ArrayList<EmployeeDetailInfo>) bundle.getSerializable("emps");
                refreshActivityAdapter();
            }
        }
        // 重新设置滚动位置
        listView.setSelectionFromTop(scrollPosition, scrollTop);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The first child's top offset is recorded only when scrolling stops. onScroll tracks the
        // row index continuously.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            ViewGroup child = (ViewGroup) listView.getChildAt(0);
            scrollTop = child.getTop();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts header rows too, matching the positions setSelectionFromTop
        // expects.
        scrollPosition = firstVisibleItem;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.LButton) {
            // The title button finishes without setting a result.
            finish();
        }
    }
}
