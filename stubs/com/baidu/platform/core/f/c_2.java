// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.f.c_2), under the obfuscated name the
// first commit's SDK files use. A place short-link request.
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.share.PoiDetailShareURLOption;

public class c_2 extends com.baidu.platform.base.e {

    public c_2(PoiDetailShareURLOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/shorturl/poi";
    }
}
