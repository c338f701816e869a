package com.framework.imgloader.request.transition;

/**
 * 资源显示到目标时的过渡
 */
public interface Transition<R> {
}
