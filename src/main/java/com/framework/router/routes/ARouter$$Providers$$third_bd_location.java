/*
 * Adds one PROVIDER entry for BDLocationCreatorServiceImpl to the caller's map, keyed by a
 * type-name string instead of a path.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.bd.location.BDLocationCreatorServiceImpl;

import java.util.Map;

/**
 * Unlike the mp_ tables, the key names a type under com.framework.third.service, not
 * com.welvaza.baselib.router.
 */
public class ARouter$$Providers$$third_bd_location implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The class, the path "/third_service/bd_location/api" and the group
    // "third_service$bd_location" repeat the matching group table's entry exactly, including the
    // trailing null, -1, Integer.MIN_VALUE.
    providers.put("com.framework.third.service.bd.location.BDLocationCreatorService", RouteMeta.build(RouteType.PROVIDER, BDLocationCreatorServiceImpl.class, "/third_service/bd_location/api", "third_service$bd_location", null, -1, Integer.MIN_VALUE));
  }
}
