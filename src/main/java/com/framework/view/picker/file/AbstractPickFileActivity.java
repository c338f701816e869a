/*
 * Lets the user pick document files and returns them to the caller as copies in a cache directory.
 * Below Android 10 it asks for storage read permission and queries MediaStore. On Android 10 and
 * later the list starts empty and is filled from DocumentPicker results. Both sources go through
 * groupFiles, which merges files into expandable per-type groups held in items, and setupAdapter
 * then rebuilds PickFileAdapter from them. Row clicks keep selectedFiles, selectedCount and
 * selectedSize in step. Submit copies the selection on an io thread and finishes with a result
 * intent.
 */
package com.framework.view.picker.file;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import app.core.crash.Logger;
import app.storage.StoragePaths;
import app.base.resources.main.Colors;
import app.ui.module.res.Dimens;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;

import com.framework.lib.activity.BaseFrameworkFragmentActivity;
import com.framework.lib.adapter.recycler.BaseMultiItemQuickAdapter;
import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.lib.adapter.recycler.divider.FlexibleDividerDecoration;
import com.framework.lib.adapter.recycler.divider.HorizontalDividerItemDecoration;
import com.framework.lib.adapter.recycler.entity.AbstractExpandableItem;
import com.framework.lib.adapter.recycler.entity.MultiItemEntity;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.NumberUtils;
import com.framework.lib.util.file.FileInfo;
import com.framework.lib.util.file.media.MediaQueryBuilder;
import com.framework.lib.util.file.media.MediaStoreUtils;
import com.framework.lib.util.file.picker.DocumentPicker;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply the empty view and the check, arrow and file-type icons; the activity itself
 * handles clicks on group and file rows.
 */
public abstract class AbstractPickFileActivity extends BaseFrameworkFragmentActivity  implements BaseQuickAdapter.OnItemClickListener {

    Button   submitButton;
    private   String   title;
    /**
     * Upper bound on selected files; Integer.MAX_VALUE when no extras are given or the given value
     * is zero or negative.
     */
    private   int      maxCount;
    /**
     * Adapter data made of FileTypeGroup entries. It stays null until groupFiles first produces a
     * group, and later loads merge into it instead of replacing it.
     */
    List<MultiItemEntity>  items;

    /**
     * Created on the first file click; keeps the order in which files were selected and is what
     * prepareSelectedFiles copies.
     */
    ArrayList<FileInfo>   selectedFiles;
    /**
     * Limit in bytes, defaulting to 5 * 1024 * 1024 = 5242880. groupFiles drops larger files, so
     * they never appear in the list.
     */
    private long   maxItemSize;
    TextView totalSizeView;

    /**
     * Checked against maxCount in onItemClick; updateSubmitText also overwrites it, so calling it
     * with 0 resets the limit check.
     */
    private int      selectedCount;
    private long    selectedSize;
    /**
     * When true the result carries copied paths under extra_files_path; otherwise it carries the
     * FileInfo list with each path pointing to its copy.
     */
    private boolean  justReturnPath;
    /**
     * MIME filter shared by the MediaStore query and the DocumentPicker.
     */
    private String[] mimeTypes;
    /**
     * Type keys that decide which groups are kept and in what order. When null, groups follow
     * HashMap key order.
     */
    private Set<String> fileTypes;

    /**
     * Filled only by prepareSelectedFiles when justReturnPath is set.
     */
    ArrayList<String> selectedFilePaths;
    private RecyclerView fileRecyclerView;
    private PickFileAdapter adapter;

    /**
     * Assigned only by openSystemPicker; until then onActivityResult ignores every result.
     */
    DocumentPicker   picker;

    /**
     * Directory that receives the copies made on submit; subclasses may override it.
     */
    protected String getCachePath(){
        return StoragePaths.getDownloadsDir();
    }

    /**
     * Does nothing below API 29. The picker is kept so onActivityResult can match its request code
     * and read its result.
     */
    protected void openSystemPicker(){
        if(isAndroid10OrLater()){
            DocumentPicker documentPicker = DocumentPicker.of(mimeTypes);
            documentPicker.build();
            documentPicker.setWithMetadata(true);
            documentPicker.setDateFormat("yyyy-MM-dd HH:mm:ss");
            documentPicker.setMaxDepth(3);
            documentPicker.setLimit(1000);
            documentPicker.start(this);
            picker = documentPicker;
        }
    }

    /**
     * Eight MIME types cover legacy and OOXML Word, Excel and PowerPoint plus PDF and plain text.
     * The five type keys also set the display order of the groups.
     */
    protected void initDefaultFileTypes(){
        mimeTypes = new String[]{
                "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/pdf", "text/plain"};
        fileTypes = new LinkedHashSet<>(5);

        fileTypes.add("doc");
        fileTypes.add("xls");
        fileTypes.add("ppt");
        fileTypes.add("pdf");
        fileTypes.add("txt");
    }

    /**
     * API level 29 is Android 10.
     */
    protected boolean isAndroid10OrLater(){
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Finishes without calling setResult, so the caller receives a cancelled result.
     */
    protected void setupCancelButton(){
        Button    button = findViewById(Ids.RButton);
        button.setVisibility(View.VISIBLE);
        button.setText("取消");
        button.setOnClickListener(v -> finish());
    }

    @ColorRes
    protected   int getDividerColor(){
        return Colors.common_line;
    }

    /**
     * With the default limit, formatSize gets 5242880 bytes = 5120 KB, which is over 1024, so the
     * tip shows formatFloat(5) followed by MB.
     */
    protected void showSizeTip(){
        ((TextView)findViewById(Ids.tip_tv)).setText(String.format("单个文件大小限制：%s", formatSize(maxItemSize)));
    }

    protected void setupOpenSystemButton(){
        // Below API 29 the container is hidden and no click listener is attached.
        findViewById(Ids.adapter_q_ll).setVisibility(isAndroid10OrLater() ? View.VISIBLE : View.GONE);
        if(!isAndroid10OrLater())return;
        findViewById(Ids.open_system_btn).setOnClickListener(
            v -> openSystemPicker()
        );
    }

    protected void showMaxCountTip(){
        showTip("最多选择" + maxCount + "个文件");
    }

    /**
     * Also stores the count in selectedCount, so the shown number and the limit check can't drift
     * apart.
     */
    protected void updateSubmitText(int count){
        selectedCount = count;
        submitButton.setText(String.format("完成(%d)", count));
    }

    /**
     * Copies the selected files into the cache directory and drops those that could not be copied.
     */
    protected  boolean prepareSelectedFiles(){
        // Runs on an io thread from the submit handler. It returns true when at least one copy
        // exists, and the submit handler only finishes in that case.
        ContentResolver resolver = getContentResolver();
        Iterator<FileInfo>   iterator = selectedFiles.iterator();
        Set<String> usedNames = new HashSet<>();
        while(iterator.hasNext()){
            FileInfo  info = iterator.next();
            // Only the last name component is used, so each copy lands directly in the cache
            // directory. Empty, "." and ".." names are removed from the selection.
            String  fileName = new File(info.getFileName()).getName();
            if(fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)){
                iterator.remove();
                continue;
            }
            String  uniqueName = fileName;
            // Makes names unique within one submit. Three files named a.pdf become a.pdf, 1_a.pdf
            // and 2_a.pdf.
            for(int n = 1; !usedNames.add(uniqueName); n++){
                uniqueName = n + "_" + fileName;
            }
            File  file = new File(getCachePath(), uniqueName);
            // Removes a leftover file from an earlier run, so the existence check after copying
            // reflects this copy alone.
            if(file.exists()){
                file.delete();
            }
            MediaStoreUtils.copyToFile(resolver, info.uri, file);
            // Success is judged only by the target file existing afterwards. Files whose copy did
            // not appear are removed from selectedFiles.
            if(file.exists()){
                if(justReturnPath){
                    if(selectedFilePaths == null) {
                        selectedFilePaths = new ArrayList<>();
                    }
                    selectedFilePaths.add(file.getPath());
                } else {
                    // The FileInfo returned to the caller is changed in place to point at the
                    // cached copy.
                    info.path = file.getPath();
                }
            } else {
                iterator.remove();
            }
        }
        return !selectedFiles.isEmpty()  || (selectedFilePaths != null && !selectedFilePaths.isEmpty());
    }

    @Override
    protected int getLayoutId() {
        return Layouts.v_pick_file_activity;
    }

    @Override
    protected   int getStatusBarColorRes() {
        return Colors.theme;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null picker means the system picker was never opened here, so results for other
        // requests are left to the base class.
        if(picker == null) return;
        if(picker.matchesRequestCode(requestCode)){
            showLoading(false, "正在努力加载中...");
            showDialog();
            // Reading the picker result runs in the callback, then the results are grouped and
            // the adapter is rebuilt from the merged items on the main thread. The loading dialog
            // is closed on both success and error.
            io.reactivex.Observable.just(1).map(
                    integer -> {
                        // handleResult runs on the io scheduler because of subscribeOn. groupFiles
                        // and setupAdapter run afterwards on the main thread.
                        List<FileInfo> results = picker.handleResult(
                                AbstractPickFileActivity.this, requestCode, resultCode, data);
                        return results;
                    }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileInfos -> {
                                // Merges into the existing items, so files already listed stay and
                                // files with a URI already present in their group are not added
                                // again.
                                groupFiles(fileInfos);
                                setupAdapter();
                                dismissDialog();
                            }, throwable -> {
                                Logger.error(new Object[]{throwable.getMessage()});
                                dismissDialog();
                            }
                    );
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        // All request failures go to handleResponse, which does nothing unless a subclass
        // overrides it.
        handleResponse(request, response);
    }

    /**
     * 请求失败（子类按需处理）
     */
    public void handleResponse(IRequest request, IResponse response) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 0 is a group header and type 1 a file row, matching the layouts registered in
        // PickFileAdapter.
        final int type = adapter.getItemViewType(position);
        switch(type)  {
            case 0:
                final  AbstractExpandableItem<MultiItemEntity> item
                        = (AbstractExpandableItem<MultiItemEntity>) adapter.getItem(position);
                if(item.isExpanded()){
                    adapter.collapse(position);
                } else {
                    adapter.expand(position);
                }
                return;

            case 1:
                FileInfo info = ((FileItem)adapter.getItem(position)).info;
                // The flag is flipped first and reverted when the limit is already reached. For
                // example, with maxCount 3 and selectedCount 3, a fourth pick is undone and the
                // tip is shown.
                info.selected = !info.selected;
                if(selectedFiles == null) {
                    selectedFiles = new ArrayList<>(maxCount);
                }
                if(info.selected) {
                    if (selectedCount >= maxCount){
                        info.selected = false;
                        showMaxCountTip();
                        return;
                    } else {
                        selectedCount++;
                        // selectedSize is the running sum of the sizes of the selected files and
                        // is shown through updateSelectedSize.
                        selectedSize += info.size;
                        selectedFiles.add(info);
                    }
                } else {
                    selectedCount--;
                    selectedSize -= info.size;
                    // Removal goes by equals on FileInfo, using the same object added when it was
                    // selected.
                    selectedFiles.remove(info);
                }
                // A full refresh redraws every check icon, including the reverted one.
                adapter.notifyDataSetChanged();
                updateSubmitText(selectedCount);
                updateSelectedSize(selectedSize);
                return;
        }
    }

    @Override
    protected void initView() {
        // On Android 10 and later no MediaStore scan happens; the list only fills after the system
        // picker returns.
        if(isAndroid10OrLater()){
            return;
        }
        PermissionRequest permissionRequest =  PermissionRequest.of(this);
        permissionRequest.addPermissions("android.permission.READ_EXTERNAL_STORAGE");
        permissionRequest.request(new PermissionCallback() {
            @Override
            public void onFailed() {
                // Closes any loading dialog if the storage permission is refused.
                dismissDialog();
            }

            @Override
            protected   void onSuccess() {
                // The dialog stays up until loadFilesFromMediaStore's subscriber dismisses it on
                // success or error.
                showLoading(false, "正在努力加载中...");
                showDialog();
                loadFilesFromMediaStore();
            }
        });

    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(v->{
            // Nothing happens on submit when no file is selected.
            if(selectedFiles == null || selectedFiles.isEmpty()) return;
            showLoading(false, "正在努力处理中...");
            showDialog();
            io.reactivex.Observable.just(1).map(
                    integer -> prepareSelectedFiles()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    aBoolean -> {
                        dismissDialog();
                        // When no copy survived, the dialog closes and the activity stays open,
                        // with failed files already removed from the selection.
                        if(aBoolean) {
                            Intent intent = new Intent();
                            if(justReturnPath){
                                intent.putExtra("extra_files_path", selectedFilePaths);
                            } else {
                                intent.putExtra("extra_files_info", selectedFiles);
                            }
                            // extra_is_file is set in both modes, next to either the path list or
                            // the FileInfo list.
                            intent.putExtra("extra_is_file", true);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }, throwable -> {
                        Logger.error(new Object[]{throwable.getMessage()});
                        dismissDialog();
                    }
            );
        });
    }

    public void setupAdapter() {
        // A new adapter is built on every call from the current items, which is how merged results
        // become visible.
        adapter = new PickFileAdapter(items);
        adapter.bindToRecyclerView(fileRecyclerView, createDivider());
        // With no items, a subclass empty view is attached once; a null view leaves the list
        // blank. The click listener is only set when items exist.
        if(items == null || items.isEmpty()){
            if(adapter.getEmptyView() == null) {
                View view = createEmptyView();
                if(view == null) return;
                adapter.setEmptyView(view);
            }
        } else {
            // Opens the first group so some files are visible right away.
            adapter.expand(0);
            adapter.setOnItemClickListener(this);
        }
    }

    /**
     * Both the query and groupFiles run on the io thread, so items is built off the main thread.
     * setupAdapter and dismissDialog then run on the main thread.
     */
    @SuppressLint("CheckResult")
    protected void loadFilesFromMediaStore() {
        io.reactivex.Observable.just(1).map(
             integer -> {
                 long startTime = System.currentTimeMillis();
                 MediaQueryBuilder queryBuilder = MediaQueryBuilder.files();
                 queryBuilder.filterMimeTypes(mimeTypes);
                 queryBuilder.withOrientationFlag();
                 queryBuilder.withDateFlag();
                 queryBuilder.withLocationFlag();
                 queryBuilder.setFlags(true, false, true);
                 queryBuilder.setDateFormat("yyyy-MM-dd HH:mm");
                 List<FileInfo> list = queryBuilder.query(AbstractPickFileActivity.this);
                 // Elapsed time uses integer division, so 2500 ms is logged as 2 seconds.
                 Logger.log("系统数据库查询",
                         new Object[]{"========================================耗时："+ (System.currentTimeMillis() - startTime)/1000 + "秒========================================"});
                 Logger.log("系统数据库查询",
                         new Object[]{"========================================数量："+(list == null ? 0 :list.size()) + "========================================"});
                 // groupFiles returns at once for a null or empty list, and the adapter then shows
                 // the empty view.
                 groupFiles(list);
                 return true;
             }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                aBoolean -> {
                    setupAdapter();
                    dismissDialog();
                }, throwable -> {
                    Logger.error(new Object[]{throwable.getMessage()});
                    dismissDialog();
                }
        );
    }

    /**
     * May return null, in which case an empty list stays blank.
     */
    protected abstract View createEmptyView();

    /**
     * One-unit horizontal divider. The left inset only appears between two file rows, so lines
     * next to a group header run full width.
     */
    protected FlexibleDividerDecoration createDivider(){
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(getDividerColor()).sizeResId(Dimens.x1)
                .marginProvider(new HorizontalDividerItemDecoration.MarginProvider() {
                    int margin = getDimensionSize(Dimens.x182);
                    @Override
                    public int dividerLeftMargin(int position, RecyclerView parent) {
                        // For a file row followed by another file row both types are 1 and the
                        // x182 margin applies; if either is a header (type 0) the margin is 0.
                        return (adapter.getItemViewType(position + 1)!= 0 && adapter.getItemViewType(position) != 0) ? margin : 0;
                    }

                    @Override
                    public int dividerRightMargin(int position, RecyclerView parent) {
                        return 0;
                    }
                })
                .build();
    }

    /**
     * The status flag is the row's selected state for the check icon and the group's expanded
     * state for the arrow icon.
     */
    protected abstract @DrawableRes int getCheckIconRes(boolean status);
    protected abstract @DrawableRes int getArrowIconRes(boolean status);
    protected abstract @DrawableRes int getFileTypeIconRes(String type);

    /**
     * Binds the views before updateSubmitText and updateSelectedSize write to submitButton and
     * totalSizeView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView)findViewById(Ids.title)).setText(title);
        Button    button = findViewById(Ids.LButton);
        fileRecyclerView = findViewById(Ids.file_rv);
        totalSizeView = findViewById(Ids.total_size_tv);
        submitButton  = findViewById(Ids.submit_btn);

        setupCancelButton();
        showSizeTip();

        // Resets the count and size display together with the backing fields.
        updateSubmitText(0);
        updateSelectedSize(0);
        setupOpenSystemButton();
    }


    /**
     * A null bundle gives defaults: unlimited count, a 5 MiB item limit and the default document
     * types. Otherwise an explicit MIME list wins; failing that, extensions from
     * KEY_NORMAL_FILE_TYPES are mapped to MIME types and type keys; failing that, the defaults are
     * used.
     */
    @Override
    protected void onReadExtras(Bundle savedInstanceState) {
        super.onReadExtras(savedInstanceState);
        if (savedInstanceState == null) {
            maxCount = Integer.MAX_VALUE;
            title = "选择附件";
            maxItemSize = 5 * 1024 * 1024;
            initDefaultFileTypes();
            return;
        }
        title = savedInstanceState.getString("key_title_name");
        mimeTypes = savedInstanceState.getStringArray("key_mime_types");
        justReturnPath = savedInstanceState.getBoolean("key_just_return_file_path");
        // When MIME types are given directly, fileTypes stays null and groups are kept in HashMap
        // order.
        if(mimeTypes == null || mimeTypes.length == 0){
            String[] fileTypes = savedInstanceState.getStringArray("KEY_NORMAL_FILE_TYPES");
            if(fileTypes == null || fileTypes.length == 0){
                initDefaultFileTypes();
            } else {
                mimeTypes = new String[fileTypes.length];
                this.fileTypes = new LinkedHashSet<>(mimeTypes.length);
                for(int i = 0; i < fileTypes.length; i++) {
                    mimeTypes[i] = FileUtils.getMimeType(fileTypes[i]);
                    this.fileTypes.add(FileUtils.getFileType(FileUtils.normalizeType(fileTypes[i])));
                }
            }
        }
        // A missing or non-positive count means unlimited.
        maxCount = savedInstanceState.getInt("KEY_MAX_NUM");
        maxItemSize = savedInstanceState.getLong("key_item_max_size");
        // A missing or non-positive size limit falls back to 5 MiB.
        if(0 >= maxItemSize){
            maxItemSize = 5 * 1024 * 1024;
        }
        if (maxCount <= 0) {
            maxCount = Integer.MAX_VALUE;
        }
        if(TextUtils.isEmpty(title)){
            title = "选择附件";
        }
    }

    /**
     * Stores the total so the next click adds to or subtracts from it.
     */
    protected void updateSelectedSize(long selectedSize) {
        this.selectedSize = selectedSize;
        totalSizeView.setText(formatSize(selectedSize));
    }

    /**
     * Returning true tells the adapter the subclass has bound the header row itself and the
     * default binding is skipped.
     */
    protected boolean bindCustomGroupItem(BaseViewHolder holder, String label, String mimeType){
        return false;
    }

    /**
     * Returning true skips the default file row binding.
     */
    protected boolean bindCustomFileItem(BaseViewHolder holder, FileInfo info){
        return false;
    }

    /**
     * Groups the files by type and merges them into the existing groups, skipping files that
     * exceed the size limit or whose uri is already present.
     * @param result
     */
    protected void groupFiles(List<FileInfo> result){
        // A null or empty result leaves items untouched.
        if(result == null || result.isEmpty())  return;
        Map<String, FileTypeGroup> resultGroup = new HashMap<>();
        FileItem  item ;
        FileTypeGroup  group;
        for(FileInfo info : result){
            // Files exactly at the limit are kept; only larger ones are skipped.
            if(info.size > maxItemSize) continue;
            if(resultGroup.containsKey(info.getFileType())){
                group = resultGroup.get(info.getFileType());
            } else {
                group = new FileTypeGroup();
                group.label = getFileTypeLabel(info.getFileType());
                group.typeKey = info.getFileType();
                resultGroup.put(info.getFileType(), group);
            }
            item = new FileItem(info);
            group.addSubItem(item);
        }
        if(resultGroup.isEmpty()) return;
        // On the first load groups are appended directly with no duplicate check.
        boolean  isFirst = false;

        if(items == null) {
            items = new ArrayList<>();
            isFirst = true;
        }
        boolean  hasSaved;
        // When fileTypes is set, only groups whose key is in it are added. For example, with keys
        // doc and pdf, a picture group is dropped.
        for(String type : fileTypes != null ? fileTypes : resultGroup.keySet()){
            group = resultGroup.get(type);
            if(group == null || group.getSubItems() == null || group.getSubItems().isEmpty()) continue;
            if(isFirst) {
                items.add(group);
                continue;
            }
            hasSaved = false;
            // Looks for an existing group with the same key. Items whose URI is not already there
            // are appended, and items with a null URI are not merged at all.
            for(MultiItemEntity entity : items){
                if(entity instanceof FileTypeGroup){
                    final FileTypeGroup  g = (FileTypeGroup)entity;
                    if(g.typeKey.equals(group.typeKey)){
                        Uri uri;
                        for (FileItem it:group.getSubItems()){
                            boolean hasSameUri = false;
                            uri = it.info.uri;
                            if(uri == null) continue;
                            for(FileItem i:g.getSubItems()){
                                if(i.info.uri!=null&&uri.equals(i.info.uri)){
                                    hasSameUri = true;
                                    break;
                                }
                            }
                            if(!hasSameUri){
                                g.addSubItem(it);
                            }
                        }
                        hasSaved = true;
                        break;
                    }
                }
            }
            // A type not yet listed is appended as a new group at the end.
            if(!hasSaved){
                items.add(group);
            }
        }
    }

    /**
     * Maps a type key to a group header label; unknown keys get the generic label.
     */
    protected String getFileTypeLabel(String type){
        if("doc".equals(type)){
            return "WORD";
        } else if("xls".equals(type)){
            return "EXCEL";
        } else if("ppt".equals(type)){
            return "PPT";
        } else if("pdf".equals(type)){
            return "PDF";
        } else if("txt".equals(type)){
            return "TXT";
        } else if("picture".equals(type)){
            return "IMAGE";
        }
        return "其他";
    }

    /**
     * Zero gives "0KB". 512 bytes is 0.5 KB, shown in KB. 2097152 bytes is 2048 KB, which is over
     * 1024, so it is shown as formatFloat(2) followed by MB. Exactly 1024 KB stays in KB.
     */
    protected String formatSize(long byteCount){
        if(0 == byteCount){
            return "0KB";
        }
        float  size = byteCount/1024f;
        if(size > 1024){
            return NumberUtils.formatFloat(size/1024f)+"MB";
        } else {
            return NumberUtils.formatFloat(size)+"KB";
        }

    }

    /**
     * Renders FileTypeGroup headers as type 0 and FileItem rows as type 1, the codes onItemClick
     * and the divider margin depend on.
     */
    class PickFileAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public PickFileAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, Layouts.v_pick_file_type_item);
            addItemType(1, Layouts.v_pick_file_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {

            int type = helper.getItemViewType();
            switch (type){
                case 0:
                    final  FileTypeGroup group = (FileTypeGroup)item;
                    // The subclass hooks run first; the default binding only applies when they
                    // return false.
                    if(!bindCustomGroupItem(helper, group.label, group.typeKey)) {
                        helper.setImageResource(Ids.arrow_iv, getArrowIconRes(group.isExpanded()));
                        helper.setText(Ids.type_tv, group.label);
                    }
                    break;
                case 1:
                    final  FileItem fileItem = (FileItem)item;
                    if(!bindCustomFileItem(helper, fileItem.info)) {
                        helper.setImageResource(Ids.status_iv, getCheckIconRes(fileItem.info.selected));
                        helper.setImageResource(Ids.type_tv, getFileTypeIconRes(fileItem.info.getFileType()));
                        helper.setText(Ids.name_tv, fileItem.info.getName());
                        helper.setText(Ids.time_tv, fileItem.info.getFormattedTime());
                        helper.setText(Ids.size_tv, fileItem.info.getFormattedSize());
                    }
                    break;
            }
        }

    }

}
