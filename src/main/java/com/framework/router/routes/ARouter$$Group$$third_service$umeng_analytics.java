/*
 * Adds one PROVIDER entry for UmengAnalyticsImpl to the caller's map, keyed by
 * "/third_service/umeng_analytics/api", group "third_service$umeng_analytics".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.umeng.analytics.UmengAnalyticsImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$umeng_analytics implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null map throws NullPointerException here, and a map that rejects put throws
    // UnsupportedOperationException, before anything is stored.
    atlas.put("/third_service/umeng_analytics/api", RouteMeta.build(RouteType.PROVIDER, UmengAnalyticsImpl.class, "/third_service/umeng_analytics/api", "third_service$umeng_analytics", null, -1, Integer.MIN_VALUE));
  }
}
