/*
 * Holds every option of one image request in package-visible fields and hands itself to the
 * ImageEngine singleton on into or submit. Each setter only records a value and returns this for
 * chaining, so nothing is loaded before a terminal call. Some setters interact: each
 * transform-style call overwrites the single stored transformation, and dontAnimate and
 * dontTransform clear the matching field.
 */
package com.framework.imgloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.framework.imgloader.facade.support.TranscoderFactory;
import com.framework.imgloader.load.engine.DiskCacheStrategy;
import com.framework.imgloader.load.resource.bitmap.CenterInside;
import com.framework.imgloader.load.resource.bitmap.CenterCrop;
import com.framework.imgloader.request.RequestListener;
import com.framework.imgloader.request.RequestOptions;

import java.util.concurrent.Future;

/**
 * 一次图片加载的构建器：模型、占位/失败图、缩放与变换、过渡、监听，最后加载到 ImageView、目标或 Future。
 * T 为结果类型（Bitmap 或 Drawable）。
 */
public class RequestBuilder<T> {
    final RequestManager manager;
    /**
     * Chosen by RequestManager: Drawable for load, Bitmap for asBitmap.
     */
    final Class<T> resourceClass;
    Object model;
    int placeholderId;
    Drawable placeholderDrawable;
    int errorId;
    Drawable errorDrawable;
    int fallbackId;
    Drawable fallbackDrawable;
    /**
     * Only one transformation is kept; to combine several, pass a MultiTransformation.
     */
    com.framework.imgloader.load.Transformation<Bitmap> transformation;
    /**
     * Set by dontTransform and cleared by any transform call, so whichever was called last
     * decides.
     */
    boolean dontTransform;
    /**
     * Once set it stays true; a later transition call stores options but does not reset this flag.
     */
    boolean dontAnimate;
    TransitionOptions transition;
    boolean onlyRetrieveFromCache;
    DiskCacheStrategy diskCacheStrategy;
    TranscoderFactory transcoder;
    /**
     * Stored as given, with no range check.
     */
    float thumbnail;
    RequestListener<T> listener;
    int overrideWidth;
    int overrideHeight;

    RequestBuilder(RequestManager manager, Class<T> resourceClass) {
        this.manager = manager;
        this.resourceClass = resourceClass;
    }

    /**
     * 要加载的模型：网址、文件、Uri、资源 id、GlideUrl、位图等
     */
    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    /**
     * 占位图
     */
    public RequestBuilder<T> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /**
     * Kept apart from placeholderId, so both may be set at once; the same holds for the error and
     * fallback pairs.
     */
    public RequestBuilder<T> placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    /**
     * 失败图
     */
    public RequestBuilder<T> error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestBuilder<T> error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    /**
     * 模型为空时的兜底图
     */
    public RequestBuilder<T> fallback(int resourceId) {
        fallbackId = resourceId;
        return this;
    }

    public RequestBuilder<T> fallback(Drawable drawable) {
        fallbackDrawable = drawable;
        return this;
    }

    /**
     * 不用过渡动画
     */
    public RequestBuilder<T> dontAnimate() {
        dontAnimate = true;
        // Drops any earlier transition; calling transition afterwards stores one again.
        transition = null;
        return this;
    }

    /**
     * 过渡效果
     */
    public RequestBuilder<T> transition(TransitionOptions transition) {
        this.transition = transition;
        return this;
    }

    /**
     * 不做任何变换
     */
    public RequestBuilder<T> dontTransform() {
        dontTransform = true;
        // Clears the stored transformation so that a later check of dontTransform and
        // transformation agree.
        transformation = null;
        return this;
    }

    /**
     * 自定义变换
     */
    public RequestBuilder<T> transform(com.framework.imgloader.load.Transformation<Bitmap> transformation) {
        this.transformation = transformation;
        // Undoes an earlier dontTransform so the new transformation is not suppressed.
        dontTransform = false;
        return this;
    }

    /**
     * 应用选项
     */
    public RequestBuilder<T> apply(RequestOptions options) {
        // Only the transformation is copied; null options, or options without one, leave the
        // builder unchanged.
        if (options != null && options.getTransformation() != null) {
            transform(options.getTransformation());
        }
        return this;
    }

    /**
     * 居中裁剪
     */
    public RequestBuilder<T> centerCrop() {
        // Each shortcut replaces any prior transformation, so centerCrop().circleCrop() keeps only
        // the circle crop.
        return transform(new CenterCrop());
    }

    /**
     * 等比缩放放入
     */
    public RequestBuilder<T> fitCenter() {
        return transform(new com.framework.imgloader.load.resource.bitmap.FitCenter());
    }

    /**
     * 圆形裁剪
     */
    public RequestBuilder<T> circleCrop() {
        return transform(new com.framework.imgloader.load.resource.bitmap.CircleCrop());
    }

    /**
     * 不放大的等比缩放
     */
    public RequestBuilder<T> centerInside() {
        return transform(new CenterInside());
    }

    /**
     * 只从缓存取
     */
    public RequestBuilder<T> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        this.onlyRetrieveFromCache = onlyRetrieveFromCache;
        return this;
    }

    /**
     * 磁盘缓存策略
     */
    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestBuilder<T> transcoder(TranscoderFactory transcoder) {
        this.transcoder = transcoder;
        return this;
    }

    /**
     * 缩略图比例（当前按原图加载）
     */
    public RequestBuilder<T> thumbnail(float sizeMultiplier) {
        thumbnail = sizeMultiplier;
        return this;
    }

    /**
     * 结果监听
     */
    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 加载到 ImageView
     */
    public void into(ImageView view) {
        // The engine receives this builder itself, not a copy of its fields.
        ImageEngine.get().loadInto(this, view);
    }

    /**
     * 加载到目标
     */
    public <Y extends com.framework.imgloader.request.k.Target<T>> Y into(Y target) {
        ImageEngine.get().loadInto(this, target);
        // Returns the same target that was passed in, so the caller keeps its exact type.
        return target;
    }

    /**
     * 后台加载，返回结果的 Future
     */
    public Future<T> submit() {
        // Width and height are passed as 0 when no size is given.
        return ImageEngine.get().submit(this, 0, 0);
    }

    /**
     * 按指定尺寸后台加载
     */
    public Future<T> submit(int width, int height) {
        return ImageEngine.get().submit(this, width, height);
    }
}
