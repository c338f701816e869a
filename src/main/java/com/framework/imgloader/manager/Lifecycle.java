package com.framework.imgloader.manager;

/**
 * 请求所属页面的生命周期
 */
public interface Lifecycle {
}
