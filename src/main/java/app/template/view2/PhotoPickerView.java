/*
 * Photo field whose add button opens the camera directly through the page interface, using this
 * view's request code.
 */
package app.template.view2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.template.view.TemplateTheme;
import com.framework.template.model.TemplateViewInfo;

/**
 * 点击添加时直接打开相机的图片组件
 */
public class PhotoPickerView extends PhotoField {

    public PhotoPickerView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    protected View.OnClickListener getAddPhotoClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A limit of 0 means no cap; otherwise the camera opens only while there is still
                // room, so with a limit of 3 and 3 photos a tap does nothing.
                if (getContentLengthLimit()==0) {
                    getTheme().getPageInterface().goIntoCameraActivity((Activity) getContext(), getRequestCode());
                } else if (getContentLengthLimit() - getPhotoCount() > 0) {
                    getTheme().getPageInterface().goIntoCameraActivity((Activity) getContext(), getRequestCode());
                }
            }
        };
    }
}
