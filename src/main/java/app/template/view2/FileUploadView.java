/*
 * Lets a form field collect, list, open and remove attached files, and serializes them for saving
 * and uploading. Files come from the initial value, from setAttrValue, or from picker results
 * given to restoreValue as local paths. addFileItem builds one row per file and stores its
 * FileInfo as the row's tag, so the rows in fileList define the attached set. fileCount counts the
 * rows whose path is still local. getRequestData hands out one local path, and updateValue swaps
 * that row's path for the returned id.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.owner.resource.ViewIds;
import app.template.callback.AttrValueCallback;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.lib.util.UriUtils;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataM;
import com.framework.template.model.other.FileInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueD;
import com.framework.template.model.value.AttrValueJ;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.OnPicTypeSelectListener;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadView extends BaseTemplateView implements TemplateHost, AttrValueCallback {
    /**
     * Created on the first added row, so it is null until a file is listed. Each child is a row
     * tagged with its FileInfo.
     */
    private LinearLayout fileList;
    //待上传的本地文件数
    private int fileCount;
    public FileUploadView(Context context, TemplateTheme theme, TemplateViewInfo viewData) {
        super(context, theme, viewData);
    }

    /**
     * Counts every listed row, local or remote, and returns 0 before the list exists. The picker
     * limits subtract this count from the content length limit.
     */
    private int getAllFileNums(){
        return fileList != null ? fileList.getChildCount() : 0;
    }

    /**
     * Builds a JSON array with one object per tagged row, holding fileName, filePath, fileSize and
     * fileType (the show type). Rows without a tag are skipped. With no list, no rows or a
     * JSONException, the result is the empty string.
     */
    @Override
    public String getInputDataForSave() {
        if(fileList != null){
            final int childCount = fileList.getChildCount();
            if(childCount > 0){
                try{
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < childCount; i++) {
                        FileInfo fileInfo = (FileInfo) fileList.getChildAt(i).getTag();
                        if(fileInfo != null){
                            JSONObject jobj = new JSONObject();
                            jobj.put("fileName", fileInfo.name);
                            jobj.put("filePath", fileInfo.path);
                            jobj.put("fileSize", fileInfo.size);
                            jobj.put("fileType", fileInfo.showType);

                            jsonArray.put(jobj);
                        }
                    }
                    return jsonArray.toString();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns the path of the first row whose path counts as local, or null when there is none.
     * updateValue replaces the path of that same first local row, so alternating the two calls
     * moves through the local files one at a time.
     */
    @Override
    public Object getRequestData() {
        for (int i = 0; i < fileList.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) fileList.getChildAt(i);
            if(child.getTag() != null){
                final FileInfo fileInfo = (FileInfo) child.getTag();
                if(FileUtils.isLocalFile(fileInfo.path)){
                    return fileInfo.path;
                }
            }
        }
        return null;
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    /**
     * Handles picker results for this view's request code. Each id in an AttrValueD is read as a
     * local file path, and only paths that exist on disk become rows, with the name and byte
     * length taken from the file. Other value types and other request codes are ignored.
     */
    @Override
    public void restoreValue(int requestCode, AttrValue value) {
        if(this.getRequestCode() == requestCode){
            if(value != null && value instanceof AttrValueD){
                AttrValueD files = (AttrValueD) value;
                if(files.ids != null && files.ids.size() > 0){
                    for(String id : files.ids){
                        File file = new File(id);
                        if(file.exists()){
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.name = file.getName();
                            fileInfo.size = file.length();
                            fileInfo.path = id;
                            // logicType is derived from showType, so showType must be set first.
                            // The row's icon and its click behaviour are chosen from logicType.
                            fileInfo.showType = FileUtils.getFileType(id);
                            fileInfo.logicType = FileUtils.getLogicType(fileInfo.showType);

                            addFileItem(fileInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Created on the first upload tap and reused afterwards, so its camera and album flags stay as
     * they were on that first tap.
     */
    private SelectPicTypePopupWindow picPopup;
    @Override
    public void setupView(Context context, TemplateTheme theme, final TemplateViewInfo viewData) {
        if(viewData != null && viewData.title != null){
            LinearLayout label = null;
            if(isWritable()){
                this.setOrientation(VERTICAL);
                label = createLinearLayout(this, 0, Gravity.CENTER_VERTICAL, 0, ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
                // The left padding is dropped when the field is writable and required; otherwise
                // the theme's horizontal padding is used.
                label.setPadding(isWritableAndRequired()?0:(int) theme.getHorizontalPadding(), 0, 0, (int)theme.getVerticalPadding());
                addTitleView(label);
                setPadding(0, (int)theme.getVerticalPadding(), 0, 0);
            }else{
                this.setOrientation(HORIZONTAL);
                addTitleView(this);
            }

            if(isWritable()){
                // The upload button goes in a row nested inside label. label is non-null here
                // because both branches test isWritable.
                LinearLayout container = createLinearLayout(label, 0, Gravity.CENTER_VERTICAL, 0, ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);

                TextView fileBtn = new TextView(getContext());
                fileBtn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                fileBtn.setEnabled(true);
                fileBtn.setOnTouchListener(null);
                fileBtn.setBackgroundResource(DrawableRes2.img_upload_file_tp);
                fileBtn.setOnClickListener(new OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // Remaining slots are the limit minus the listed rows. With a limit of 5
                        // and 3 rows, 2 slots remain, and that 2 is passed to the photo and file
                        // pickers. At 0 or below, a toast reports the limit instead.
                        if(getContentLengthLimit() - getAllFileNums() > 0){
                            // Missing init data counts as allowing both camera and album.
                            boolean needCamera = getViewData().initData != null ? ((InitDataM)getViewData().initData).needCamera : true;
                            boolean needAlbum = getViewData().initData != null ? ((InitDataM)getViewData().initData).needAlbum : true;
                            if(needCamera || needAlbum){
                                if(picPopup == null){
                                    picPopup = new SelectPicTypePopupWindow(getContext(), new OnPicTypeSelectListener(){
                                        @Override
                                        public void onCameraSelected() {
                                            getTheme().getPageInterface().goIntoCameraActivity((Activity)getContext(), getRequestCode());
                                        }

                                        @Override
                                        public void onPhotoSelected() {
                                            getTheme().getPageInterface().goIntoSelectMorePhotoActivity((Activity)getContext(), getContentLengthLimit() - getAllFileNums(), getRequestCode());
                                        }

                                        @Override
                                        public void onFileSelected() {
                                            getTheme().getPageInterface().goIntoSelectMoreFileActivity((Activity)getContext(), getViewData().title, getContentLengthLimit() - getAllFileNums(), (InitDataM) getViewData().initData, getRequestCode());
                                        }
                                    }, needCamera, needAlbum, true);
                                }
                                picPopup.clearAndDismiss();
                            }else{
                                // With neither camera nor album allowed, the file picker opens
                                // directly, without the popup.
                                getTheme().getPageInterface().goIntoSelectMoreFileActivity((Activity)getContext(), getViewData().title, getContentLengthLimit() - getAllFileNums(), (InitDataM) getViewData().initData, getRequestCode());
                            }
                        }else{
                            ToastUtil.show(getContext(), "最多选择" + getContentLengthLimit() + "个文件");
                        }
                    }
                });

                container.addView(fileBtn);

                // Only writable instances register, so read-only fields receive no picker
                // callbacks through the registry.
                TemplateRegistry.register(this);
            }

            //初始化数据
            if(viewData.attrValue != null && viewData.attrValue instanceof AttrValueJ){
                ArrayList<FileInfo> files = ((AttrValueJ)viewData.attrValue).files;
                if(files.size() > 0){
                    for(FileInfo fileInfo : files){
                        addFileItem(fileInfo);
                    }
                }
            }

        }
    }

    /**
     * Appends one row for fileInfo, and a local path raises fileCount first. The first call also
     * creates fileList, with a divider placed before it in writable mode.
     */
    private void addFileItem(FileInfo fileInfo) {
        final int padding = (int) getTheme().getHorizontalPadding();
        final int leftMarginBig = (int) getTheme().getHorizontalPadding();
        if(FileUtils.isLocalFile(fileInfo.path)){
            this.fileCount++;
        }

        if(this.fileList == null){
            if(isWritable()){
                createHorizontalDivider(this);
            }
            this.fileList = new LinearLayout(getContext());
            this.fileList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.fileList.setOrientation(LinearLayout.VERTICAL);
            this.addView(fileList);
        }

        LinearLayout fileItem = new LinearLayout(getContext());
        fileItem.setMinimumHeight(getTheme().getDimensionById(DimenRes2.x88));
        // Template mode 2 gives full-width white rows with no gap between them. Other modes use
        // the secondary background and a bottom margin of half the padding.
        if(2 == getTheme().getTemplateMode()){
            fileItem.setBackgroundColor(getTheme().getColorById(ColorRes2.white));
            fileItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else{
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = padding/2;
            fileItem.setLayoutParams(lp);
            fileItem.setBackgroundColor(getTheme().getColorById(ColorRes2.common_bg2));
        }
        fileItem.setTag(fileInfo);
        fileItem.setOrientation(LinearLayout.HORIZONTAL);
        fileItem.setGravity(Gravity.CENTER_VERTICAL);
        fileItem.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                // Reads the FileInfo from the clicked row's tag rather than from the captured
                // argument.
                FileInfo fileInfo = (FileInfo) v.getTag();
                try{
                    // Pictures open in the image viewer as a one-element list. Other local files
                    // go to an app that handles ACTION_VIEW for the MIME type derived from
                    // showType. Non-local files open the in-app preview. Any exception, such as no
                    // app accepting the intent, ends in a toast.
                    if("picture".equals(fileInfo.logicType)){
                        ArrayList<String> imgsArray = new ArrayList<String>();
                        imgsArray.add(fileInfo.path);
                        getTheme().getPageInterface().goIntoImageViewerActivity((Activity)getContext(), imgsArray,false, getRequestCode());
                    }else{
                        if(FileUtils.isLocalFile(fileInfo.path)){
                            Intent intent = new Intent();
                            String type = FileUtils.getMimeType(fileInfo.showType);

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(UriUtils.fromFile(new File(fileInfo.path)), type);
                            // From Android 7.0 the receiving app needs an explicit read grant on
                            // the URI to open the file.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//针对7.0做的兼容
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            getContext().startActivity(intent);
                        }else{
                            getTheme().getPageInterface().goIntoPreviewFileActivity((Activity)getContext(), fileInfo);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    ToastUtil.show(v.getContext(), "打开文件失败");
                }
            }
        });

        ImageView logo = new ImageView(getContext());
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The logo's left margin is the full horizontal padding in mode 2 when writable, half the
        // padding in mode 1, and none otherwise. The right margin always separates the logo from
        // the text.
        if(2 == getTheme().getTemplateMode()){
            if(isWritable()){
                logoParams.leftMargin = leftMarginBig;
            }
        }else if(1 == getTheme().getTemplateMode()){
            logoParams.leftMargin = padding/2;
        }
        logoParams.rightMargin = padding;
        logo.setLayoutParams(logoParams);
        // The icon is chosen by logicType; unknown or null types get the generic icon.
        if("doc".equals(fileInfo.logicType)){
            logo.setImageResource(DrawableRes2.img_file_word_60);
        }else if("xls".equals(fileInfo.logicType)){
            logo.setImageResource(DrawableRes2.img_file_excel_60);
        }else if("ppt".equals(fileInfo.logicType)){
            logo.setImageResource(DrawableRes2.img_file_ppt_60);
        }else if("pdf".equals(fileInfo.logicType)){
            logo.setImageResource(DrawableRes2.img_file_pdf_60);
        }else if("txt".equals(fileInfo.logicType)){
            logo.setImageResource(DrawableRes2.img_file_txt_60);
        }else if("picture".equals(fileInfo.logicType)){
            logo.setImageResource(DrawableRes2.img_file_image_60);
        }else{
            logo.setImageResource(DrawableRes2.img_file_other_60);
        }
        fileItem.addView(logo);


        final RelativeLayout contaienr = new RelativeLayout(getContext());
        // Width 0 with weight 1 lets the text block take all the space left beside the logo.
        contaienr.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        fileItem.addView(contaienr);

        // Checked before this row is added to fileList, so the first row gets no divider and each
        // later row gets one inside its text block.
        if(this.getAllFileNums() > 0){
            createHorizontalDivider(contaienr);
        }

        TextView fileName = new TextView(getContext());
        fileName.setId(ViewIds.template_file_name);
        RelativeLayout.LayoutParams fnparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fnparams.bottomMargin = padding/2;
        fnparams.topMargin = padding/2;
        fileName.setLayoutParams(fnparams);
        // The name is drawn at 3/4 of the theme's text size and the size line below it at 11/16.
        fileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTheme().getTextSize()*3/4);
        fileName.setTextColor(getTheme().getTextColor());
        fileName.setText(fileInfo.name);
        contaienr.addView(fileName);

        TextView fileSize = new TextView(getContext());
        RelativeLayout.LayoutParams fsparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placed below the name through the id set on the name view, which only needs to be unique
        // within this RelativeLayout.
        fsparams.addRule(RelativeLayout.BELOW, ViewIds.template_file_name);
        fsparams.bottomMargin = padding/2;
        fileSize.setLayoutParams(fsparams);
        fileSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTheme().getTextSize()* 11 /16);
        fileSize.setTextColor(getTheme().getPlaceholderColor());
        fileSize.setText(FileInfo.showSize(fileInfo.size));
        contaienr.addView(fileSize);

        if(isWritable()){
            ImageView fileDelete = new ImageView(getContext());
            // Right padding keeps the icon inset from the row's right edge by the horizontal
            // padding.
            fileDelete.setPadding(0, 0, leftMarginBig, 0);
            RelativeLayout.LayoutParams lpParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpParams.addRule(RelativeLayout.CENTER_VERTICAL);
            lpParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            fileDelete.setLayoutParams(lpParams);
            fileDelete.setImageResource(DrawableRes2.btn_close_small_red);
            fileDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's parent is the text block and its grandparent is the row, whose
                    // tag holds the FileInfo. A local file lowers fileCount before its row is
                    // removed.
                    View parent = (View)v.getParent().getParent();

                    FileInfo fileInfo = (FileInfo)parent.getTag();
                    if(FileUtils.isLocalFile(fileInfo.path)){
                        fileCount--;
                    }

                    fileList.removeView(parent);
                }
            });
            contaienr.addView(fileDelete);
        }
        this.fileList.addView(fileItem);
    }

    /**
     * While any local file is pending, returns the empty string whatever the input. Otherwise,
     * empty input on a field where isRequired2 is true shows the marked words as a toast and
     * returns null, and non-empty input passes through.
     */
    @Override
    protected String formatInputData(String inputTxt) {
        if(fileCount > 0){
            return "";
        }
        if(TextUtils.isEmpty(inputTxt)){
            if(isRequired2()){
                ToastUtil.show(getContext(), getMarkedWords());
                return null;
            }
            return "";
        }else{
            return inputTxt;
        }
    }

    /**
     * Applies an upload result for this request code. The first row with a local path takes
     * ids.get(0) as its new path, and fileCount drops by one. Only one row changes per call,
     * matching getRequestData returning a single path.
     */
    @Override
    public void updateValue(int requestCode, AttrValue value) {
        if(this.getRequestCode() == requestCode && value != null){
            AttrValueD values = (AttrValueD)value;
            if(values.ids != null){
                for (int i = 0; i < fileList.getChildCount(); i++) {
                    LinearLayout child = (LinearLayout) fileList.getChildAt(i);
                    if(child.getTag() != null){
                        FileInfo fileInfo = (FileInfo) child.getTag();
                        if(FileUtils.isLocalFile(fileInfo.path)){
                            fileCount--;
                            //更新id到本地
                            fileInfo.path = values.ids.get(0);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * True while fileCount is positive, that is, while a listed file still has a local path.
     */
    @Override
    public boolean isRequired() {
        return fileCount > 0;
    }

    /**
     * Adds a row for every FileInfo in an AttrValueJ, after any rows already listed. A null or
     * empty list adds nothing.
     */
    @Override
    public void setAttrValue(AttrValue value) {
        if(value != null && value instanceof AttrValueJ){
            ArrayList<FileInfo> files =  ((AttrValueJ)value).files;
            if(files != null && files.size() > 0){
                for(FileInfo fileInfo : files){
                    addFileItem(fileInfo);
                }
            }
        }
    }

    @Override
    public String getRequestType() {
        return "file";
    }
}
