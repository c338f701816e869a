package com.framework.third.service.pay.app.bhb;

import com.framework.router.facade.template.IProvider;

/**
 * 渤海银行初始化实现类定义。
 */
public interface BHBInitializer extends IProvider {
}
