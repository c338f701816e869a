// Stand-in for Baidu search SDK's PoiDetailShareURLOption (com.baidu.mapapi.search.share): short-link sharing options; sharing is
// not available here (see com.baidu.platform.base.a_2).
package com.baidu.mapapi.search.share;

public class PoiDetailShareURLOption {
}
