/*
 * Router provider whose create call returns a TencentAdvertApiService instance.
 */
package com.framework.third.service.tencent.advert;

import com.framework.router.facade.template.IProvider;

/**
 * 腾讯广告sdk创建实现类定义
 */
public interface TencentAdvertCreatorService extends IProvider {

	TencentAdvertApiService create();

}
