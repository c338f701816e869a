/*
 * Supplies the concrete icons, colours, empty view and loading dialog for a file picker whose
 * behaviour lives in AbstractPickFileActivity. Each override maps a state or a file type to a
 * drawable, colour or layout id. showLoading and showMessage share one MessageProgressDialog kept
 * in the inherited dialog field.
 */
package com.welvaza.view.must.common.pickfile;

import android.view.LayoutInflater;
import android.view.View;

import app.res3.ColorRes2;
import app.resource3.DrawableIds;
import app.res3.LayoutRes;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.MessageProgressDialog;
import com.framework.view.picker.file.AbstractPickFileActivity;

public class PickFileActivity extends AbstractPickFileActivity {

    @Override
    protected void showLoading(boolean cancel, CharSequence msg) {
        // dismissDialog runs before the null check, so the branch taken depends on whether the
        // dialog field is still set afterwards. When it is still set, the existing dialog gets the
        // new message and cancel flag instead of a new dialog being built.
        dismissDialog();
        if (dialog == null) {
            dialog = new MessageProgressDialog(this, cancel, msg);
        } else {
            showMessage(msg);
            setDialogCancelable(cancel);
        }
    }

    @Override
    protected int getCheckIconRes(boolean checked) {
        return checked ? DrawableIds.btn_list_select : DrawableIds.btn_list_select_nor;
    }

    @Override
    protected int getArrowIconRes(boolean open) {
        return open ? DrawableIds.icon_open_list : DrawableIds.arrow_btn;
    }

    @Override
    protected int getFileTypeIconRes(String fileType) { // 支持doc xls ppt pdf txt picture 非以上类型 统一另外返回
        int imgRes;
        // Matching uses exact, case-sensitive equals, so "DOC" or an unknown type gets the generic
        // icon. A null fileType does not throw because the literal is the receiver.
        if ("doc".equals(fileType)) {
            imgRes = DrawableIds.img_file_word_72;
        } else if ("xls".equals(fileType)) {
            imgRes = DrawableIds.img_file_excel_72;
        } else if ("ppt".equals(fileType)) {
            imgRes = DrawableIds.img_file_ppt_72;
        } else if ("pdf".equals(fileType)) {
            imgRes = DrawableIds.img_file_pdf_72;
        } else if ("txt".equals(fileType)) {
            imgRes = DrawableIds.img_file_txt_72;
        } else if ("picture".equals(fileType)) {
            imgRes = DrawableIds.img_file_image_72;
        } else {
            imgRes = DrawableIds.img_file_other_72;
        }
        return imgRes;
    }

    @Override
    protected int getStatusBarColorRes() {
        return ColorRes2.bar_color;
    }
    
    @Override
    protected View createEmptyView() {
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // here.
        return LayoutInflater.from(this).inflate(LayoutRes.common_empty_view, null);
    }

    @Override
    public void handleResponse(IRequest request, IResponse response) {
    }

    @Override
    protected void showMessage(CharSequence message) {
        // Without a dialog this does nothing. The cast needs the dialog to be a
        // MessageProgressDialog, which is what showLoading creates.
        if (dialog == null) return;
        ((MessageProgressDialog)dialog).setMessage(message);
    }
}
