/*
 * Lists routes in the user's community that are flagged as attended, and opens the non-owner
 * detail screen for a tapped one. onResume sends the first-page request with its filters whenever
 * the user's authStatus is not -1. onFailure then swaps the returned list into both the field and
 * the adapter. Only the first page, of 15 entries, is ever requested here.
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
import java.util.HashMap;
import java.util.List;

public class OtherRouteFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private RouteAdapter routeAdapter;
    private ListView listView;
    private List<RouteBean> routeList = null;

    @Override
    protected int getLayoutId() {
        return LayoutRes.common_listview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews so the adapter is built on a non-null list.
        routeList = new ArrayList<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
        // Guards against a null or empty list before indexing it by the clicked position.
        if (null != routeList && routeList.size() > 0) {
            RouteBean bean = routeList.get(position);

            Intent intent = new Intent(getActivity(), RouteDetailActivity.class);
            // RouteDetailActivity reads this with getIntExtra, which defaults to 0.
            intent.putExtra("extra_data1", bean.getServiceId());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An authStatus of -1 skips the reload and leaves the current rows in place.
        if (UserDataStore.getInstance().getUser().authStatus != -1) {
            HashMap<String, String> value = new HashMap<>();
            // The filters are isAttend set to 1, the current user's communityId, and a page size
            // of 15 under the pagination key.
            value.put("isAttend", "1");
            value.put("communityId", UserDataStore.getInstance().getUser().communityId);
            value.put("pagination.pageSize", "15");
            sendRequest(TelronoDataLoader.getInstance(), TelronoRequest.listFirstPageRequest, value);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        listView = (ListView) findView(ResIds.normal_list);

        routeAdapter = new RouteAdapter(getActivity(), routeList);
        listView.setAdapter(routeAdapter);
        listView.setEmptyView(findView(ResIds.refresh_empty));
        // The click listener is attached here, together with the adapter and the empty view.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);

        if (request.getActionId() == TelronoRequest.listFirstPageRequest) {
            if (response.getResultCode() == 0) {
                // The field and the adapter get the same list, so click positions match the rows
                // shown.
                routeList = (List<RouteBean>) response.getResultData();
                routeAdapter.setRoutes(routeList);
                routeAdapter.notifyDataSetChanged();
            }
        }
    }

}
