package com.framework.imgloader.facade.support;

import com.framework.imgloader.request.k.BaseTarget;

/**
 * RequestBuilder2.setTarget 使用的位图目标
 */
public abstract class BitmapTarget<T> extends BaseTarget<T> {
}
