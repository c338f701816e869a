/*
 * Holds the router path constant for the analytics API provider.
 */
package com.framework.third.service.umeng;

public interface UmengRoutes {

    /** 友盟分析SDK API */
    String ANALYTICS_SDK_API = "/third_service/umeng_analytics/api";
}
