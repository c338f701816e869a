/*
 * Collects the options for one image load in mutable fields set through chainable public setters.
 * Calling intoView or intoTarget hands the builder to ImageLoadHelper, which reads the options
 * back through package-private getters. A new builder starts with fit-center scaling and the
 * default drawable cross-fade. Corner radii go into a keyed map of bitmap transformations, which
 * is later combined lazily with the chosen scale into one cached multi-transformation. The context
 * is held weakly, so a builder kept around does not keep an activity alive, and getContext returns
 * null once the context is collected.
 */
package com.framework.imgloader.facade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.framework.imgloader.TransitionOptions;
import com.framework.imgloader.facade.support.BitmapTarget;
import com.framework.imgloader.facade.support.TranscoderFactory;
import com.framework.imgloader.load.MultiTransformation;
import com.framework.imgloader.load.Transformation;
import com.framework.imgloader.load.engine.DiskCacheStrategy;
import com.framework.imgloader.load.model.LazyHeaders;
import com.framework.imgloader.load.resource.bitmap.BitmapTransformation;
import com.framework.imgloader.load.resource.bitmap.BitmapTransitionOptions;
import com.framework.imgloader.load.resource.bitmap.CenterInside;
import com.framework.imgloader.load.resource.bitmap.CenterCrop;
import com.framework.imgloader.load.resource.bitmap.GranularRoundedCorners;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 *
 * 自定义 RequestBuilder ,支持 Glide 原 RequestBuilder 以及 RequestManager 部分功能
 *
 * 忽略其他部分配置属性, 比如 priority 等
 **/
public final class RequestBuilder2 {

	/**
	 * Shared default drawable transition; getTransition compares against it by identity.
	 */
	private static final com.framework.imgloader.load.j.e.DrawableTransitionOptions DEFAULT_TRANSITION_OPTIONS;
	/**
	 * Bitmap cross-fade that replaces the default when loading into a target.
	 */
	private static final BitmapTransitionOptions CROSS_FADE;

	static {
		com.framework.imgloader.request.l.DrawableCrossFadeFactory.Builder builder = new com.framework.imgloader.request.l.DrawableCrossFadeFactory.Builder();
		builder.setCrossFadeEnabled(true);

		DEFAULT_TRANSITION_OPTIONS = com.framework.imgloader.load.j.e.DrawableTransitionOptions.withCrossFade(builder.build());

		CROSS_FADE = BitmapTransitionOptions.withCrossFade();
	}

	private WeakReference<Context> contextRef;
	// 占位
	private Drawable placeholderDrawable;
	private int placeholderId;
	// 缩略图
	private float thumbnailMultiplier;
	// 加载失败图
	private Drawable errorDrawable;
	private int fallbackId;

	private LazyHeaders headers;

	// 加载失败的备用选项
	private Fallback errorOption;
	private Fallback fallbackOption;

	// 兜底图
	private Drawable fallbackDrawable;
	private int errorId;
	private boolean retrieveOnly;
	private MultiTransformation<Bitmap> multiTransform;
	private HashMap<String, Transformation<Bitmap>> transformationMap;

	// 不应用动画效果
	private boolean dontAnimate;
	private boolean centerCrop;
	private boolean fitCenter;
	private boolean circleCrop;
	private boolean centerInside;
	// 跳过转换动画
	private boolean skipTransition;
	/**
	 * Starts as the default. Setting it to null through transition() turns on skipTransition.
	 */
	private TransitionOptions transition = DEFAULT_TRANSITION_OPTIONS;
	/**
	 * Set only by enableTransition, which ImageLoadHelper calls on the target path.
	 */
	private boolean transitionSet;

	private TranscoderFactory transcoder;

	private DiskCacheStrategy diskCacheStrategy;
	// 不需要转换
	private boolean dontTransform;
	private com.framework.imgloader.request.k.Target target;
	private LoadListener loadListener;

	/**
	 * setAnimate(true) installs the default cross-fade after reset sets the scale flags.
	 */
	private RequestBuilder2(Context context) {
		contextRef = new WeakReference<>(context);
		reset();
		setAnimate(true);
	}

	public static RequestBuilder2 with(Context context) {
		return new RequestBuilder2(context);
	}

	boolean isRetrieveOnly() {
		return retrieveOnly;
	}

	/**
	 * Sets the scale flags back to fit-center only and clears skipTransition. It leaves the
	 * transition object, the transformations and every other option as they are.
	 */
	public RequestBuilder2 reset() {
		centerCrop = false;
		fitCenter = true;
		circleCrop = false;
		centerInside = false;
		skipTransition = false;

		return this;
	}

	Context getContext() {
		return contextRef == null ? null : contextRef.get();
	}

	com.framework.imgloader.request.k.Target getTarget() {
		return target;
	}

	DiskCacheStrategy getDiskCacheStrategy() {
		return diskCacheStrategy;
	}

	Drawable getErrorDrawable() {
		return errorDrawable;
	}

	int getErrorId() {
		return errorId;
	}

	Drawable getFallbackDrawable() {
		return fallbackDrawable;
	}


	int getFallbackId() {
		return fallbackId;
	}

	LazyHeaders getHeaders() {
		return headers;
	}

	Fallback getFallbackOption() {
		return fallbackOption;
	}

	LoadListener getLoadListener() {
		return loadListener;
	}

	TranscoderFactory getTranscoder() {
		return transcoder;
	}

	Drawable getPlaceholderDrawable() {
		return placeholderDrawable;
	}

	int getPlaceholderId() {
		return placeholderId;
	}

	Fallback getErrorOption() {
		return errorOption;
	}

	float getThumbnailMultiplier() {
		return thumbnailMultiplier;
	}


	MultiTransformation<Bitmap> getTransformation() {
		// The result is built once and cached, so corners added after the first call are left out.
		// With no stored transformations it returns null, leaving the scale to the flags in
		// ImageLoadHelper. Otherwise the scale is added under "addScale", picked in the order
		// center-crop, fit-center, circle-crop, center-inside. For example, the reset() defaults
		// add FitCenter next to any "addCorner" entry. The chain uses the HashMap's values in the
		// map's hash order, not in the order they were put.
		if (multiTransform == null) {
			if (transformationMap == null || transformationMap.isEmpty()) {
				return null;
			}

			BitmapTransformation fillTransformation = null;
			if (isCenterCrop()) {
				fillTransformation = new CenterCrop();
			} else if (isFitCenter()) {
				fillTransformation = new com.framework.imgloader.load.resource.bitmap.FitCenter();
			}else if (isCircleCrop()) {
				fillTransformation = new com.framework.imgloader.load.resource.bitmap.CircleCrop();
			} else if (isCenterInside()) {
				fillTransformation = new CenterInside();
			}

			if (fillTransformation != null) {
				transformationMap.put("addScale", fillTransformation);
			}
			multiTransform = new MultiTransformation<>(transformationMap.values());
		}

		return multiTransform;
	}



	TransitionOptions getTransition() {

		// 加载到 Target 时，默认的过渡效果换成位图的过渡效果
		if (transitionSet && transition == DEFAULT_TRANSITION_OPTIONS) {
			transition = CROSS_FADE;
		}

		return transition;
	}


	boolean isFitCenter() {
		return fitCenter;
	}

	boolean isCircleCrop() {
		return circleCrop;
	}

	boolean isCenterInside() {
		return centerInside;
	}

	boolean isSkipTransition() {
		return skipTransition;
	}

	boolean isDontAnimate() {
		return dontAnimate;
	}


	boolean isCenterCrop() {
		return centerCrop;
	}

	boolean isDontTransform() {
		return dontTransform;
	}


	RequestBuilder2 enableTransition() {
		transitionSet = true;
		return this;
	}

	public RequestBuilder2 placeholder(@DrawableRes int resourceId) {
		this.placeholderId = resourceId;
		return this;
	}


	/**
	 * true 表示使用默认动画 /false 表示不使用动画
	 * 需要自定义效果，请调用 {@link #transition(TransitionOptions)}
	 */
	public RequestBuilder2 setAnimate(boolean dontAnimate) {
		transition(dontAnimate ? DEFAULT_TRANSITION_OPTIONS : null);
		return this;
	}

	/**
	 * 自定义 动画，
	 *
	 * @param transition null  则不显示 动画效果
	 */
	public RequestBuilder2 transition(TransitionOptions transition) {
		this.transition = transition;

		skipTransition = transition == null;

		return this;
	}

	public RequestBuilder2 cornerRadii(CornerRadii roundedCorners) {
		// All-zero radii add nothing. Otherwise the value is stored under "addCorner", replacing
		// any earlier corner setting. GranularRoundedCorners receives topLeft, topRight, bottomLeft, bottomRight, an
		// order that differs from CornerRadii.of.
		if (roundedCorners != null && !roundedCorners.isEmpty()) {
			putTransformation("addCorner", new GranularRoundedCorners(roundedCorners.getTopLeft(),
					roundedCorners.getTopRight(), roundedCorners.getBottomLeft(), roundedCorners.getBottomRight()));
		}

		return this;
	}


	private void putTransformation(String key, Transformation<Bitmap> transformation) {
		// The map is created on first use, and an equal key replaces the old entry, so each key
		// holds at most one transformation.
		if (transformationMap == null) {
			transformationMap = new HashMap<>(5);
		}

		transformationMap.put(key, transformation);

		// Adding any transformation clears dontAnimate.
		dontAnimate = false;
	}

	/**
	 * intoTarget needs this, because it loads nothing without a target.
	 */
	public RequestBuilder2 setTarget(BitmapTarget<Bitmap> target) {
		this.target = target;
		return this;
	}

	/**
	 * Passes this builder to ImageLoadHelper, which starts the load straight away.
	 */
	public void intoView(ImageView view, Object url) {
		ImageLoadHelper.load(view, url, this);
	}


	public void intoTarget(Object url) {
		ImageLoadHelper.loadTarget(url, this);
	}


	static final class Fallback {
		int getValue() {
			throw null;
		}
	}

	public static class CornerRadii {

		/**
		 * Stored clockwise from top-left, the same order as the parameters of of().
		 */
		private float topLeft, topRight, bottomRight, bottomLeft;

		private CornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
			this.topLeft = topLeft;
			this.topRight = topRight;
			this.bottomRight = bottomRight;
			this.bottomLeft = bottomLeft;
		}

		public static CornerRadii of(float topLeft, float topRight, float bottomRight, float bottomLeft) {
			return new CornerRadii(topLeft, topRight, bottomRight, bottomLeft);
		}

		float getBottomLeft() {
			return bottomLeft;
		}

		float getTopLeft() {
			return topLeft;
		}

		float getTopRight() {
			return topRight;
		}

		boolean isEmpty() {
			// An exact zero test: any negative or nonzero radius counts as not empty.
			return 0 == topLeft && 0 == topRight && 0 == bottomRight && 0 == bottomLeft;
		}


		/**
		 * horizontal sets both top corners and vertical sets both bottom corners. For example,
		 * ofSymmetric(8, 0) rounds only the top corners, with radius 8.
		 */
		public static CornerRadii ofSymmetric(float horizontal, float vertical) {
			return of(horizontal, horizontal, vertical, vertical);
		}


		/**
		 * Gives all four corners the same radius.
		 */
		public static CornerRadii ofUniform(float uniform) {
			return ofSymmetric(uniform, uniform);
		}

		float getBottomRight() {
			return bottomRight;
		}
	}


}
