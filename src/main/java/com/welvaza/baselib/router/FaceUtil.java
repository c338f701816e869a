/*
 * Router provider contract that ModuleRouter.getFaceUtil looks up under /face/upload; both of its
 * methods return nothing.
 */
package com.welvaza.baselib.router;

import com.framework.router.facade.template.IProvider;

/**
 * description：补录人脸识别
 *
 */
public interface FaceUtil extends IProvider {

    void upload(String houseId, String status);

    void uploadByPath(String houseCode, String pathAndBdID);
}
