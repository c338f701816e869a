package com.welvaza.baselib.router;

import com.framework.router.facade.template.IProvider;

/**
 * description：活动相关
 *
 */
public interface ActUtil extends IProvider {
}
