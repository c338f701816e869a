// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.i), under the obfuscated name the
// first commit's SDK files use. A cross-city transit route search request.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;

public class i extends com.baidu.platform.base.e {

    public i(MassTransitRoutePlanOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/direction/v2/transit";
    }
}
