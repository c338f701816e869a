/*
 * Adds three PROVIDER entries, for WXLoginImpl, WXPayImpl and WXShareImpl, to the caller's map
 * under group "third_service$wx", each keyed by its own path.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.wx.login.WXLoginImpl;
import com.framework.third.wx.pay.WXPayImpl;
import com.framework.third.wx.share.WXShareImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$wx implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The three paths differ only in their last segment, so none of these puts overwrites another.
    atlas.put("/third_service/wx/tencent/login", RouteMeta.build(RouteType.PROVIDER, WXLoginImpl.class, "/third_service/wx/tencent/login", "third_service$wx", null, -1, Integer.MIN_VALUE));
    atlas.put("/third_service/wx/tencent/pay", RouteMeta.build(RouteType.PROVIDER, WXPayImpl.class, "/third_service/wx/tencent/pay", "third_service$wx", null, -1, Integer.MIN_VALUE));
    // This key differs from the qq table's "/third_service/qq/tencent/share" only in its second
    // segment.
    atlas.put("/third_service/wx/tencent/share", RouteMeta.build(RouteType.PROVIDER, WXShareImpl.class, "/third_service/wx/tencent/share", "third_service$wx", null, -1, Integer.MIN_VALUE));
  }
}
