/*
 * Shows the user's home-service orders for one order status as a paged pull-to-refresh list, and
 * opens an order's detail screen when a row is tapped. A pull-down or a resume loads page 1 and a
 * pull-up loads the next page, each through newCachedRequest. The reply is handled in onFailure,
 * which for the list call stores the page position on the list view's tag, resets the items on the
 * first page and appends the rest. The orderStatus argument set by newInstance must be present
 * before any page is loaded. Confirm and delete replies are handled there too, and reload page 1
 * on success.
 */
package com.welvaza.others.module.homeservice.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.res3.LayoutRes;
import app.res9.ResIds;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseFragment;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.others.module.homeservice.adapter.HomeServiceOrderItemAdapter;
import com.welvaza.others.module.homeservice.model.HomeServiceListInfo;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderItem;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"ValidFragment", "NewApi"})
public class HomeServiceOrderListFragment extends BaseFragment {

    private PullToRefreshListView refreshListView;
    private HomeServiceOrderItemAdapter orderAdapter;
    // Backing list shared with the adapter; onFailure changes it in place and then notifies the
    // adapter, so it must not be replaced by a new list.
    private List<HomeServiceOrderItem> orderItems = new ArrayList();
    // Set only by the two-argument constructor; after the empty constructor it stays null until
    // onCreateView falls back to the host activity.
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The row's brand-name view carries its HomeServiceOrderItem as a tag; a row whose tag
            // is missing or of another type opens nothing.
            TextView nameTV = (TextView) view.findViewById(ResIds.brand_name);
            if (nameTV != null) {
                Object obj = nameTV.getTag();
                if (obj != null && obj instanceof HomeServiceOrderItem) {
                    HomeServiceOrderItem item = (HomeServiceOrderItem) obj;
                    Intent intent = new Intent(context,
                            HomeServiceOrderDetailActivity.class);
                    intent.putExtra("order_sid", item.orderSid);
                    startActivity(intent);
                }

            }
        }
    };

    private PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            Object obj = refreshListView.getTag();
            if (obj != null) {
                // the tag holds the current page number and the total page count
                DateParts dateParts = (DateParts) obj;
                // Example: a tag with year 2 and month 5 loads page "3", while year 5 and month 5
                // only ends the pull-up. Before any list reply has set the tag, a pull-up requests
                // nothing.
                int pageNo = dateParts.year;
                if (pageNo < dateParts.month) {
                    ++pageNo;
                    loadPage(String.valueOf(pageNo));
                } else {
                    refreshListView.onPullUpRefreshComplete();
                }
            }
        }


        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Always restarts at page 1; onFailure clears the current items when that page
            // arrives.
            loadPage("1");
        }

    };

    public HomeServiceOrderListFragment() {
    }

    public HomeServiceOrderListFragment(Context context) {
        this.context = context;
    }

    //申请订单列表数据
    public void loadPage(String pageNo) {
        // Arguments must come from newInstance, otherwise the bundle is null. orderType is sent
        // empty and each page asks for 10 orders.
        Bundle bundle = getArguments();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNo", pageNo);
        requestParams.put("orderStatus", bundle.getString("orderStatus"));
        requestParams.put("orderType", "");
        requestParams.put("pageSize", String.valueOf(10));

        newCachedRequest(HomeServiceResponseParser.getInstance(), OrderApi.MY_ORDER_LIST, requestParams);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        View view = inflater.inflate(LayoutRes.home_service_fragment, container, false);
        refreshListView = (PullToRefreshListView) view.findViewById(ResIds.home_service_order_list);
        // Pull-up loading is on and scroll loading off, so the next page is requested only through
        // onPullUpToRefresh.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(false);
        ListView listView = refreshListView.getRefreshableView();
        listView.setCacheColorHint(getResources().getColor(ColorIds.transparent));
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(context.getResources().getDrawable(ColorIds.transparent));
        listView.setOnItemClickListener(itemClickListener);
        orderAdapter = new HomeServiceOrderItemAdapter(context, orderItems, LayoutRes.home_service_order_item);
        listView.setAdapter(orderAdapter);
        listView.setEmptyView(view.findViewById(ResIds.refresh_empty));
        refreshListView.setOnRefreshListener(refreshListener);
        orderAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshListView != null) {
            // Each resume starts a pull-down refresh with 300 passed as its delay, so returning to
            // the screen reloads from page 1 through onPullDownToRefresh.
            refreshListView.doPullRefreshing(false, 300);
        }
    }

    // The status goes into the arguments bundle so loadPage can read it after the fragment is
    // rebuilt; the context is kept only in a field.
    public static HomeServiceOrderListFragment newInstance(Context context, String orderStatus) {
        HomeServiceOrderListFragment instance = new HomeServiceOrderListFragment(context);
        Bundle bundle = new Bundle();
        bundle.putString("orderStatus", orderStatus);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int actionId = request.getActionId();
        if (actionId == OrderApi.MY_ORDER_LIST) {
            if (response.getResultCode() == 0) {
                Object obj = response.getResultData();
                if (obj != null) {
                    HomeServiceListInfo listInfo = (HomeServiceListInfo) obj;
                    if (refreshListView != null) {
                        // DateParts is used as a pair here: year carries the page just received
                        // and month the total page count, which onPullUpToRefresh compares.
                        DateParts pageParts = new DateParts();
                        pageParts.year = listInfo.pageNo;
                        pageParts.month = listInfo.totalPage;
                        refreshListView.setTag(pageParts);

                        // A page number of 0 or 1 means a fresh first page, so old rows are
                        // dropped before appending; later pages append. E.g. replies for page 1
                        // and then page 2 with 10 orders each leave 20 rows.
                        if (0 == listInfo.pageNo || 1 == listInfo.pageNo) {
                            orderItems.clear();
                        }
                        // Both indicators are ended because this reply may answer either a
                        // pull-down or a pull-up.
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        orderItems.addAll(listInfo.mOrderList);
                        orderAdapter.notifyDataSetChanged();
                    }
                } else {
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                }
            } else {
                // Shows the server's description if there is one, otherwise the generic "request
                // failed" text.
                showToastIfAdded(TextUtils.isEmpty(response.getResultDesc()) ? "请求失败" : response.getResultDesc());
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        } else if (actionId == OrderApi.ORDER_CONFIRM || actionId == OrderApi.ORDER_DEL) {
            if (response.getResultCode() == 0) {
                showToastIfAdded(TextUtils.isEmpty(response.getResultDesc()) ? "操作成功" : response.getResultDesc());
                // After a confirm or delete succeeds, the list reloads from page 1 so it shows the
                // changed order.
                loadPage("1");
            } else {
                showToastIfAdded(TextUtils.isEmpty(response.getResultDesc()) ? "操作失败" : response.getResultDesc());
            }
        }
    }
}
