/*
 * Route path constants for the push and verification SDK providers.
 */
package com.framework.third.service.jg;

/**
 * @desc 极光推送与认证路由
 */
public interface JgRoutes {



    String PUSH_SDK_API = "/third_service/jg_push";
    String VERIFICATION_SDK_API = "/third_service/jg_verification/api";
}
