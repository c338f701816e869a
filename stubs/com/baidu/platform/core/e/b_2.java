// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.b_2), under the obfuscated name the
// first commit's SDK files use. A riding route search request.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.route.BikingRoutePlanOption;

public class b_2 extends com.baidu.platform.base.e {

    public b_2(BikingRoutePlanOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/direction/v2/riding";
    }
}
