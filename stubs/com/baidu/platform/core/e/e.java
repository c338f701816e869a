// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.e), under the obfuscated name the
// first commit's SDK files use. The route search interface.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.IndoorRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

public interface e {

    void a(OnGetRoutePlanResultListener listener);

    boolean a(TransitRoutePlanOption option);

    boolean a(MassTransitRoutePlanOption option);

    boolean a(WalkingRoutePlanOption option);

    boolean a(IndoorRoutePlanOption option);

    boolean a(DrivingRoutePlanOption option);

    boolean a(BikingRoutePlanOption option);

    void a();
}
