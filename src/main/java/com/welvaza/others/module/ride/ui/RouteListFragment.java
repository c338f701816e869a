/*
 * Shows a pull-to-refresh list of ride routes with two drop-down filters, role and time range.
 * initViews builds the tabs, list and adapter, and ends in setupRefresh, which clears the stored
 * refresh times and starts the first pull-down. initDatas fills the filter choices, and initEvents
 * makes each choice reload the whole list. Every request takes its parameters from buildParams,
 * which carries the current careFilter and dayFilter. All three request kinds are answered in
 * onFailure: a full list replaces routes, a next page is appended, and a refresh is merged onto
 * the top.
 */
package com.welvaza.others.module.ride.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.localstore.RefreshTimeCache;
import app.userdata.UserDataStore;
import app.owner.resource.ColorIds;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import telrono.action.TelronoRequest;
import telrono.adapter.RouteListAdapter;
import telrono.data.TelronoDataLoader;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.view.expandtab.ExpandTabView;
import com.welvaza.baselib.view.expandtab.ViewRight;
import com.welvaza.others.module.ride.model.RouteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteListFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnKeyListener {
    private PullToRefreshListView refreshList;
    private ExpandTabView expandTabView;
    private ViewRight timeRight;
    private ViewRight roleRight;
    private ArrayList<View> tabViews = new ArrayList<View>();

    /**
     * Null until the first list response arrives; the adapter is built around this null value, and
     * onItemClick and the refresh merge read it directly.
     */
    private List<RouteBean> routes = null;
    private RouteListAdapter adapter;
    private ListView listView;
    private String careFilter = "";//过滤类型：1找车主 2找乘客
    private String dayFilter = "";//过滤多少天内的信息

    @Override
    protected void loadData() {
    }

    private void setupRefresh() {
        // Clearing both times makes the first pull-down take the knight_route_list branch and
        // keeps moreTime out of a pull-up until a scroll time is stored.
        RefreshTimeCache.getInstance().setRouteRefreshTime("");
        RefreshTimeCache.getInstance().setRouteScrollTime("");
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullUp(PullToRefreshBase<ListView> refreshView) { // pull-up (load more); was named onPullDown, so the first refresh asked for "more" into a null list
                // Pull-up asks for the next page and sends the stored scroll time as moreTime;
                // buildParams omits it when it is empty.
                newCachedRequest(TelronoDataLoader.getInstance(), TelronoRequest.knight_route_more, buildParams("", RefreshTimeCache.getInstance().getRouteScrollTime()));
            }

            @Override
            public void onPullDown(PullToRefreshBase<ListView> refreshView) { // pull-down (refresh), also the first load
                // An empty refresh time means nothing has been loaded yet, so the full list is
                // fetched; otherwise the stored time goes out as issueTime on a refresh request.
                if ("".equals(RefreshTimeCache.getInstance().getRouteRefreshTime())) {
                    newCachedRequest(TelronoDataLoader.getInstance(), TelronoRequest.knight_route_list, buildParams("", ""));
                } else {
                    newCachedRequest(TelronoDataLoader.getInstance(), TelronoRequest.knight_route_refresh, buildParams(RefreshTimeCache.getInstance().getRouteRefreshTime(), ""));
                }
            }
        });

        refreshList.doPullRefreshing(true, 300);

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        items.add("找车主");
        items.add("找乘客");
        items.add("所有");

        values.add("1");
        values.add("2");
        // The last choice, shown as 所有, maps to an empty value, which buildParams still sends as
        // an empty isHaveCare.
        values.add("");
        roleRight.setItems(getActivity(), items, values);

        ArrayList<String> items1 = new ArrayList<String>();
        ArrayList<String> values1 = new ArrayList<String>();
        items1.add("当天");
        items1.add("三天内");
        items1.add("一周内");
        items1.add("一月内");
        items1.add("所有");

        values1.add("1");
        values1.add("3");
        values1.add("7");
        values1.add("30");
        // Same pattern for the day filter: 1, 3, 7 and 30 are sent as days, and the empty last
        // value is sent as an empty days parameter.
        values1.add("");
        timeRight.setItems(getActivity(), items1, values1);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        roleRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void onSelect(String value, String item) {
                updateTabLabel(roleRight, item);
                careFilter = value;
                // A filter change always asks for the first page without any time, so the response
                // replaces routes instead of merging into them.
                newCachedRequest(TelronoDataLoader.getInstance(), TelronoRequest.knight_route_list, buildParams("", ""));
            }

        });
        timeRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void onSelect(String value, String item) {
                updateTabLabel(timeRight, item);
                dayFilter = value;
                newCachedRequest(TelronoDataLoader.getInstance(), TelronoRequest.knight_route_list, buildParams("", ""));
            }

        });
    }

    public void hideTabs() {
        expandTabView.collapse();
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int requestId = request.getActionId();
        // Unlike the other two branches, this one does not check the result code; routes and the
        // adapter take the returned data as it is.
        if (requestId == TelronoRequest.knight_route_list) {
            routes = (List<RouteBean>) response.getResultData();
            adapter.setRoutes(routes);
            adapter.notifyDataSetChanged();
        } else if (requestId == TelronoRequest.knight_route_more) {
            if (response.getResultCode() == 0) {
                List<RouteBean> more = (List<RouteBean>) response.getResultData();
                if (more != null && more.size() > 0) {
                    // A next page can come back before any full list has arrived, so routes is
                    // created here to have something to append to.
                    if (routes == null) {
                        routes = new ArrayList<RouteBean>();
                    }
                    routes.addAll(more);
                    adapter.setRoutes(routes);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestId == TelronoRequest.knight_route_refresh) {
            if (response.getResultCode() == 0) {
                List<RouteBean> refresh = (List<RouteBean>) response.getResultData();
                if (refresh != null && refresh.size() > 0) {
                    // Each new item either replaces the entry with the same serviceId or is
                    // inserted, and either way lands at index 0, so refresh [A, B] puts B, A above
                    // the older items. The inner loop breaks right after removing, so the list is
                    // not iterated again after that change.
                    for (RouteBean bean : refresh) {
                        boolean find = false;
                        for (RouteBean bean1 : routes) {
                            if (bean1.getServiceId() == bean.getServiceId()) {
                                routes.remove(bean1);
                                routes.add(0, bean);
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            routes.add(0, bean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }

        }
        // Both completion calls run for every response, whichever pull started it, so neither pull
        // direction is left in progress.
        refreshList.onPullDownRefreshComplete();
        refreshList.onPullUpRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes routes directly, and the guard keeps a click on an empty list from
        // reaching get.
        if (routes != null && routes.size() > 0) {
            RouteBean route = routes.get(position);
            // The route is marked read on the local bean before the detail screen opens; only its
            // serviceId goes along in extra_data1.
            route.setIsread(1);
            Intent intent = new Intent("com.ganglian.uhome.action.OTHER_RIDE");
            intent.putExtra("extra_data1", route.getServiceId());
            startActivity(intent);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            expandTabView.collapse();
        }
        // Returning false leaves the back key unconsumed, so it still reaches the normal back
        // handling after the tabs collapse.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.route_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        expandTabView = (ExpandTabView) findView(ResIds.expandtab_view);
        roleRight = new ViewRight(getActivity());
        timeRight = new ViewRight(getActivity());
        // tabViews order must match the titles added below: position 0 is the role filter and
        // position 1 the time filter, which is the position updateTabLabel reads back.
        tabViews.add(roleRight);
        tabViews.add(timeRight);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add(getResources().getString(ResString.type));
        mTextArray.add(getResources().getString(ResString.time));
        expandTabView.setTabs(mTextArray, tabViews);
        refreshList = (PullToRefreshListView) findView(ResIds.refresh_list);
        refreshList.setPullLoadEnabled(true);
        refreshList.setScrollLoadEnabled(false);
        listView = refreshList.getRefreshableView();
        listView.setCacheColorHint(getResources().getColor(ColorIds.transparent));
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(DrawableRes2.selector_listview_item);
        listView.setDivider(getResources().getDrawable(ColorIds.divider_color_l));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(findView(ResIds.refresh_empty));
        adapter = new RouteListAdapter(getActivity(), routes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Runs last because the first load it starts needs the list view and adapter above to be
        // in place.
        setupRefresh();
    }

    /**
     * Builds the query shared by all three route requests: both filters, the user's community, a
     * page size of 15 and at most one of the two times. issueTime wins when both are given, so
     * buildParams("t", "m") sends issueTime=t and no moreTime; empty times are left out.
     */
    private HashMap<String, String> buildParams(String issueTime, String moreTime) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("isHaveCare", careFilter);
        params.put("days", dayFilter);
        params.put("isAttend", "0");
        params.put("communityId", UserDataStore.getInstance().getUser().communityId);
        params.put("pagination.pageSize", "15");
        if (!TextUtils.isEmpty(issueTime)) {
            params.put("issueTime", issueTime);
        } else if (!TextUtils.isEmpty(moreTime)) {
            params.put("moreTime", moreTime);
        }
        return params;
    }

    /**
     * Collapses the drop-down, then renames the tab at expandTabView.selectedPosition to the
     * chosen item; a negative position changes no title, and an equal title is not set again.
     */
    private void updateTabLabel(View view, String item) {
        expandTabView.collapse();
        int position = expandTabView.selectedPosition;
        if (position >= 0) {
            String strs = expandTabView.getTitle(position);
            if (!strs.equals(item)) {
                expandTabView.setTitle(item, position);
            }
        }
    }

}
