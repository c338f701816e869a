/*
 * Shows a pager of images taken from the launch intent. Depending on a delete flag, it offers
 * either deleting pages or saving the current image to the device. Image sources come from one of
 * three extras in onIntentExtras, and loadImage resolves each entry to either a local path or a
 * host-prefixed URL. Saving runs on an executor thread and reports back through handler to
 * onMessage, with downloadedUrls keeping the same URL from being downloaded twice. Deleted entries
 * collect in savedPaths, which finish returns to the caller under "image_list_path".
 */
package com.welvaza.view.must.common.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res4.AnimRes;
import app.res4.DrawableIds;
import app.res4.ResourceIds;
import app.res3.LayoutRes;
import app.res4.StringResources;

import app.storage.StoragePaths;
import com.framework.imgloader.ImageLoader;
import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.initializer.AppInitializer;
import com.framework.lib.util.file.media.MediaSaveBuilder;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.StringUtil2;
import com.framework.view.iv.touch.BaseImagePreviewActivity;
import com.raltero.door.utils.ExecutorUtil;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageListViewerActivity extends BaseImagePreviewActivity implements View.OnClickListener, WeakHandler.MessageCallback {

    /**
     * Launch extra that picks the URL branch in saving and loading; it is compared only against
     * "image_b".
     */
    private String entryCode;
    /**
     * True when the intent asked for delete mode; then the delete control is shown and the save
     * button hidden.
     */
    private boolean deleteMode;
    private TextView saveButton;
    private Bitmap cachedBitmap;
    /**
     * Full download URLs already saved or still downloading in this activity. An entry is added
     * before the fetch starts and removed only when the fetch fails, so a failed save can be
     * retried.
     */
    private HashMap<String, String> downloadedUrls = new HashMap<>();
    @SuppressLint("HandlerLeak")
    private Handler handler = new WeakHandler<>(this);
    /**
     * Paths removed with the delete control, in removal order; they are returned to the caller on
     * finish.
     */
    private ArrayList<String> savedPaths = new ArrayList<>();

    @Override
    public void finish() {
        // A result is set only after at least one deletion; otherwise the caller gets whatever
        // result was set before.
        if (savedPaths != null && savedPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("image_list_path", savedPaths);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
        // Called after super.finish so the close animation replaces the default exit transition.
        overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.v_iv_preview_activity;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    /* not use */
    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.delete_img_tv) {
            try {
                // Copies the array into a list, drops the current page from the pager via
                // removeImage, then drops the same position from the list and rebuilds imageUrls.
                // For example, with [a, b, c] at index 1, b goes into savedPaths and imageUrls
                // becomes [a, c].
                if (imageUrls != null) {
                    String url = imageUrls[currentIndex];
                    // Captured before removeImage runs, so the list removal uses the index that
                    // was shown when the button was pressed.
                    int removedIndex = currentIndex;
                    savedPaths.add(url);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < imageUrls.length; i++) {
                        list.add(imageUrls[i]);
                    }
                    removeImage(currentIndex);
                    // Removed by position, so with duplicate paths the same copy as in the pager goes.
                    list.remove(removedIndex);
                    imageUrls = (String[]) list.toArray(new String[list.size()]);
                    notifyAdapter();
                    // With no pages left the viewer closes, and finish returns the collected
                    // paths.
                    if (viewPager.getChildCount() > 0) {
                        showPage(viewPager.getCurrentItem());
                    } else {
                        finish();
                    }
                }
            } catch (Exception e) {
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Drops any queued save result so no toast is shown for an activity that is being
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void setPortraitOrientation() {
        // Every API level except 26 is locked to portrait; on 26 the orientation is left as
        // declared.
        if (26 != Build.VERSION.SDK_INT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        saveButton = findViewById(ResourceIds.current_page_save);
        saveButton.setOnClickListener(saveClickListener);
    }

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ResourceIds.current_page_save == v.getId()) {
                // Ignores taps when the list is empty or the index is past its end, for example
                // after deletions have shortened it.
                if (imageUrls.length == 0 || imageUrls.length <= currentIndex) {
                    return;
                }
                String imgUrl = imageUrls[currentIndex];
                // Only a non-empty path gets the host prefix; an empty one stays empty and is used
                // as the map key as is.
                if (!StringUtil2.isEmpty(imgUrl)) {
                    if ("image_b".equals(entryCode)) {
                        imgUrl = "https://img.photohost.example" + imgUrl;
                    } else {
                        imgUrl = "https://img.photohost.example" + imgUrl;
                    }
                }
                final String url = imgUrl;
                final Message message = new Message();
                // The URL is marked before the worker starts, so a second tap during the download
                // reports code 2 instead of starting another download.
                if (downloadedUrls.get(imgUrl) == null) {
                    downloadedUrls.put(imgUrl, "isDowned");
                    // Download and save to the gallery off the UI thread; the result goes back through the handler
                    ExecutorUtil.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // A null bitmap means the fetch failed; the URL is then sent as
                            // message.obj so onMessage can clear its mark.
                            Bitmap bitmap = ImageLoaderFacade.fetchBitmap(AppInitializer.getContext(), url);
                            if (bitmap != null) {
                                MediaSaveBuilder.MediaSaveStep step = MediaSaveBuilder.create();
                                step.setBitmap(bitmap, true);
                                MediaSaveBuilder builder = step.useDirectoryPictures();
                                builder.setDescription("uhome_" + System.currentTimeMillis());
                                // The display name is derived from the URL's file name, and the
                                // description carries the current time in milliseconds.
                                builder.setDisplayName(FileUtils.getBaseName(FileUtils.getFileName(url)));
                                builder.insert(ImageListViewerActivity.this);
                                cachedBitmap = null;
                                message.what = 0;
                                handler.sendMessage(message);
                            } else {
                                message.what = 1;
                                message.obj = url;
                                handler.sendMessage(message);
                            }
                        }
                    });
                } else {
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        }
    };

    @Override
    public void onMessage(Message msg) {
        // The codes match those sent by the save listener: 0 saved, 1 fetch failed, 2 URL already
        // saved or in progress.
        if (msg.what == 0) {
            ToastUtil.showToast(getResources().getString(StringResources.save_success));
        } else if (msg.what == 1) {
            // Removing the mark lets the next tap on the same image try the download again.
            downloadedUrls.remove(msg.obj);
            ToastUtil.showToast(getResources().getString(StringResources.save_fail));
        } else if (msg.what == 2) {
            ToastUtil.showToast(getResources().getString(StringResources.img_saved));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onIntentExtras(Bundle bundle) {
        super.onIntentExtras(bundle);
        // The start page defaults to 0 when the extra is absent.
        currentIndex = getIntent().getIntExtra("image_current_index", 0);
        String imagePath = getIntent().getStringExtra("image_string_path");
        List<String> imageList = getIntent().getStringArrayListExtra("image_list_path");

        entryCode = getIntent().getStringExtra("extra_entry_code");
        deleteMode = getIntent().getBooleanExtra("extra_is_delete", false);

        // The delete click listener is bound only in delete mode, so the delete branch of onClick
        // is reached only then.
        if (deleteMode) {// img need delete
            findViewById(ResourceIds.delete_img).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.delete_img_tv).setOnClickListener(this);
            findViewById(ResourceIds.current_page_save).setVisibility(View.GONE);
        } else {
            findViewById(ResourceIds.delete_img).setVisibility(View.GONE);
            findViewById(ResourceIds.current_page_save).setVisibility(View.VISIBLE);
        }

        // Sources are tried in order: the comma-separated string, then the string list, then the
        // string array. For example, "a.jpg,b.jpg" yields two entries and the other extras are
        // ignored.
        if (!TextUtils.isEmpty(imagePath)) {
            imageUrls = imagePath.split(",");
        } else if (imageList != null && imageList.size() > 0) {
            imageUrls = new String[imageList.size()];
            imageList.toArray(imageUrls);
        } else {
            imageUrls = getIntent().getStringArrayExtra("image_array_path");
        }

    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl) {
        // Paths inside the local compressed-image folder, and empty values, are loaded unchanged;
        // all others are treated as host-relative and get the prefix.
        if(imageUrl.contains(StoragePaths.getImageCompressFolderName())||StringUtil2.isEmpty(imageUrl)){
            ImageLoader.with(this).asDrawable().load(imageUrl).build().placeholder(DrawableIds.pic_default_260x390).into(imageView);
            return;
        }

        if ("image_b".equals(entryCode)) {
            ImageLoader.with(this).asDrawable().load("https://img.photohost.example" + imageUrl).build().placeholder(DrawableIds.pic_default_260x390).into(imageView);

        } else {
            ImageLoader.with(this).asDrawable().load("https://img.photohost.example" + imageUrl).build().placeholder(DrawableIds.pic_default_260x390).into(imageView);
        }
    }
}
