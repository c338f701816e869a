/*
 * Adds one provider entry to the map passed to loadInto, binding JVerificationImpl to the key
 * string exactly as written, with path "/third_service/jg_verification/api".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.jg.verification.JVerificationImpl;

import java.util.Map;

public class ARouter$$Providers$$third_jg_verification implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "third_service$jg_verification" matches the key
    // ARouter$$Root$$third_jg_verification registers, and Map.put replaces any entry already
    // stored under this key.
    providers.put("com.framework.third.service.jg.verifcation.JVerificationApiService", RouteMeta.build(RouteType.PROVIDER, JVerificationImpl.class, "/third_service/jg_verification/api", "third_service$jg_verification", null, -1, -2147483648));
  }
}
