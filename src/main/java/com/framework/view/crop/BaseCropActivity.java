/*
 * Hosts a crop screen driven by CropOptions read from the launch extras. It configures the crop
 * and overlay views from those options and loads the input image. It then returns either the
 * cropped image's URI and geometry with RESULT_OK, or a Throwable with result code 96. A full-size
 * clickable view blocks touches until TransformImageListener reports that loading is complete, and
 * blocks them again while cropping runs. onReadExtras has to run before the init hooks, because
 * each of them reads options; when options.finishRequested is set, those hooks finish or return
 * without touching the views.
 */
package com.framework.view.crop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.res5.StringRes2;

import com.framework.view.crop.CropCallback;
import com.framework.lib.activity.BaseFrameworkFragmentActivity;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.crop.view.GestureCropImageView;
import com.framework.view.crop.view.OverlayView;
import com.framework.view.crop.view.TransformImageView;
import com.framework.view.crop.view.UCropView;

public abstract class BaseCropActivity extends BaseFrameworkFragmentActivity implements TransformImageView.TransformImageListener {
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    private View blockView;
    protected CropOptions options;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Returning here leaves every view field null, which is why onStop checks cropImageView
        // before using it.
        if (options.finishRequested) {
            finish();
            return;
        }

        cropView = (UCropView) findViewById(Id.crop_view);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        findViewById(Id.crop_fl).setBackgroundColor(options.backgroundColor);

        // Blocks touches until the image has been loaded
        addBlockingView();
        showLoadingRes(false, StringRes2.crop_show_img_loading_tips);
    }
    @Override
    protected int getLayoutId() {
        return Layout2.crop_img_activity;
    }

    @Override
    protected void initView() {
        if (options.finishRequested) {
            return;
        }
        // Shows the loading toast and dialog; onLoadComplete or onLoadFailure dismisses the
        // dialog.
        showProgress(false, true);
        configureCropView();
        // If either URI is missing, the screen ends with result code 96 and a NullPointerException
        // that carries the localized missing-input message.
        if (options.inputUri == null || options.outputUri == null) {
            setErrorResult(new NullPointerException(getString(StringRes2.crop_error_input_data_is_absent)));
            finish();
            return;
        }
        try {
            // Exceptions thrown by this call are reported like a load failure: an error result is
            // set and the activity finishes.
            cropImageView.setImageUri(options.inputUri, options.outputUri);
        } catch (Exception e) {
            setErrorResult(e);
            finish();
        }
    }

    @Override
    protected void initListener() {
        if (options.finishRequested) {
            return;
        }
        cropImageView.setTransformImageListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cropImageView != null) {
            // cropImageView is still null if initData took the finish-requested path.
            cropImageView.cancelAnimations();
        }
    }
    /**
     * This method extracts  All data from the incoming bundle, and sets corresponding
     * attributes to class fields.
     */
    @Override
    protected void onReadExtras(Bundle extras) {
        super.onReadExtras(extras);
        //初始化剪裁选项
        options = new CropOptions(this, extras);
    }

    @Override
    public void onLoadFailure(@NonNull Exception e) {
        showProgress(false, false);
        setErrorResult(e);
        finish();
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
        showProgress(false, false);
        // Fades the crop view to full opacity over 300 ms on an accelerating curve, then releases
        // the touch block.
        cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        blockView.setClickable(false);
    }

    protected void addBlockingView() {
        // Created once and then reused. A clickable View consumes the touches it receives, and
        // being added last to crop_fl puts it above the crop content.
        if (blockView == null) {
            blockView = new View(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            blockView.setLayoutParams(lp);
            blockView.setClickable(true);
        }

        ((FrameLayout) findViewById(Id.crop_fl)).addView(blockView);
    }
    protected void startCropping() {
        // Blocks touches again so the image can't be moved while it is saved; both outcomes finish
        // the activity, so the block is never released.
        blockView.setClickable(true);
        showProgress(true, true);
        cropImageView.cropAndSaveImage(options.compressFormat, options.compressQuality,
                new CropCallback() {

                    @Override
                    public void onCropFinish(@NonNull Uri imageUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        // The aspect ratio is read back from the view at crop time, not from
                        // options.
                        setResultData(imageUri, cropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                        finish();
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        setErrorResult(t);
                        finish();
                    }
                });
    }
    protected void configureCropView() {
        // Copies every display option onto the image and overlay views. initView calls this before
        // setImageUri, so limits such as maxBitmapSize are already set when the image loads.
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
            // An explicit X and Y take precedence when both are positive; for example, 4 and 2
            // give 2. Otherwise the preset at selectedAspectRatioIndex is used if that index is
            // below the list size, and failing both, 0 is passed.
            cropImageView.setTargetAspectRatio(options.targetAspectRatioX / options.targetAspectRatioY);
        } else if (options.aspectRatios != null && options.selectedAspectRatioIndex < options.aspectRatios.size()) {
            cropImageView.setTargetAspectRatio(options.aspectRatios.get(options.selectedAspectRatioIndex).getAspectRatioX() /
                    options.aspectRatios.get(options.selectedAspectRatioIndex).getAspectRatioY());
        } else {
            cropImageView.setTargetAspectRatio(0.0F);
        }

        // Result bitmap max size options
        if (options.maxResultImageSizeX > 0 && options.maxResultImageSizeY > 0) {
            // Applied only when both limits are positive; otherwise the view keeps whatever limits
            // it already has.
            cropImageView.setMaxResultImageSizeX(options.maxResultImageSizeX);
            cropImageView.setMaxResultImageSizeY(options.maxResultImageSizeY);
        }
        cropImageView.setScaleEnabled(true);
        cropImageView.setRotateEnabled(true);
    }

    protected void setResultData(Uri outputUri, float resultAspectRatio, int offsetX, int offsetY,
                                 int imageWidth, int imageHeight) {
        // Six extras are stored under fixed com.framework.view.crop keys, and the caller must read
        // them back with the same strings.
        setResult(RESULT_OK,
                new Intent()
                        .putExtra("com.framework.view.crop.OutputUri", outputUri)
                        .putExtra("com.framework.view.crop.CropAspectRatio", resultAspectRatio)
                        .putExtra("com.framework.view.crop.ImageWidth", imageWidth)
                        .putExtra("com.framework.view.crop.ImageHeight", imageHeight)
                        .putExtra("com.framework.view.crop.OffsetX", offsetX)
                        .putExtra("com.framework.view.crop.OffsetY", offsetY)
        );

    }

    // 96 is the crop error result code
    protected void setErrorResult(Throwable throwable) {
        // Throwable is Serializable, so the Intent carries it as a serializable extra under the
        // Error key.
        setResult(96, new Intent().putExtra("com.framework.view.crop.Error", throwable));
    }

    protected void showProgress(boolean isCroping, boolean shown) {
        if (shown) {
            // isCroping only chooses the toast text; when shown is false the dialog is dismissed
            // whatever isCroping is.
            showStringToast(isCroping ? StringRes2.crop_img_cropping_tips : StringRes2.crop_show_img_loading_tips);
            showDialog();
        } else {
            dismissDialog();
        }
    }
}
