/*
 * Maps the group name "face" to the class ARouter$$Group$$face in the map given to loadInto. Only
 * the Class reference is stored.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mp_options implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("face", ARouter$$Group$$face.class);
  }
}
