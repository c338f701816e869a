/*
 * Adds two PROVIDER entries, keyed by type-name strings, for classes whose path-keyed entries live
 * in two different group tables, "door" and "hardware$door".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.welvaza.mp.hardware.module.door.Imp.DoorJumperImpl;
import com.welvaza.mp.hardware.module.door.Imp.DoorQrCodeRequestImpl;

import java.util.Map;

public class ARouter$$Providers$$mp_hardware implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.welvaza.baselib.router.DoorJumper", RouteMeta.build(RouteType.PROVIDER, DoorJumperImpl.class, "/door/jump", "door", null, -1, Integer.MIN_VALUE));
    // One provider table can hold entries of several groups; the group argument, not the table,
    // records which one.
    providers.put("com.welvaza.baselib.router.DoorQrCodeRequestRouter", RouteMeta.build(RouteType.PROVIDER, DoorQrCodeRequestImpl.class, "/hardware/door/qrcode", "hardware$door", null, -1, Integer.MIN_VALUE));
  }
}
