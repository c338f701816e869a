/*
 * Holds three constant path strings, all under the /service prefix.
 */
package com.framework.third.service.pay;

public interface PayRoutes {
    String APP_BHB_API = "/service/bhbank/app/bhb";
    String APP_ICBC_SDK_API = "/service/icbcpay/app/icbc";
    String APP_QMF_SDK_API = "/service/qmfpay/app/qmf";
}
