package com.welvaza.baselib.router;

import com.framework.router.facade.template.IProvider;

/**
 * description：跳转到详情
 *
 */
public interface PropertyNoticeRouter extends IProvider {
}
