// Stand-in for Baidu search SDK's WeatherSearchOption (com.baidu.mapapi.search.weather); weather search is not available here.
package com.baidu.mapapi.search.weather;

public class WeatherSearchOption {
}
