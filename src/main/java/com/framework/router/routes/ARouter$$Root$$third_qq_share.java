/*
 * Maps "third_service$qq" to its group class. That string is the group carried by the
 * QQShareApiService provider entry in ARouter$$Providers$$third_qq_share.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_qq_share implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$qq", ARouter$$Group$$third_service$qq.class);
  }
}
