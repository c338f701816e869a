/*
 * Route-plan search entry for transit, cross-city transit, walking, indoor, driving and biking
 * options, each handed to the inherited a(request, listener, params) call whose boolean it
 * returns. All six searches share the one listener in b. a(listener) sets b and a() clears it to
 * null, both while holding the inherited lock a. Each search passes whatever listener b holds at
 * the moment it is called.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.IndoorRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.platform.base.SearchType;

/**
 * 路线搜索管理类，提供路线规划搜索功能，包括：
 * 公交换乘路线规划
 * 跨城公交换乘路线规划
 * 驾车路线规划
 * 步行路线规划
 * 骑行路线规划
 * 室内路线规划
 */
public class j extends com.baidu.platform.base.a_2 implements e {

    /**
     * Null until a listener is registered, so searches started before that pass null as their
     * listener.
     */
    private OnGetRoutePlanResultListener b = null;

    @Override
    public void a(OnGetRoutePlanResultListener searchListener) {
        a.lock();
        b = searchListener;
        a.unlock();
    }

    @Override
    public boolean a(TransitRoutePlanOption option) {
        // Each search follows the same three steps: a fresh helper of its own class, tagged with
        // the matching SearchType, then a wrapper built from the option, then both go with b to
        // the inherited call. The driving and biking methods below keep this pattern.
        com.baidu.platform.base.d_2 params = new m();
        params.a(SearchType.TRANSIT_ROUTE);
        return a(new n(option), b, params);
    }

    @Override
    public boolean a(MassTransitRoutePlanOption option) {
        com.baidu.platform.base.d_2 params = new h();
        params.a(SearchType.MASS_TRANSIT_ROUTE);
        return a(new i(option), b, params);
    }

    @Override
    public boolean a(WalkingRoutePlanOption option) {
        com.baidu.platform.base.d_2 params = new o();
        params.a(SearchType.WALK_ROUTE);
        return a(new p(option), b, params);
    }

    @Override
    public boolean a(IndoorRoutePlanOption option) {
        com.baidu.platform.base.d_2 params = new f();
        params.a(SearchType.INDOOR_ROUTE);
        return a(new g(option), b, params);
    }

    @Override
    public boolean a(DrivingRoutePlanOption option) {
        com.baidu.platform.base.d_2 params = new c_2();
        params.a(SearchType.DRIVE_ROUTE);
        return a(new d_2(option), b, params);

    }

    @Override
    public boolean a(BikingRoutePlanOption option) {
        com.baidu.platform.base.d_2 params = new a_2();
        params.a(SearchType.BIKE_ROUTE);
        return a(new b_2(option), b, params);
    }


    @Override
    public void a() {
        a.lock();
        b = null;
        a.unlock();
    }
}
