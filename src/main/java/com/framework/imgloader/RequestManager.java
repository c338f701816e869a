/*
 * Creates RequestBuilder instances bound to this manager, and every load or asBitmap call starts a
 * new, independent builder. Of the constructor arguments, only glide and context are stored.
 */
package com.framework.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.framework.imgloader.manager.Lifecycle;
import com.framework.imgloader.manager.RequestManagerTreeNode;

/**
 * 按页面（上下文）发起图片加载
 */
public class RequestManager {
    protected final Glide glide;
    protected final Context context;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 以 Drawable 结果加载模型
     */
    public RequestBuilder<Drawable> load(Object model) {
        // Drawable result type, with the model set immediately.
        return new RequestBuilder<>(this, Drawable.class).load(model);
    }

    public RequestBuilder<Drawable> loadUrl(String url) {
        return load(url);
    }

    /**
     * 以位图结果加载
     */
    public RequestBuilder<Bitmap> asBitmap() {
        // No model is set here; callers must call load on the returned builder.
        return new RequestBuilder<>(this, Bitmap.class);
    }

    /**
     * 清除内存缓存
     */
    public void clearMemory() {
        // Delegates to the ImageEngine singleton rather than to the stored glide field.
        ImageEngine.get().clearMemory();
    }
}
