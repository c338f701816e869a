/*
 * Route path constant for the Hik video SDK API provider.
 */
package com.framework.third.service.hik;

/**
 * @desc HikRoutes
 */
public interface HikRoutes {

    String HIK_VIDEO_SDK_API = "/third_service/hik_video/api";
}
