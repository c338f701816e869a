/*
 * Adds one PROVIDER entry for DoorQrCodeRequestImpl to the caller's map, keyed by the path
 * "/hardware/door/qrcode".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.mp.hardware.module.door.Imp.DoorQrCodeRequestImpl;

import java.util.Map;

public class ARouter$$Group$$hardware$door implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group joins the path's first two segments with "$", giving "hardware$door" rather than
    // "hardware".
    atlas.put("/hardware/door/qrcode", RouteMeta.build(RouteType.PROVIDER, DoorQrCodeRequestImpl.class, "/hardware/door/qrcode", "hardware$door", null, -1, Integer.MIN_VALUE));
  }
}
