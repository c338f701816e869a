package com.framework.template.model.value;

/**
 * 模板元素的属性值：保存时转成提交的 JSON 文本
 */
public interface AttrValue {
    /**
     * 提交用的文本，未填写时返回 ""
     */
    String toJsonStr();
}
