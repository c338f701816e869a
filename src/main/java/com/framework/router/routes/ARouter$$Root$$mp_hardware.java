/*
 * Puts two group keys into the map given to loadInto, "door" and "hardware$door", each mapped to
 * its own group class. The keys differ, so both entries are kept.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mp_hardware implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("door", ARouter$$Group$$door.class);
    routes.put("hardware$door", ARouter$$Group$$hardware$door.class);
  }
}
