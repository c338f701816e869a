/*
 * Short-URL share search for POI detail, location and route options, built on the same pattern as
 * the other search entries. A fresh helper tagged with the share SearchType, a wrapper of the
 * option and the listener b go to the inherited a(...) call. b is replaced under the inherited
 * lock a by a(listener) and reset to null by a().
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.RouteShareURLOption;
import com.baidu.platform.base.SearchType;

/**
 * 检索短串分享管理类
 */
public class h extends com.baidu.platform.base.a_2 implements a_2 {

    OnGetShareUrlResultListener b = null;

    @Override
    public boolean a(PoiDetailShareURLOption option) {
        // POI detail and location sharing both use class f for the helper; route sharing uses d_2
        // instead.
        com.baidu.platform.base.d_2 param = new f();
        param.a(SearchType.POI_DETAIL_SHARE);
        return a(new c_2(option), b, param);
    }

    @Override
    public boolean a(LocationShareURLOption option) {
        com.baidu.platform.base.d_2 param = new f();
        param.a(SearchType.LOCATION_SEARCH_SHARE);
        return a(new b_2(option), b, param);
    }

    @Override
    public boolean a(RouteShareURLOption option) {
        com.baidu.platform.base.d_2 param = new d_2();
        param.a(SearchType.ROUTE_PLAN_SHARE);
        return a(new e(option), b, param);
    }

    @Override
    public void a(OnGetShareUrlResultListener searchListener) {
        a.lock();
        b = searchListener;
        a.unlock();
    }

    @Override
    public void a() {
        a.lock();
        b = null;
        a.unlock();
    }
}
