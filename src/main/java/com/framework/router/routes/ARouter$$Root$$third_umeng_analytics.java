/*
 * Maps "third_service$umeng_analytics" to its group class. That string is the group carried by the
 * provider entry in ARouter$$Providers$$third_umeng_analytics.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_umeng_analytics implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$umeng_analytics", ARouter$$Group$$third_service$umeng_analytics.class);
  }
}
