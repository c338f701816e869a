/*
 * Shows a list of activity entries that a presenter loads, and opens the detail screen for a
 * tapped row. initViews calls initView, which builds dataList, the adapter and the ListView. The
 * presenter is asked for data both in initDatas and on every onResume. The anonymous
 * OtherGroupView passed to the presenter delivers results through showGroups, which swaps dataList
 * and refreshes the adapter. dataList is shared by that callback and the click listener, so a
 * click always indexes the list the adapter was last given.
 */
package com.welvaza.view.activities.module.act.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.activity.list.ActivityListAdapter;

import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.mp.activities.act.contract.OtherGroupIPresenter;
import com.welvaza.mp.activities.act.contract.OtherGroupView;
import com.welvaza.mp.activities.act.model.ActivityInfo;
import com.welvaza.mp.activities.act.presenter.OtherGroupPresenter;

import java.util.ArrayList;
import java.util.List;

public class OtherGroupFragment extends BaseFragment<OtherGroupIPresenter> implements AbsListView.OnScrollListener{
    private ListView listView;
    private ActivityListAdapter adapter;
    /**
     * Starts null. initView sets it to an empty list, and showGroups may later replace it with the
     * presenter's list.
     */
    private List<ActivityInfo> dataList = null;


    private void initView(){
        // showGroups dereferences adapter, so initView must have run before the presenter delivers
        // any groups.
        dataList = new ArrayList<>();
        listView = (ListView)findView(IdRes2.normal_list);
        adapter = new ActivityListAdapter(getActivity(),dataList);
        listView.setAdapter(adapter);
        // refresh_empty stays visible while the adapter has no rows, including when every load
        // returns nothing.
        listView.setEmptyView(findView(IdRes2.refresh_empty));
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(this);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        presenter.loadOtherGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the fragment returns to the
        // foreground, for example after ActDetailActivity closes.
        presenter.loadOtherGroups();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.common_listview;
    }

    @Override
    protected OtherGroupIPresenter createPresenter() {
        // The presenter receives a view bound to this fragment, and its showGroups is the only
        // path by which data reaches the list.
        return new OtherGroupPresenter(new OtherGroupView(this) {
            @Override
            public void showGroups(List<ActivityInfo> infos) {
                // Only a non-empty result reaches the adapter. A null or empty result leaves
                // dataList and the rows already shown as they were.
                if(infos != null && infos.size() > 0){
                    // The list is replaced, not appended to, so click positions match the rows the
                    // adapter shows.
                    dataList = infos;
                    adapter.setActivities(dataList);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards the get below. With 3 items, positions 0 to 2 pass (2 >= position), and any
            // larger position is ignored.
            if(dataList.size() - 1 >= position){
                Intent intent = new Intent(getActivity(), ActDetailActivity.class);
                // The detail screen must read the same "extra_data1" key to get the serviceId.
                intent.putExtra("extra_data1", dataList.get(position).serviceId);
                startActivity(intent);
            }
        }
    };

}
