/*
 * Static shortcuts that each start one preset image load. Each one first returns without loading
 * when the context is null or a destroyed activity, then chains scale, placeholder, error image,
 * transition or corner options onto a request from ImageManager. Several overloads only forward to
 * a fuller form, reusing the placeholder id as the error image. fetchBitmap is the one synchronous
 * call: it blocks until the bitmap is ready.
 */
package com.framework.imgloader.facade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.framework.imgloader.GlideApp;
import com.framework.imgloader.api.init.ImageManager;
import com.framework.imgloader.load.Transformation;
import com.framework.imgloader.load.resource.bitmap.FitCenter;
import com.framework.imgloader.load.resource.bitmap.RoundedCorners;
import com.framework.imgloader.request.RequestOptions;

import java.util.concurrent.Future;

/**
 * 图片加载的静态方法集合
 */
@Deprecated
public class ImageLoaderFacade {


	/**
	 * Built once in the static block with cross-fade enabled, and shared by every drawable load in
	 * this class.
	 */
	public static final com.framework.imgloader.load.j.e.DrawableTransitionOptions CROSS_FADE_OPTIONS;

	static {
		com.framework.imgloader.request.l.DrawableCrossFadeFactory.Builder builder = new com.framework.imgloader.request.l.DrawableCrossFadeFactory.Builder();
		builder.setCrossFadeEnabled(true);
		CROSS_FADE_OPTIONS = com.framework.imgloader.load.j.e.DrawableTransitionOptions.withCrossFade(builder.build());
	}

	/**
	 * Uses fit-center scaling, the placeholder and error ids, and the shared cross-fade.
	 */
	public static void loadWithPlaceholder(Context context, ImageView imageView, Object url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
		if (isContextDestroyed(context)) {
			return;
		}

		ImageManager.get(context).load(url)
				.fitCenter()
				.placeholder(placeholderId)
				.error(errorId)
				.transition(CROSS_FADE_OPTIONS)
				.into(imageView);
	}

	/**
	 * Builds the same request chain as loadWithPlaceholder; the two differ only in name.
	 */
	public static void loadWithCrossFade(Context context, ImageView imageView, Object url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
		if (isContextDestroyed(context)) {
			return;
		}

		ImageManager.get(context).load(url)
				.fitCenter()
				.placeholder(placeholderId)
				.error(errorId)
				.transition(CROSS_FADE_OPTIONS)
				.into(imageView);
	}


	/**
	 * Same as loadWithPlaceholder, except that it scales with center-crop.
	 */
	public static void loadThumbnail(Context context, ImageView imageView, Object url, @DrawableRes int placeholderId, @DrawableRes int errorId) {
		if (isContextDestroyed(context)) {
			return;
		}

		ImageManager.get(context).load(url)
				.centerCrop()
				.placeholder(placeholderId)
				.error(errorId)
				.transition(CROSS_FADE_OPTIONS)
				.into(imageView);

	}


	/**
	 * The single int is passed as both the placeholder and the error resource id.
	 */
	public static void loadWithPlaceholderSized(Context context, ImageView imageView, Object url, int size) {
		loadWithPlaceholder(context, imageView, url, size, size);
	}


	public static void loadWithCrossFadeSized(Context context, ImageView imageView, Object url, int size) {
		loadWithCrossFade(context, imageView, url, size, size);
	}

	public static void loadThumbnailSized(Context context, ImageView imageView, Object url, int size) {
		loadThumbnail(context, imageView, url, size, size);
	}


	/**
	 * Loads a bitmap into the caller's target with fit-center and a placeholder; no error image or
	 * transition is set.
	 */
	public static void loadUrlIntoTarget(Context context, com.framework.imgloader.request.k.BaseTarget target, String url, int placeholderId) {
		if (isContextDestroyed(context)) {
			return;
		}

		ImageManager.get(context).asBitmap().load(url).fitCenter().placeholder(placeholderId).into(target);
	}


	@Deprecated
	public static void loadUrlDefault(Context context, ImageView imageView, String url, int placeholderId) {
		// Rounds the corners with a radius of 4 and uses the given placeholder.
		loadUrlRounded(context, imageView, url, placeholderId, 4);
	}

	/**
	 * Null counts as destroyed. Only activities are checked, and only on API 17 and above, where
	 * isDestroyed exists. An application or service context, or any context on older versions,
	 * counts as alive.
	 */
	public static boolean isContextDestroyed(Context context) {
		if (context == null) {
			return true;
		}

		if (Build.VERSION.SDK_INT >= 17 && context instanceof FragmentActivity
				&& ((FragmentActivity) context).isDestroyed()) {
			return true;
		}

		if (Build.VERSION.SDK_INT >= 17 && context instanceof Activity
				&& ((Activity) context).isDestroyed()) {
			return true;
		}

		return false;
	}


	public static void loadUrlWithPlaceholder(Context context, ImageView imageView, String url, @DrawableRes int placeholderId) {
		if (isContextDestroyed(context)) {
			return;
		}

		// Circle-cropped, with a placeholder and the cross-fade; no error image is set.
		ImageManager.get(context).loadUrl(url).
				placeholder(placeholderId).transition(CROSS_FADE_OPTIONS)
				.apply(RequestOptions.circleCropTransform())
				.into(imageView);
	}


	public static void loadUrlRounded(Context context, ImageView imageView, String url,
	                                  @DrawableRes int placeholderId, int roundCorner) {
		if (isContextDestroyed(context)) {
			return;
		}

		// Only a placeholder is set here, with no error image. roundCorner goes straight to
		// RoundedCorners.
		RoundedCorners roundedCorners = new RoundedCorners(roundCorner);

		// FitCenter is listed before the rounded-corner transform in the array passed to transform().
		RequestOptions options = new RequestOptions().transform(new Transformation[]{new FitCenter(), roundedCorners});

		ImageManager.get(context).loadUrl(url)
				.placeholder(placeholderId)
				.transition(CROSS_FADE_OPTIONS)
				.apply(options).into(imageView);
	}


	public static Bitmap fetchBitmap(Context context, String url) {
		// Blocks the calling thread until the load finishes. Any failure or interruption is
		// printed and returned as null. Unlike most methods here, it skips the destroyed-context
		// check and goes through GlideApp directly.
		Future<Bitmap> future = GlideApp.with(context).asBitmap()
				.load(url)
				.submit();

		try {
			return future.get();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void preload(Context context, String url, com.framework.imgloader.request.k.SimpleTarget callback) {
		// Has no destroyed-context check; the bitmap arrives only through the callback target.
		ImageManager.get(context).asBitmap().load(url)
				.into(callback);
	}

	public static void clearMemory(Context context) {
		if (isContextDestroyed(context)) {
			return;
		}

		// Clears memory through the application-level manager, yet still returns early when the
		// context passed in is a destroyed activity.
		ImageManager.getApplicationManager(context).clearMemory();
	}

	// Names the base library's header views call (the placeholder doubles as the error image).

	public static void loadWithPlaceholder(Context context, ImageView imageView, Object url, @DrawableRes int placeholderId) {
		loadWithPlaceholder(context, imageView, url, placeholderId, placeholderId);
	}

	public static void displayImage(Context context, ImageView imageView, String url, @DrawableRes int placeholderId) {
		loadUrlWithPlaceholder(context, imageView, url, placeholderId);
	}

	public static void loadImage(Context context, ImageView imageView, Object url, @DrawableRes int placeholderId) {
		loadWithPlaceholder(context, imageView, url, placeholderId, placeholderId);
	}

	/** size is the requested display size; the loader fits the image to the view either way. */
	public static void loadImageWithSize(Context context, ImageView imageView, String url, @DrawableRes int placeholderId, int size) {
		loadWithPlaceholder(context, imageView, url, placeholderId, placeholderId);
	}

	/** The form the parking release screen calls. */
	public static void load(Context context, ImageView imageView, Object url, @DrawableRes int placeholderId) {
		loadWithPlaceholder(context, imageView, url, placeholderId, placeholderId);
	}

	/** 同 loadUrlRounded (the message list calls it by this name) */
	public static void loadRounded(Context context, ImageView imageView, String url, @DrawableRes int placeholderId, int roundCorner) {
		loadUrlRounded(context, imageView, url, placeholderId, roundCorner);
	}

	/** The 4-argument form (the placeholder doubles as the error image). */
	public static void loadWithCrossFade(Context context, ImageView imageView, Object url, @DrawableRes int placeholderId) {
		loadWithCrossFade(context, imageView, url, placeholderId, placeholderId);
	}
}
