/*
 * Holds what a route table knows about one target: its type, class, path and group, plus a
 * priority, an extra value and a parameter type map. build fills every field at once, while the
 * setters return this so calls can chain; Postcard inherits them.
 */
package com.framework.router.facade.model;

import com.framework.router.facade.enums.RouteType;

import java.util.Map;

/**
 * 路由信息：类型、目标类、路径、分组
 */
public class RouteMeta {
    private RouteType type;
    private Class<?> destination;
    private String path;
    private String group;
    /**
     * Stays -1 unless build sets a priority.
     */
    private int priority = -1;
    private int extra;
    private Map<String, Integer> paramsType;

    public RouteMeta() {
    }

    /**
     * The parameter map is stored as passed, not copied.
     */
    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extra) {
        RouteMeta meta = new RouteMeta();
        meta.type = type;
        meta.destination = destination;
        meta.path = path;
        meta.group = group;
        meta.paramsType = paramsType;
        meta.priority = priority;
        meta.extra = extra;
        return meta;
    }

    public RouteType getType() {
        return type;
    }

    public RouteMeta setType(RouteType type) {
        this.type = type;
        return this;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public RouteMeta setDestination(Class<?> destination) {
        this.destination = destination;
        return this;
    }

    public String getPath() {
        return path;
    }

    public RouteMeta setPath(String path) {
        this.path = path;
        return this;
    }

    public String getGroup() {
        return group;
    }

    public RouteMeta setGroup(String group) {
        this.group = group;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public int getExtra() {
        return extra;
    }

    public Map<String, Integer> getParamsType() {
        return paramsType;
    }

    @Override
    public String toString() {
        // Priority, extra and parameter types are left out of the text.
        return "RouteMeta{type=" + type + ", destination=" + destination + ", path='" + path
                + "', group='" + group + "'}";
    }
}
