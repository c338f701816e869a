/*
 * Reads crop-screen settings from a launch Bundle into public fields. Field initializers hold the
 * defaults, and most reads pass the current field as fallback, so an absent key keeps its default.
 * Stroke widths are first derived from screen density, so they scale with the display unless a
 * caller supplies one.
 */
package com.framework.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 裁剪页的选项，取自启动参数（键为 {@link CropHelper#EXTRA_PREFIX} 加选项名，没有时用默认值）。
 * 没有启动参数时 finishRequested 为 true，页面直接关闭。
 */
public class CropOptions {

    private static final String PREFIX = CropHelper.EXTRA_PREFIX;

    public final boolean finishRequested;

    public Uri inputUri;

    public Uri outputUri;

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public int compressQuality = 90;

    /**
     * 加载原图时的最大边长（像素），0 为按屏幕决定
     */
    public int maxBitmapSize;

    public float maxScaleMultiplier = 10f;

    public long imageToWrapCropBoundsAnimDuration = 500;

    public boolean freestyleCropEnabled;

    public int backgroundColor = Color.BLACK;

    /**
     * An ARGB int like the other colors: black at alpha 0x8C.
     */
    public int dimmedColor = 0x8C000000;

    public boolean circleDimmedLayer;

    public boolean showCropFrame = true;

    public int cropFrameColor = Color.WHITE;

    public int cropFrameStrokeWidth;

    public boolean showCropGrid = true;

    public int cropGridRowCount = 2;

    public int cropGridColumnCount = 2;

    /**
     * White at alpha 0x80, half transparent.
     */
    public int cropGridColor = 0x80FFFFFF;

    public int cropGridCornerColor = Color.WHITE;

    public int cropGridStrokeWidth;

    public float targetAspectRatioX;

    public float targetAspectRatioY;

    public ArrayList<AspectRatio> aspectRatios;

    public int selectedAspectRatioIndex;

    public int maxResultImageSizeX;

    public int maxResultImageSizeY;

    public CropOptions(Context context, Bundle extras) {
        // A null context uses density 1, giving 1-pixel frame and grid strokes; density 3 gives a
        // frame of 3 and a grid of round(1.5) = 2.
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        cropFrameStrokeWidth = Math.round(density);
        // Math.max keeps the grid line at least 1 pixel; density 0.75 gives round(0.375) = 0,
        // raised to 1.
        cropGridStrokeWidth = Math.max(1, Math.round(density / 2));
        finishRequested = extras == null;
        // Returning early leaves both Uris null and every other field at its default.
        if (extras == null) {
            return;
        }
        inputUri = extras.getParcelable(CropHelper.EXTRA_INPUT_URI);
        outputUri = extras.getParcelable(CropHelper.EXTRA_OUTPUT_URI);
        // valueOf needs the exact enum constant name, such as "PNG"; a case difference counts as
        // unknown.
        String format = extras.getString(PREFIX + ".CompressionFormatName");
        if (!TextUtils.isEmpty(format)) {
            try {
                compressFormat = Bitmap.CompressFormat.valueOf(format);
            } catch (IllegalArgumentException ignored) {
                // 不认识的格式用 JPEG
            }
        }
        compressQuality = extras.getInt(PREFIX + ".CompressionQuality", compressQuality);
        // Falls back to the literal 0 instead of the field, the same value since the field starts
        // at 0.
        maxBitmapSize = extras.getInt(PREFIX + ".MaxBitmapSize", 0);
        maxScaleMultiplier = extras.getFloat(PREFIX + ".MaxScaleMultiplier", maxScaleMultiplier);
        // Stored as an int extra, so it is read with getInt and widened to long; the default is
        // narrowed to int for the fallback, which is exact for 500.
        imageToWrapCropBoundsAnimDuration = extras.getInt(PREFIX + ".ImageToCropBoundsAnimDuration",
                (int) imageToWrapCropBoundsAnimDuration);
        // The boolean reads repeat the initializer defaults as literals, so changing a field
        // default also needs the literal changed here.
        freestyleCropEnabled = extras.getBoolean(PREFIX + ".FreeStyleCrop", false);
        backgroundColor = extras.getInt(PREFIX + ".RootViewBackgroundColor", backgroundColor);
        dimmedColor = extras.getInt(PREFIX + ".DimmedLayerColor", dimmedColor);
        circleDimmedLayer = extras.getBoolean(PREFIX + ".CircleDimmedLayer", false);
        showCropFrame = extras.getBoolean(PREFIX + ".ShowCropFrame", true);
        cropFrameColor = extras.getInt(PREFIX + ".CropFrameColor", cropFrameColor);
        // A supplied width replaces the density-based one computed above.
        cropFrameStrokeWidth = extras.getInt(PREFIX + ".CropFrameStrokeWidth", cropFrameStrokeWidth);
        showCropGrid = extras.getBoolean(PREFIX + ".ShowCropGrid", true);
        cropGridRowCount = extras.getInt(PREFIX + ".CropGridRowCount", cropGridRowCount);
        cropGridColumnCount = extras.getInt(PREFIX + ".CropGridColumnCount", cropGridColumnCount);
        cropGridColor = extras.getInt(PREFIX + ".CropGridColor", cropGridColor);
        cropGridCornerColor = extras.getInt(PREFIX + ".CropGridCornerColor", cropGridCornerColor);
        cropGridStrokeWidth = extras.getInt(PREFIX + ".CropGridStrokeWidth", cropGridStrokeWidth);
        // Both ratio parts stay 0 unless the caller gives them.
        targetAspectRatioX = extras.getFloat(PREFIX + ".AspectRatioX", 0f);
        targetAspectRatioY = extras.getFloat(PREFIX + ".AspectRatioY", 0f);
        // getParcelableArrayList returns null when the key is absent, so aspectRatios may be null.
        aspectRatios = extras.getParcelableArrayList(PREFIX + ".AspectRatioOptions");
        // Index into aspectRatios, 0 unless given.
        selectedAspectRatioIndex = extras.getInt(PREFIX + ".AspectRatioSelectedByDefault", 0);
        maxResultImageSizeX = extras.getInt(PREFIX + ".MaxSizeX", 0);
        maxResultImageSizeY = extras.getInt(PREFIX + ".MaxSizeY", 0);
    }
}
