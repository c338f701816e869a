/*
 * Adds two PROVIDER entries, keyed by type-name strings, for PropertyNoticeRouterImpl and
 * OfficialAccountsUtilImpl, both in group "property".
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.welvaza.mp.must.property.OfficialAccountsUtilImpl;
import com.welvaza.mp.must.property.PropertyNoticeRouterImpl;

import java.util.Map;

public class ARouter$$Providers$$mp_must implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The table name mp_must and the group "property" need not match; each entry carries its group
    // explicitly.
    providers.put("com.welvaza.baselib.router.PropertyNoticeRouter", RouteMeta.build(RouteType.PROVIDER, PropertyNoticeRouterImpl.class, "/property/notice", "property", null, -1, Integer.MIN_VALUE));
    // Distinct keys mean the second put leaves the first in place.
    providers.put("com.welvaza.baselib.router.OfficialAccountsUtil", RouteMeta.build(RouteType.PROVIDER, OfficialAccountsUtilImpl.class, "/property/official_accounts", "property", null, -1, Integer.MIN_VALUE));
  }
}
