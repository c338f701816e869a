/*
 * Adds a use-time display string alongside the shown resource text.
 */
package com.framework.template.model.value;

/**
 * 资源预约的展示值：资源名称与使用时间
 */
public interface ShowValueI extends ShowValue {
    String showResourceUseTime();
}
