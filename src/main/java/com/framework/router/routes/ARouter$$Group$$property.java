/*
 * Adds two PROVIDER entries under group "property" to the caller's map, one for
 * PropertyNoticeRouterImpl and one for OfficialAccountsUtilImpl, each keyed by its own path.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.mp.must.property.OfficialAccountsUtilImpl;
import com.welvaza.mp.must.property.PropertyNoticeRouterImpl;

import java.util.Map;

public class ARouter$$Group$$property implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/property/notice", RouteMeta.build(RouteType.PROVIDER, PropertyNoticeRouterImpl.class, "/property/notice", "property", null, -1, Integer.MIN_VALUE));
    // The mp_must provider table builds identical entries for both classes but keys them by
    // type-name strings.
    atlas.put("/property/official_accounts", RouteMeta.build(RouteType.PROVIDER, OfficialAccountsUtilImpl.class, "/property/official_accounts", "property", null, -1, Integer.MIN_VALUE));
  }
}
