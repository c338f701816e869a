/*
 * Captures a photo with the system camera once camera and storage permissions are granted, and
 * returns a file path to the caller in the "IMAGE_PATH" result extra. The camera writes to a fixed
 * temp file. onActivityResult then posts a message to the main-thread handler, which polls until
 * that file is non-empty. On an io thread it next either starts a 1:1 crop, opens an image-edit
 * screen, or copies, compresses and optionally watermarks the file and finishes. The option flags
 * come from the launch extras and are saved in onSaveInstanceState and restored in initData, so a
 * pending result can still be handled after the activity is recreated. A denial, cancel, back
 * press or empty result ends with RESULT_CANCELED.
 */
package com.framework.view.picker.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.core.crash.Logger;
import app.storage.StoragePaths;
import app.ui.module.res.Dimens;

import com.framework.lib.activity.BaseFrameworkFragmentActivity;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.ImageUtils;
import com.framework.lib.util.UriUtils;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.iv.edit.BaseEditImageActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends BaseFrameworkFragmentActivity {

    /**
     * Temp file the camera writes into under the files dir; the handler also reuses this name when
     * it saves a returned thumbnail bitmap.
     */
    private String tmpFileName = "tmp.png";
    /**
     * 是否添加水印
     */
    private boolean addWaterMark = false;
    /**
     * Camera result kept so the handler can fall back to its data Uri or thumbnail after 100
     * failed polls of imageFile.
     */
    private Intent lastResultIntent;
    /**
     * Set by openCamera. When non-null, onActivityResult polls this file instead of reading the
     * result intent.
     */
    private File imageFile;
    // 是否可编辑
    private boolean editable = false;
    /**
     * Camera request code, read from the "requestCode" extra, or 39321 when there are no extras;
     * onActivityResult checks it before 30583 and 34952, so a matching value would take the camera
     * branch.
     */
    private int requestCode;

    private String needModifyText;
    private boolean crop = false; //是否需要剪裁
    /**
     * Crop output location (tmpJpgPath). Saved in instance state because the 34952 result reads
     * its path, possibly after recreation.
     */
    private Uri cropUri;
    private final String tmpJpgPath = StoragePaths.getFilesDir() + File.separator + "tmp.jpg";
    /**
     * Not reset between messages, so every poll in this activity instance shares one budget of 100
     * tries (about 5 s at 50 ms each).
     */
    private int retryCount = 0;
    /**
     * Crop output size in pixels; stays 0 unless the launch extras or saved state supply a value.
     */
    private int outputX;
    private int outputY;

    /**
     * Failure, cancel and back-press paths all end here, so the caller receives a result with an
     * empty intent.
     */
    private void setCanceledAndFinish() {
        this.setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    private void openCamera() {
        Intent imageCaptureIntent = new Intent();
        PackageManager packageManager = getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            this.showToast("该手机无法调用拍照功能");
            setCanceledAndFinish();
        } else {
            // The compress directory is created before launching because the later copy step
            // writes into it; a failed mkdirs or a SecurityException is reported as missing
            // storage permission.
            File dirFile = new File(StoragePaths.getImageCompressDir());
            if (!dirFile.exists()) {
                try {
                    if (!dirFile.mkdirs()) {
                        showToast("请授予读写权限并重新操作");
                        setCanceledAndFinish();
                        return;
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    showToast("请授予读写权限并重新操作");
                    setCanceledAndFinish();
                    return;
                }
            }
            File parentPath = new File(StoragePaths.getFilesDir());
            if (TextUtils.isEmpty(parentPath.getAbsolutePath())) {
                setCanceledAndFinish();
            } else {
                // Assigned before launching so onActivityResult knows to poll this file rather
                // than read the intent.
                imageFile = new File(parentPath, tmpFileName);
                imageCaptureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                imageCaptureIntent.putExtra("orientation", 0);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.toUri(imageFile));
                CameraActivity.this.startActivityForResult(imageCaptureIntent, this.requestCode);
            }
        }
    }

    // 等待图片文件写入完成后再处理，未写入时延迟重试
    Handler handler = new Handler(Looper.getMainLooper()) {
        // Message codes: 0 carries a content Uri that is resolved to a path, and 2 carries a file
        // path; both are polled until the file exists with non-zero length. Any other code carries
        // a Bitmap that is first written to files-dir/tmp.png.
        @SuppressLint("CheckResult")
        @Override
        public void handleMessage(Message msg) {
            String filePath;
            if (msg.what == 0 || msg.what == 2) {
                if (msg.what == 0) {
                    filePath = getRealPathFromUri((Uri) msg.obj);
                } else {
                    filePath = (String) msg.obj;
                }
                File file = new File(filePath);
                if (!file.exists() || file.length() <= 0) {
                    retryCount++;
                    if (retryCount < 100) {
                        // A new message is obtained with the same what/obj, because the Looper
                        // recycles the one being handled once this method returns.
                        handler.sendMessageDelayed(obtainMessage(msg.what, msg.obj), 50);
                        return;
                    } else {
                        // After 100 tries, a path message (2) falls back to the saved camera
                        // intent. retryCount is already past the limit by then, so a Uri message
                        // produced by that fallback gets one check before cancelling.
                        if (msg.what == 2) {
                            handlePickedData(lastResultIntent);
                            return;
                        }
                        setCanceledAndFinish();
                        return;
                    }
                }
            } else {
                filePath = StoragePaths.getFilesDir() + File.separator + tmpFileName;
                ImageUtils.saveBitmapAsPng(filePath, (Bitmap) msg.obj);
            }
            // Both subscribeOn and observeOn use io, so the copy, compression,
            // startActivityForResult, setResult and finish below all run off the main thread.
            Observable.just(filePath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            File file = new File(s);
                            if (crop) {// 剪裁
                                if (file.exists()) {
                                    // Crop output goes to tmpJpgPath; the Uri is kept in cropUri
                                    // for the 34952 result.
                                    cropUri = Uri.fromFile(new File(tmpJpgPath));
                                    Intent intent = new Intent("com.android.camera.action.CROP");
                                    intent.putExtra("noFaceDetection", true);//不是脸识别
                                    intent.setDataAndType(UriUtils.toUri(file), "image/*");
                                    // On API 24 and later these flags grant the crop app access to
                                    // the source Uri and to the output.
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    }
                                    intent.putExtra("crop", "true");
                                    // Forces a 1:1 aspect at outputX by outputY; return-data false
                                    // means the crop app writes to the "output" Uri instead of
                                    // returning a bitmap.
                                    intent.putExtra("aspectX", 1);
                                    intent.putExtra("aspectY", 1);
                                    intent.putExtra("outputX", outputX);
                                    intent.putExtra("outputY", outputY);
                                    intent.putExtra("return-data", false);
                                    intent.putExtra("output", cropUri);
                                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                                    CameraActivity.this.startActivityForResult(intent, 34952);
                                } else {
                                    setCanceledAndFinish();
                                }
                            } else {
                                // 将拍照结果存入到固定目录
                                File pickedImg = new File(StoragePaths.getImageCompressDir(), System.currentTimeMillis() + ".png");
                                FileUtils.copyFile(file, pickedImg);
                                // Deleting the temp keeps a previous capture out of tmp.png, which
                                // the length check in the poll would otherwise accept.
                                FileUtils.deleteFile(file);
                                // The path returned by compressImage, not pickedImg, is used from
                                // here on.
                                String newPath = ImageUtils.compressImage(pickedImg.getAbsolutePath());
                                // Editing continues in the edit screen under request 30583;
                                // onActivityResult finishes with the path that screen returns.
                                if (editable) {
                                    Intent intent = new Intent(BaseEditImageActivity.ACTION_EDIT_IMAGE);
                                    intent.putExtra("image_path", newPath);
                                    intent.putExtra("is_add_water", addWaterMark);
                                    startActivityForResult(intent, 30583);
                                } else {
                                    // The watermark is drawn onto the compressed file, and only
                                    // when compression produced a non-empty path.
                                    if (addWaterMark && !TextUtils.isEmpty(newPath)) {
                                        ImageUtils.addWatermark(newPath, "water_remark_icon.png", getDimensionSize(Dimens.x24), 0xffffff00, Color.BLACK);
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("IMAGE_PATH", newPath);
                                    Logger.log("PickImageActivity",
                                            new Object[]{ "newPath:" + newPath });
                                    CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                                    CameraActivity.this.finish();
                                }
                            }
                        }
                    });
        }
    };

    /**
     * Dispatches by request code: camera (this.requestCode), edit (30583), crop (34952). A non-OK
     * result from any of them cancels.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        Logger.log("PickImageActivity",
                new Object[]{ "onActivityResult requestCode: " + reqCode + " resultCode:" + resultCode });
        if (Activity.RESULT_OK == resultCode) {
            if (this.requestCode == reqCode) {//拍照
                lastResultIntent = data;
                // With imageFile set, the file path is polled as message 2 after 50 ms, and data
                // is kept for the fallback; otherwise the intent is inspected directly.
                if (imageFile != null) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = imageFile.getAbsolutePath();
                    handler.sendMessageDelayed(message, 50);
                } else {
                    this.handlePickedData(data);
                }
            } else if (30583 == reqCode) {//编辑图片
                // An edit result without a "result_path" returns early, without setting a result
                // or finishing.
                if (data == null || data.getExtras() == null) {
                    return;
                }

                String newPath = data.getExtras().getString("result_path");
                if (TextUtils.isEmpty(newPath)) {
                    return;
                }
                Logger.log("PickImageActivity",
                        new Object[]{ "newPath:" + newPath });
                // Reuses the launching intent as the result, so the caller gets its original
                // extras plus IMAGE_PATH.
                Intent intent = getIntent();
                intent.putExtra("IMAGE_PATH", newPath);
                CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                CameraActivity.this.finish();
            } else if (reqCode == 34952) {//裁剪拍照图片
                // Relies on cropUri, which is restored from instance state if the activity was
                // recreated while the crop app ran.
                File file = new File(cropUri.getPath());
                File pickedImg = new File(StoragePaths.getImageCompressDir()
                        + File.separator
                        + System.currentTimeMillis()
                        + ".jpg");
                // The cropped image is moved into the compress dir under a millisecond .jpg name;
                // the delete then clears tmp.jpg if the move left a copy behind.
                FileUtils.moveFile(file, pickedImg);
                FileUtils.deleteFile(file);
                Intent intent = new Intent();
                intent.putExtra("IMAGE_PATH", pickedImg.getPath());
                CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                CameraActivity.this.finish();
            }
        } else {
            setCanceledAndFinish();
        }
    }

    //手机的返回操作
    @Override
    public void onBackPressed() {
        // Back press cancels the same way as a failure.
        setCanceledAndFinish();
    }


    /**
     * Stores the file, flags, crop size and crop Uri that the result handling needs after
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("imageFile", imageFile);
        outState.putBoolean("add_water_mark", addWaterMark);
        outState.putBoolean("is_editable", editable);
        outState.putBoolean("is_crop", crop);
        outState.putString("need_modify_txt", needModifyText);
        outState.putInt("OUTPUT_X", outputX);
        outState.putInt("OUTPUT_Y", outputY);
        outState.putParcelable("crop_uri", cropUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only a first creation requests permissions and opens the camera. A recreated instance
        // just restores state and waits for the pending result.
        if (savedInstanceState == null) {//当前页面是第一次创建时，申请权限后打开相机
            PermissionRequest permissionRequest = PermissionRequest.of(this);
            permissionRequest.camera();
            permissionRequest.storage();
            permissionRequest.request(new PermissionCallback() {
                @Override
                public void onFailed(List<String> deniedPermissions) {
                    setCanceledAndFinish();
                }

                @Override
                protected void onSuccess() {
                    openCamera();
                }
            });
        } else {//被系统重建时
            imageFile = (File) savedInstanceState.getSerializable("imageFile");
            addWaterMark = savedInstanceState.getBoolean("add_water_mark");
            editable = savedInstanceState.getBoolean("is_editable", false);
            needModifyText = savedInstanceState.getString("need_modify_txt");
            crop = savedInstanceState.getBoolean("is_crop", false);
            // The 300 defaults apply only when the key is absent, and onSaveInstanceState always
            // writes it.
            outputX = savedInstanceState.getInt("OUTPUT_X", 300);
            outputY = savedInstanceState.getInt("OUTPUT_Y", 300);
            cropUri = savedInstanceState.getParcelable("crop_uri");
        }
    }

    /**
     * Each flag is overwritten only when its key is present; otherwise the field keeps its
     * initializer, for example outputX stays 0.
     */
    @Override
    protected void onReadExtras(Bundle extras) {
        if (extras != null) {
            this.requestCode = extras.getInt("requestCode");
            if (extras.containsKey("add_water_mark")) {
                addWaterMark = extras.getBoolean("add_water_mark");
            }
            if (extras.containsKey("is_editable")) {
                editable = extras.getBoolean("is_editable", false);
            }
            if (extras.containsKey("need_modify_txt")) {
                needModifyText = extras.getString("need_modify_txt");
            }
            if (extras.containsKey("is_crop")) {
                crop = extras.getBoolean("is_crop", false);
            }
            if (extras.containsKey("OUTPUT_X")) {
                outputX = extras.getInt("OUTPUT_X", 300);
            }
            if (extras.containsKey("OUTPUT_Y")) {
                outputY = extras.getInt("OUTPUT_Y", 300);
            }
        } else {
            this.requestCode = 39321;
        }
    }


    @Override
    protected int getLayoutId() {
        // Returns 0 as the layout id; the view, listener and network overrides below are empty.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void showMessage(CharSequence message) {

    }

    @Override
    protected void showLoading(boolean isShowLoading, CharSequence message) {

    }

    @Override
    public void onFailure(IRequest requestModel, IResponse responseModel) {

    }

    /**
     * A data Uri becomes message 0 and a "data" bitmap extra becomes message 1, each handled after
     * 50 ms; with neither, the activity cancels.
     */
    private void handlePickedData(Intent data) {
        if (data != null) {
            if (data.getData() != null) {// 获取图片的路径
                Message message = new Message();
                message.what = 0;
                message.obj = data.getData();
                handler.sendMessageDelayed(message, 50);
                return;
            } else {
                Parcelable bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = bitmap;
                    handler.sendMessageDelayed(message, 50);
                    return;
                }
            }
        }
        //无选择项或选择的照片有问题
        setCanceledAndFinish();
    }

    /**
     * Resolves a content Uri to a file path. It first queries the Uri's DATA column. On any
     * exception, on API 19 and later, it treats the Uri as a document whose id is "type:id" and
     * looks that id up among external images; for example, "image:42" queries _ID = "42". If both
     * lookups fail, it falls back to imageFile's path.
     */
    private String getRealPathFromUri(Uri contentUri) {
        String imgUrl = null;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The moveToFirst result is ignored; on an empty cursor getString throws, which sends
            // control to the document-id lookup.
            cursor.moveToFirst();
            imgUrl = cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Cursor cursor2 = null;
                try {
                    String docId = DocumentsContract.getDocumentId(contentUri);
                    // An id with no ':' leaves imgUrl null, so the imageFile fallback below
                    // applies.
                    if (!TextUtils.isEmpty(docId) && docId.split(":").length > 1) {
                        String id = docId.split(":")[1];
                        String[] columns = {MediaStore.Images.Media.DATA};
                        cursor2 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                columns,
                                MediaStore.Images.Media._ID + "=?",
                                new String[]{id},
                                null);
                        int columnIndex = cursor2.getColumnIndex(columns[0]);
                        if (cursor2.moveToFirst()) {
                            imgUrl = cursor2.getString(columnIndex);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    if (cursor2 != null) {
                        try {
                            cursor2.close();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
        } finally {
            // Closes the managedQuery cursor whether or not the first lookup succeeded.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // An empty or null lookup result falls back to the camera's output file path.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = imageFile.getAbsolutePath();
        }
        return imgUrl;
    }
}
