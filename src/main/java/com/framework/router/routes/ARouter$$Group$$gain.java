/*
 * Puts one PROVIDER entry for YouZanImpl into the caller's map under path key "/gain/youzan",
 * group "gain".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.mp.gains.module.youzanbuss.imp.YouZanImpl;

import java.util.Map;

public class ARouter$$Group$$gain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier value under this key in the map.
    atlas.put("/gain/youzan", RouteMeta.build(RouteType.PROVIDER, YouZanImpl.class, "/gain/youzan", "gain", null, -1, Integer.MIN_VALUE));
  }
}
