/*
 * Holds options for letting the user pick a folder through the system document UI and for reading
 * the files inside it. The chain is of(...), setters, then start(activity) to launch, and
 * handleResult(...) from the result callback; both pass this object to DocumentPickerUtils, which
 * reads these package-private fields. start refuses a zero request code, so build() or
 * setRequestCode must come before it.
 */
package com.framework.lib.util.file.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.framework.lib.util.file.FileInfo;

import java.util.List;

public class DocumentPicker extends PickerOptions<DocumentPicker>{

    boolean withMetadata;

    String dateFormat;
    /**
     * 0 walks every level; 1 keeps only files directly inside the chosen folder; 2 adds one level
     * of subfolders.
     */
    int maxDepth;

    /**
     * 最多取多少个文件，0 为不限
     */
    int limit;

    String[] mimeTypes;

    private DocumentPicker() {}

    public static DocumentPicker of(String... mimeTypes) {
        DocumentPicker p = new DocumentPicker();
        p.mimeTypes = mimeTypes;
        return p;
    }

    public DocumentPicker setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth;
        return this;
    }

    public DocumentPicker setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public DocumentPicker setWithMetadata(boolean metadata) {
        withMetadata = metadata;
        return this;
    }

    public DocumentPicker setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public DocumentPicker start(Activity activity) {
        if (requestCode == 0) {
            throw new IllegalArgumentException("u need at least set requestCode.");
        }

        if (mimeTypes == null || mimeTypes.length == 0) {
            mimeTypes = new String[]{"*/*"};
        }

        DocumentPickerUtils.launch(activity, this);

        return this;
    }

    /**
     * Yields null rather than an empty list when the code or result does not match or no file
     * qualifies.
     */
    public List<FileInfo> handleResult(Context context, int requestCode, int resultCode, Intent data) {
        return DocumentPickerUtils.parseResult(context, requestCode, resultCode, data, this);
    }

    public DocumentPicker build(){
        // the request code the result is matched by, unless the caller set one
        if (requestCode == 0) requestCode = 0x4450;
        return this;
    }
}
