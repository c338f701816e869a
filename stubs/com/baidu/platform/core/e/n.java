// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.n), under the obfuscated name the
// first commit's SDK files use. A transit route search request.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.route.TransitRoutePlanOption;

public class n extends com.baidu.platform.base.e {

    public n(TransitRoutePlanOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/direction/v2/transit";
    }
}
