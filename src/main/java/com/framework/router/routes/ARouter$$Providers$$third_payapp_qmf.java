/*
 * Adds one provider entry to the map passed to loadInto, keyed by the QmfPayApiService interface
 * name, with the class QmfPaySDKInitializer.
 */
package com.framework.router.routes;

import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.third.payapp.qmf.QmfPaySDKInitializer;

import java.util.Map;

public class ARouter$$Providers$$third_payapp_qmf implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path is "/service/qmfpay/app/qmf", and the group "service$qmfpay" is the key
    // ARouter$$Root$$third_payapp_qmf puts.
    providers.put("com.framework.third.service.pay.app.qmf.QmfPayApiService", RouteMeta.build(RouteType.PROVIDER, QmfPaySDKInitializer.class, "/service/qmfpay/app/qmf", "service$qmfpay", null, -1, -2147483648));
  }
}
