/*
 * Adds one provider entry to the map passed to loadInto, keyed by the QQShareApiService interface
 * name and pointing at QQShareImpl.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.qq.share.QQShareImpl;

import java.util.Map;

public class ARouter$$Providers$$third_qq_share implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path is "/third_service/qq/tencent/share", and the group "third_service$qq" is the key
    // ARouter$$Root$$third_qq_share registers.
    providers.put("com.framework.third.service.tencent.qq.QQShareApiService", RouteMeta.build(RouteType.PROVIDER, QQShareImpl.class, "/third_service/qq/tencent/share", "third_service$qq", null, -1, -2147483648));
  }
}
