/*
 * Maps the group name "act" to the class ARouter$$Group$$act in the map given to loadInto. Only
 * the Class reference is stored, and nothing is instantiated here.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mp_activities implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("act", ARouter$$Group$$act.class);
  }
}
