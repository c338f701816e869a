/*
 * Renders an inflated layout into a Bitmap once the images it shows have been loaded. The
 * constructor inflates the layout and at once calls onBindView. compose() calls onPrepare, loads
 * each URL from the data source into bitmapCache on an RxJava io thread, and on the main thread
 * waits until the cache holds one entry per URL. It then calls onImagesLoaded, captures the view
 * and passes the result to onComposed. With no URLs those last three steps run directly inside
 * compose(); the captured size follows the mode field.
 */
package com.welvaza.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;

import app.core.crash.Logger;
import com.framework.imgloader.ImageLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class BitmapComposer<T extends BitmapComposer.ImageUrlSource> {

    private int targetHeight;
    private int targetWidth;
    protected Context context;
    private T dataSource;
    /**
     * Synchronized because image callbacks write to it from io-scheduler threads; a failed load
     * still stores null under its key, so the entry count can reach the URL count.
     */
    private Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    private float scale;

    /**
     * In captureBitmap, mode 1 sets both sides to scale times the measured width, and mode 2 uses
     * targetWidth by targetHeight.
     */
    private int mode = 0;//模式，0的话合成图跟布局等大，1的话合成图跟布局等比缩放，2的画合成图要求设置合成图大小
    private View view;

    /**
     * compose() re-reads this map several times and compares its size with the cache size, so its
     * contents must stay stable while images load.
     */
    public interface ImageUrlSource {
        Map<String, String> getImageUrls();
    }

    /**
     * Called after every key has an entry in the cache, or straight from compose() when there are
     * no URLs, and always before the view is captured.
     */
    protected abstract void onImagesLoaded(View view, Map<String, Bitmap> bitmapCache);

    /**
     * Invoked from the base constructor, so subclass field initialisers have not yet run when it
     * executes.
     */
    protected abstract void onBindView(View view, T dataSource);

    /**
     * Runs first in compose(), on the caller's thread, before any image load starts.
     */
    protected abstract void onPrepare();

    protected abstract void onComposed(Bitmap bitmap);

    public BitmapComposer(Context context, int layoutId, T dataSource) {
        this.context = context;
        // Inflated with a null parent, so root layout params are not applied; size comes only from
        // the manual measure in captureBitmap.
        this.view = LayoutInflater.from(context).inflate(layoutId, null);
        this.dataSource = dataSource;
        bindView();
    }

    private void bindView() {
        onBindView(view, dataSource);
    }

    private Bitmap captureBitmap() {
        // Dropping the old cache first makes the drawing cache redraw from the new layout instead
        // of returning an earlier capture.
        view.destroyDrawingCache();
        // An UNSPECIFIED spec lets the detached view take its wrap-content size; the logged value
        // is the packed spec, not pixels.
        int me = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        Logger.debug("TAG", "me = " + me);
        view.measure(me, me);
        int width = view.getMeasuredWidth();
        Logger.debug("TAG", "mView size: width = " + width + ", height = " + view.getMeasuredHeight());
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        this.view.setDrawingCacheEnabled(true);
        Bitmap bitmap = this.view.getDrawingCache(true);
        if (mode == 0) {
            this.view.layout(0, 0, this.view.getMeasuredWidth(), this.view.getMeasuredHeight());
            Logger.debug("TAG", "mView size: width = " + this.view.getMeasuredWidth() + ", height = " + this.view.getMeasuredHeight());
        } else if (mode == 2) {
            bitmap = scaleBitmap(bitmap, targetWidth, targetHeight);
        } else if (mode == 1) {
            // Example: scale 0.5 and a measured width of 600 give a 300 × 300 bitmap, whatever the
            // measured height.
            bitmap = scaleBitmap(bitmap, (int) (scale * width), (int) (scale * width));
        }
        return bitmap;
    }


    @SuppressLint("CheckResult")
    public void compose() {
        onPrepare();
        //利用Rxjava进行图片异步加载
        if (dataSource.getImageUrls()!=null&&dataSource.getImageUrls().size()>0) {
            // Each key gets its own Observable; key and url are final so the anonymous Function
            // can capture them.
            for (final String key : dataSource.getImageUrls().keySet()) {
                final String url = dataSource.getImageUrls().get(key);
                io.reactivex.Observable.just(url).map(new io.reactivex.functions.Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        Bitmap bitmap = null;
                        try {
                            // Blocks this io thread up to 3 seconds for a 500 × 500 center-cropped
                            // bitmap; interruption, failure or timeout leaves bitmap null, which
                            // is still stored below.
                            bitmap = ImageLoader.with(context).asBitmap().load(url).centerCrop().submit(500, 500).get(3, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (TimeoutException e) {
                            e.printStackTrace();
                        }
                        bitmapCache.put(key, bitmap);
                        // The returned value is ignored; the emission only signals that this key
                        // has finished.
                        return "";
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (dataSource.getImageUrls()!=null&&dataSource.getImageUrls().size()>0) {
                            // Each completion checks on the main thread; composing waits until the
                            // cache size equals the URL count, in whatever order loads finish.
                            if (bitmapCache.size() == dataSource.getImageUrls().size()) {
                                onImagesLoaded(view, bitmapCache);
                                final Bitmap bitmap = captureBitmap();
                                onComposed(bitmap);
                            }
                        } else {
                            onImagesLoaded(view, bitmapCache);
                            final Bitmap bitmap = captureBitmap();
                            onComposed(bitmap);
                        }
                    }
                });
            }
        } else {
            // This branch is reached when the map was null or empty, so this test fails and the
            // else below composes at once on the calling thread with an empty cache.
            if (dataSource.getImageUrls()!=null&&dataSource.getImageUrls().size()>0) {
                if (bitmapCache.size() == dataSource.getImageUrls().size()) {
                    onImagesLoaded(view, bitmapCache);
                    final Bitmap bitmap = captureBitmap();
                    onComposed(bitmap);
                }
            } else {
                onImagesLoaded(view, bitmapCache);
                final Bitmap bitmap = captureBitmap();
                onComposed(bitmap);
            }
        }
    }

    /**
     * 按新的宽高缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Each axis is scaled separately: a 200 × 100 source with target 100 × 100 gets factors
        // 0.5 and 1.0, so the aspect ratio is not kept.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

}
