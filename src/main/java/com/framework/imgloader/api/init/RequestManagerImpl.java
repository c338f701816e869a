/*
 * RequestManager subclass that adds no behavior; its constructor passes all four arguments to the
 * parent, which keeps only glide and context.
 */
package com.framework.imgloader.api.init;

import android.content.Context;

import com.framework.imgloader.Glide;
import com.framework.imgloader.RequestManager;
import com.framework.imgloader.manager.Lifecycle;
import com.framework.imgloader.manager.RequestManagerTreeNode;

/**
 * 应用使用的请求管理器
 */
public class RequestManagerImpl extends RequestManager {

    public RequestManagerImpl(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
