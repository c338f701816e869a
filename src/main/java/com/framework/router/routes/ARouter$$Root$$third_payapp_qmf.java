/*
 * Maps "service$qmfpay" to its group class. That string is the group carried by the
 * QmfPayApiService provider entry.
 */
package com.framework.router.routes;

import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$third_payapp_qmf implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("service$qmfpay", ARouter$$Group$$service$qmfpay.class);
  }
}
