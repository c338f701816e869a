package com.framework.template.model.value;

/**
 * 可展示的属性值
 */
public interface ShowValue {
    /**
     * 展示给用户的文字
     */
    String showContent();
}
