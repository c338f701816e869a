/*
 * Builds an attachment row on BaseFormView's build sequence: addTitle places an optional required
 * sign and the title, and addContent adds a clickable add-file icon in new mode. The getters read
 * files back from fileContainer. Each tagged entry yields its server id through getNetFileId and
 * its local path through getRequestData, while getDeletedFileIds joins the removed ids into one
 * string. Clicks on the add area go to this view's onClick.
 */
package com.framework.form.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.resources.main.Colors;
import app.ui.module.res.Dimens;
import app.resource.DrawableIds;
import app.res6.ResourceIds;
import app.form.lib.listener.SelectFileListener;

import com.framework.form.model.FileInfo;
import com.framework.lib.util.FileUtils;

import java.util.ArrayList;

/**
 * Form row for file attachments. In new mode (viewModel 0) it shows an add-file button. Attached
 * files are LinearLayout children of fileContainer tagged with FileInfo; the subclass that attaches
 * them sets fileContainer and deletedFileIds. All getters treat a null fileContainer as no files.
 */
public abstract class BaseFileFormView extends FormItemView implements SelectFileListener,View.OnClickListener {

    //删除的附件id
    protected ArrayList<String> deletedFileIds;

    protected LinearLayout fileContainer;
    /**
     * Default request code, changeable through setRequestCode; the image row uses 30084 and 30085.
     */
    protected int requestCode = 30086;

    public BaseFileFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFileFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
    }

    /**
     * Nothing is added for any other viewModel, leaving the row with only what the other hooks
     * add.
     */
    @Override protected void addContent(Context context) {

        if (viewModel == 0) {//新增模式
            LayoutParams rp =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_title);//放到标题右面
            rp.addRule(RelativeLayout.BELOW, ResourceIds.form_top_line);//放到上分割线下面

            LinearLayout addFileLayout = new LinearLayout(getContext());
            addFileLayout.setLayoutParams(rp);

            ImageView ivAddFile = new ImageView(getContext());
            // Icon height matches the fixed x88 title-row height used in addTitle.
            int iconHeight = getContext().getResources().getDimensionPixelOffset(Dimens.x88);
            ivAddFile.setMinimumHeight(iconHeight);//样式控制
            ivAddFile.setEnabled(true);
            ivAddFile.setScaleType(ImageView.ScaleType.CENTER);
            ivAddFile.setOnTouchListener(null);
            ivAddFile.setImageResource(DrawableIds.img_upload_file_tp);

            addFileLayout.addView(ivAddFile);

            addFileLayout.setOnClickListener(this);
            addView(addFileLayout);
        }
    }

    @Override protected void addTitle(Context context) {

        if (TextUtils.isEmpty(titleText)) {//标题文字为空的时候不创建标题
            return;
        }

        // Height is wrap_content only for viewModel 1 with orientation 0; every other case uses
        // the fixed x88 dimension, so the title matches the add-file icon's height.
        LayoutParams rp;
        if (1 == viewModel && 0 == orientation) {
            rp = new LayoutParams(titleWidth, LayoutParams.WRAP_CONTENT);
        } else {
            rp =
                    new LayoutParams(titleWidth, getResources().getDimensionPixelOffset(Dimens.x88));
        }
        rp.addRule(RelativeLayout.BELOW, ResourceIds.form_top_line);//放到上分割线下面
        // The sign takes the first paddingLR pixels and the title narrows by the same amount,
        // keeping the total at titleWidth: with 198 and 30, sign 30 plus title 168.
        if (requiredSign) {//必填符号
            requiredSignView = new TextView(context);
            requiredSignView.setText("*");
            requiredSignView.setTextColor(getResources().getColor(Colors.red));
            LayoutParams rpSign =
                    new LayoutParams(this.paddingLR, LayoutParams.WRAP_CONTENT);
            requiredSignView.setLayoutParams(rpSign);
            requiredSignView.setPadding(0, this.paddingTop, 0, this.paddingBottom);
            requiredSignView.setId(ResourceIds.form_requird_sign);
            requiredSignView.setSaveEnabled(false);
            requiredSignView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleSize);
            requiredSignView.setGravity(Gravity.CENTER);
            addView(requiredSignView);
            // INVISIBLE rather than GONE keeps the sign's space when the field is not required, so
            // the title stays in the same place either way.
            requiredSignView.setVisibility(required ? VISIBLE : INVISIBLE);

            rp.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_requird_sign);

            rp.width = titleWidth - this.paddingLR;
        }
        // Left padding is 0 with a sign because the sign already fills the paddingLR gap.
        titleView = new TextView(context);
        titleView.setId(ResourceIds.form_title);
        titleView.setSaveEnabled(false);
        //标题的样式设置
        titleView.setPadding(requiredSign ? 0 : paddingLR, paddingTop, titlePaddingRight,
                paddingBottom);
        titleView.setLayoutParams(rp);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setTextColor(titleColor);
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleView.setText(titleText);
        addView(titleView);

        //标题的分割线设置
        if (1 == orientation && middleLineHeight > 0) {
            LayoutParams middleLine =
                    new LayoutParams(LayoutParams.MATCH_PARENT, middleLineHeight);
            middleLine.addRule(RelativeLayout.BELOW, ResourceIds.form_title);
            View dividerTop = new View(context);
            dividerTop.setId(ResourceIds.form_middle_line);
            dividerTop.setSaveEnabled(false);
            dividerTop.setBackgroundColor(middleLineColor);
            dividerTop.setLayoutParams(middleLine);
            addView(dividerTop);
        }
    }

    /**
     * Returns no value; attached files are read through the getters below instead.
     */
    @Override protected Object getUserInputData() {
        return null;
    }

    /**
     * Counts every child of fileContainer, with or without a FileInfo tag; 0 when no container is
     * set.
     */
    protected int getAllFileNums() {
        return fileContainer != null ? fileContainer.getChildCount() : 0;
    }

    /**
     * Joins ids with commas and strips the trailing one: [a, b] gives a,b; a null or empty list
     * gives an empty string.
     */
    public String getDeletedFileIds() {
        StringBuilder ids = new StringBuilder();
        if (deletedFileIds != null) {
            for (String fileId : deletedFileIds) {
                ids.append(fileId).append(",");
            }
            if (ids.length() > 0) {
                ids = new StringBuilder(ids.substring(0, ids.length() - 1));
            }
        }
        return ids.toString();
    }

    /**
     * Same count as getAllFileNums, exposed publicly.
     */
    public int getFileCount() {
        return fileContainer != null ? fileContainer.getChildCount() : 0;
    }

    /**
     * Every child must be a LinearLayout or the cast throws; untagged children and those with an
     * empty netFileId are left out.
     */
    public ArrayList<String> getNetFileId() {
        ArrayList<String> netIds = new ArrayList<>();
        if (fileContainer != null) {
            //已有附件的id
            for (int i = 0; i < fileContainer.getChildCount(); i++) {
                LinearLayout container = (LinearLayout) fileContainer.getChildAt(i);
                if (container.getTag() != null) {
                    FileInfo fileInfo = (FileInfo) container.getTag();
                    if (!TextUtils.isEmpty(fileInfo.netFileId)) {
                        netIds.add(fileInfo.netFileId);
                    }
                }
            }
        }
        return netIds;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns local paths, not ids, despite the variable name; entries whose path
     * FileUtils.isFileExists rejects are dropped, and the same LinearLayout cast rule applies.
     */
    public ArrayList<String> getRequestData() {
        //构建组织返回数据
        ArrayList<String> netIds = new ArrayList<>();
        if (fileContainer != null) {
            for (int i = 0; i < fileContainer.getChildCount(); i++) {
                LinearLayout container = (LinearLayout) fileContainer.getChildAt(i);
                if (container.getTag() != null) {
                    FileInfo fileInfo = (FileInfo) container.getTag();
                    if (FileUtils.isFileExists(fileInfo.path)) {
                        netIds.add(fileInfo.path);
                    }
                }
            }
        }
        return netIds;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Returns a fixed 5 here; subclasses may override.
     */
    public int getContentLengthLimit() {
        return 5;
    }

}
