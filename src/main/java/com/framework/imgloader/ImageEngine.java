/*
 * Runs image requests. The ImageView and Target paths show placeholders and check the model, then
 * decode on a three-thread daemon pool and hand the bitmap back on the main thread; submit instead
 * returns a Future. Decoding accepts bitmaps, drawables, resource ids, byte arrays, files, URIs,
 * URL models and strings, and fetches http(s) data through the registry's GlideUrl loader. Each
 * view or target gets a rising token, so a finished load is dropped when a newer one has started
 * on it. Bitmaps decoded for views are kept in an LRU cache keyed by model, size and
 * transformation.
 */
package com.framework.imgloader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.framework.imgloader.load.DataSource;
import com.framework.imgloader.load.data.DataFetcher;
import com.framework.imgloader.load.engine.GlideException;
import com.framework.imgloader.load.model.GlideUrl;
import com.framework.imgloader.load.model.ModelLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

/**
 * 图片加载的执行：后台取数据并解码、变换，主线程交给 ImageView 或目标。
 * 网络图片经 Registry 中 GlideUrl 的加载器（OkHttp）获取；带内存缓存。
 */
final class ImageEngine {
    private static final ImageEngine INSTANCE = new ImageEngine();
    /**
     * The bound used for either side when the requested width or height is not positive.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /**
     * Capacity is in bytes because sizeOf reports each bitmap's byte count, so 16 MB holds about
     * four 1024x1024 ARGB_8888 bitmaps of 4 MB each.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Latest token per view or target; weak keys let unused targets drop out, and all access goes
     * through the synchronized begin and isCurrent.
     */
    private final Map<Object, Integer> activeRequests = new WeakHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    static ImageEngine get() {
        return INSTANCE;
    }

    void clearMemory() {
        memory.evictAll();
    }

    <T> void loadInto(final RequestBuilder<T> request, final ImageView view) {
        final Context context = request.manager.getContext() != null ? request.manager.getContext() : view.getContext();
        final int token = begin(view);
        // Size is read now; a view not yet laid out gives 0, which decoding treats as the 2048
        // bound.
        final int width = view.getWidth();
        final int height = view.getHeight();
        // With a null model, the fallback drawable, or else the error drawable, is shown before
        // the listener hears of the failure, whatever the listener returns.
        if (request.model == null) {
            Drawable fallback = drawable(context, request.fallbackDrawable, request.fallbackId);
            view.setImageDrawable(fallback != null ? fallback : drawable(context, request.errorDrawable, request.errorId));
            notifyFailed(request, null, new GlideException("model is null"));
            return;
        }
        Drawable placeholder = drawable(context, request.placeholderDrawable, request.placeholderId);
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        final String key = cacheKey(request, width, height);
        // A cache hit is delivered synchronously on the calling thread and reported as
        // MEMORY_CACHE.
        Bitmap cached = memory.get(key);
        if (cached != null) {
            deliverToView(request, view, context, cached, DataSource.MEMORY_CACHE);
            return;
        }
        decodeThen(request, context, width, height, (result, failure) -> {
            // A stale result, from a load superseded by a newer one on this view, is discarded
            // without being cached.
            if (!isCurrent(view, token)) {
                return;
            }
            if (result != null) {
                memory.put(key, result);
                deliverToView(request, view, context, result, DataSource.REMOTE);
            } else {
                Drawable errorDrawable = drawable(context, request.errorDrawable, request.errorId);
                // The error drawable is set only when no listener handled the failure.
                if (!notifyFailed(request, null, wrap(failure)) && errorDrawable != null) {
                    view.setImageDrawable(errorDrawable);
                }
            }
        });
    }

    /**
     * 后台解码，结果（位图或异常）在主线程交给 then
     */
    private void decodeThen(RequestBuilder<?> request, Context context, int width, int height, BiConsumer<Bitmap, Exception> then) {
        executor.execute(() -> {
            Bitmap bitmap;
            Exception error = null;
            try {
                bitmap = decode(request, context, width, height);
            } catch (Exception e) {
                bitmap = null;
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            // Both outcomes go to the main thread; on failure, then receives a null bitmap.
            main.post(() -> then.accept(result, failure));
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliverToView(RequestBuilder<T> request, ImageView view, Context context, Bitmap bitmap, DataSource source) {
        // The listener gets the resource in the requested type and consumes it by returning true;
        // otherwise the raw bitmap, not the converted resource, goes to the view.
        T resource = (T) toResource(request, context, bitmap);
        if (request.listener != null && request.listener.onResourceReady(resource, request.model, null, source, true)) {
            return;
        }
        view.setImageBitmap(bitmap);
    }

    <T> void loadInto(final RequestBuilder<T> request, final com.framework.imgloader.request.k.Target<T> target) {
        final Context context = request.manager.getContext();
        final int token = begin(target);
        // The placeholder is passed even when it is null, so onLoadStarted always fires.
        target.onLoadStarted(drawable(context, request.placeholderDrawable, request.placeholderId));
        if (request.model == null) {
            Drawable fallback = drawable(context, request.fallbackDrawable, request.fallbackId);
            target.onLoadFailed(fallback != null ? fallback : drawable(context, request.errorDrawable, request.errorId));
            notifyFailed(request, target, new GlideException("model is null"));
            return;
        }
        // The Target path skips the memory cache and sizes decoding from overrideWidth and
        // overrideHeight instead of a view size.
        decodeThen(request, context, request.overrideWidth, request.overrideHeight, (result, failure) -> {
            if (!isCurrent(target, token)) {
                return;
            }
            if (result != null) {
                @SuppressWarnings("unchecked")
                T resource = (T) toResource(request, context, result);
                // Results on this path are reported as REMOTE whatever the model is.
                if (request.listener == null || !request.listener.onResourceReady(resource, request.model, target, DataSource.REMOTE, true)) {
                    target.onResourceReady(resource, null);
                }
            } else if (!notifyFailed(request, target, wrap(failure))) {
                target.onLoadFailed(drawable(context, request.errorDrawable, request.errorId));
            }
        });
    }

    <T> Future<T> submit(final RequestBuilder<T> request, final int width, final int height) {
        // Uses the same pool but skips placeholders, tokens, listeners and the cache; failures
        // surface from Future.get as an ExecutionException.
        final Context context = request.manager.getContext();
        return executor.submit(new Callable<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public T call() throws Exception {
                if (request.model == null) {
                    throw new GlideException("model is null");
                }
                return (T) toResource(request, context, decode(request, context, width, height));
            }
        });
    }

    /**
     * True only when a listener exists and returns true, meaning it handled the failure.
     */
    private <T> boolean notifyFailed(RequestBuilder<T> request, com.framework.imgloader.request.k.Target<T> target, GlideException e) {
        return request.listener != null && request.listener.onLoadFailed(e, request.model, target, true);
    }

    /**
     * Keeps a GlideException as it is and wraps anything else, including a null failure, as "load
     * failed".
     */
    private static GlideException wrap(Exception e) {
        if (e instanceof GlideException) {
            return (GlideException) e;
        }
        return new GlideException("load failed", e);
    }

    private synchronized int begin(Object target) {
        // Tokens come from one counter shared by all targets, e.g. view A gets 5, view B 6, then
        // view A 7, which makes A's load 5 stale.
        int token = sequence.incrementAndGet();
        activeRequests.put(target, token);
        return token;
    }

    private synchronized boolean isCurrent(Object target, int token) {
        Integer current = activeRequests.get(target);
        // Compares by value after unboxing; a target with no entry is never current.
        return current != null && current == token;
    }

    private static Object toResource(RequestBuilder<?> request, Context context, Bitmap bitmap) {
        // Only Drawable.class yields a BitmapDrawable; any other requested class receives the
        // Bitmap itself.
        if (request.resourceClass == Drawable.class) {
            Resources res = context != null ? context.getResources() : null;
            return new BitmapDrawable(res, bitmap);
        }
        return bitmap;
    }

    /**
     * An explicit drawable wins over a resource id; id 0, a missing context or a missing resource
     * gives null.
     */
    private static Drawable drawable(Context context, Drawable drawable, int resId) {
        if (drawable != null) {
            return drawable;
        }
        if (resId != 0 && context != null) {
            try {
                return ContextCompat.getDrawable(context, resId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        return null;
    }

    private static String cacheKey(RequestBuilder<?> request, int width, int height) {
        String transform = request.transformation == null ? "" : request.transformation.key();
        // Example: model "/sdcard/a.png" at 300x200 with no transformation gives
        // "/sdcard/a.png|300x200|".
        return String.valueOf(request.model) + '|' + width + 'x' + height + '|' + transform;
    }

    /**
     * 取数据、解码并变换（后台线程）
     */
    private Bitmap decode(RequestBuilder<?> request, Context context, int width, int height) throws Exception {
        Object model = request.model;
        Bitmap bitmap;
        // Bitmap and BitmapDrawable models are used as they are, and resource ids decode at full
        // size; only the byte-based sources honor the size bound.
        if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) model).getBitmap();
        } else if (model instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else if (model instanceof byte[]) {
            byte[] data = (byte[]) model;
            bitmap = decodeBytes(data, width, height);
        } else {
            bitmap = decodeBytes(readBytes(context, model), width, height);
        }
        // A null decode, e.g. from bytes that are not an image, becomes a GlideException.
        if (bitmap == null) {
            throw new GlideException("cannot decode " + model);
        }
        // The transformation runs before the transcoder; dontTransform skips only the
        // transformation.
        if (!request.dontTransform && request.transformation != null) {
            bitmap = request.transformation.a(bitmap, width, height);
        }
        if (request.transcoder != null) {
            bitmap = request.transcoder.transcode(bitmap);
        }
        return bitmap;
    }

    private static Bitmap decodeBytes(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int maxW = width > 0 ? width : MAX_DECODE_SIZE;
        int maxH = height > 0 ? height : MAX_DECODE_SIZE;
        int sample = 1;
        // The sample size doubles while both halved sides still reach the bound, e.g. 4000x3000
        // into 1000x1000: 2000x1500 passes, 1000x750 fails on height, so 2 is used.
        while (options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private byte[] readBytes(Context context, Object model) throws Exception {
        if (model instanceof File) {
            return readAll(new FileInputStream((File) model));
        }
        if (model instanceof Uri) {
            Uri uri = (Uri) model;
            String scheme = uri.getScheme();
            // URIs without a scheme are read as file paths, http(s) goes to the network loader,
            // and other schemes go through the ContentResolver.
            if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
                return readAll(new FileInputStream(uri.getPath()));
            }
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return fetch(context, new GlideUrl(uri.toString()));
            }
            return readAll(context.getContentResolver().openInputStream(uri));
        }
        if (model instanceof GlideUrl) {
            return fetch(context, (GlideUrl) model);
        }
        // Other models are turned into text and routed by prefix; anything unmatched is opened as
        // a file path.
        String text = String.valueOf(model);
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return fetch(context, new GlideUrl(text));
        }
        if (text.startsWith("file://")) {
            return readAll(new FileInputStream(Uri.parse(text).getPath()));
        }
        if (text.startsWith("content://") || text.startsWith("android.resource://")) {
            return readAll(context.getContentResolver().openInputStream(Uri.parse(text)));
        }
        return readAll(new FileInputStream(text));
    }

    /**
     * 经注册的 GlideUrl 加载器取网络数据
     */
    private byte[] fetch(Context context, GlideUrl url) throws Exception {
        // The loader is looked up from the global registry on each call; if none is registered, a
        // GlideException is thrown.
        ModelLoader<GlideUrl, InputStream> loader = Glide.get(context).getRegistry().getModelLoader(GlideUrl.class);
        if (loader == null) {
            throw new GlideException("no loader for " + url);
        }
        ModelLoader.LoadData<InputStream> data = loader.buildLoadData(url, 0, 0, new com.framework.imgloader.load.Options());
        final Object[] result = new Object[1];
        // The fetch is treated as synchronous: result[0] is read right after loadData returns, so
        // a fetcher that answers later leaves it empty and ends in "no data".
        data.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream stream) {
                try {
                    result[0] = readAll(stream);
                } catch (IOException e) {
                    result[0] = e;
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                result[0] = e;
            }
        });
        // cleanup runs after the callback, by which time the stream has already been read fully.
        data.fetcher.cleanup();
        if (result[0] instanceof byte[]) {
            return (byte[]) result[0];
        }
        if (result[0] instanceof Exception) {
            throw (Exception) result[0];
        }
        throw new GlideException("no data for " + url);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        // try-with-resources closes the stream even when reading fails; the output grows through
        // an 8 KB buffer until end of stream.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
