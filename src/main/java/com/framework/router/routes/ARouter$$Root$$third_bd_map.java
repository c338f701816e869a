/*
 * Maps "third_service$bd_map" to its group class. That string is the group carried by the provider
 * entry in ARouter$$Providers$$third_bd_map.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_bd_map implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$bd_map", ARouter$$Group$$third_service$bd_map.class);
  }
}
