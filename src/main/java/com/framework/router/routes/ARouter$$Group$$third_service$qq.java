/*
 * Puts one PROVIDER entry for QQShareImpl into the caller's map under
 * "/third_service/qq/tencent/share".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.qq.share.QQShareImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$qq implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path has four segments, but the group "third_service$qq" keeps only the first two.
    atlas.put("/third_service/qq/tencent/share", RouteMeta.build(RouteType.PROVIDER, QQShareImpl.class, "/third_service/qq/tencent/share", "third_service$qq", null, -1, Integer.MIN_VALUE));
  }
}
