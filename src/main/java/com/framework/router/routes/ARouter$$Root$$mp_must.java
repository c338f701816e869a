/*
 * Maps the group name "property" to the class ARouter$$Group$$property in the map given to
 * loadInto. Only the Class reference is stored, and nothing is instantiated.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mp_must implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("property", ARouter$$Group$$property.class);
  }
}
