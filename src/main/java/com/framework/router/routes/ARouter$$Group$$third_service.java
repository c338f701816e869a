/*
 * Puts one PROVIDER entry for JgPushServiceImpl into the caller's map under the two-segment path
 * "/third_service/jg_push".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.jg.push.JgPushServiceImpl;

import java.util.Map;

public class ARouter$$Group$$third_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // With just two segments, the group is the bare "third_service", not a "$"-joined name.
    atlas.put("/third_service/jg_push", RouteMeta.build(RouteType.PROVIDER, JgPushServiceImpl.class, "/third_service/jg_push", "third_service", null, -1, Integer.MIN_VALUE));
  }
}
