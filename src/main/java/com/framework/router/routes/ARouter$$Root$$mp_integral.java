/*
 * Maps the group name "integral" to the class ARouter$$Group$$integral in the map given to
 * loadInto. Only the Class reference is stored, and nothing is instantiated.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mp_integral implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("integral", ARouter$$Group$$integral.class);
  }
}
