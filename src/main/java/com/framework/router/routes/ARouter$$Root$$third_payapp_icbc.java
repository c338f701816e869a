/*
 * Maps "service$icbcpay" to its group class. That string is the group carried by the
 * ICBCPayApiService provider entry, under "service" rather than "third_service".
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_payapp_icbc implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("service$icbcpay", ARouter$$Group$$service$icbcpay.class);
  }
}
