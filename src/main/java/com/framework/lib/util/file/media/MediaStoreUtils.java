/*
 * Reads, copies and writes media through Android's ContentResolver and MediaStore. Opening goes
 * through openFileDescriptor, which treats any non-content Uri that has a path as a plain file.
 * The stream, access and copy helpers build on it or on the resolver, and the copy helpers share
 * the private copy loop. Queries run one resolver query built from a MediaQueryBuilder, apply
 * offset and page size while walking the cursor, and map each row to a FileInfo through readRow;
 * queryOne and queryGrouped post-process that list. insert creates a row first, then fills its
 * content, and deletes the row again if writing fails.
 */
package com.framework.lib.util.file.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.framework.lib.util.file.FileInfo;
import com.framework.lib.util.file.picker.DocumentPickerUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 媒体库查询、写入与复制
 */
public class MediaStoreUtils {

    /**
     * Only the content scheme counts; file Uris, bare paths and null all give false, which sends
     * them down the plain-file branches of the other methods.
     */
    public static boolean isContentUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }

    /**
     * Uri 能否打开读取
     */
    public static boolean isAccessible(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        // The descriptor is opened only to prove that the Uri can be read, and try-with-resources
        // closes it at once. openFileDescriptor already turns its failures into null, so a null
        // descriptor means not accessible.
        try (ParcelFileDescriptor pfd = openFileDescriptor(context, uri, "r")) {
            return pfd != null;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static ParcelFileDescriptor openFileDescriptor(Context context, Uri uri, String mode) {
        try {
            // A Uri that is not content and has a path, such as a file Uri, is opened directly as
            // a File with the mode string converted by parseMode. A null uri throws inside this
            // test and ends as null through the catch.
            if (!isContentUri(uri) && uri.getPath() != null) {
                return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
            }
            return context.getContentResolver().openFileDescriptor(uri, mode);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * 打开读取流，失败时为 null
     */
    public static FileInputStream openInputStream(Context context, Uri uri) {
        ParcelFileDescriptor pfd = openFileDescriptor(context, uri, "r");
        // The AutoCloseInputStream owns the descriptor, so closing the returned stream also closes
        // the descriptor; callers must check for null.
        return pfd == null ? null : new ParcelFileDescriptor.AutoCloseInputStream(pfd);
    }

    /**
     * 复制到文件（关闭描述符）
     */
    public static boolean copyToFile(ParcelFileDescriptor pfd, File target) {
        if (pfd == null) {
            return false;
        }
        // Wrapping the descriptor hands ownership to the stream, so the descriptor is closed
        // whether the copy succeeds or throws.
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(pfd)) {
            return copy(in, target);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyToFile(ContentResolver resolver, Uri uri, File target) {
        if (uri == null) {
            return false;
        }
        // Content Uris are read through the resolver and anything else as a file at uri.getPath().
        // A null stream from the resolver is reported as false instead of being thrown.
        try (InputStream in = isContentUri(uri) ? resolver.openInputStream(uri) : new FileInputStream(uri.getPath())) {
            return in != null && copy(in, target);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Creates missing parent folders, then overwrites target with everything left in the stream in
     * 8 KB chunks. It returns true after a full copy and otherwise lets the IOException out. The
     * input stream is not closed here, because each caller closes it.
     */
    private static boolean copy(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        // The result of mkdirs is not checked; if the folder still cannot be made, opening the
        // output stream throws and the caller returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }

    /**
     * Runs the full query with the builder's offset and page size and keeps only the first row.
     * The result is null when nothing matched or the query failed.
     */
    public static FileInfo queryOne(Context context, MediaQueryBuilder builder) {
        List<FileInfo> list = query(context, builder);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 按所在目录分组
     */
    public static HashMap<String, List<FileInfo>> queryGrouped(Context context, MediaQueryBuilder builder) {
        // Rows keep query order inside each group, and rows with a null bucket name share one
        // group under the empty key. HashMap gives no order among the groups.
        HashMap<String, List<FileInfo>> groups = new HashMap<>();
        for (FileInfo info : query(context, builder)) {
            String key = info.bucketName == null ? "" : info.bucketName;
            List<FileInfo> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(info);
        }
        return groups;
    }

    /**
     * Builds the selection from the builder, runs one resolver query and turns the rows into
     * FileInfo objects. It skips builder.offset rows and stops at builder.pageSize rows when that
     * value is above 0.
     */
    public static List<FileInfo> query(Context context, MediaQueryBuilder builder) {
        List<FileInfo> list = new ArrayList<>();
        String selection = builder.selection;
        String[] args = builder.selectionArgs;
        if (!TextUtils.isEmpty(builder.nameFilter)) {
            String nameSel = MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?";
            // The name filter becomes a LIKE match on DISPLAY_NAME, ANDed with any existing
            // selection. That selection is bracketed so an OR inside it cannot escape, and the new
            // argument goes last to match the new placeholder. Example: selection a=? with args
            // [x] and filter cat gives (a=?) AND DISPLAY_NAME LIKE ? with args [x, %cat%].
            selection = TextUtils.isEmpty(selection) ? nameSel : "(" + selection + ") AND " + nameSel;
            String[] newArgs = new String[(args == null ? 0 : args.length) + 1];
            if (args != null) {
                System.arraycopy(args, 0, newArgs, 0, args.length);
            }
            newArgs[newArgs.length - 1] = "%" + builder.nameFilter + "%";
            args = newArgs;
        }
        // Without an explicit order, the most recently modified rows come first.
        String order = builder.sortOrder != null ? builder.sortOrder : MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
        Cursor cursor = null;
        try {
            // A null projection asks for every column, which readRow relies on because it looks up
            // columns by name and tolerates absent ones.
            cursor = context.getContentResolver().query(builder.uri, null, selection, args, order);
            if (cursor == null) {
                return list;
            }
            int offset = 0;
            while (cursor.moveToNext()) {
                // Paging is done in memory: the cursor still reads the rows before builder.offset
                // and the loop only passes over them. Example: offset 20 with pageSize 10 passes
                // over cursor rows 0 to 19 and returns rows 20 to 29.
                if (offset++ < builder.offset) {
                    continue;
                }
                list.add(readRow(cursor, builder));
                // A pageSize of 0 or less means no limit.
                if (builder.pageSize > 0 && list.size() >= builder.pageSize) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            // 无读取权限等情况返回已读到的结果
        } finally {
            // The cursor is closed on every path, including the early return and the swallowed
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Maps the cursor's current row, with every column optional: missing strings become null and
     * missing numbers become 0. The item Uri is the queried collection Uri with the row's _ID
     * appended.
     */
    private static FileInfo readRow(Cursor cursor, MediaQueryBuilder builder) {
        FileInfo info = new FileInfo();
        long id = getLong(cursor, MediaStore.MediaColumns._ID);
        info.uri = Uri.withAppendedPath(builder.uri, String.valueOf(id));
        info.name = getString(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
        info.mimeType = getString(cursor, MediaStore.MediaColumns.MIME_TYPE);
        info.size = getLong(cursor, MediaStore.MediaColumns.SIZE);
        info.path = getString(cursor, MediaStore.MediaColumns.DATA);
        info.dateAdded = getLong(cursor, MediaStore.MediaColumns.DATE_ADDED);
        info.dateModified = getLong(cursor, MediaStore.MediaColumns.DATE_MODIFIED);
        // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to give milliseconds; 1234
        // becomes 1234000.
        info.lastModified = info.dateModified * 1000;
        if (builder.withDate) {
            info.dateText = DocumentPickerUtils.formatDate(builder.dateFormat, info.lastModified);
        }
        info.bucketName = getString(cursor, "bucket_display_name");
        // Width, height and orientation are read only when builder.type is 0; for other types desc
        // stays unset.
        if (builder.type == 0) {
            FileInfo.ImageDesc desc = new FileInfo.ImageDesc();
            desc.width = (int) getLong(cursor, MediaStore.MediaColumns.WIDTH);
            desc.height = (int) getLong(cursor, MediaStore.MediaColumns.HEIGHT);
            desc.orientation = (int) getLong(cursor, "orientation");
            info.desc = desc;
        }
        return info;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * A missing column gives 0, so a missing size, date or dimension cannot be told apart from a
     * real zero.
     */
    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getLong(index);
    }

    /**
     * 写入媒体库，返回新条目的 Uri，失败时为 null
     */
    public static Uri insert(Context context, MediaSaveBuilder builder) {
        // Creates the row first, then streams the content into it. If writing fails, the new row
        // is deleted so that no empty entry is left.
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Without a display name, the current time in milliseconds is used. Any name without a dot
        // gets .jpg appended regardless of mimeType, so photo becomes photo.jpg.
        String name = builder.displayName != null ? builder.displayName : String.valueOf(System.currentTimeMillis());
        if (name.indexOf('.') < 0) {
            name = name + ".jpg";
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The mime type defaults to image/jpeg when it is not set.
        values.put(MediaStore.MediaColumns.MIME_TYPE, builder.mimeType != null ? builder.mimeType : "image/jpeg");
        if (builder.title != null) {
            values.put(MediaStore.MediaColumns.TITLE, builder.title);
        }
        if (builder.description != null) {
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, builder.description);
        }
        // RELATIVE_PATH exists only from Android Q and is set only when directory is non-null.
        // When relativePath is also set, it takes precedence over directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && builder.directory != null) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    builder.relativePath != null ? builder.relativePath : builder.directory);
        }
        Uri uri;
        try {
            // An insert that throws or returns null gives null and leaves nothing to clean up.
            uri = resolver.insert(builder.uri, values);
        } catch (RuntimeException e) {
            return null;
        }
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                // If no output stream can be opened, the empty row is kept and its Uri is still
                // returned.
                return uri;
            }
            if (builder.bitmap != null) {
                // PNG is used only when mimeType is exactly image/png, and JPEG otherwise;
                // compress picks quality 80 instead of 100.
                builder.bitmap.compress("image/png".equals(builder.mimeType) ? Bitmap.CompressFormat.PNG
                        : Bitmap.CompressFormat.JPEG, builder.compress ? 80 : 100, out);
            } else if (builder.stream != null) {
                byte[] buffer = new byte[8192];
                int n;
                // The stream is read to its end but not closed here; whoever supplied it closes
                // it.
                while ((n = builder.stream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException | RuntimeException e) {
            try {
                // Deleting the half-written row is best effort: a failure of the delete is ignored
                // and null is still returned.
                resolver.delete(uri, null, null);
            } catch (RuntimeException ignored) {
            }
            return null;
        }
        return uri;
    }
}
