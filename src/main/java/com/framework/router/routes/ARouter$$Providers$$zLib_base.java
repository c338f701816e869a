/*
 * Adds one provider entry to the map passed to loadInto, binding MessageJumperImpl to the path
 * "/message/jump".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.welvaza.baselib.mp.message.MessageJumperImpl;

import java.util.Map;

public class ARouter$$Providers$$zLib_base implements IProviderGroup {
  /**
   * Map.put replaces any earlier entry under the same key. If another provider group writes the
   * MessageJumper key into this same map, the put that runs last wins.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keyed by "com.welvaza.baselib.router.MessageJumper"; its group "message" is the key the
    // zLib_base root registers.
    providers.put("com.welvaza.baselib.router.MessageJumper", RouteMeta.build(RouteType.PROVIDER, MessageJumperImpl.class, "/message/jump", "message", null, -1, -2147483648));
  }
}
