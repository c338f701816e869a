/*
 * Adds one provider entry to the map passed to loadInto, keyed by the HikVideoApiService interface
 * name, with HikVideoImpl as the class and "/third_service/hik_video/api" as the path.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.hik.video.HikVideoImpl;

import java.util.Map;

public class ARouter$$Providers$$third_hik_video implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "third_service$hik_video" is the key that ARouter$$Root$$third_hik_video
    // registers.
    providers.put("com.framework.third.service.hik.video.HikVideoApiService", RouteMeta.build(RouteType.PROVIDER, HikVideoImpl.class, "/third_service/hik_video/api", "third_service$hik_video", null, -1, -2147483648));
  }
}
