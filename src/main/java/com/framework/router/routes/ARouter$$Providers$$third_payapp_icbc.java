/*
 * Adds one provider entry to the map passed to loadInto, keyed by the ICBCPayApiService interface
 * name, with ICBCAppPayImpl as the class.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.payapp.icbc.ICBCAppPayImpl;

import java.util.Map;

public class ARouter$$Providers$$third_payapp_icbc implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group sit under "service" instead of "third_service". The group
    // "service$icbcpay" is the key ARouter$$Root$$third_payapp_icbc registers.
    providers.put("com.framework.third.service.pay.app.icbc.ICBCPayApiService", RouteMeta.build(RouteType.PROVIDER, ICBCAppPayImpl.class, "/service/icbcpay/app/icbc", "service$icbcpay", null, -1, -2147483648));
  }
}
