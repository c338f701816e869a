/*
 * Router-provided factory interface whose create method hands back a BDLocationService.
 */
package com.framework.third.service.bd.location;

import com.framework.router.facade.template.IProvider;

/**
 * @Description: 创建定位实例接口
 */
public interface BDLocationCreatorService extends IProvider {
    BDLocationService create();
}
