/*
 * Builds a grid of picked pictures as a vertical stack of horizontal rows, where each picture sits
 * in its own RelativeLayout and the last row ends with a "+" ImageView carrying addImageId. addRow
 * starts a row holding just the "+". addImage inserts a picture before the "+", and when a row
 * fills it drops the "+" and opens a new row if the overall limit allows. getImageCount assumes
 * exactly one "+" is present, so addImage corrects its counts whenever the button is gone. Tile
 * sizes come from the current width, so rows should be built after layout.
 */
package com.welvaza.baselib.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;

/**
 * 添加图片的布局,按行排列图片并在末尾放置“+”按钮
 */
public class CustomCreateImageLayout extends LinearLayout {

    /**
     * The single id used to find and keep the "+" button across all rows.
     */
    public static final int addImageId = ViewIds.add_image_id;

    private LayoutParams itemParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Gap in pixels, used both as each row's top margin and as the right margin of each picture.
     */
    private int itemSpacing = getResources().getDimensionPixelSize(DimenRes2.x16);

    public CustomCreateImageLayout(Context context) {
        super(context);
        this.setLayoutParams(itemParams);
    }

    public CustomCreateImageLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setLayoutParams(itemParams);
    }

    /**
     * 新建add图片按钮
     */
    private ImageView createAddButton(int maxNumPerRow, View.OnClickListener l) {
        ImageView addButton = new ImageView(getContext());

        // Same square size as the pictures, so the "+" lines up with them.
        int imageWH = computeImageSize(maxNumPerRow);
        LayoutParams addBtnParams = new LayoutParams(imageWH, imageWH);
        addButton.setLayoutParams(addBtnParams);

        addButton.setBackgroundResource(DrawableIds.selector_add_pic_btn);

        addButton.setId(addImageId);
        addButton.setOnClickListener(l);
        return addButton;
    }

    /**
     * 添加带“+”按钮的行
     */
    public void addRow(int maxNumPerRow, View.OnClickListener l) {
        LinearLayout rowLayout = new LinearLayout(getContext());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = itemSpacing;

        rowLayout.setOrientation(HORIZONTAL);
        rowLayout.setLayoutParams(params);

        ImageView addButton = createAddButton(maxNumPerRow, l);
        rowLayout.addView(addButton);

        addView(rowLayout);
    }

    /**
     * 添加行
     */
    private void addRowWithImage(int maxNumPerRow, View.OnClickListener l, String resPath) {
        // Builds the same row as addRow: a single "+" button with top spacing and no picture.
        LinearLayout rowLayout = new LinearLayout(getContext());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = itemSpacing;

        rowLayout.setOrientation(HORIZONTAL);
        rowLayout.setLayoutParams(params);

        ImageView addButton = createAddButton(maxNumPerRow, l);
        rowLayout.addView(addButton);

        addView(rowLayout);
    }

    /**
     * 移除除“+”以外的所有图片
     */
    public void removeAddButtons() {

        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // Every child is taken to be a row LinearLayout; any other child type throws
            // ClassCastException.
            LinearLayout rowLayout = (LinearLayout) getChildAt(i);
            int itemCount = rowLayout.getChildCount();
            // 倒序遍历,避免移除后下标错位
            for (int j = itemCount - 1; j >= 0; j--) {
                View view = rowLayout.getChildAt(j);
                // Keeps only the "+"; rows emptied this way stay in place as empty rows.
                if (view != null && view.getId() != addImageId) {
                    rowLayout.removeView(view);
                }
            }
        }
    }

    /**
     * 添加图片,并移动“+”到末端位置
     */
    public ImageView addImage(int maxNumPerRow, String resPath, int picMaxNum, View.OnClickListener l) {
        LinearLayout rowLayout;
        ImageView imageView = null;
        // Any exception, such as a zero maxNumPerRow in the size division or a last child that is
        // not a LinearLayout, is swallowed and returns whatever imageView held at that point.
        try {
            // getImageCount() assumes the "+" is present; add it back once the button is gone.
            int totalCount = findViewById(addImageId) == null ? getImageCount() + 1 : getImageCount();
            // totalCount is the number of pictures; reaching picMaxNum refuses the new one and
            // returns null.
            if (totalCount >= picMaxNum) { // 超过了image最大数量,移除add_btn
                View add_view = findViewById(addImageId);
                removeView(add_view);
                return null;
            }

            // Pictures are always added to the last row.
            rowLayout = (LinearLayout) getChildAt(getChildCount() - 1);

            // Minus one leaves out the "+", which the row is expected to end with.
            int imageChildCount = rowLayout.getChildCount() - 1;
            // A full row returns null without adding anything.
            if (imageChildCount >= maxNumPerRow) {
                return null;
            }

            imageView = new ImageView(getContext());

            int imageWH = computeImageSize(maxNumPerRow);

            // The same params object sizes both the ImageView and its RelativeLayout wrapper, so
            // the right margin set below lands on both.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWH, imageWH);

            RelativeLayout rl = new RelativeLayout(getContext());

            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); //裁剪图片
            ImageLoaderFacade.loadWithPlaceholder(getContext(), imageView, resPath, DrawableIds.pic_default_260x390);

            // The path is stored on the view as a tag keyed by create_image_id, so the listener
            // can read it from the clicked view.
            imageView.setTag(ViewIds.create_image_id, resPath);
            imageView.setOnClickListener(l);

            params.rightMargin = itemSpacing;
            rl.setLayoutParams(params);
            rl.addView(imageView);
            // Index childCount - 1 inserts just before the trailing "+", keeping it last.
            rowLayout.addView(rl, rowLayout.getChildCount() - 1);

            imageChildCount = rowLayout.getChildCount() - 1;
            // Trace with maxNumPerRow 3 and picMaxNum 9: after the third picture the row holds 3
            // pictures plus the "+", so the button is removed. getImageCount then returns 2, hence
            // the +1, and 3 < 9 opens a new row with a fresh "+".
            if (imageChildCount == maxNumPerRow) {  //如果超过本行最大数目,移除add_Button,并换行
                View add_view = findViewById(addImageId);
                rowLayout.removeView(add_view);

                if (getImageCount() + 1 < picMaxNum) {//如果没有超过添加图片的数目限制,添加新行
                    addRowWithImage(maxNumPerRow, l, resPath);
                }
            }

            // With the "+" present, getImageCount equals the picture count. For example, with
            // picMaxNum 2 the second picture makes the count 2 and the button is removed; the next
            // call then finds no "+" and refuses at the first check.
            if (getImageCount() == picMaxNum) { //如果超过最大添加图片数,移除addButton
                rowLayout.removeView(findViewById(addImageId));
            }

            return imageView;
        } catch (Exception e) {
            return imageView;
        }
    }

    /**
     * 获得已添加的图片数目(RowLayout中的ImageView+"+")
     */
    public int getImageCount() {
        // Sums every row's children and subtracts one for the single "+". With no "+" left, the
        // result is one below the real picture count; with no rows it is -1.
        int totalCount = 0;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout rlLayout = (LinearLayout) getChildAt(i);
            totalCount += rlLayout.getChildCount();
        }

        return totalCount - 1;
    }

    private int computeImageSize(int maxNumPerRow) {
        // Splits the width into maxNumPerRow squares with maxNumPerRow - 1 gaps, e.g. (1000 - 16 *
        // 3) / 4 = 238. Before layout the width is 0, which gives (0 - 48) / 4 = -12.
        return (this.getWidth() - itemSpacing * (maxNumPerRow - 1)) / maxNumPerRow;
    }
}
