/*
 * Adds three provider entries, for login, pay and share, each keyed by its own interface name and
 * bound to WXLoginImpl, WXPayImpl or WXShareImpl. All three share the group "third_service$wx",
 * which is the key ARouter$$Root$$third_wx puts.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.wx.login.WXLoginImpl;
import com.framework.third.wx.pay.WXPayImpl;
import com.framework.third.wx.share.WXShareImpl;

import java.util.Map;

public class ARouter$$Providers$$third_wx implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The three keys are distinct, so none of these puts overwrites another. If two keys were the
    // same, Map.put would keep only the entry written last.
    providers.put("com.framework.third.service.tencent.wx.login.WXLoginApiService", RouteMeta.build(RouteType.PROVIDER, WXLoginImpl.class, "/third_service/wx/tencent/login", "third_service$wx", null, -1, -2147483648));
    providers.put("com.framework.third.service.tencent.wx.pay.WXPayApiService", RouteMeta.build(RouteType.PROVIDER, WXPayImpl.class, "/third_service/wx/tencent/pay", "third_service$wx", null, -1, -2147483648));
    providers.put("com.framework.third.service.tencent.wx.share.WXShareApiService", RouteMeta.build(RouteType.PROVIDER, WXShareImpl.class, "/third_service/wx/tencent/share", "third_service$wx", null, -1, -2147483648));
  }
}
