/*
 * Gathers what is needed to save an image into MediaStore and passes the builder to
 * MediaStoreUtils.insert. create() returns a MediaSaveStep rather than the builder, so a bitmap
 * can be set on the step, but setDescription, setDisplayName and insert are reached only after
 * useDirectoryPictures returns the builder.
 */
package com.framework.lib.util.file.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;

public class MediaSaveBuilder {

    Uri uri;
    int type;
    String mimeType;
    String displayName;
    String title;
    String description;
    boolean compress;
    String directory;
    String relativePath;
    InputStream stream;
    Bitmap bitmap;

    public static MediaSaveStep create() {
        MediaSaveBuilder builder = new MediaSaveBuilder();
        // Defaults to the external Images collection with type 0.
        builder.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        builder.type = 0;
        return new MediaSaveStep(builder);
    }

    private MediaSaveBuilder() {
    }

    public MediaSaveBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public MediaSaveBuilder setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public Uri insert(Context context){
        return MediaStoreUtils.insert(context, this);
    }

    public static class MediaSaveStep {

        private MediaSaveBuilder builder;
        MediaSaveStep(MediaSaveBuilder builder) {
            this.builder = builder;
        }

        public MediaSaveBuilder useDirectoryPictures() {
            builder.directory = Environment.DIRECTORY_PICTURES;
            return builder;
        }

        /**
         * Returns the step, not the builder, so useDirectoryPictures must still follow before
         * insert can be called.
         */
        public MediaSaveStep setBitmap(Bitmap bitmap, boolean compress) {
            this.builder.bitmap = bitmap;
            this.builder.compress = compress;
            return this;
        }
    }
}
