/*
 * Photo field whose add button opens a multi-photo picker, asking for as many photos as the
 * content length limit still allows.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.template.view.TemplateTheme;

import com.framework.template.model.TemplateViewInfo;

/**
 * Purpose: 多选照片
 */

public class MultiPhotoTemplateView extends PhotoField {

    public MultiPhotoTemplateView(Context context, TemplateTheme theme, TemplateViewInfo templateViewInfo) {
        super(context, theme, templateViewInfo);
    }

    @Override
    protected OnClickListener getAddPhotoClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A limit of 0 asks for up to 100 photos; otherwise the remaining room is
                // requested, e.g. limit 9 with 4 photos asks for 5, and with 9 photos nothing
                // opens.
                if (getContentLengthLimit() == 0) {
                    getTheme().getPageInterface().goIntoSelectMorePhotoActivity((Activity) getContext(), 100, getRequestCode());
                } else {
                    int addPhotoNum = getContentLengthLimit() - getPhotoCount();
                    if (addPhotoNum > 0) {
                        getTheme().getPageInterface().goIntoSelectMorePhotoActivity((Activity) getContext(), addPhotoNum, getRequestCode());
                    }
                }
            }
        };
    }
}
