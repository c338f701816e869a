/*
 * Maps the bare group name "third_service" to ARouter$$Group$$third_service. This is the group
 * carried by the JPushApiService provider entry.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_jg_push implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service", ARouter$$Group$$third_service.class);
  }
}
