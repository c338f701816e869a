package com.framework.third.service.bd.location;

/**
 * @Desc: 定位回调
 *
 */
public interface LocationCallBack {
    /**
     * 定位成功
     */
    void locationSuccessResult(LocationInfo locationInfo);

    /**
     * 定位失败
     */
    void locationFailResult(int locationCode);
}
