package com.framework.imgloader.request.k;

/**
 * 只关心结果的简单目标（预加载回调）
 */
public abstract class SimpleTarget<R> extends BaseTarget<R> {
}
