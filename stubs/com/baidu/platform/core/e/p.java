// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.p), under the obfuscated name the
// first commit's SDK files use. A walking route search request.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

public class p extends com.baidu.platform.base.e {

    public p(WalkingRoutePlanOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/direction/v2/walking";
    }
}
