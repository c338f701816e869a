/*
 * Shows a bitmap through an image matrix that callers scale, rotate and translate. setImageUri
 * decodes the image on a background thread, using a power-of-two sample so that neither side
 * exceeds getMaxBitmapSize. It posts the result to the main thread, where setImageBitmap stores it
 * and either lays it out at once or waits for onLayout. layoutImage calls the overridable
 * onImageLaidOut, which by default fits and centres the bitmap, and then reports onLoadComplete.
 * postScale, postRotate and postTranslate compose onto currentImageMatrix and push it to the view.
 */
package com.framework.view.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * 可缩放、旋转、平移的图片视图（用矩阵变换）。{@link #setImageUri(Uri, Uri)} 在后台按最大边长采样加载图片，
 * 加载完成后居中显示并通知 TransformImageListener。
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /**
     * Holds the image transform. Changes reach the view only when applyMatrix is called.
     */
    protected final Matrix currentImageMatrix = new Matrix();

    /**
     * Scratch buffer shared by getCurrentScale and getCurrentAngle.
     */
    private final float[] matrixValues = new float[9];

    /**
     * Posts decode results back to the main thread, where view methods may be called.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected TransformImageListener transformImageListener;

    protected Uri imageInputUri;

    protected Uri imageOutputUri;

    protected Bitmap bitmap;

    private int maxBitmapSize;

    /**
     * Set to false for each new bitmap and to true once layoutImage runs with a nonzero view size.
     * onLayout reads it to finish a layout that setImageBitmap deferred.
     */
    private boolean imageLaidOut;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw with setImageMatrix instead of fitting the image
        // itself.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.transformImageListener = listener;
    }

    /**
     * 加载原图时的最大边长（像素），0 为屏幕长边的两倍
     */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        // Computed once and cached: a 1080x2340 screen gives 4680.
        if (maxBitmapSize <= 0) {
            int w = getResources().getDisplayMetrics().widthPixels;
            int h = getResources().getDisplayMetrics().heightPixels;
            maxBitmapSize = Math.max(w, h) * 2;
        }
        return maxBitmapSize;
    }

    public Uri getImageInputUri() {
        return imageInputUri;
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    /**
     * 后台加载 inputUri 的图片；outputUri 为之后保存裁剪结果的位置
     */
    public void setImageUri(@NonNull final Uri inputUri, final Uri outputUri) throws Exception {
        imageInputUri = inputUri;
        imageOutputUri = outputUri;
        // The size and the application context are read on the calling thread before the worker
        // starts.
        final int maxSize = getMaxBitmapSize();
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                Exception error = null;
                try {
                    decoded = decode(context, inputUri, maxSize);
                    // BitmapFactory returns null for data it cannot decode, and that case becomes
                    // an IOException passed to onLoadFailure.
                    if (decoded == null) {
                        error = new IOException("cannot decode " + inputUri);
                    }
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                final Bitmap result = decoded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result when setImageUri has since been called with a different
                        // Uri object, so a slow earlier load cannot replace a newer one.
                        if (inputUri != imageInputUri) {
                            return;
                        }
                        if (failure != null) {
                            if (transformImageListener != null) {
                                transformImageListener.onLoadFailure(failure);
                            }
                        } else {
                            // Success goes through setImageBitmap, whose layout path fires
                            // onLoadComplete.
                            setImageBitmap(result);
                        }
                    }
                });
            }
        }, "crop-load").start();
    }

    private static Bitmap decode(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds. The stream is consumed by that pass, so the
        // Uri is opened a second time for the real decode.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int sample = 1;
        // Doubles the sample until both scaled sides fit: a 4000x3000 image with maxSize 2048
        // stops at 2, giving 2000x1500.
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        imageLaidOut = false;
        super.setImageBitmap(bm);
        // With a sized view the image is laid out now; otherwise requestLayout defers the work to
        // onLayout.
        if (getWidth() > 0 && getHeight() > 0) {
            layoutImage();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Lays the image out again on any bounds change, which also repeats onLoadComplete.
        if (bitmap != null && (changed || !imageLaidOut)) {
            layoutImage();
        }
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        imageLaidOut = true;
        onImageLaidOut();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    /**
     * 图片与视图尺寸都有了：默认居中适应视图
     */
    protected void onImageLaidOut() {
        // Fit-centre example: a 2000x1500 bitmap in a 1080x1920 view scales by 0.54 to 1080x810
        // and moves down 555px.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        applyMatrix();
    }

    /**
     * Overridable hook through which matrix changes reach the view.
     */
    protected void applyMatrix() {
        setImageMatrix(currentImageMatrix);
    }

    public Bitmap getViewBitmap() {
        return bitmap;
    }

    /**
     * 当前缩放倍数
     */
    public float getCurrentScale() {
        currentImageMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        // For uniform scale s and rotation θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so this
        // returns s at any angle. At scale 2 rotated 90° it gives sqrt(0 + 4) = 2.
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * 当前旋转角度（度）
     */
    public float getCurrentAngle() {
        currentImageMatrix.getValues(matrixValues);
        // MSKEW_X is -s·sinθ, so atan2 returns -θ and the sign flip gives θ in degrees, between
        // -180 and 180. At 90°, atan2(-s, 0) is -90°, which flips to 90.
        return (float) -(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postScale(float deltaScale, float px, float py) {
        // Zero is skipped because it would collapse the matrix. A delta of 1 still applies and
        // notifies.
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            applyMatrix();
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            // Rotates about (px, py) in view coordinates, on top of the existing transform.
            currentImageMatrix.postRotate(deltaAngle, px, py);
            applyMatrix();
            if (transformImageListener != null) {
                transformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        // Unlike scale and rotate, translation reports nothing to the listener.
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            applyMatrix();
        }
    }
}
