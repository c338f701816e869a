/*
 * Adds one provider entry to the map passed to loadInto, keyed by the TencentAdvertCreatorService
 * interface name, with TencentAdvertCreatorImpl as the class.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.tencent.advert.TencentAdvertCreatorImpl;

import java.util.Map;

public class ARouter$$Providers$$third_tencent_advert implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "third_service$advert" is the key ARouter$$Root$$third_tencent_advert puts. The
    // path "/third_service/advert/tencent" places "advert" ahead of "tencent".
    providers.put("com.framework.third.service.tencent.advert.TencentAdvertCreatorService", RouteMeta.build(RouteType.PROVIDER, TencentAdvertCreatorImpl.class, "/third_service/advert/tencent", "third_service$advert", null, -1, -2147483648));
  }
}
