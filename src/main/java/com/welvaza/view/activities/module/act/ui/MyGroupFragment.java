/*
 * Lists activity groups supplied by MyGroupPresenter and opens ActDetailActivity for a tapped row,
 * passing its serviceId as extra_data1. initViews builds the list and adapter, initDatas asks the
 * presenter to refresh, and every resume asks it to load again. showGroups swaps each received
 * list into both the field and the adapter.
 */
package com.welvaza.view.activities.module.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.view.ids.LayoutIds;
import app.owner.resource.ViewIds;
import app.activity.list.ActivityListAdapter;

import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.mp.activities.act.contract.MyGroupIPresenter;
import com.welvaza.mp.activities.act.contract.MyGroupView;
import com.welvaza.mp.activities.act.model.ActivityInfo;
import com.welvaza.mp.activities.act.presenter.MyGroupPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyGroupFragment extends BaseFragment<MyGroupIPresenter> implements
        AbsListView.OnScrollListener {
    private ListView listView;
    private ActivityListAdapter adapter;
    /**
     * Backs tap handling; showGroups replaces it with the presenter's list, so tap positions match
     * the rows the adapter shows.
     */
    private List<ActivityInfo> activities = null;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (activities != null && activities.size() > 0) {
                // Ignores positions past the end, for example position 5 in a list of 5 items.
                if (activities.size() - 1 >= position) {
                    Intent intent = new Intent(getActivity(), ActDetailActivity.class);
                    intent.putExtra("extra_data1", activities.get(position).serviceId);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * 初始化列表及相关组件
     */
    private void initList() {
        activities = new ArrayList<>();
        listView = (ListView) findView(ViewIds.normal_list);
        adapter = new ActivityListAdapter(getActivity(), activities);
        listView.setAdapter(adapter);
        // refresh_empty is shown while the adapter has no rows.
        listView.setEmptyView(findView(ViewIds.refresh_empty));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        presenter.refreshGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次都加载新的数据
        presenter.loadMyGroups();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.common_listview;
    }

    @Override
    protected MyGroupIPresenter createPresenter() {
        return new MyGroupPresenter(new MyGroupView(this) {
            @Override
            public void showGroups(List<ActivityInfo> groupList) {
                // The field and the adapter get the same new list, which keeps tap positions in
                // step with the rows.
                activities = groupList;
                adapter.setActivities(activities);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initList();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

}
