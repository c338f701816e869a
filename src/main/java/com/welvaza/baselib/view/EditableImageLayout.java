/*
 * Keeps an ordered list of ImageInfo entries capped by maxSize and rebuilds every child view from
 * that list through show() on each change. show() lays the cells out in rows of four: one cell per
 * image with a delete badge, plus an add cell while the list is below the cap. All user actions
 * and the image loading go to one optional listener. The entries are split by source type into
 * server URLs and local upload paths when those lists are requested.
 */
package com.welvaza.baselib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaza.baselib.bean.must.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可编辑的图片网格：显示已选图片（每张可删除、点击预览），未满 maxSize 时最后一格为“添加”。
 * Image type 1 is a local file still to upload, type 2 an image already on the server.
 * Loading the bitmaps is left to OnImageViewOptionListener.loadImage.
 */
public class EditableImageLayout extends LinearLayout {

    /**
     * All four methods are called only when a listener is set. loadImage runs for every image cell
     * each time the grid is rebuilt.
     */
    public interface OnImageViewOptionListener {
        /** 删除一张后，currentSize 为剩余张数 */
        void onImageDeleted(int currentSize, String url);

        /** 点击添加格 */
        void onAddClick(int currentSize);

        void loadImage(ImageView imageView, String url, int imageType);

        /** 点击某张图片（currentSize 为该图下标） */
        void selectImages(int currentSize, String url, int imageType);
    }

    /**
     * Cells per row: 9 images with a cap of 9 give 3 rows of 4, 4 and 1, and 8 images give the
     * same 9 cells once the add cell is included.
     */
    private static final int COLUMNS = 4;

    private final List<ImageInfo> images = new ArrayList<>();
    private int maxSize = 9;
    /**
     * When this is null, clicks still delete images, but nothing is loaded or reported.
     */
    private OnImageViewOptionListener listener;

    public EditableImageLayout(Context context) {
        this(context, null);
    }

    public EditableImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Builds the first grid, which with no images is only the add cell.
        show();
    }

    public void setOnImageViewOptionListener(OnImageViewOptionListener listener) {
        this.listener = listener;
        // Rebuilds so that existing image cells call the new listener's loadImage.
        show();
    }

    /** 同 setMaxSize */
    public void setMaxViewNumber(int maxSize) { setMaxSize(maxSize); }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        // A lower cap does not drop images already held. With more images than maxSize, show draws
        // all of them and no add cell.
        show();
    }

    public int getMaxSize() {
        return maxSize;
    }

    /** 已有图片张数 */
    public int getUrlSize() {
        return images.size();
    }

    public List<ImageInfo> getImageInfos() {
        // Returns a new list, but the ImageInfo objects inside it are shared with the grid.
        return new ArrayList<>(images);
    }

    /** 替换全部图片并刷新；null 清空 */
    public void setImageListsAndShow(List<ImageInfo> list) {
        images.clear();
        if (list != null) {
            for (ImageInfo info : list) {
                // Null entries are skipped and anything past maxSize is dropped, so 12 entries
                // with a cap of 9 keep the first 9.
                if (info != null && images.size() < maxSize) {
                    images.add(info);
                }
            }
        }
        show();
    }

    /** 添加一张本地图片 */
    public void addImage(String path) {
        addImage(new ImageInfo(1, path));
    }

    /** 添加一张；已满时忽略 */
    public void addImage(ImageInfo info) {
        // Null, or a full grid, is ignored without a rebuild or a callback.
        if (info == null || images.size() >= maxSize) {
            return;
        }
        images.add(info);
        show();
    }

    public void addImageInfo(ImageInfo info) {
        addImage(info);
    }

    /** 添加一张图片，按其自身类型（其唯一调用方 UploadActivity 传入相册/拍照所得的本地图片） */
    public void addHttpImage(ImageInfo info) {
        addImage(info);
    }

    public void addHttpImage(String url) {
        addImage(new ImageInfo(2, url));
    }

    /** 服务器上已有图片的地址 */
    public List<String> getUrlList() {
        List<String> urls = new ArrayList<>();
        for (ImageInfo info : images) {
            if (info.getSourceType() == 2) {
                urls.add(info.getUrl());
            }
        }
        return urls;
    }

    /** 待上传的本地图片路径 */
    public List<String> getUploadViewPathList() {
        List<String> paths = new ArrayList<>();
        for (ImageInfo info : images) {
            // Any type other than 2, including 1, counts as a path to upload.
            if (info.getSourceType() != 2) {
                paths.add(info.getUrl());
            }
        }
        return paths;
    }

    private void show() {
        // Each call discards and recreates every cell, so loadImage runs again for each image.
        removeAllViews();
        // For example, 3 images with a cap of 9 give 4 cells, the last being the add cell; 9 of 9
        // give 9 cells and no add cell.
        int cells = images.size() < maxSize ? images.size() + 1 : images.size();
        // 76 dp is converted with the display density, so density 3 gives 228 px cells with 12 px
        // margins.
        int cellSize = (int) (getResources().getDisplayMetrics().density * 76);
        int margin = (int) (getResources().getDisplayMetrics().density * 4);
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            // A new row starts at every fourth cell; index 0 starts one, so row is set before its
            // first use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LayoutParams lp = new LayoutParams(cellSize, cellSize);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(i < images.size() ? createImageCell(i) : createAddCell(), lp);
        }
    }

    private View createImageCell(final int index) {
        // The click handlers capture this entry. The index passed to selectImages stays correct
        // because every change rebuilds the grid.
        final ImageInfo info = images.get(index);
        FrameLayout cell = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.loadImage(imageView, info.getUrl(), info.getSourceType());
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.selectImages(index, info.getUrl(), info.getSourceType());
                }
            }
        });
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setGravity(Gravity.CENTER);
        int deleteSize = (int) (getResources().getDisplayMetrics().density * 20);
        cell.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry with List.remove(Object), then rebuilds before the callback,
                // so deleting one of 5 images reports 4.
                images.remove(info);
                show();
                if (listener != null) {
                    listener.onImageDeleted(images.size(), info.getUrl());
                }
            }
        });
        return cell;
    }

    private View createAddCell() {
        TextView add = new TextView(getContext());
        add.setText("+");
        add.setTextSize(28);
        add.setTextColor(0xFF999999);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(0xFFF2F2F2);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the current count; maxSize minus this count is the room left.
                    listener.onAddClick(images.size());
                }
            }
        });
        return add;
    }
}
