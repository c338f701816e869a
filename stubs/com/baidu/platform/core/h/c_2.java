// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.h.c_2), under the obfuscated name the
// first commit's SDK files use. A weather search request.
package com.baidu.platform.core.h;

import com.baidu.mapapi.search.weather.WeatherSearchOption;

public class c_2 extends com.baidu.platform.base.e {

    public c_2(WeatherSearchOption option) {
    }

    @Override
    public String a(com.baidu.platform.domain.c_2 domain) {
        return "/weather/v1";
    }
}
