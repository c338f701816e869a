/*
 * Plain data holder of three strings; each entry names its parent by id.
 */
package com.framework.template.model.init;

/**
 * 问题分类（三级树，顶级的父id为"-1"）
 */
public class InitDataG implements InitData {
    public String issueCategoryId;
    public String issueCategoryValue;
    public String parIssueCategoryId;
}
