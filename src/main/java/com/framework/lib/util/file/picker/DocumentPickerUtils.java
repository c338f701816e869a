/*
 * Launches the folder picker and turns its result into a list of FileInfo entries. launch fires
 * ACTION_OPEN_DOCUMENT_TREE for an Activity or Fragment host; parseResult opens the chosen tree,
 * and collectFiles walks it depth-first, applying the picker's maxDepth, limit and MIME list
 * through matchesMime. Name, type, size and dates are filled only when metadata is requested, with
 * formatDate rendering the date text.
 */
package com.framework.lib.util.file.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.framework.lib.util.file.FileInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DocumentPickerUtils {

    static {
        // Projection columns; not used further
        String[] columns = {"_display_name", "mime_type", "_size", "date_modified"};
    }

    /**
     * Does nothing below Lollipop or for a host that is neither an Activity nor a Fragment, so no
     * result arrives in those cases.
     */
    static void launch(Object host, DocumentPicker options) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // The intent carries no MIME filter; options.mimeTypes is applied afterwards, file by
        // file, in collectFiles.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, options.requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, options.requestCode);
        }
    }

    @SuppressLint("SimpleDateFormat")
    static List<FileInfo> parseResult(Context context, int requestCode, int resultCode, Intent data, DocumentPicker options) {
        List<FileInfo> list = null;
        if (options.requestCode == requestCode
                && resultCode == Activity.RESULT_OK
                && data.getData() != null) {

            DocumentFile documentFile = DocumentFile.fromTreeUri(context, data.getData());
            // A tree that cannot be resolved, no longer exists or cannot be read gives null.
            if (documentFile == null || !documentFile.exists() || !documentFile.canRead()) {
                return null;
            }

            if (documentFile.isDirectory()) {
                SimpleDateFormat sdf = null;
                // Built once per result and shared by every file in the walk; without metadata or
                // a pattern it stays null, and formatDate then returns null for every file.
                if (options.withMetadata && !TextUtils.isEmpty(options.dateFormat)) {
                    sdf = new SimpleDateFormat(options.dateFormat);
                }
                list = new ArrayList<>();
                collectFiles(documentFile, list, sdf, options, 0);
            }
        }
        // Empty and missing results both return null, so callers need one null check.
        if (list != null && !list.isEmpty()) {
            return list;
        }

        return null;
    }

    static void collectFiles(DocumentFile parentFile, List<FileInfo> outList, SimpleDateFormat dateFormat, DocumentPicker options, int depth) {
        // depth is the level of parentFile, 0 for the chosen folder; its children sit at depth+1,
        // which must not exceed maxDepth unless maxDepth is 0. With maxDepth 2 the root (0+1) and
        // its subfolders (1+1) are listed, but not their subfolders (2+1).
        if (options.maxDepth == 0 || options.maxDepth >= (depth + 1)) {
            DocumentFile[] files = parentFile.listFiles();
            if (files != null && files.length != 0) {
                for (DocumentFile file : files) {
                    // Checked before each entry, also after returning from a subfolder, so the
                    // list never passes limit; with limit 3 the walk stops once three files are
                    // held.
                    if (options.limit > 0 && outList.size() >= options.limit) {
                        return;
                    }
                    if (file == null || !file.exists() || !file.canRead()) {
                        continue;
                    }
                    if (file.isDirectory()) {
                        collectFiles(file, outList, dateFormat, options, depth + 1);
                    } else {
                        String mime = file.getType();
                        if (matchesMime(options.mimeTypes, mime)) {
                            FileInfo info = new FileInfo();
                            // The URI is always set; the remaining fields only with metadata
                            // enabled.
                            info.uri = file.getUri();
                            if (options.withMetadata) {
                                info.name = file.getName();
                                info.mimeType = mime;
                                info.size = file.length();
                                info.lastModified = file.lastModified();
                                info.dateText = formatDate(dateFormat, info.lastModified);
                            }
                            outList.add(info);
                        }
                    }
                }
            }
        }
    }

    public static boolean matchesMime(String[] options, String mimeType) {
        if (options == null || options.length == 0) {
            return true;
        }
        if (Arrays.asList(options).contains("*/*")) {
            return true;
        }

        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }

        for (String type : options) {
            if (type.equals(mimeType)
                    || (type.endsWith("/*") && mimeType.startsWith(type.substring(0, type.length() - 1)))) {
                return true;
            }
        }
        return false;
    }

    public static String formatDate(SimpleDateFormat dateFormat, long l){
        // Zero or negative times give null.
        if (l <= 0) {
            return null;
        }
        if (dateFormat != null) {
            // Values up to 9999999999 count as seconds and are multiplied by 1000; larger ones are
            // taken as milliseconds, so a DocumentFile time such as 1700000000000 passes
            // unchanged.
            return dateFormat.format(l > 9999999999L ? new Date(l) : new Date(l * 1000));
        }
        return null;
    }

}
