/*
 * Fills a map from path to route data for one group.
 */
package com.framework.router.facade.template;

import com.framework.router.facade.model.RouteMeta;

import java.util.Map;

/**
 * 一个分组的路由表：路径 -> 路由信息
 */
public interface IRouteGroup {

    void loadInto(Map<String, RouteMeta> atlas);
}
