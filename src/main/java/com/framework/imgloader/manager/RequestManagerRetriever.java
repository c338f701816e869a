/*
 * Produces RequestManagers through a pluggable factory, always with the shared application
 * lifecycle and an empty tree node; get builds a new one on each call, while getApplicationManager
 * reuses a single one.
 */
package com.framework.imgloader.manager;

import android.content.Context;

import com.framework.imgloader.Glide;
import com.framework.imgloader.RequestManager;

/**
 * 为上下文取请求管理器
 */
public class RequestManagerRetriever {
    private final RequestManagerFactory factory;
    private RequestManager applicationManager;

    public interface RequestManagerFactory {
        RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context);
    }

    private static final Lifecycle APPLICATION_LIFECYCLE = new Lifecycle() {
    };
    private static final RequestManagerTreeNode EMPTY_NODE = new RequestManagerTreeNode() {
    };

    public RequestManagerRetriever(RequestManagerFactory factory) {
        // A null factory falls back to RequestManager's own constructor.
        this.factory = factory != null ? factory : RequestManager::new;
    }

    public RequestManager get(Glide glide, Context context) {
        // No caching: each call returns a newly built manager tied to the given context.
        return factory.build(glide, APPLICATION_LIFECYCLE, EMPTY_NODE, context);
    }

    /**
     * Synchronized so that concurrent first calls build only one manager, and that manager gets
     * the application context rather than the caller's.
     */
    public synchronized RequestManager getApplicationManager(Glide glide, Context context) {
        if (applicationManager == null) {
            applicationManager = factory.build(glide, APPLICATION_LIFECYCLE, EMPTY_NODE, context.getApplicationContext());
        }
        return applicationManager;
    }
}
