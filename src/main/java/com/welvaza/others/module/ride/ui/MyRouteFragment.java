/*
 * Lists the current user's own routes and opens the publisher detail screen for a tapped one. Each
 * onResume reloads the list with one request, as long as the user's authStatus is not -1. The
 * response in onFailure replaces routeList and hands that same list to the adapter, so a click
 * position indexes the data the adapter is showing.
 */
package com.welvaza.others.module.ride.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.userdata.UserDataStore;
import app.res3.LayoutRes;
import app.res9.ResIds;
import telrono.adapter.RouteAdapter;
import telrono.data.TelronoDataLoader;
import telrono.action.TelronoRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.others.module.ride.model.RouteBean;

import java.util.ArrayList;
import java.util.List;

public class MyRouteFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private RouteAdapter routeAdapter;
    private ListView listView;
    /**
     * Holds the empty list from onCreate until a response replaces it; it can become null if the
     * response carries no data.
     */
    private List<RouteBean> routeList = null;

    @Override
    protected int getLayoutId() {
        return LayoutRes.common_listview;
    }

    @Override
    protected void initEvents() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeList = new ArrayList<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
        // Guards against a null or empty list before indexing it by the clicked position.
        if (null != routeList && routeList.size() > 0) {
            RouteBean bean = routeList.get(position);

            Intent intent = new Intent(getActivity(), MyRouteDetailActivity.class);
            // Only the int service id is passed; MyRouteDetailActivity reads it back under the
            // same key.
            intent.putExtra("extra_data1", bean.getServiceId());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An authStatus of -1 skips the request, so the list keeps whatever it last showed.
        if (UserDataStore.getInstance().getUser().authStatus != -1) {
            sendRequest(TelronoDataLoader.getInstance(), TelronoRequest.myListPageRequest, null);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        listView = (ListView) findView(ResIds.normal_list);

        routeAdapter = new RouteAdapter(getActivity(), routeList);
        listView.setAdapter(routeAdapter);
        listView.setEmptyView(findView(ResIds.refresh_empty));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);

        if (request.getActionId() == TelronoRequest.myListPageRequest) {
            if (response.getResultCode() == 0) {
                // Assigned before setRoutes so that routeList and the adapter hold the same list
                // for onItemClick.
                routeList = (List<RouteBean>) response.getResultData();
                routeAdapter.setRoutes(routeList);
                routeAdapter.notifyDataSetChanged();
            }
        }
    }
}
