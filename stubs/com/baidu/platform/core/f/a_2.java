// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.core.f.a_2), under the obfuscated name the
// first commit's SDK files use. The short-link share interface.
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.RouteShareURLOption;

public interface a_2 {

    boolean a(PoiDetailShareURLOption option);

    boolean a(LocationShareURLOption option);

    boolean a(RouteShareURLOption option);

    void a(OnGetShareUrlResultListener listener);

    void a();
}
