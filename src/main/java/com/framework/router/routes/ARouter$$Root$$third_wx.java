/*
 * Maps "third_service$wx" to its group class. All three provider entries in
 * ARouter$$Providers$$third_wx (login, pay and share) carry this group.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_wx implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$wx", ARouter$$Group$$third_service$wx.class);
  }
}
