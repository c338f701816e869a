/*
 * Puts one PROVIDER entry for QmfPaySDKInitializer into the caller's map, keyed by
 * "/service/qmfpay/app/qmf".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.payapp.qmf.QmfPaySDKInitializer;

import java.util.Map;

public class ARouter$$Group$$service$qmfpay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group "service$qmfpay" differs from "service$icbcpay", so the two pay entries sit in
    // separate tables.
    atlas.put("/service/qmfpay/app/qmf", RouteMeta.build(RouteType.PROVIDER, QmfPaySDKInitializer.class, "/service/qmfpay/app/qmf", "service$qmfpay", null, -1, Integer.MIN_VALUE));
  }
}
