/*
 * Extra keys shared by the crop screen and its callers, all built from one prefix so CropOptions
 * derives its option keys the same way.
 */
package com.framework.view.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * 裁剪页的参数与结果键。打开裁剪页时放 {@link #EXTRA_INPUT_URI}、{@link #EXTRA_OUTPUT_URI}（及可选的其他选项，
 * 见 {@link CropOptions}）；结果 RESULT_OK 时用 {@link #getOutput(Intent)} 取裁好的图片。
 */
public final class CropHelper {

    public static final String EXTRA_PREFIX = "com.framework.view.crop";

    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";

    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";

    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";

    private CropHelper() {
    }

    /**
     * 裁好的图片，没有时为 null
     */
    public static Uri getOutput(Intent intent) {
        // A null intent, or one without the output extra, gives null, so callers need not check
        // the intent first.
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
