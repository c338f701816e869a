/*
 * Stacks a gesture image view under an OverlayView, both filling this layout, and links the two
 * both ways. The image's crop aspect ratio goes to the overlay's setTargetAspectRatio. Each crop
 * box the overlay reports goes back to the image through setCropRect.
 */
package com.framework.view.crop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 裁剪视图：下层可手势操作的图片，上层裁剪框。图片宽高比决定裁剪框，裁剪框决定图片需盖住的区域。
 */
public class UCropView extends FrameLayout {

    private final GestureCropImageView cropImageView;

    private final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        overlayView = new OverlayView(context);
        // The image is added first, so the overlay draws on top and sees touches first. Touches
        // the overlay declines fall through to the image.
        addView(cropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cropImageView.setCropBoundsChangeListener(new CropImageView.CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float cropRatio) {
                overlayView.setTargetAspectRatio(cropRatio);
            }
        });
        overlayView.setOverlayViewChangeListener(new OverlayView.OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                cropImageView.setCropRect(cropRect);
            }
        });
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    /**
     * Lets children show their pressed state at once instead of after the tap delay.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
