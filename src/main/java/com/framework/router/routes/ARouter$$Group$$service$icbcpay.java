/*
 * Puts one PROVIDER entry for ICBCAppPayImpl into the caller's map under the four-segment path
 * "/service/icbcpay/app/icbc".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.payapp.icbc.ICBCAppPayImpl;

import java.util.Map;

public class ARouter$$Group$$service$icbcpay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Its group "service$icbcpay" uses only the first two path segments.
    atlas.put("/service/icbcpay/app/icbc", RouteMeta.build(RouteType.PROVIDER, ICBCAppPayImpl.class, "/service/icbcpay/app/icbc", "service$icbcpay", null, -1, Integer.MIN_VALUE));
  }
}
