/*
 * Feeds a ViewPager one order-list page per OrderQueryVo, in list order: each page's fragment is
 * built from that entry's orderStatus, and its tab title is the entry's orderStatusDesc.
 */
package com.welvaza.others.module.homeservice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvaza.others.module.homeservice.fragment.HomeServiceOrderListFragment;
import com.welvaza.others.module.homeservice.model.OrderQueryVo;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderListActivity;

import java.util.List;

/***
 * 到家服务订单列表适配器
 *
 */
public class HomeServiceFragmentAdapter extends FragmentPagerAdapter {

    private List<OrderQueryVo> orders = null;
    private HomeServiceOrderListActivity activity = null;

    public HomeServiceFragmentAdapter(FragmentManager fm, HomeServiceOrderListActivity context, List<OrderQueryVo> orderList) {
        super(fm);
        activity = context;
        // Keeps the caller's list itself, not a copy, so the page count and pages follow later
        // changes to it once notifyDataSetChanged is called.
        orders = orderList;
    }


    /**
     * Return fragment with respect to Position
     */
    @Override
    public Fragment getItem(int position) {

        OrderQueryVo orderQuery = orders.get(position);

        return HomeServiceOrderListFragment.newInstance(activity, orderQuery.orderStatus);
    }

    @Override
    public int getCount() {
        return orders.size();
    }


    /**
     * This method return the title of the tab according to the position.
     */
    @Override
    public CharSequence getPageTitle(int position) {

        OrderQueryVo orderQuery = orders.get(position);
        return orderQuery == null ? "" : orderQuery.orderStatusDesc;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so after notifyDataSetChanged the ViewPager removes and
        // re-adds all pages instead of keeping them in place.
        return POSITION_NONE;
    }
}
