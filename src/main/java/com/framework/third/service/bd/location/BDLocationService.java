package com.framework.third.service.bd.location;

import androidx.annotation.DrawableRes;

/**
 * 百度定位服务封装
 */
public interface BDLocationService {
    /**
     * 配置定位
     */
    void init(LocationOptions locationOptions);

    /**
     * 初始化定位
     */
    void init();

    /**
     * 当前定位是否已开启
     *
     * @return boolean
     */
    boolean isStarted();

    /**
     * 当前定位是否已销毁
     *
     * @return boolean
     */
    boolean isDestroy();

    /**
     * 设置定位回调
     *
     * @param locationCallBack 回调
     */
    void setLocationCallBack(LocationCallBack locationCallBack);

    /**
     * 移除定位回调
     */
    void removeLocationCallBack();

    /**
     * 开启定位
     */
    void start();

    /**
     * 关闭定位
     */
    void stop();

    /**
     * 销毁定位
     */
    void destroy();

    /**
     * 重新启动定位
     */
    void restart();

    /**
     * 开启通知栏定位
     *
     * @param intentClz 跳转通知栏的Class
     */
    void enableLocInForeground(Class<?> intentClz, @DrawableRes int notificationSmallIcon);

    /**
     * 移除通知栏定位
     */
    void disableLocInForeground();

    /**
     * 获取最后一次定位位置
     *
     * @return LocationInfo
     */
    LocationInfo getLastKnownLocation();
}
