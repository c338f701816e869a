package com.framework.third.service.bd.trace;

import java.util.Map;

/**
 * Implement this to attach extra column values to each gathered point, keyed by locTime.
 */
public interface OnCustomAttributeListener {

    /**
     * 设置自定义回调函数用于采集，返回Map需要采集的列信息
     *
     * @param locTime 回调参数，当前定位点时间
     *
     * @return 设置其他属性信息接口
     */
    Map<String, String> onTrackAttributeCallback(long locTime);
}
