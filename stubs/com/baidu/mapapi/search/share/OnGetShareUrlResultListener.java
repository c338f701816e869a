// Stand-in for Baidu search SDK's OnGetShareUrlResultListener (com.baidu.mapapi.search.share); no short link is ever delivered here.
package com.baidu.mapapi.search.share;

public interface OnGetShareUrlResultListener {
}
