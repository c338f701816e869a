/*
 * Adds one provider entry to the map passed to loadInto, keyed by the UmengAnalyticsApiService
 * interface name and pointing at UmengAnalyticsImpl.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.umeng.analytics.UmengAnalyticsImpl;

import java.util.Map;

public class ARouter$$Providers$$third_umeng_analytics implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path is "/third_service/umeng_analytics/api", and the group
    // "third_service$umeng_analytics" is the key ARouter$$Root$$third_umeng_analytics registers.
    providers.put("com.framework.third.service.umeng.analytics.UmengAnalyticsApiService", RouteMeta.build(RouteType.PROVIDER, UmengAnalyticsImpl.class, "/third_service/umeng_analytics/api", "third_service$umeng_analytics", null, -1, -2147483648));
  }
}
