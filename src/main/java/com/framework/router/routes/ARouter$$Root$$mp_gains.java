/*
 * Maps the group name "gain" to the class ARouter$$Group$$gain in the map given to loadInto. Only
 * the Class reference is stored.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mp_gains implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("gain", ARouter$$Group$$gain.class);
  }
}
