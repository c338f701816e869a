/*
 * Provides the same crop screen as an embeddable fragment. CropOptions come from the fragment
 * arguments, and the crop and overlay views are configured the same way as in the activity. The
 * input image loads behind a touch-blocking view until TransformImageListener reports completion.
 * Instead of setting an activity result, it reports progress and errors through a
 * CropFragmentCallback taken from the parent fragment or the host. Each report is skipped when no
 * callback was found, and parseArguments has to run before the init hooks because each of them
 * reads options.
 */
package com.framework.view.crop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.res5.StringRes2;

import com.framework.lib.fragment.BaseFrameworkFragment;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.crop.view.GestureCropImageView;
import com.framework.view.crop.view.OverlayView;
import com.framework.view.crop.view.TransformImageView;
import com.framework.view.crop.view.UCropView;

public class BaseCropFragment extends BaseFrameworkFragment implements TransformImageView.TransformImageListener {
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    private View blockView;
    /**
     * Stays null when neither the parent fragment nor the host context implements
     * CropFragmentCallback; every use checks for this.
     */
    private CropFragmentCallback callback;
    private CropOptions options;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so a nested fragment reports to its parent rather
        // than to the activity.
        if (getParentFragment() instanceof CropFragmentCallback) {
            callback = (CropFragmentCallback) getParentFragment();
        } else if (context instanceof CropFragmentCallback) {
            callback = (CropFragmentCallback) context;
        }
    }
    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        //初始化剪裁选项
        options = new CropOptions(getContext(), bundle);
    }
    @Override
    protected int getLayoutId() {
        return Layout2.crop_img_fragment;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (options.finishRequested) {
            // Sends the missing-input error and skips view lookup, which leaves every view field
            // null.
            reportMissingInput();
            return;
        }
        cropView = (UCropView) findView(Id.crop_view);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        findView(Id.crop_fl).setBackgroundColor(options.backgroundColor);
        // Blocks touches until the image has been loaded
        addBlockingView();
    }
    @Override
    protected void initDatas() {
        if (options.finishRequested) {
            return;
        }
        if (callback != null) {
            // Uses the same (isCropping, shown) pair as the activity's showProgress, so false,
            // true asks the host to show loading.
            callback.onLoadingProgress(false, true);
        }
        configureCropView();
        if (options.inputUri == null || options.outputUri == null) {
            reportMissingInput();
            return;
        }
        try {
            cropImageView.setImageUri(options.inputUri, options.outputUri);
        } catch (Exception e) {
            if (callback != null) {
                // A load exception is delivered as a crop result carrying the error code.
                callback.onCropFinish(createErrorResult(e));
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        if (options.finishRequested) {
            return;
        }
        cropImageView.setTransformImageListener(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        if (cropImageView != null) {
            // Null when initViews returned early.
            cropImageView.cancelAnimations();
        }
    }
    protected void reportMissingInput() {
        if (callback != null) {
            CropResult result = createErrorResult(new NullPointerException(getString(StringRes2.crop_error_input_data_is_absent)));
            callback.onCropFinish(result);
        }
    }
    @Override
    public void onLoadFailure(@NonNull Exception e) {
        if (callback != null) {
            callback.onCropFinish(createErrorResult(e));
            // The error result is delivered before the host is told to hide the loading indicator.
            callback.onLoadingProgress(false, false);
        }
    }
    @Override
    public void onScale(float currentScale) {
    }
    @Override
    public void onRotate(float currentAngle) {
    }
    @Override
    public void onFailure(IRequest request, IResponse response) {
    }
    @Override
    public void onLoadComplete() {
        cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        blockView.setClickable(false);
        if (callback != null) {
            callback.onLoadingProgress(false, false);
        }
    }
    protected void addBlockingView() {
        // Created once and reused. Because it is clickable and added last to crop_fl, it takes
        // every touch over the crop view until onLoadComplete clears it.
        if (blockView == null) {
            blockView = new View(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            blockView.setLayoutParams(lp);
            blockView.setClickable(true);
        }
        ((FrameLayout) findView(Id.crop_fl)).addView(blockView);
    }

    protected void configureCropView() {
        // Applies each CropOptions display setting to the two views; initDatas calls this before
        // setImageUri, so the limits are in place for the load.
        cropImageView.setMaxBitmapSize(options.maxBitmapSize);
        cropImageView.setMaxScaleMultiplier(options.maxScaleMultiplier);
        cropImageView.setImageToWrapCropBoundsAnimDuration(options.imageToWrapCropBoundsAnimDuration);
        overlayView.setFreestyleCropEnabled(options.freestyleCropEnabled);
        overlayView.setDimmedColor(options.dimmedColor);
        overlayView.setCircleDimmedLayer(options.circleDimmedLayer);
        overlayView.setShowCropFrame(options.showCropFrame);
        overlayView.setCropFrameColor(options.cropFrameColor);
        overlayView.setCropFrameStrokeWidth(options.cropFrameStrokeWidth);
        overlayView.setShowCropGrid(options.showCropGrid);
        overlayView.setCropGridRowCount(options.cropGridRowCount);
        overlayView.setCropGridColumnCount(options.cropGridColumnCount);
        overlayView.setCropGridColor(options.cropGridColor);
        overlayView.setCropGridCornerColor(options.cropGridCornerColor);
        overlayView.setCropGridStrokeWidth(options.cropGridStrokeWidth);

        // Aspect ratio options
        if (options.targetAspectRatioX > 0 && options.targetAspectRatioY > 0) {
            // An explicit ratio wins when both parts are positive; for example, 4 and 2 give 2.
            // Otherwise the preset at the selected index is used if that index is in range, and
            // failing both, 0 is passed.
            cropImageView.setTargetAspectRatio(options.targetAspectRatioX / options.targetAspectRatioY);
        } else if (options.aspectRatios != null && options.selectedAspectRatioIndex < options.aspectRatios.size()) {
            cropImageView.setTargetAspectRatio(options.aspectRatios.get(options.selectedAspectRatioIndex).getAspectRatioX() /
                    options.aspectRatios.get(options.selectedAspectRatioIndex).getAspectRatioY());
        } else {
            cropImageView.setTargetAspectRatio(0.0F);
        }

        // Result bitmap max size options
        if (options.maxResultImageSizeX > 0 && options.maxResultImageSizeY > 0) {
            // Applied only when both values are positive.
            cropImageView.setMaxResultImageSizeX(options.maxResultImageSizeX);
            cropImageView.setMaxResultImageSizeY(options.maxResultImageSizeY);
        }
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(true);
    }

    // 96 is the crop error result code
    protected CropResult createErrorResult(Throwable throwable) {
        // Uses the activity's crop error code 96 and puts the Throwable under the same Error key.
        return new CropResult(96, new Intent().putExtra("com.framework.view.crop.Error", throwable));
    }
    /**
     * An inner (non-static) class, so each instance needs an enclosing BaseCropFragment, which
     * createErrorResult supplies.
     */
    public class CropResult {
        public CropResult(int cropError, Intent intent) {
        }
    }

    @Override
    protected void showToast(CharSequence message) {

    }
}
