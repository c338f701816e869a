/*
 * Shows the user's task winning records in a pull-to-refresh list and opens the detail screen for
 * a tapped row. The presenter owns the record list. initContentView hands that list to the
 * adapter, so the presenter must already exist when the content view is built. The anonymous view
 * in createPresenter turns presenter events into widget changes: it stops the pull indicators,
 * swaps between the empty view and the list, and tells the adapter to redraw. Pull-down calls
 * refresh, while pull-up calls the same loadList("1") request as the first load.
 */
package com.welvaza.view.activities.module.record.task.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.welvaza.record.module.R;
import app.task.winning.TaskWinningRecordAdapter;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.activities.record.task.contract.TaskWinningRecordListPresenterApi;
import com.welvaza.mp.activities.record.task.contract.TaskWinningRecordListView;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;
import com.welvaza.mp.activities.record.task.presenter.TaskWinningRecordListPresenter;

/**
 * 任务中奖记录列表
 */
public class TaskWinningRecordActivity extends BaseActivity<TaskWinningRecordListPresenterApi> implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Shown in place of the list when the presenter reports no records.
     */
    private View emptyView;

    private Button backButton;

    private TaskWinningRecordAdapter adapter;

    private PullToRefreshListView refreshListView;

    private ListView listView;

    @Override
    protected int getLayoutId() {
        // The layout must contain the LButton, refresh_empty and refresh_list ids that
        // initContentView looks up.
        return R.layout.common_page_with_refreshlv;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is registered with this listener, so any other id is ignored.
        if (id == R.id.LButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Guards against a tap position past the end of the list. For example, position 5 with 5
        // records is skipped without opening anything.
        if (presenter.getRecordList() != null && presenter.getRecordList().size() > position) {
            TaskWinningRecordInfo info = presenter.getRecordList().get(position);
            Intent intent = new Intent("com.ganglian.uhome.action.TASK_WINNING_RECORD_DETAIL");
            // The detail activity reads this record id back from extra_data1 in its initListeners.
            intent.putExtra("extra_data1", info.recordId);
            startActivity(intent);
        }
    }


    @Override
    protected void initListeners() {
        backButton.setText(R.string.winning_title_task);
        // The loading indicator is shown before the first request. Its hiding is left to the
        // presenter side.
        showLoadingRes(true, R.string.loading);
        presenter.loadList("1");
    }

    @Override
    protected void loadData() {
        // Click listeners are attached here, separately from the view lookups in initContentView.
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pull-down indicator keeps spinning until the presenter calls onRefreshComplete.
        presenter.refresh();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        backButton = (Button) findViewById(R.id.LButton);
        emptyView = findViewById(R.id.refresh_empty);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list);
        // Scroll-triggered loading is turned off and both pull directions are turned on, so more
        // records load only when the user pulls up.
        refreshListView.setScrollLoadEnabled(false);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(new ColorDrawable(getResources().getColor(
                R.color.divider_color_l)));
        listView.setDividerHeight((int) getResources().getDimension(
                R.dimen.x1));
        listView.setCacheColorHint(getResources().getColor(
                R.color.transparent));
        // The adapter gets the presenter's list object, and its rows follow that list when
        // notifyDataSetChanged is called in showListView.
        adapter = new TaskWinningRecordAdapter(this,
                presenter.getRecordList(), R.layout.owner_winning_record_item);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected TaskWinningRecordListPresenterApi createPresenter() {
        return new TaskWinningRecordListPresenter(new TaskWinningRecordListView(this) {
            @Override
            public void onRefreshComplete() {
                // Ends the pull-down animation started in onPullDownToRefresh.
                refreshListView.onPullDownComplete();
            }

            @Override
            public void onLoadMoreComplete() {
                // Ends the pull-up animation started in onPullUpToRefresh.
                refreshListView.onPullUpComplete();
            }

            @Override
            public void showEmptyView() {
                // The base behaviour runs first, then the empty view replaces the list.
                super.showEmptyView();
                emptyView.setVisibility(View.VISIBLE);
                refreshListView.setVisibility(View.GONE);
            }

            @Override
            public void showListView() {
                super.showListView();
                emptyView.setVisibility(View.GONE);
                refreshListView.setVisibility(View.VISIBLE);
                // Redraws so that records the presenter has just loaded appear in the rows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sends the same request argument as the first load. Whether a further page comes back
        // depends on the presenter.
        presenter.loadList("1");
    }
}
