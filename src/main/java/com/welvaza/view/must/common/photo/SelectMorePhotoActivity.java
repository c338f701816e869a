/*
 * Lets the user browse device images grouped by folder, pick up to a limit, and returns their
 * compressed paths, or one cropped image, to the caller. Storage permission is requested first,
 * and views are built only when it is granted. loadPhotos then queries the media store on an IO
 * thread into folderPhotos, and on the main thread builds folderList and shows the first folder in
 * the grid. Grid taps toggle FileInfo.selected and keep selectedPhotos in step. The finish button
 * hands that list to returnSelected, which compresses each image off the main thread and either
 * finishes with the paths under "select_iv_list" or starts CropImageActivity, whose result arrives
 * in onActivityResult.
 */
package com.welvaza.view.must.common.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.storage.StoragePaths;
import app.res4.ResDimens;
import app.res4.DrawableIds;
import app.res4.ResourceIds;
import app.res3.LayoutRes;
import app.res4.StringResources;

import com.framework.lib.util.FileUtils;
import com.framework.lib.util.ImageUtils;
import com.framework.lib.util.file.FileInfo;
import com.framework.lib.util.file.media.MediaQueryBuilder;
import com.framework.lib.util.file.media.MediaStoreUtils;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.crop.CropHelper;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.popup.ListPopupWindow;
import com.welvaza.mp.must.common.photo.model.SelectPhotoPopVo;
import com.welvaza.view.must.common.photo.adapter.FolderAdapter;
import com.welvaza.view.must.common.photo.adapter.PhotoGridAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从相册选择图片
 */
public class SelectMorePhotoActivity extends BaseActivity implements OnClickListener {

    /**
     * Folder names that loadPhotos keeps out of folderList, compared ignoring case.
     */
    private final static String allDirName = StoragePaths.getImageCompressFolderName();
    private final static String recentDirName = StoragePaths.getImageCacheDir();
    private PhotoGridAdapter gridAdapter = null;
    /**
     * Same list instance that gridAdapter reads, so selectFolder refills it in place instead of
     * replacing it.
     */
    private List<FileInfo> photoList = new ArrayList<>();
    private GridView photoGrid = null;
    private Button finishButton;
    /**
     * Upper bound on selectedPhotos size. It is read from the intent in initViews and forced to 1
     * when cropping is on.
     */
    private int maxSelect = 0;
    private FolderAdapter folderAdapter;
    private ListPopupWindow folderPopup;
    private TextView titleView;
    /**
     * Folder name to its images. The background query in loadPhotos replaces the whole map.
     */
    private HashMap<String, List<FileInfo>> folderPhotos = new HashMap<>();
    /**
     * Images the user has ticked, in tap order. Each entry also has selected set to true, and the
     * flag stays set when the grid switches folders.
     */
    private ArrayList<FileInfo> selectedPhotos = new ArrayList<>();
    /**
     * Shared by reference with the FolderAdapter created in loadPhotos.
     */
    private List<SelectPhotoPopVo> folderList = new ArrayList<>();

    private boolean cropEnabled = false;


    private String TMP_IMG_PATH = StoragePaths.getFilesDir()
            + File.separator + "tmp.jpg";

    /**
     * Sends a non-null empty Intent with the cancel code, so the caller can tell this apart from
     * an ordinary back press, which sets no result.
     */
    private void cancelAndFinish() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    private void initViews() {
        // The caller may pass "max_select_iv"; without it, up to 3 images can be picked.
        maxSelect = getIntent().getIntExtra("max_select_iv", 3);
        cropEnabled = getIntent().getBooleanExtra("is_crop", false);

        int outX = getIntent().getIntExtra("OUTPUT_X", 300);
        int outY = getIntent().getIntExtra("OUTPUT_Y", 300);

        addWaterMark = getIntent().getBooleanExtra("add_water_mark", false);

        View headerLayout = findViewById(ResourceIds.select_more_header);
        headerLayout.setVisibility(View.VISIBLE);

        findViewById(ResourceIds.LButton).setOnClickListener(this);
        titleView = (TextView) headerLayout.findViewById(ResourceIds.photo_title);
        titleView.setOnClickListener(this);


        ((TextView) headerLayout.findViewById(ResourceIds.title)).setText(StringResources.photo_more);

        finishButton = (Button) headerLayout.findViewById(ResourceIds.RButton);
        finishButton.setOnClickListener(this);
        // Starts as zero picked out of maxSelect. The count is the first format argument and the
        // limit is the second.
        finishButton.setText(String.format(getString(StringResources.finish_num), "0", String.valueOf(maxSelect)));

        photoGrid = (GridView) findViewById(ResourceIds.more_photo_gr);
        gridAdapter = new PhotoGridAdapter(this, photoList, LayoutRes.select_more_item);

        photoGrid.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
        photoGrid.setOnItemClickListener(photoClickListener);

        updateLoadingMessageRes(StringResources.loading);
        // The dialog stays up until the loadPhotos consumer dismisses it on the main thread.
        displayLoadingDialog();

        // Returns at once; the grid stays empty until the background query delivers its result.
        loadPhotos();

        folderAdapter = new FolderAdapter(this, folderList, LayoutRes.photo_select_item);
        folderAdapter.notifyDataSetChanged();

        // With cropping on, returnSelected starts the crop for the first image only, so the tap
        // limit in photoClickListener becomes 1.
        if (cropEnabled) {
            maxSelect = 1;
        }
    }


    /**
     * Runs the media query on an IO thread and rebuilds the folder list on the main thread. The
     * subscription is handed to addDisposable.
     */
    @SuppressLint("CheckResult")
    private void loadPhotos() {
        addDisposable(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                MediaQueryBuilder builder = MediaQueryBuilder.images();
                builder.setFlagsWide(true, true, true, true);
                builder.sortByDate(false);
                // Written on the IO thread before onNext, so the main-thread consumer sees the new
                // map.
                folderPhotos = builder.queryGrouped(SelectMorePhotoActivity.this);
                emitter.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        dismissLoadingDialog();
                        folderList.clear();

                        if (folderPhotos != null && folderPhotos.size() > 0) {
                            for (Map.Entry<String, List<FileInfo>> entry : folderPhotos.entrySet()) {
                                SelectPhotoPopVo folder = new SelectPhotoPopVo();
                                folder.count = String.valueOf(entry.getValue().size());
                                folder.dirName = entry.getKey();
                                // The first image of each group serves as the folder thumbnail.
                                folder.path = entry.getValue().get(0).uri;

                                // Example: groups camera, allDirName and Screenshots give
                                // folderList [camera, Screenshots]. Camera is moved to the front
                                // and the app folder is dropped. Other folders follow HashMap
                                // iteration order.
                                if (allDirName.equalsIgnoreCase(folder.dirName)) {
                                    //不展示全部文件夹
                                } else if (recentDirName.equalsIgnoreCase(folder.dirName)) {
                                    //不展示该文件夹
                                } else if ("camera".equalsIgnoreCase(folder.dirName)) {
                                    folderList.add(0, folder);
                                } else {
                                    folderList.add(folder);
                                }
                            }
                        }

                        // 新建文件夹选择窗口
                        if (folderPopup == null) {
                            folderAdapter = new FolderAdapter(SelectMorePhotoActivity.this, folderList, LayoutRes.photo_select_item);
                            folderPopup = new ListPopupWindow(SelectMorePhotoActivity.this, folderClickListener, folderAdapter);
                        }

                        // The first entry, camera if present, becomes the shown folder. An empty
                        // list leaves the grid empty.
                        if (folderList.size() != 0) {
                            selectFolder(folderList.get(0).dirName);
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 69 is handled; any other result leaves this screen
        // open.
        if (69 == requestCode && RESULT_OK == resultCode) {
            Uri result = CropHelper.getOutput(data);

            if (result == null || TextUtils.isEmpty(result.getPath())) {
                showToast("裁剪失败");
                cancelAndFinish();
                return;
            }

            // The crop output is copied into the downloads dir under a millisecond timestamp .png
            // name, and the source is deleted, so the returned path points at the copy.
            File source = new File(result.getPath());
            File target = new File(StoragePaths.getDownloadsDir(), System.currentTimeMillis() + ".png");
            FileUtils.copyFile(source, target);
            FileUtils.deleteFile(source);

            Intent intent = new Intent();
            ArrayList<String> uriList = new ArrayList<>();
            uriList.add(target.getPath());
            // Uses the same key and list form as returnSelected, so the caller reads one image the
            // same way as many.
            intent.putExtra("select_iv_list", uriList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        //返回
        if (id == ResourceIds.LButton) {
            // Finishes without setResult, so the caller gets the platform default RESULT_CANCELED
            // with no data.
            finish();
        }

        //目录
        else if (id == ResourceIds.photo_title) {
            // folderPopup stays null until loadPhotos finishes, so taps before then do nothing.
            if (folderPopup != null && !folderPopup.isShowing()) {
                folderPopup.showAsDropDown(titleView, 0, 0);
            }
        }

        //完成
        else if (id == ResourceIds.RButton) {
            // With nothing picked, finishing behaves like the back button.
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                returnSelected(selectedPhotos);

            } else {
                finish();
            }

        }
    }


    /**
     * Shows folder tag in the grid. The title text doubles as the current folder key, so choosing
     * the folder already shown does nothing. tag must be a key of folderPhotos, since
     * ArrayList.addAll throws on a null collection.
     */
    private void selectFolder(String tag) {
        if (titleView.getText().toString().equals(tag)) {
            return;
        }

        titleView.setText(tag);
        photoList.clear();
        photoList.addAll(folderPhotos.get(tag));
        gridAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Views are built only after storage permission is granted; a denial cancels the screen
        // with cancelAndFinish.
        PermissionRequest permission = PermissionRequest.of(this);

        permission.storage();
        permission.request(new PermissionCallback() {
            @Override
            protected void onSuccess() {
                initViews();
            }

            @Override
            public void onFailed(List<String> list) {
                cancelAndFinish();
            }
        });

    }

    /**
     * Toggles one image and updates the tapped cell's views directly instead of rebinding.
     * PhotoGridAdapter.convert must draw the same state from FileInfo.selected when cells are
     * recycled.
     */
    private OnItemClickListener photoClickListener = new OnItemClickListener() {

        @SuppressLint("CheckResult")
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (gridAdapter == null) {
                return;
            }

            FileInfo file = gridAdapter.getItem(arg2);

            if (file == null) {
                return;
            }

            ImageView selectIv = (ImageView) arg1.findViewById(ResourceIds.select_btn_iv);
            ImageView selectBgIv = (ImageView) arg1.findViewById(ResourceIds.select_bg);

            // Count before this tap. It is also the 0-based index the new pick would take.
            int selectedIndex = selectedPhotos == null ? 0 : selectedPhotos.size();
            if (file.selected) {
                file.selected = false;
                selectIv.setImageResource(DrawableIds.radiobox_nor);
                selectBgIv.setVisibility(View.GONE);
                // List.remove(Object) drops the first entry equal to file, so the count label
                // shrinks by one.
                selectedPhotos.remove(file);
                finishButton.setText(String.format(getString(StringResources.finish_num), Integer.toString(selectedPhotos.size()), String.valueOf(maxSelect)));
            } else {
                // Example: maxSelect 3 with 3 already picked shows the limit toast and leaves the
                // selection unchanged.
                if (selectedIndex >= maxSelect) {
                    showToast(String.format(getString(StringResources.select_max_size), String.valueOf(maxSelect)));
                    return;
                }

                file.selected = true;
                selectIv.setImageResource(DrawableIds.radiobox_pre);
                selectBgIv.setVisibility(View.VISIBLE);
                selectedPhotos.add(file);
                // selectedIndex + 1 equals the new size of selectedPhotos after the add.
                finishButton.setText(String.format(getString(StringResources.finish_num), Integer.toString(selectedIndex + 1), String.valueOf(maxSelect)));
            }
        }
    };

    /**
     * Reads the folder from the tag FolderAdapter.convert set on the title view, not from the
     * position, then switches the grid and closes the popup.
     */
    private OnItemClickListener folderClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            View textView = arg1.findViewById(ResourceIds.photo_select_title);
            SelectPhotoPopVo selectPhotoPopVo = (SelectPhotoPopVo) textView.getTag();

            selectFolder(selectPhotoPopVo.dirName);
            folderPopup.dismiss();
        }
    };

    /**
     * Set from the "add_water_mark" intent extra in initViews.
     */
    private boolean addWaterMark = false;

    @Override
    protected int getLayoutId() {
        return LayoutRes.select_more_photo;
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @SuppressLint("CheckResult")
    protected void returnSelected(ArrayList<FileInfo> list) {
        if (!cropEnabled) {
            // No progress dialog when cropping, because the crop screen opens right after the
            // first image is compressed.
            showLoadingDialog(false, "压缩中");
            displayLoadingDialog();
        }

        Observable.just(list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new Consumer<ArrayList<FileInfo>>() {
            @Override
            public void accept(ArrayList<FileInfo> fileInfos) throws Exception {
                try {
                    ArrayList<String> intentList = new ArrayList<>();

                    for (FileInfo file : fileInfos) {
                        String compressResult;
                        if (!MediaStoreUtils.isContentUri(file.uri)) {
                            compressResult = ImageUtils.compressImage(file.uri.getPath());
                        } else {
                            compressResult = ImageUtils.compressMediaUri(SelectMorePhotoActivity.this, file.uri);
                        }

                        if (cropEnabled) {
                            // Only the first image reaches the crop screen. The return skips
                            // setResult, the dialog dismissal and finish, so the result comes back
                            // later through onActivityResult.
                            CropImageActivity.start(SelectMorePhotoActivity.this, Uri.fromFile(new File(compressResult)));
                            return;
                        }

                        if (addWaterMark) {
                            // Applied to the compressed file's path before that path is added to
                            // the result list.
                            ImageUtils.addWatermark(compressResult, "water_remark_icon.png", getDimensionSize(ResDimens.x24), 0xFFFFFF00, 0xFF000000);
                        }

                        intentList.add(compressResult);
                    }

                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("select_iv_list", intentList);
                    setResult(RESULT_OK, intent);
                } catch (Exception e) {
                }

                // Reached after success or after a caught exception. After an exception no result
                // was set, so the caller gets the default.
                dismissLoadingDialog();
                finish();
            }
        });
    }
}
