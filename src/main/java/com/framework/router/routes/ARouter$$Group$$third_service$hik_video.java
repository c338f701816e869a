/*
 * Adds one PROVIDER entry for HikVideoImpl to the caller's map, keyed by the path
 * "/third_service/hik_video/api".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.hik.video.HikVideoImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$hik_video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are written twice as the same literal; editing one without the
    // other makes them disagree.
    atlas.put("/third_service/hik_video/api", RouteMeta.build(RouteType.PROVIDER, HikVideoImpl.class, "/third_service/hik_video/api", "third_service$hik_video", null, -1, Integer.MIN_VALUE));
  }
}
