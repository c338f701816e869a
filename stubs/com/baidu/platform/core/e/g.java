// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.e.g), under the obfuscated name the
// first commit's SDK files use. A indoor route search request.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.route.IndoorRoutePlanOption;

public class g extends com.baidu.platform.base.e {

    public g(IndoorRoutePlanOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/direction/v2/indoor";
    }
}
