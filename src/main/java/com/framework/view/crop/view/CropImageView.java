package com.framework.view.crop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.framework.view.crop.CropCallback;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 带裁剪框的图片视图：图片始终铺满裁剪框（不足时放大、移回），可把裁剪框内的部分保存成文件。
 * 裁剪框由 OverlayView 给出（{@link #setCropRect(RectF)}）；宽高比变化时通知 CropBoundsChangeListener。
 */
public class CropImageView extends TransformImageView {

    /**
     * 宽高比变化（裁剪框需要跟着变）
     */
    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    protected final RectF cropRect = new RectF();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private float targetAspectRatio;

    private float maxScaleMultiplier = 10f;

    private long imageToWrapCropBoundsAnimDuration = 500;

    private int maxResultImageSizeX;

    private int maxResultImageSizeY;

    private float minScale;

    private float maxScale;

    private ValueAnimator wrapAnimator;

    private CropBoundsChangeListener cropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        this.cropBoundsChangeListener = listener;
    }

    /**
     * 宽高比，0 为用图片自己的宽高比
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        if (targetAspectRatio <= 0 && bitmap != null) {
            targetAspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        }
        this.targetAspectRatio = targetAspectRatio;
        if (targetAspectRatio > 0 && cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.imageToWrapCropBoundsAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * 裁剪框（视图坐标）
     */
    public void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (bitmap != null) {
            computeScaleBounds();
            setImageToWrapCropBounds(false);
        }
    }

    @Override
    protected void onImageLaidOut() {
        if (targetAspectRatio <= 0) {
            targetAspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            if (cropBoundsChangeListener != null) {
                cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
            }
        }
        if (cropRect.isEmpty()) {
            // 还没有裁剪框：按宽高比居中
            float width = getWidth();
            float height = width / targetAspectRatio;
            if (height > getHeight()) {
                height = getHeight();
                width = height * targetAspectRatio;
            }
            cropRect.set((getWidth() - width) / 2f, (getHeight() - height) / 2f,
                    (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        }
        computeScaleBounds();
        // 图片以最小缩放（刚好盖住裁剪框）居中于裁剪框
        currentImageMatrix.reset();
        currentImageMatrix.postScale(minScale, minScale);
        currentImageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2f,
                cropRect.centerY() - bitmap.getHeight() * minScale / 2f);
        applyMatrix();
    }

    private void computeScaleBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        minScale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        maxScale = minScale * maxScaleMultiplier;
    }

    public void cancelAnimations() {
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
            wrapAnimator = null;
        }
    }

    /**
     * 放大到不小于最小缩放，并移动使图片盖住裁剪框
     */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        cancelAnimations();
        final Matrix target = new Matrix(currentImageMatrix);
        float scale = getCurrentScale();
        if (scale < minScale) {
            float delta = minScale / scale;
            target.postScale(delta, delta, cropRect.centerX(), cropRect.centerY());
        }
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        target.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if (bounds.left > cropRect.left) {
            dx = cropRect.left - bounds.left;
        } else if (bounds.right < cropRect.right) {
            dx = cropRect.right - bounds.right;
        }
        if (bounds.top > cropRect.top) {
            dy = cropRect.top - bounds.top;
        } else if (bounds.bottom < cropRect.bottom) {
            dy = cropRect.bottom - bounds.bottom;
        }
        target.postTranslate(dx, dy);
        if (!animate || imageToWrapCropBoundsAnimDuration <= 0) {
            currentImageMatrix.set(target);
            applyMatrix();
            return;
        }
        final float[] from = new float[9];
        final float[] to = new float[9];
        currentImageMatrix.getValues(from);
        target.getValues(to);
        final float[] now = new float[9];
        wrapAnimator = ValueAnimator.ofFloat(0f, 1f);
        wrapAnimator.setDuration(imageToWrapCropBoundsAnimDuration);
        wrapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                for (int i = 0; i < 9; i++) {
                    now[i] = from[i] + (to[i] - from[i]) * f;
                }
                currentImageMatrix.setValues(now);
                applyMatrix();
            }
        });
        wrapAnimator.start();
    }

    /**
     * 把裁剪框内的图片保存到输出位置（后台进行，回调在主线程）
     */
    public void cropAndSaveImage(@NonNull final Bitmap.CompressFormat format, final int quality,
                                 final CropCallback callback) {
        cancelAnimations();
        setImageToWrapCropBounds(false);
        if (bitmap == null || cropRect.isEmpty() || imageOutputUri == null) {
            if (callback != null) {
                callback.onCropFailure(new IllegalStateException("no image or output to crop"));
            }
            return;
        }
        final Bitmap source = bitmap;
        final Matrix matrix = new Matrix(currentImageMatrix);
        final RectF crop = new RectF(cropRect);
        final Uri output = imageOutputUri;
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    float scale = getScale(matrix);
                    int width = Math.max(1, Math.round(crop.width() / scale));
                    int height = Math.max(1, Math.round(crop.height() / scale));
                    if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                            && (width > maxResultImageSizeX || height > maxResultImageSizeY)) {
                        float ratio = Math.min((float) maxResultImageSizeX / width, (float) maxResultImageSizeY / height);
                        width = Math.max(1, Math.round(width * ratio));
                        height = Math.max(1, Math.round(height * ratio));
                    }
                    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.scale(width / crop.width(), height / crop.height());
                    canvas.translate(-crop.left, -crop.top);
                    canvas.concat(matrix);
                    canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

                    OutputStream out = context.getContentResolver().openOutputStream(output);
                    if (out == null) {
                        throw new IOException("cannot write " + output);
                    }
                    try {
                        if (!result.compress(format, quality, out)) {
                            throw new IOException("cannot compress " + output);
                        }
                    } finally {
                        out.close();
                    }
                    // 裁剪框左上角在原图中的位置
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    float[] point = {crop.left, crop.top};
                    inverse.mapPoints(point);
                    final int offsetX = Math.round(point[0]);
                    final int offsetY = Math.round(point[1]);
                    final int resultWidth = width;
                    final int resultHeight = height;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onCropFinish(output, offsetX, offsetY, resultWidth, resultHeight);
                            }
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onCropFailure(e);
                            }
                        }
                    });
                }
            }
        }, "crop-save").start();
    }

    private static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }
}
