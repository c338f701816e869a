/*
 * Maps "third_service$advert" to its group class. That string is the group carried by the
 * TencentAdvertCreatorService provider entry.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_tencent_advert implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$advert", ARouter$$Group$$third_service$advert.class);
  }
}
