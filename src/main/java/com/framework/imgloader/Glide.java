/*
 * Lazily creates one process-wide image-loading instance bound to the application context. On
 * first use, the generated module applies options to the builder and registers components into the
 * registry. Then the request-manager retriever is built from the module's factory. The volatile
 * field is assigned only after all of that, so other threads see a fully set-up instance.
 */
package com.framework.imgloader;

import android.content.Context;

import com.framework.imgloader.manager.RequestManagerRetriever;

/**
 * 图片加载的全局实例：配置模块、注册表与请求管理器的来源
 */
public final class Glide {
    private static volatile Glide glide;
    private final Context context;
    private final Registry registry = new Registry();
    private final GlideBuilder builder = new GlideBuilder();
    private RequestManagerRetriever retriever;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    // Falls back to the given context when it has no application context.
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    Glide instance = new Glide(app);
                    GeneratedAppGlideModuleImpl module = new GeneratedAppGlideModuleImpl(app);
                    module.applyOptions(app, instance.builder);
                    module.registerComponents(app, instance, instance.registry);
                    instance.retriever = new RequestManagerRetriever(module.getRequestManagerFactory());
                    glide = instance;
                }
            }
        }
        return glide;
    }

    public Context getContext() {
        return context;
    }

    public Registry getRegistry() {
        return registry;
    }

    GlideBuilder getBuilder() {
        return builder;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return retriever;
    }
}
