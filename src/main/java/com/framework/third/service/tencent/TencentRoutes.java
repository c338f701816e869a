/*
 * Holds five constant path strings, all under /third_service, split by wx, qq and advert segments.
 */
package com.framework.third.service.tencent;

public interface TencentRoutes {
    String WX_LOGIN_SDK_API = "/third_service/wx/tencent/login";
    String WX_SHARE_SDK_API = "/third_service/wx/tencent/share";
    String WX_PAY_SDK_API = "/third_service/wx/tencent/pay";
    String QQ_SHARE_SDK_API = "/third_service/qq/tencent/share";
    String ADVERT_SDK_API = "/third_service/advert/tencent";
}
