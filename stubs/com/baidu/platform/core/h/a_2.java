// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.h.a_2), under the obfuscated name the
// first commit's SDK files use. The weather search interface.
package com.baidu.platform.core.h;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherSearchOption;

public interface a_2 {

    boolean a(WeatherSearchOption option);

    void a(OnGetWeatherResultListener listener);

    void a();
}
