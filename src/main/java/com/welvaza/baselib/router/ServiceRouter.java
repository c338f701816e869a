package com.welvaza.baselib.router;

import com.framework.third.service.tencent.advert.TencentAdvertApiService;

/**
 * Router entry some screens use for the advert service; hands on to ModuleRouter.
 */
public class ServiceRouter {

    /** 腾讯广告服务，没有实现时为 null */
    public static TencentAdvertApiService getAdvertService() {
        return ModuleRouter.getTencentAdvertApiService();
    }
}
