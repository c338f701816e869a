/*
 * Router provider contract declaring no methods of its own beyond IProvider.
 */
package com.welvaza.baselib.router;

import com.framework.router.facade.template.IProvider;

public interface ActivitysModuleService extends IProvider {
}
