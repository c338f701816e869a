/*
 * Puts one PROVIDER entry for JVerificationImpl into the caller's map under
 * "/third_service/jg_verification/api".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.third.jg.verification.JVerificationImpl;

import java.util.Map;

public class ARouter$$Group$$third_service$jg_verification implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group "third_service$jg_verification" differs from the plain "third_service" group that
    // holds "/third_service/jg_push", so separate tables fill them.
    atlas.put("/third_service/jg_verification/api", RouteMeta.build(RouteType.PROVIDER, JVerificationImpl.class, "/third_service/jg_verification/api", "third_service$jg_verification", null, -1, Integer.MIN_VALUE));
  }
}
