// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.d_2), under the obfuscated name the
// first commit's SDK files use. A driving route search request.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;

public class d_2 extends com.baidu.platform.base.e {

    public d_2(DrivingRoutePlanOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/direction/v2/driving";
    }
}
