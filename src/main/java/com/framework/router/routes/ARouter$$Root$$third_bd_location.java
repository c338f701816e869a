/*
 * Maps the group name "third_service$bd_location" to its group class in the map given to loadInto.
 * The group class is stored by reference and is not instantiated here.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_bd_location implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$bd_location", ARouter$$Group$$third_service$bd_location.class);
  }
}
