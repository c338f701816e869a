/*
 * Shows the user's home-service orders in tabs, one tab per OrderQueryVo in queryList. The first
 * query's empty status stands for all orders, and the other three each select one status.
 * HomeServiceFragmentAdapter builds the pages from that list, and the PagerSlidingTabStrip follows
 * the ViewPager. Confirm and cancel requests are sent from here, and their responses arrive in
 * onFailure. Each shows a message, and on success every visible HomeServiceOrderListFragment
 * reloads page 1; a successful confirm also offers an evaluation using the ids saved when it was
 * sent.
 */
package com.welvaza.others.module.homeservice.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res9.ResIds;
import app.res3.LayoutRes;
import app.res9.ResString;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;
import app.homeservice.order.HomeServiceOrderHelper;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.PagerSlidingTabStrip;
import com.welvaza.others.module.homeservice.adapter.HomeServiceFragmentAdapter;
import com.welvaza.others.module.homeservice.enums.HomeServiceStatusEnums;
import com.welvaza.others.module.homeservice.fragment.HomeServiceOrderListFragment;
import com.welvaza.others.module.homeservice.model.OrderQueryVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表页
 */
public class HomeServiceOrderListActivity extends BaseActivity implements View.OnClickListener {

    private PagerSlidingTabStrip tabStrip;

    /**
     * These hold the ids from the latest confirmOrder call and are read back when its response
     * arrives. A second confirm sent before the first answer overwrites them, so both responses
     * use the later ids.
     */
    private String orderSid;
    private String serviceSid;
    private String providerSid;

    /**
     * Tab queries in display order. The adapter is given this same list, so buildQueryList must
     * fill it before the adapter is created.
     */
    private List<OrderQueryVo> queryList = new ArrayList<OrderQueryVo>();

    @Override
    protected void showLoadingDialog(boolean force, CharSequence msg) {
        // 不自动显示 loading dialog
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.home_service_list;
    }

    /**
     * initContentView, initListeners and loadData are left empty; all setup happens in initView,
     * called from onCreate.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // 空实现
    }

    @Override
    protected void initListeners() {
        // 空实现
    }

    @Override
    protected void loadData() {
        // 空实现
    }

    /**
     * Appends four queries, so it must run only once per activity; a second call would add
     * duplicate tabs. The 全部 tab uses an empty status string.
     */
    private void buildQueryList() {
        OrderQueryVo query1 = new OrderQueryVo();
        query1.orderStatus = "";
        query1.orderStatusDesc = "全部";

        OrderQueryVo query2 = new OrderQueryVo();
        query2.orderStatus = HomeServiceStatusEnums.STATUS_1.value();
        query2.orderStatusDesc = "待支付";

        OrderQueryVo query3 = new OrderQueryVo();
        query3.orderStatus = HomeServiceStatusEnums.STATUS_3.value();
        query3.orderStatusDesc = "订单确认";

        OrderQueryVo query4 = new OrderQueryVo();
        query4.orderStatus = HomeServiceStatusEnums.STATUS_5.value();
        query4.orderStatusDesc = "待评价";

        queryList.add(query1);
        queryList.add(query2);
        queryList.add(query3);
        queryList.add(query4);
    }

    private void initView() {
        buildQueryList();

        Button backBtn = (Button) findViewById(ResIds.LButton);
        // title comes from the base class; when it is empty, the back button shows the
        // home_service string instead.
        backBtn.setText(!TextUtils.isEmpty(title) ? title : getResources()
                .getString(ResString.home_service));
        backBtn.setOnClickListener(this);

        tabStrip = (PagerSlidingTabStrip) findViewById(ResIds.order_tabs);
        ViewPager vp = (ViewPager) findViewById(ResIds.order_viewPager);
        PagerAdapter adapter = new HomeServiceFragmentAdapter(getSupportFragmentManager(),
                this, queryList);
        vp.setAdapter(adapter);
        tabStrip.setViewPager(vp);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only fragments that are currently visible are asked to reload page "1"; hidden tabs are not
     * touched here. A null list from the fragment manager means there is nothing to refresh.
     */
    private void refreshFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment.isVisible() && fragment instanceof HomeServiceOrderListFragment) {
                ((HomeServiceOrderListFragment) fragment).loadPage("1");
            }
        }
    }

    /**
     * The ids are saved before sending because onFailure reads them back for the evaluation
     * prompt.
     */
    public void confirmOrder(String orderSid, String serviceSid, String providerSid) {
        this.orderSid = orderSid;
        this.providerSid = providerSid;
        this.serviceSid = serviceSid;
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderSid", orderSid);
        createRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_CONFIRM, params);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);

        // Every response lands here, and code 0 counts as success. A non-empty server description
        // replaces the fixed success or failure text.
        int requestId = request.getActionId();
        if (requestId == OrderApi.ORDER_CONFIRM) {

            if (response.getResultCode() == 0) {
                String tipsDesc = "操作成功";
                if (!TextUtils.isEmpty(response.getResultDesc())) {
                    tipsDesc = response.getResultDesc();
                }
                showMessage((CharSequence) tipsDesc);

                // Visible lists reload first, then the evaluation choice opens with the ids saved
                // by confirmOrder.
                refreshFragments();
                HomeServiceOrderHelper.showEvaluateChoice(this, providerSid, serviceSid, orderSid);
            } else {
                String tipsDesc = "操作失败";
                if (!TextUtils.isEmpty(response.getResultDesc())) {
                    tipsDesc = response.getResultDesc();
                }
                showMessage((CharSequence) tipsDesc);
            }
        } else if (requestId == OrderApi.ORDER_DEL) {

            // A successful delete only refreshes the visible lists; no navigation follows, unlike
            // on the detail screen.
            if (response.getResultCode() == 0) {
                String tipsDesc = "操作成功";
                if (!TextUtils.isEmpty(response.getResultDesc())) {
                    tipsDesc = response.getResultDesc();
                }
                showMessage((CharSequence) tipsDesc);

                refreshFragments();
            } else {
                String tipsDesc = "操作失败";
                if (!TextUtils.isEmpty(response.getResultDesc())) {
                    tipsDesc = response.getResultDesc();
                }
                showMessage((CharSequence) tipsDesc);
            }
        }
    }

    /**
     * Unlike confirmOrder, this saves no ids, because the ORDER_DEL handling does not use any.
     */
    public void cancelOrder(String orderSid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderSid", orderSid);
        createRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_DEL, params);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, in initView.
        if (view.getId() == ResIds.LButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup happens in initView, after the base onCreate.
        initView();
    }

}
