// Stand-in for Baidu search SDK's OnGetWeatherResultListener (com.baidu.mapapi.search.weather); no weather result is ever delivered here.
package com.baidu.mapapi.search.weather;

public interface OnGetWeatherResultListener {
}
