/*
 * Maps "third_service$midea_msmart" to its group class. That string is the group carried by the
 * provider entry in ARouter$$Providers$$third_midea_msmart.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_midea_msmart implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$midea_msmart", ARouter$$Group$$third_service$midea_msmart.class);
  }
}
