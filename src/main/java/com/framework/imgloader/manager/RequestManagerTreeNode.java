package com.framework.imgloader.manager;

/**
 * 请求管理器所在的页面层级节点
 */
public interface RequestManagerTreeNode {
}
