/*
 * Adds one PROVIDER entry to the caller's map under key "/door/jump", built with group "door".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.mp.hardware.module.door.Imp.DoorJumperImpl;

import java.util.Map;

public class ARouter$$Group$$door implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same arguments reappear in the mp_hardware provider table under a type-name key.
    atlas.put("/door/jump", RouteMeta.build(RouteType.PROVIDER, DoorJumperImpl.class, "/door/jump", "door", null, -1, Integer.MIN_VALUE));
  }
}
