/*
 * Weather search entry: a(option) tags a fresh b_2 helper with WEATHER_SEARCH and passes it, a c_2
 * wrapper and listener b to the inherited a(...) call; b is set and cleared under lock a.
 */
package com.baidu.platform.core.h;

import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.platform.base.SearchType;

/**
 * 天气检索管理类
 */

public class e extends com.baidu.platform.base.a_2 implements a_2 {
    private OnGetWeatherResultListener b;

    @Override
    public boolean a(WeatherSearchOption option) {

        com.baidu.platform.base.d_2 param = new b_2();
        param.a(SearchType.WEATHER_SEARCH);
        return a(new c_2(option), b, param);
    }

    @Override
    public void a(OnGetWeatherResultListener searchListener) {
        a.lock();
        b = searchListener;
        a.unlock();
    }

    @Override
    public void a() {
        a.lock();
        b = null;
        a.unlock();
    }
}
