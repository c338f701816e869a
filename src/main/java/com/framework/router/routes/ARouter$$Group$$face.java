/*
 * Puts a single PROVIDER entry for FaceUtilImpl into the caller's map, keyed by its path
 * "/face/upload".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IRouteGroup;
import com.welvaza.mp.options.face.imp.FaceUtilImpl;

import java.util.Map;

public class ARouter$$Group$$face implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group "face" equals this class name's suffix after ARouter$$Group$$.
    atlas.put("/face/upload", RouteMeta.build(RouteType.PROVIDER, FaceUtilImpl.class, "/face/upload", "face", null, -1, Integer.MIN_VALUE));
  }
}
