/*
 * Fills a map from group name to group table class for one module.
 */
package com.framework.router.facade.template;

import java.util.Map;

/**
 * 模块的根表：分组名 -> 分组路由表类
 */
public interface IRouteRoot {

    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
