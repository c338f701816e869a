// Stand-in for Baidu search SDK's OnGetRoutePlanResultListener (com.baidu.mapapi.search.route); no route result is ever delivered here.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
}
