/*
 * Plain data holder; its three strings are null until assigned.
 */
package com.framework.template.model.init;

/**
 * 协议：名称、链接与默认取值（"1" 同意）
 */
public class InitDataD implements InitData {
    public String name;
    public String url;
    public String value;
}
