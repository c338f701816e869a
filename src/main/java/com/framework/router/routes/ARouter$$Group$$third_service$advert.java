/*
 * Puts one PROVIDER entry for TencentAdvertCreatorImpl into the caller's map under
 * "/third_service/advert/tencent".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.tencent.advert.TencentAdvertCreatorImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$advert implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group "third_service$advert" takes the first two path segments; the trailing "tencent"
    // segment appears only in the path.
    atlas.put("/third_service/advert/tencent", RouteMeta.build(RouteType.PROVIDER, TencentAdvertCreatorImpl.class, "/third_service/advert/tencent", "third_service$advert", null, -1, Integer.MIN_VALUE));
  }
}
