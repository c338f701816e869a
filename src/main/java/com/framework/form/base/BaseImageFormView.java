/*
 * Builds an image row on BaseFormView's build sequence: readAttributes adds image-specific
 * styling, addContent places a preview image, an add button and a caption overlay, and
 * addBottomLine draws an optional divider. Selected images are kept in imageItems with an uploaded
 * flag, while netPaths, newNetPaths and deletedNetPaths hold server paths. This class only reads
 * these lists. Each list getter returns null instead of an empty result, and the Str variants join
 * entries with commas.
 */
package com.framework.form.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res6.ResourceIds;
import app.resource.Styleables;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImageFormView extends FormItemView
        implements View.OnClickListener {

    /**
     * One selected image: its local path and whether it has already been uploaded.
     */
    class ImageItem {

        boolean uploaded;//是否已经上传

        String path;

    }

    private int defaultImageRes;//默认图片的字段

    //展示的控件
    private ImageView showImageView;

    private TextView contentTextView;

    private int contentTextColor;

    //字符提示文字大小
    private int contentTextSize;

    //字符提示文字背景

    private int contextTextBg;

    //字符提示内边距
    private int contentInnerMargin;

    //添加图片的控件

    private ImageView addImageView;

    /**
     * Pixel size of both the preview and the add button, WRAP_CONTENT when the attribute is
     * absent.
     */
    private int imageWidth = LayoutParams.WRAP_CONTENT;
    private int imageHeight = LayoutParams.WRAP_CONTENT;

    //选择的图片
    protected List<ImageItem> imageItems;

    //没有被删除已经上传的图片地址
    protected List<String> netPaths;

    //新的网络图片地址，包含已经上传和未上传
    protected List<String> newNetPaths;

    //被删除已经上传的图片地址
    protected List<String> deletedNetPaths;

    private int addImageIconRes;

    /**
     * Default request codes for picking and viewing images, exposed by the getters; both differ
     * from BaseFileFormView's 30086.
     */
    protected int requestCode = 30084;

    protected int viewerRequestCode = 30085;

    public BaseImageFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectImgListener(SelectImgListener selectImgListener) {

    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        // Read after the base attributes; the color default 0xFFFFFFFF is opaque white, and sizes
        // default to raw pixels (caption 22 px, inner margin 20 px).
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.ImageFormView);
        array.getInt(Styleables.ImageFormView_formSelectModel, 0);
        array.getInt(Styleables.ImageFormView_formMaxNum, 1);
        array.getBoolean(Styleables.ImageFormView_formCanEditImage, true);

        this.contentTextColor = array.getColor(Styleables.ImageFormView_formContentTxtColor, 0xFFFFFFFF);
        this.contentTextSize = array.getDimensionPixelSize(Styleables.ImageFormView_formContentTxtSize,22);
        this.contextTextBg = array.getResourceId(Styleables.ImageFormView_formContextTxtBg,0);

        this.imageWidth =
                array.getDimensionPixelSize(Styleables.ImageFormView_formImageWidth, LayoutParams.WRAP_CONTENT);
        this.imageHeight =
                array.getDimensionPixelSize(Styleables.ImageFormView_formImageHeight, LayoutParams.WRAP_CONTENT);

        this.contentInnerMargin =
                array.getDimensionPixelSize(Styleables.ImageFormView_formContentInnerBetweenMargin, 20);

        this.defaultImageRes = array.getResourceId(Styleables.ImageFormView_formDefaultImage, 0);
        this.addImageIconRes = array.getResourceId(Styleables.ImageFormView_formAddImageIcon, 0);
        array.recycle();
    }

    @Override
    protected void addContent(Context context) {

        // The preview starts GONE and is anchored right of the title, with contentInnerMargin
        // separating it from the add button on its right.
        this.showImageView = new ImageView(context);
        this.showImageView.setId(ResourceIds.form_show_image);
        this.showImageView.setSaveEnabled(false);
        LayoutParams rpShowImage = new LayoutParams(imageWidth, imageHeight);
        rpShowImage.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_title);
        rpShowImage.rightMargin = this.contentInnerMargin;
        rpShowImage.topMargin = this.paddingTop;
        rpShowImage.bottomMargin = this.paddingBottom;
        showImageView.setLayoutParams(rpShowImage);
        showImageView.setImageResource(this.defaultImageRes);
        showImageView.setOnClickListener(this);
        showImageView.setVisibility(GONE);

        this.addImageView = new ImageView(context);
        this.addImageView.setId(ResourceIds.form_add_image);
        this.addImageView.setSaveEnabled(false);
        LayoutParams rpAddImage = new LayoutParams(imageWidth, imageHeight);
        rpAddImage.topMargin = this.paddingTop;
        rpAddImage.bottomMargin = this.paddingBottom;
        // Anchored right of the preview by id, so it follows the preview's position.
        rpAddImage.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_show_image);
        addImageView.setLayoutParams(rpAddImage);
        addImageView.setImageResource(this.addImageIconRes);
        addImageView.setOnClickListener(this);
        addImageView.setVisibility(0 == viewModel ? View.VISIBLE : View.GONE); //新建表单默认显示添加控件

        this.contentTextView = new TextView(context);
        LayoutParams rpContentTextView = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligned to the preview's right and bottom edges, so the caption overlays its
        // bottom-right corner.
        rpContentTextView.addRule(RelativeLayout.ALIGN_RIGHT,ResourceIds.form_show_image);
        rpContentTextView.addRule(RelativeLayout.ALIGN_BOTTOM,ResourceIds.form_show_image);
        contentTextView.setLayoutParams(rpContentTextView);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.contentTextSize);
        contentTextView.setTextColor(this.contentTextColor);
        contentTextView.setBackgroundResource(contextTextBg);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setVisibility(GONE);



        // contentTextView is added last so it draws above the preview it overlaps.
        addView(addImageView);
        addView(showImageView);
        addView(contentTextView);

        // Replaces this view's own layout params with a match-parent width; the height is set on
        // the next line.
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Row height is the image height plus paddingLR: a 160 px image gives a 190 px row with
        // the default 30.
        layoutParams.height = this.imageHeight + this.paddingLR;
        this.setLayoutParams(layoutParams);
    }

    @Override
    protected void addBottomLine(Context context) {
        // Drawn only for a positive height, pinned to the parent's bottom edge regardless of the
        // other children.
        int h = this.bottomLineHeight;
        if (h > 0) {
            LayoutParams rp = new LayoutParams(LayoutParams.MATCH_PARENT, h);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            View dividerTop = new View(context);
            dividerTop.setId(ResourceIds.form_bottom_line);
            dividerTop.setSaveEnabled(false);
            dividerTop.setBackgroundColor(this.bottomLineColor);
            dividerTop.setLayoutParams(rp);
            addView(dividerTop);
        }
    }

    /**
     * Returns no value; images are read through the list and string getters below.
     */
    @Override
    protected Object getUserInputData() {
        return null;
    }

    public void setDefaultRelativeUrl(String defaultRelativeUrl) {

    }

    public void setOtherRelativeUrl(String otherRelativeUrl) {

    }

    /**
     * Returns the live list, not a copy, or null when it is null or empty.
     */
    public List<String> getHasBeDelNetPathsList() {
        if (deletedNetPaths != null && deletedNetPaths.size() > 0) {
            return this.deletedNetPaths;
        }
        return null;
    }

    /**
     * Comma-joined without a trailing separator: [a, b, c] gives a,b,c; null when there is nothing
     * to join.
     */
    public String getHasBeDelNetPathsStr() {
        if (deletedNetPaths != null && deletedNetPaths.size() > 0) {
            StringBuilder paths = new StringBuilder();
            for (int i = 0; i < deletedNetPaths.size(); i++) {
                if (i == 0) {
                    paths.append(deletedNetPaths.get(i));
                } else {
                    paths.append(",").append(deletedNetPaths.get(i));
                }
            }
            return paths.toString();
        }
        return null;
    }

    /**
     * Same contract as getHasBeDelNetPathsList, for netPaths.
     */
    public List<String> getImgNetPathsList() {
        if (this.netPaths != null && this.netPaths.size() > 0) {
            return this.netPaths;
        }
        return null;
    }

    /**
     * Same joining as getHasBeDelNetPathsStr, for netPaths.
     */
    public String getImgNetPathsStr() {
        if (this.netPaths != null && this.netPaths.size() > 0) {
            StringBuilder paths = new StringBuilder();
            for (int i = 0; i < netPaths.size(); i++) {
                if (i == 0) {
                    paths.append(netPaths.get(i));
                } else {
                    paths.append(",").append(netPaths.get(i));
                }
            }
            return paths.toString();
        }
        return null;
    }

    /**
     * Collects the paths of items not yet uploaded into a new list; null when there are no items
     * or every item is uploaded.
     */
    public ArrayList<String> getNeedUploadImgPaths() {
        if(this.imageItems != null && this.imageItems.size() > 0){
            ArrayList<String> paths = new ArrayList<>();
            for(ImageItem imageItem : this.imageItems){
                if(!imageItem.uploaded){
                    paths.add(imageItem.path);
                }
            }
            if(paths.size() > 0){
                return paths;
            }
        }
        return null;
    }

    /**
     * Same contracts as the deleted-path getters, for newNetPaths.
     */
    public List<String> getNewImgNetPathsList() {
        if (this.newNetPaths != null && this.newNetPaths.size() > 0) {
            return this.newNetPaths;
        }
        return null;
    }

    public String getNewImgNetPathsStr() {
        if (this.newNetPaths != null && this.newNetPaths.size() > 0) {
            StringBuilder paths = new StringBuilder();
            for (int i = 0; i < newNetPaths.size(); i++) {
                if (i == 0) {
                    paths.append(newNetPaths.get(i));
                } else {
                    paths.append(",").append(newNetPaths.get(i));
                }
            }
            return paths.toString();
        }
        return null;
    }

    /**
     * Request code for picking images; subclasses may reassign the protected field.
     */
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Paths of every item in selection order, uploaded or not, in a new list; null when there are
     * none.
     */
    public List<String> getShowImages() {
        if (imageItems != null && !imageItems.isEmpty()) {
            List<String> showImages = new ArrayList<>();
            for (ImageItem item : imageItems) {
                showImages.add(item.path);
            }
            return showImages;
        }
        return null;
    }

    public int getViewerRequestCode() {
        return viewerRequestCode;
    }

    public interface SelectImgListener {
    }
}
