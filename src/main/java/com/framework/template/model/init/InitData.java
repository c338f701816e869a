package com.framework.template.model.init;

/**
 * 模板元素的初始化数据（TemplateViewInfo.initData 的各类取值）
 */
public interface InitData {
}
