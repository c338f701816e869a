/*
 * Callbacks for a finished load: failure brings the GlideException, success brings the resource
 * and its DataSource, and both receive the model, the target and a first-resource flag.
 */
package com.framework.imgloader.request;

import com.framework.imgloader.load.DataSource;
import com.framework.imgloader.load.engine.GlideException;

/**
 * 加载结果监听；返回 true 表示已自行处理，不再交给目标
 */
public interface RequestListener<R> {

    boolean onLoadFailed(GlideException e, Object model, com.framework.imgloader.request.k.Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, com.framework.imgloader.request.k.Target<R> target, DataSource dataSource, boolean isFirstResource);
}
