package com.welvaza.baselib.router;

import com.framework.router.facade.template.IProvider;

/**
 * description：  扫码获取门禁权限
 *
 */
public interface DoorQrCodeRequestRouter extends IProvider {
}
