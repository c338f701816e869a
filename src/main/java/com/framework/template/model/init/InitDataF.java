package com.framework.template.model.init;

/**
 * 小区位置树的节点
 */
public class InitDataF implements InitData {
    public String positionId;
    public String positionName;
    /**
     * 上级位置id
     */
    public String upPositionID;
    /**
     * 节点类型：-1 叶子（文本），0 可展开，1 已展开
     */
    public int nodeType;
}
