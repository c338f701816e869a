/*
 * Adds material-text and total-price display strings to the shown content.
 */
package com.framework.template.model.value;

/**
 * 有偿服务的展示值：服务、物料与合计金额
 */
public interface ShowValueG extends ShowValue {
    String showMaterielContent();

    String showTotalPrice();
}
