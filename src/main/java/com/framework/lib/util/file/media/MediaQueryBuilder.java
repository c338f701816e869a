/*
 * Collects a MediaStore query in package-private fields (content URI, SQL selection and arguments,
 * sort order, name filter, date format and include/with flags), then hands the whole builder to
 * MediaStoreUtils through query, queryOne or queryGrouped. A caller starts from images() or
 * files(), which fix the URI and the type code, then chains setters that each return the same
 * instance. Order matters for the selection: byId replaces it outright, while filterMimeTypes ANDs
 * onto whatever is already there. The query calls do not reset anything, so a reused builder keeps
 * every earlier setting.
 */
package com.framework.lib.util.file.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.framework.lib.util.file.FileInfo;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class MediaQueryBuilder {

    /**
     * Package-private so MediaStoreUtils in this package reads them directly; nothing here
     * validates them.
     */
    Uri uri;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    String nameFilter;
    SimpleDateFormat dateFormat;

    int pageSize;
    int offset;

    boolean includeFolders;
    boolean recursive;
    boolean includeSystem;
    boolean includeHidden;
    boolean includeTrashed;

    boolean grouped;
    boolean withDate;
    boolean withMetadata;
    boolean withThumbnail;
    boolean withDuration;
    boolean withOrientation;
    boolean withLocation;
    boolean withSize;

    // 0 = images, 3 = files
    int type;

    /**
     * Private, so every instance comes from images() or files() and always has a URI and type set.
     */
    private MediaQueryBuilder() {}

    public static MediaQueryBuilder images() {
        MediaQueryBuilder builder = new MediaQueryBuilder();
        builder.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        builder.type = 0;
        return builder;
    }

    public static MediaQueryBuilder files() {
        MediaQueryBuilder builder = new MediaQueryBuilder();
        // The "external" Files collection spans all media kinds, not only images.
        builder.uri = MediaStore.Files.getContentUri("external");
        builder.type = 3;
        return builder;
    }



    /**
     * Overwrites selection and selectionArgs instead of combining them, so a filterMimeTypes call
     * made earlier is lost; call byId first. The id is bound as text: 42 becomes _id=? with
     * {"42"}.
     */
    public MediaQueryBuilder byId(long id) {
        this.selection = MediaStore.MediaColumns._ID + "=?";
        this.selectionArgs = new String[]{String.valueOf(id)};
        return this;
    }

    public MediaQueryBuilder withMetadataFlag() {
        this.withMetadata = true;
        return this;
    }

    public MediaQueryBuilder withOrientationFlag() {
        this.withOrientation = true;
        return this;
    }

    public MediaQueryBuilder withLocationFlag() {
        this.withLocation = true;
        return this;
    }

    public MediaQueryBuilder withDateFlag() {
        this.withDate = true;
        return this;
    }

    public FileInfo queryOne(Context context) {
        if (type == 2) {
            this.includeHidden = false;
        }
        return MediaStoreUtils.queryOne(context, this);
    }

    public HashMap<String, List<FileInfo>> queryGrouped(Context context) {
        if (type == 2) {
            this.includeHidden = false;
        }
        // The flag is set on the builder and stays set, so a later query() on the same instance
        // still sees grouped as true.
        this.grouped = true;
        return MediaStoreUtils.queryGrouped(context, this);
    }

    /**
     * Builds one mime_type=? placeholder per given type, joined by OR, and ANDs it onto any
     * existing selection, with the types as the bound values. After byId(7),
     * filterMimeTypes("image/png", "image/gif") gives (_id=?) AND (mime_type=? OR mime_type=?)
     * with args {"7","image/png","image/gif"}. Null or empty input changes nothing.
     */
    public MediaQueryBuilder filterMimeTypes(String... mimeTypes) {
        if (mimeTypes == null || mimeTypes.length == 0) {
            return this;
        }

        String mimeSelection = null;
        for (String str : mimeTypes) {
            if (TextUtils.isEmpty(mimeSelection)) {
                mimeSelection = MediaStore.MediaColumns.MIME_TYPE + "=?";
            } else {
                mimeSelection = mimeSelection + " OR " + MediaStore.MediaColumns.MIME_TYPE + "=?";
            }
        }
        if (TextUtils.isEmpty(selection)) {
            selection = "(" + mimeSelection + ")";
        } else {
            selection = "(" + selection + ") AND (" + mimeSelection + ")";
        }
        // The given types are appended after any earlier args, matching the placeholder order.
        if (selectionArgs == null || selectionArgs.length == 0) {
            // With no earlier args the varargs array itself becomes selectionArgs.
            this.selectionArgs = mimeTypes;
        } else {
            String[] args = new String[selectionArgs.length + mimeTypes.length];
            System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
            System.arraycopy(mimeTypes, 0, args, selectionArgs.length, mimeTypes.length);
            this.selectionArgs = args;
        }
        return this;
    }

    public MediaQueryBuilder sortByDate(boolean asc) {
        // Replaces any earlier sort order rather than adding a second key.
        this.sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + (asc ? " ASC" : " DESC");
        return this;
    }

    public MediaQueryBuilder filterName(String name) {
        this.nameFilter = name;
        return this;
    }

    /**
     * Pattern for each file's date text; used only together with withDateFlag.
     */
    public MediaQueryBuilder setDateFormat(String dateFormat) {
        // Uses the default locale; an invalid pattern throws IllegalArgumentException here, during
        // building.
        this.dateFormat = new SimpleDateFormat(dateFormat);
        return this;
    }

    public MediaQueryBuilder withThumbnailFlag() {
        this.withThumbnail = true;
        return this;
    }

    /**
     * Sets four flags at once; setFlags below does the same but leaves includeSystem as it was.
     */
    public MediaQueryBuilder setFlagsWide(boolean recursive, boolean includeFolders
            , boolean includeSystem, boolean includeTrashed) {
        this.recursive = recursive;
        this.includeFolders = includeFolders;
        this.includeSystem = includeSystem;
        this.includeTrashed = includeTrashed;
        return this;
    }

    public MediaQueryBuilder setFlags(boolean recursive, boolean includeFolders, boolean includeTrashed) {
        this.recursive = recursive;
        this.includeFolders = includeFolders;
        this.includeTrashed = includeTrashed;
        return this;
    }

    public List<FileInfo> query(Context context) {
        if (type == 2) {
            this.includeHidden = false;
        }
        return MediaStoreUtils.query(context, this);
    }

}
