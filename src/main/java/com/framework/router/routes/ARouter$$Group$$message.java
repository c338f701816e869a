/*
 * Puts one PROVIDER entry for MessageJumperImpl, a class from the com.welvaza.baselib package
 * tree, into the caller's map under "/message/jump".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.baselib.mp.message.MessageJumperImpl;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing arguments null, -1, Integer.MIN_VALUE match every other entry here.
    atlas.put("/message/jump", RouteMeta.build(RouteType.PROVIDER, MessageJumperImpl.class, "/message/jump", "message", null, -1, Integer.MIN_VALUE));
  }
}
