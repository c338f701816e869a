/*
 * Collects load settings in its own fields and replays them onto a fresh RequestBuilder only when
 * into or submit is called. The builder comes from the RequestManager that ImageManager returns
 * for the context. The setters may be called in any order beforehand and nothing is loaded until
 * that terminal call. into picks a Bitmap or Drawable request from the asBitmap flag, while submit
 * always builds a Bitmap request.
 */
package com.framework.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.framework.imgloader.api.init.ImageManager;

import java.util.concurrent.Future;

/**
 * 链式的图片加载：with(context).load(url)...into(imageView) 或 submit(w, h)
 */
public class ImageLoader {
    /**
     * Fetched once per ImageLoader; each into or submit call asks it for a new RequestBuilder.
     */
    private final RequestManager manager;
    private boolean asBitmap;
    private Object model;
    private int placeholderId;
    private int errorId;
    private boolean centerCrop;

    protected ImageLoader(Context context) {
        manager = ImageManager.get(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader asBitmap() {
        asBitmap = true;
        return this;
    }

    public ImageLoader asDrawable() {
        asBitmap = false;
        return this;
    }

    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    public ImageLoader build() {
        return this;
    }

    public ImageLoader placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        errorId = resId;
        return this;
    }

    public ImageLoader centerCrop() {
        centerCrop = true;
        return this;
    }

    /**
     * Copies model, placeholder id and error id onto the builder, so an id that was never set is
     * passed through as 0; CenterCrop is added only if centerCrop() was called.
     */
    private <T> RequestBuilder<T> apply(RequestBuilder<T> request) {
        request.load(model).placeholder(placeholderId).error(errorId);
        if (centerCrop) {
            request.centerCrop();
        }
        return request;
    }

    public void into(ImageView view) {
        if (asBitmap) {
            apply(manager.asBitmap()).into(view);
        } else {
            // The Drawable path already passes the model to load, and apply then sets the same
            // model again, which leaves it unchanged.
            apply(manager.load(model)).into(view);
        }
    }

    /**
     * 后台按尺寸加载位图
     */
    public Future<Bitmap> submit(int width, int height) {
        // The asBitmap/asDrawable choice does not apply here: the result is always a Bitmap sized
        // to width by height.
        return apply(manager.asBitmap()).submit(width, height);
    }
}
