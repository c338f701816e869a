package com.framework.template.model.other;

/**
 * 有偿服务项（树形，顶级的 parentId 为空或"-1"）
 */
public class ServiceItem {
    public String servicePayId;
    public String parentId;
    public String seqid;
    public String serviceName;
    /**
     * 价格，单位分
     */
    public long price;
    /**
     * 节点类型：-1 叶子，0 可展开，1 已展开
     */
    public int nodeType;
    public boolean isDefault;
}
