/*
 * Adds one provider entry to the map passed to loadInto, keyed by the JPushApiService interface
 * name, with JgPushServiceImpl as the class.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.jg.push.JgPushServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$third_jg_push implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Among the third_* provider entries, only this one uses the bare group "third_service", which
    // is the key ARouter$$Root$$third_jg_push puts; its path also has no "/api" segment.
    providers.put("com.framework.third.service.jg.push.JPushApiService", RouteMeta.build(RouteType.PROVIDER, JgPushServiceImpl.class, "/third_service/jg_push", "third_service", null, -1, -2147483648));
  }
}
