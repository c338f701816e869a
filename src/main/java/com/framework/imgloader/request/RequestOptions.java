/*
 * Stores one Bitmap transformation, set through the chainable transform or the circleCropTransform
 * shortcut, and read back with getTransformation.
 */
package com.framework.imgloader.request;

import android.graphics.Bitmap;

import com.framework.imgloader.load.MultiTransformation;
import com.framework.imgloader.load.Transformation;
import com.framework.imgloader.load.resource.bitmap.CircleCrop;

import java.util.Arrays;

/**
 * 可复用的加载选项（变换）
 */
public class RequestOptions {
    /**
     * Null until transform runs, and each call replaces the previous value rather than adding to
     * it.
     */
    private Transformation<Bitmap> transformation;

    public RequestOptions() {
    }

    /**
     * 依次应用的变换
     */
    @SuppressWarnings("unchecked")
    public RequestOptions transform(Transformation<Bitmap>... transformations) {
        // A single argument is stored as is; none or several are wrapped together in a
        // MultiTransformation.
        transformation = transformations.length == 1 ? transformations[0] : new MultiTransformation<Bitmap>(Arrays.asList(transformations));
        return this;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    /**
     * 圆形裁剪的选项
     */
    @SuppressWarnings("unchecked")
    public static RequestOptions circleCropTransform() {
        return new RequestOptions().transform(new CircleCrop());
    }
}
