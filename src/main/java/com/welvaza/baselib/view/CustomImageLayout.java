/*
 * Lays out image paths as a grid of square, centre-cropped ImageViews loaded from a fixed host
 * prefix. setImages clears previous content and passes an x10 spacing to addImageViews.
 * addImageViews adds one horizontal row LinearLayout per grid row to this vertical layout. A
 * single image gets a fixed x340 square, while several are sized so the chosen columns plus gaps
 * fill the available width. Each image carries a PreviewImageVo with all the paths and its own
 * index, so a shared click listener can tell which picture was tapped.
 */
package com.welvaza.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.ViewIds;

import com.framework.imgloader.api.init.ImageLoader;
import com.welvaza.baselib.bean.must.PreviewImageVo;

/**
 * 自定义图片布局
 */
public class CustomImageLayout extends LinearLayout {

    /**
     * Every image gets this same id, and its PreviewImageVo is stored as a tag under it, so
     * listeners should read the tag rather than rely on the id to tell images apart.
     */
    public static final int showImageId = ViewIds.show_image_default_id;
    public static final int IMAGE_VIEW_ID = showImageId;

    public CustomImageLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public CustomImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * @param context          上下文
     * @param urls             图片地址
     * @param columns          列数
     * @param onClickListener  点击事件
     * @param _totalImageWidth 总宽度
     */
    public void setImages(Context context, String[] urls, int columns,
                          View.OnClickListener onClickListener, int _totalImageWidth) {
        // Removes earlier rows first, so repeated calls replace the grid instead of appending to
        // it.
        LinearLayout examLayout = this;
        examLayout.removeAllViews();
        int _itemHorizontalSpace = getResources().getDimensionPixelSize(DimenRes2.x10);
        addImageViews(context, urls, columns, onClickListener, _totalImageWidth, _itemHorizontalSpace);
    }

    /**
     * 添加图片
     *
     * @param context          上下文
     * @param urls             图片路径
     * @param columns          图片排序展示列数
     * @param onClickListener  点击图片事件
     * @param _totalImageWidth 总的图片宽度
     * @param _itemWidth       图片之间的间距
     */
    private void addImageViews(Context context, String[] urls, int columns, View.OnClickListener onClickListener,
                               int _totalImageWidth, int _itemWidth) {

        // Returns without adding anything for null or empty urls or zero columns; the zero check
        // also keeps the width division below from dividing by zero.
        if (urls == null || urls.length == 0 || columns == 0) {
            return;
        } else if (urls.length == 1) {
            // A single image sits alone in its row as an x340 square, regardless of columns or the
            // given total width.
            LinearLayout hs = new LinearLayout(context);
            hs.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            hs.setOrientation(HORIZONTAL);

            ImageView imageView = new ImageView(context);
            int size = getResources().getDimensionPixelSize(DimenRes2.x340);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new LayoutParams(size, size));
            PreviewImageVo vo = new PreviewImageVo();
            vo.paths = urls;
            vo.index = 0;
            imageView.setId(showImageId);
            imageView.setTag(showImageId, vo);
            if (onClickListener != null) {
                imageView.setOnClickListener(onClickListener);
            }
            hs.addView(imageView);
            this.addView(hs);
            // Each path is appended to the host prefix, and the same default drawable is shown
            // while loading and on error.
            ImageLoader.with(context)
                    .load("https://pic.imagehost.example" + urls[0])
                    .asBitmap().placeholder(DrawableIds.pic_default_690x240)
                    .error(DrawableIds.pic_default_690x240).centerCrop().into(imageView);

        } else if (urls.length > 1) {
            int padding = getResources().getDimensionPixelSize(DimenRes2.x30);

            // Four images always take two rows; otherwise the row count is urls.length divided by
            // columns, rounded up, so five images in three columns give two rows.
            int rowCount = 4 == urls.length ? 2
                    : (urls.length % columns == 0 ? urls.length / columns : (urls.length / columns) + 1);
            int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
            int externalLayout = getMeasuredWidth();
            int _itemImageWith;
            int allItemWidth;
            // Width comes from the caller's total width if it is non-zero, else this layout's
            // measured width, else, when not yet measured, the display width minus x30 on each
            // side.
            if (_totalImageWidth != 0) {
                allItemWidth = _totalImageWidth;
            } else if (externalLayout == 0) {
                allItemWidth = displayWidth - 2 * padding;
            } else {
                allItemWidth = externalLayout;
            }
            // Columns share the width minus the gaps between them: 690 pixels, an x10 of 10 and
            // three columns give (690 - 20) / 3 = 223 per square.
            _itemImageWith = (allItemWidth - (_itemWidth * (columns - 1))) / columns;
            for (int i = 0; i < rowCount; i++) {
                LinearLayout hs = new LinearLayout(context);
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Rows after the first are spaced by the same gap used between images.
                if (i > 0) {
                    layoutParams.topMargin = _itemWidth;
                }
                hs.setOrientation(HORIZONTAL);
                hs.setLayoutParams(layoutParams);
                // Four images are placed two per row, in the two rows counted above. The item size
                // above was already computed from the caller's columns.
                if (4 == urls.length) {
                    columns = 2;
                }
                // Row i covers indexes i*columns up to just before (i+1)*columns; indexes past the
                // end of urls are skipped, so the last row may be short.
                for (int j = i * columns; j < columns * (i + 1); j++) {
                    if (j < urls.length) {
                        String url = urls[j];
                        ImageView imageView = new ImageView(context);
                        LayoutParams imageParams = new LayoutParams(_itemImageWith, _itemImageWith);
                        PreviewImageVo vo = new PreviewImageVo();
                        vo.paths = urls;
                        vo.index = j;
                        imageView.setId(showImageId);
                        imageView.setTag(showImageId, vo);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Every image except the very last one gets a right gap, including an
                        // image that ends a full row; with five images in three columns, images 0
                        // to 3 carry the gap.
                        if (j < urls.length - 1) {
                            imageParams.rightMargin = _itemWidth;
                        }
                        imageView.setLayoutParams(imageParams);
                        if (onClickListener != null) {
                            imageView.setOnClickListener(onClickListener);
                        }
                        hs.addView(imageView);
                        ImageLoader.with(context)
                                .load("https://pic.imagehost.example" + url)
                                .asBitmap()
                                .placeholder(DrawableIds.pic_default_690x240)
                                .error(DrawableIds.pic_default_690x240)
                                .centerCrop()
                                .into(imageView);
                    }
                }
                this.addView(hs);
            }
        }
    }
}
