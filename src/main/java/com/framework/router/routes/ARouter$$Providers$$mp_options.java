/*
 * Adds one PROVIDER entry for FaceUtilImpl to the caller's map, keyed by the type name
 * "com.welvaza.baselib.router.FaceUtil".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.welvaza.mp.options.face.imp.FaceUtilImpl;

import java.util.Map;

public class ARouter$$Providers$$mp_options implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path "/face/upload" and group "face" repeat the face group table's entry.
    providers.put("com.welvaza.baselib.router.FaceUtil", RouteMeta.build(RouteType.PROVIDER, FaceUtilImpl.class, "/face/upload", "face", null, -1, Integer.MIN_VALUE));
  }
}
