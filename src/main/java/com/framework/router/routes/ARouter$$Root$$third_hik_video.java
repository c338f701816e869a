/*
 * Maps "third_service$hik_video" to its group class. That string is the group carried by the
 * provider entry in ARouter$$Providers$$third_hik_video.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_hik_video implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("third_service$hik_video", ARouter$$Group$$third_service$hik_video.class);
  }
}
