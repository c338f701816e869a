/*
 * Holds one constant path string; interface fields are implicitly static and final.
 */
package com.framework.third.service.mz;

public interface MzRoutes {

    String MZ_MW_SERVICE = "/third_service/mz_mw/api";
}
