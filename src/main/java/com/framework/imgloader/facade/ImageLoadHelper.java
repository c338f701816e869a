/*
 * Turns the options stored in a RequestBuilder2 into an image request and starts it, either into
 * an ImageView or into the builder's bitmap target. Each path resolves the model, copies the
 * options onto the library's request builder and registers any progress listener under the raw URL
 * string. Only then does it start the load, so the network layer can find the listener. The
 * listener wrapper removes that registration when the load fails or succeeds.
 */
package com.framework.imgloader.facade;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.framework.imgloader.RequestBuilder;
import com.framework.imgloader.api.init.ImageManager;
import com.framework.imgloader.api.init.ProgressInterceptor;
import com.framework.imgloader.facade.support.DrawableTypeRequest;
import com.framework.imgloader.load.DataSource;
import com.framework.imgloader.load.engine.GlideException;
import com.framework.imgloader.load.engine.DiskCacheStrategy;
import com.framework.imgloader.load.model.GlideUrl;
import com.framework.imgloader.request.RequestListener;

public final class ImageLoadHelper {


	public static void load(ImageView view, Object url, RequestBuilder2 builder) {

		if (builder == null) {
			// Without a builder, the view's context gets a fresh one with the defaults: fit-center
			// scaling and the default cross-fade.
			builder = RequestBuilder2.with(view.getContext());
		}

		RequestBuilder requestBuilder = ImageManager.get(builder.getContext()).load(resolveModel(url, builder));
		applyOptions(requestBuilder, builder);

		registerProgressListener(url, builder.getLoadListener());
		requestBuilder.into(view);
	}


	public static void loadTarget(Object url, RequestBuilder2 builder) {
		// With no builder or no target, nothing is loaded and no callback fires.
		if (builder == null || builder.getTarget() == null) {
			return;
		}

		// Flags the builder so that getTransition swaps the default drawable cross-fade for the
		// bitmap one, to match asBitmap below.
		builder.enableTransition();

		RequestBuilder requestBuilder = ImageManager.get(builder.getContext()).
				asBitmap().
				load(resolveModel(url, builder));
		applyOptions(requestBuilder, builder);

		registerProgressListener(url, builder.getLoadListener());
		requestBuilder.into(builder.getTarget());
	}


	/**
	 * 兼容自定义 LazyHeaders  Request
	 */
	private static Object resolveModel(Object url, RequestBuilder2 builder) {

		Object model = url;

		// Headers are attached only to String URLs. Any other model, or a String with no headers,
		// passes through unchanged.
		if (url instanceof String && builder.getHeaders() != null) {
			model = new GlideUrl(((String) url), builder.getHeaders());
		}

		return model;
	}


	@SuppressLint("CheckResult")
	private static void applyOptions(RequestBuilder requestBuilder, RequestBuilder2 build) {
		// placeholder
		if (build.getPlaceholderId() != 0) {
			requestBuilder.placeholder(build.getPlaceholderId());
		}
		if (build.getPlaceholderDrawable() != null) {
			requestBuilder.placeholder(build.getPlaceholderDrawable());
		}

		// error
		if (build.getErrorId() != 0) {
			requestBuilder.error(build.getErrorId());
		}

		if (build.getErrorDrawable() != null) {
			requestBuilder.error(build.getErrorDrawable());
		}

		// fallback
		if (build.getFallbackId() != 0) {
			requestBuilder.fallback(build.getFallbackId());
		}

		if (build.getFallbackDrawable() != null) {
			requestBuilder.fallback(build.getFallbackDrawable());
		}

		//==========  transition animation ===========
		if (build.isSkipTransition()) {
			requestBuilder.dontAnimate();
		} else if (build.getTransition() != null) {
			requestBuilder = requestBuilder.transition(build.getTransition());
		}

		// Only the first matching branch applies. A custom transformation wins over the single
		// scale flags, because getTransformation already folds the chosen scale into its chain.
		if (build.isDontAnimate()) {
			requestBuilder.dontTransform();
		} else if (build.getTransformation() != null) {
			requestBuilder.transform(build.getTransformation());
		} else if (build.isCenterCrop()) {
			requestBuilder.centerCrop();
		} else if (build.isFitCenter()) {
			requestBuilder.fitCenter();
		} else if (build.isCircleCrop()) {
			requestBuilder.circleCrop();
		} else if (build.isCenterInside()) {
			requestBuilder.centerInside();
		}

		// fallback options
		RequestBuilder2.Fallback fallbackOption = build.getFallbackOption();
		if (fallbackOption != null) {
			fallbackOption.getValue();
			throw null;
		}

		// retrieveOnly
		requestBuilder.onlyRetrieveFromCache(build.isRetrieveOnly());

		// dontTransform also forces disk cache strategy DiskCacheStrategy.NONE, and it blocks the custom strategy
		// further down.
		if (build.isDontTransform()) {
			requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
		}

		if (build.getTranscoder() != null) {
			requestBuilder.transcoder(build.getTranscoder());
		}

		// 热加载缩略图
		if (build.getThumbnailMultiplier() > 0) {
			requestBuilder.thumbnail(build.getThumbnailMultiplier());
		} else if (build.getErrorOption() != null) {
			RequestBuilder2.Fallback fallbackOption1 = build.getErrorOption();
			new DrawableTypeRequest(Drawable.class, requestBuilder);
			fallbackOption1.getValue();
			throw null;
		}

		if (build.getDiskCacheStrategy() != null && !build.isDontTransform()) {
			requestBuilder.diskCacheStrategy(build.getDiskCacheStrategy());
		}

		// listener
		attachListener(requestBuilder, build.getLoadListener());

	}


	@SuppressLint("CheckResult")
	private static void attachListener(RequestBuilder requestBuilder, final LoadListener listener) {
		// With no listener there is no wrapper, and no progress entry is registered either, since
		// registration also needs a listener.
		if (listener != null) {
			requestBuilder.listener(new RequestListener() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, com.framework.imgloader.request.k.Target target, boolean isFirstResource) {

					// On both failure and success, the progress entry is removed for String models
					// and header-wrapped GlideUrl models, matching how registerProgressListener adds it.
					if (listener instanceof ProgressListener && (model instanceof String || model instanceof GlideUrl)) {
						ProgressInterceptor.unregister(model.toString());
					}

					listener.onLoadFailed(model);

					return false;
				}

				@Override
				public boolean onResourceReady(Object resource, Object model, com.framework.imgloader.request.k.Target target, DataSource dataSource, boolean isFirstResource) {

					if (listener instanceof ProgressListener && (model instanceof String || model instanceof GlideUrl)) {
						ProgressInterceptor.unregister(model.toString());
					}

					listener.onResourceReady(model);
					return false;
				}
			});
		}
	}


	private static void registerProgressListener(Object url, LoadListener listener) {
		// Only String URLs are registered, so a GlideUrl or other model passed in directly gets no
		// progress callbacks. The key is the raw string, taken before any header wrapping.
		if (listener != null && listener instanceof ProgressListener && url != null && url instanceof String) {
			ProgressInterceptor.register(((String) url), (ProgressListener) listener);
		}
	}


}
