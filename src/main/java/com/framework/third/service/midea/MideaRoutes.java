/*
 * Holds one constant path string; interface fields are implicitly static and final.
 */
package com.framework.third.service.midea;

public interface MideaRoutes {

    String MSMART_SDK_API = "/third_service/midea_msmart/api";
}
