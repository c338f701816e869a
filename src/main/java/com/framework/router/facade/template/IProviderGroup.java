/*
 * Fills a map from service interface class name to route data for one module.
 */
package com.framework.router.facade.template;

import com.framework.router.facade.model.RouteMeta;

import java.util.Map;

/**
 * 模块的服务表：服务接口类名 -> 路由信息
 */
public interface IProviderGroup {

    void loadInto(Map<String, RouteMeta> providers);
}
