/*
 * Defines the intent action and extra keys for image editing, and gives subclasses one call that
 * returns the edited image path to the caller and closes the screen.
 */
package com.framework.view.iv.edit;

import android.app.Activity;
import android.content.Intent;

/**
 * 编辑图片页基类。以 {@link #ACTION_EDIT_IMAGE} 打开，传入 image_path（图片路径）与 is_add_water（是否加水印）；
 * 编辑完成后以 result_path 返回新图片路径。
 */
public abstract class BaseEditImageActivity extends Activity {

    public static final String ACTION_EDIT_IMAGE = "com.framework.view.iv.edit.ACTION_EDIT_IMAGE";

    public static final String EXTRA_IMAGE_PATH = "image_path";

    public static final String EXTRA_ADD_WATER = "is_add_water";

    public static final String EXTRA_RESULT_PATH = "result_path";

    /**
     * 返回编辑后的图片路径并关闭
     */
    protected void finishWithResult(String resultPath) {
        // The path goes back under EXTRA_RESULT_PATH with RESULT_OK; setResult must come before
        // finish for the caller to receive it.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_PATH, resultPath));
        finish();
    }
}
