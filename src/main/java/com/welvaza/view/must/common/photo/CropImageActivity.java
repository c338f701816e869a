package com.welvaza.view.must.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import com.framework.view.crop.BaseCropActivity;
import com.framework.view.crop.CropHelper;
import com.framework.view.dialog.MessageProgressDialog;

/**
 * Crop screen of the photo picker: supplies this app's progress dialog to the shared crop base.
 * SelectMorePhotoActivity starts it with the first compressed image and reads the cropped file
 * back with CropHelper.getOutput in onActivityResult (request code 69). Its 完成 bar crops and saves.
 */
public class CropImageActivity extends BaseCropActivity {

    /**
     * 打开裁剪页：输入为 source，裁好的图片写到缓存目录下的新文件
     */
    public static void start(Activity activity, Uri source) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(CropHelper.EXTRA_INPUT_URI, source);
        intent.putExtra(CropHelper.EXTRA_OUTPUT_URI,
                Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png")));
        activity.startActivityForResult(intent, 69);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(cn.raltero.uhome.R.id.crop_done).setOnClickListener(v -> startCropping());
    }

    @Override
    protected void showLoading(boolean cancel, CharSequence msg) {
        // Any visible dialog is dismissed first. An existing instance is then reused with the new
        // message and cancel flag instead of being rebuilt.
        dismissDialog();
        if (dialog == null) {
            dialog = new MessageProgressDialog(this, cancel, msg);
        } else {
            showMessage(msg);
            setDialogCancelable(cancel);
        }
    }

    @Override
    protected void showMessage(CharSequence message) {
        if (dialog == null) return;
        ((MessageProgressDialog) dialog).setMessage(message);
    }
}
