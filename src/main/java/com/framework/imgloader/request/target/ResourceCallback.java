package com.framework.imgloader.request.target;

/**
 * 图片加载完成的回调，实现 onResourceReady(resource, transition)
 */
public abstract class ResourceCallback<R> extends com.framework.imgloader.request.k.SimpleTarget<R> {
}
