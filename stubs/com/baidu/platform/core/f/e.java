// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.f.e), under the obfuscated name the
// first commit's SDK files use. A route short-link request.
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.share.RouteShareURLOption;

public class e extends com.baidu.platform.base.e {

    public e(RouteShareURLOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/shorturl/route";
    }
}
