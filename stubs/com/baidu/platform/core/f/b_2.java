// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.f.b_2), under the obfuscated name the
// first commit's SDK files use. A location short-link request.
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.share.LocationShareURLOption;

public class b_2 extends com.baidu.platform.base.e {

    public b_2(LocationShareURLOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/shorturl/location";
    }
}
