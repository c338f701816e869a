/*
 * Maps "third_service$jg_verification" to its group class. That string is the group carried by the
 * provider entry in ARouter$$Providers$$third_jg_verification.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_jg_verification implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$jg_verification", ARouter$$Group$$third_service$jg_verification.class);
  }
}
